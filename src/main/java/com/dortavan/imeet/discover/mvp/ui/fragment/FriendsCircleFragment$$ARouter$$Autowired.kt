/*
 * Copies the "type" integer from the fragment's arguments bundle into FriendsCircleFragment.type
 * when ARouter injects it. The `arguments!!` call throws if the fragment was created without
 * arguments.
 */
package com.dortavan.imeet.discover.mvp.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Class name is looked up by ARouter when injecting @Autowired fields
class `FriendsCircleFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    target as FriendsCircleFragment
    target.type = target.arguments!!.getInt("type")
    
  }
}

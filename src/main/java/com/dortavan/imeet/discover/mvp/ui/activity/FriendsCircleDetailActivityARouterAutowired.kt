/*
 * Copies the route extras itemId, userId and position from the activity's intent into its matching
 * fields, keeping each field's current value when an extra is absent.
 */
package com.dortavan.imeet.discover.mvp.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FriendsCircleDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FriendsCircleDetailActivity
        // A missing string extra gives null, so the elvis keeps the default empty string.
        substitute.itemId = substitute.intent.getStringExtra("itemId") ?: substitute.itemId
        substitute.userId = substitute.intent.getStringExtra("userId") ?: substitute.userId
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
    }
}

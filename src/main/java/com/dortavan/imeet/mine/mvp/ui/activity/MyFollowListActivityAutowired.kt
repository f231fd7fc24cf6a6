/*
 * Copies the "type" int extra into MyFollowListActivity.type when ARouter injects it.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyFollowListActivity$$ARouter$$Autowired` : ISyringe {
    private var service: SerializationService? = null
    override fun inject(obj: Any) {
        service = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = obj as MyFollowListActivity
        // getIntExtra falls back to the field's current value, so a missing extra leaves type at
        // 0.
        target.type = target.intent.getIntExtra("type", target.type)
    }
}

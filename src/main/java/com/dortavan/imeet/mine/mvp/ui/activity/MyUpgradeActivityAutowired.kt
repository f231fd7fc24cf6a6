/*
 * ARouter syringe for MyUpgradeActivity. It sets the target's name from the intent's "name" string
 * extra and keeps the current value when the extra is missing. It also looks up the
 * SerializationService from ARouter.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyUpgradeActivity$$ARouter$$Autowired` : ISyringe {
    private var service: SerializationService? = null
    override fun inject(obj: Any) {
        service = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = obj as MyUpgradeActivity
        target.name = target.intent.getStringExtra("name") ?: target.name
    }
}

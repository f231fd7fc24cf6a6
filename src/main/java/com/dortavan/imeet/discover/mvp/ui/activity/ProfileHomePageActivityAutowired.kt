/*
 * Fills the profile activity's name and avatar from its launching intent's extras with the same
 * keys, and keeps a field's current value when its extra is absent.
 */
package com.dortavan.imeet.discover.mvp.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProfileHomePageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ProfileHomePageActivity
        // getStringExtra gives null for a missing key, so the elvis keeps the default.
        substitute.name = substitute.intent.getStringExtra("name") ?: substitute.name
        substitute.avatar = substitute.intent.getStringExtra("avatar") ?: substitute.avatar
    }
}

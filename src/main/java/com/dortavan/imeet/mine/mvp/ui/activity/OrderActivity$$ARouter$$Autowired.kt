/*
 * Copies the "url" intent extra into an OrderActivity's url field when ARouter injection runs,
 * keeping the field's current value when the extra is absent.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an OrderActivity, or this cast throws ClassCastException.
        val instance : OrderActivity = target as OrderActivity
        instance.url = instance.intent.getStringExtra("url") ?: instance.url
    }
}

/*
 * Copies the "url" intent extra into MallActivity.url when ARouter injects it.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallActivity$$ARouter$$Autowired` : ISyringe {
    private var service: SerializationService? = null
    override fun inject(obj: Any) {
        service = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = obj as MallActivity
        // A missing extra keeps the field's current value, which is an empty string by default.
        target.url = target.intent.getStringExtra("url") ?: target.url
    }
}

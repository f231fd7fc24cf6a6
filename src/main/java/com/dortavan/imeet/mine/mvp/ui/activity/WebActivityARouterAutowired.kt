/*
 * Implements ARouter's ISyringe to copy the "url" extra into a WebActivity; any other target type
 * throws ClassCastException at the cast.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

// ARouter locates this injector by the "$$ARouter$$Autowired" class name suffix
class `WebActivity$$ARouter$$Autowired` : com.alibaba.android.arouter.facade.template.ISyringe {
  private var serializationService: com.alibaba.android.arouter.facade.service.SerializationService? = null
  override fun inject(target: Any) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.alibaba.android.arouter.facade.service.SerializationService::class.java)
    val substitute = target as WebActivity
    // A missing extra keeps the current value.
    substitute.url = substitute.getIntent().getStringExtra("url") ?: substitute.url
  }
}

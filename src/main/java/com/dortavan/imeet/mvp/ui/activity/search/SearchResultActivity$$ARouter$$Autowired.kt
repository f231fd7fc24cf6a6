package com.dortavan.imeet.mvp.ui.activity.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the route extras into the @Autowired fields of SearchResultActivity. */
class `SearchResultActivity$$ARouter$$Autowired` : ISyringe{
  private var serializationService: SerializationService? = null;

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute:SearchResultActivity = target as SearchResultActivity
    substitute.searchKey = substitute.intent.getStringExtra("searchKey") ?: substitute.searchKey
    // A missing extra keeps the field's current value: "" for the strings, 0 for gender.
    substitute.gender = substitute.intent.getIntExtra("gender",substitute.gender)
    substitute.ageStart = substitute.intent.getStringExtra("ageStart") ?: substitute.ageStart
    substitute.ageEnd = substitute.intent.getStringExtra("ageEnd") ?: substitute.ageEnd
    substitute.country = substitute.intent.getStringExtra("country") ?: substitute.country
  }
}

/*
 * Dagger component for SearchResultActivity. SearchResultModule supplies the view and model,
 * AppComponent supplies shared bindings, and scoped bindings last for one component instance.
 */
package com.dortavan.imeet.di.component.search

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.dortavan.imeet.di.module.search.SearchResultModule
import com.dortavan.imeet.mvp.ui.activity.search.SearchResultActivity
import dagger.Component

/**
 * SearchResultComponent dagger组件
 */
@ActivityScope
@Component(dependencies = [(AppComponent::class)], modules = [(SearchResultModule::class)])
interface SearchResultComponent {

    fun inject(activity: SearchResultActivity)
}

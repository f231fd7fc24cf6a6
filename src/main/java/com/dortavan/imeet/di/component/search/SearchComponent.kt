/*
 * Dagger component that injects a SearchActivity, combining SearchModule bindings with those
 * AppComponent exposes; ActivityScope bindings live as long as one component instance.
 */
package com.dortavan.imeet.di.component.search

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.dortavan.imeet.di.module.search.SearchModule
import com.dortavan.imeet.mvp.ui.activity.search.SearchActivity
import dagger.Component

/**
 * SearchComponent dagger组件
 */
@ActivityScope
@Component(dependencies = [(AppComponent::class)], modules = [(SearchModule::class)])
interface SearchComponent {

    fun inject(activity: SearchActivity)
}

/*
 * Dagger component that injects a CollectArticleFragment from CollectModule and AppComponent
 * bindings, with FragmentScope bindings created once per component instance.
 */
package com.dortavan.imeet.discover.di.component.collect

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.discover.mvp.ui.fragment.CollectArticleFragment
import dagger.Component
import me.dalvetor.wandroid.di.module.collect.CollectModule

/**
 * CollectComponent dagger组件
 */
@FragmentScope
@Component(dependencies = [(AppComponent::class)], modules = [(CollectModule::class)])
interface CollectComponent {

    fun inject(fragment: CollectArticleFragment)
}

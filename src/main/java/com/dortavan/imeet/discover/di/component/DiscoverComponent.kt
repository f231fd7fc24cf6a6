/*
 * Dagger component that injects a DiscoverFragment from DiscoverModule and AppComponent bindings;
 * FragmentScope bindings are shared within one component instance.
 */
package com.dortavan.imeet.discover.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.discover.di.module.DiscoverModule
import com.dortavan.imeet.discover.mvp.ui.fragment.DiscoverFragment
import dagger.Component

/**
 * DiscoverComponent dagger组件
 */
@FragmentScope
@Component(dependencies = [(AppComponent::class)], modules = [(DiscoverModule::class)])
interface DiscoverComponent {

    fun inject(fragment: DiscoverFragment)
}

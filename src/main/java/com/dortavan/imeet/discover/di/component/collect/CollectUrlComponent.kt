/*
 * Dagger component that injects CollectUrlFragment with bindings from CollectUrlModule, which sits
 * in this same package, and from AppComponent.
 */
package com.dortavan.imeet.discover.di.component.collect

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.discover.mvp.ui.fragment.CollectUrlFragment
import dagger.Component

/**
 * CollectUrlComponent dagger组件
 */
@FragmentScope
@Component(dependencies = [(AppComponent::class)], modules = [(CollectUrlModule::class)])
interface CollectUrlComponent {

    fun inject(fragment: CollectUrlFragment)
}

/*
 * Dagger component that injects FriendsCircleFragment using SquareModule, so the fragment receives
 * the square contract's view and model plus AppComponent's shared bindings.
 */
package com.dortavan.imeet.discover.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.discover.di.module.SquareModule
import com.dortavan.imeet.discover.mvp.ui.fragment.FriendsCircleFragment
import dagger.Component

/**
 * SquareComponent dagger组件
 */
@FragmentScope
@Component(dependencies = [(AppComponent::class)], modules = [(SquareModule::class)])
interface SquareComponent {

    fun inject(fragment: FriendsCircleFragment)
}

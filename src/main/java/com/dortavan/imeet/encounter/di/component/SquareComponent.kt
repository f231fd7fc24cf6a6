/*
 * Fragment-scoped Dagger component that builds SquareFragment's dependencies from AppComponent
 * plus SquareModule's view and model bindings.
 */
package com.dortavan.imeet.encounter.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.encounter.di.module.SquareModule
import com.dortavan.imeet.encounter.mvp.ui.fragment.SquareFragment

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(SquareModule::class))
interface SquareComponent {
    fun inject(fragment: SquareFragment)
}

/*
 * Fragment-scoped Dagger component that uses MineModule and depends on the AppComponent; inject
 * fills a MineFragment's fields.
 */
package com.dortavan.imeet.mine.di.component

import com.dortavan.imeet.mine.di.module.MineModule
import com.dortavan.imeet.mine.mvp.ui.fragment.MineFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = [MineModule::class], dependencies = [AppComponent::class])
interface MineComponent {
    fun inject(fragment: MineFragment)
}

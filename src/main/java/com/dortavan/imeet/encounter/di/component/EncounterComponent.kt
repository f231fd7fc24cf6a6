/*
 * Fragment-scoped Dagger component that builds EncounterFragment's dependencies from AppComponent
 * plus EncounterModule's view and model bindings.
 */
package com.dortavan.imeet.encounter.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.encounter.di.module.EncounterModule
import com.dortavan.imeet.encounter.mvp.ui.fragment.EncounterFragment

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(EncounterModule::class))
interface EncounterComponent {
    fun inject(fragment: EncounterFragment)
}

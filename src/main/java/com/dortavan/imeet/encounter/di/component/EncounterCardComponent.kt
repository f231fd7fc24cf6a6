/*
 * Fragment-scoped Dagger component that builds EncounterCardFragment's dependencies from
 * AppComponent plus EncounterCardModule's square view and model bindings.
 */
package com.dortavan.imeet.encounter.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.encounter.di.module.EncounterCardModule
import com.dortavan.imeet.encounter.mvp.ui.fragment.EncounterCardFragment

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(EncounterCardModule::class))
interface EncounterCardComponent {
    fun inject(fragment: EncounterCardFragment)
}

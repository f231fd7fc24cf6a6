/*
 * Supplies the encounter contract: the view passed to the constructor, and EncounterModel exposed
 * as EncounterContract.Model, each held once per fragment component.
 */
package com.dortavan.imeet.encounter.di.module

import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.encounter.mvp.contract.EncounterContract
import com.dortavan.imeet.encounter.mvp.model.EncounterModel

import dagger.Module
import dagger.Provides

@Module
class EncounterModule(private val view: EncounterContract.View) {
    @FragmentScope
    @Provides
    fun provideEncounterView(): EncounterContract.View {
        return this.view
    }

    @FragmentScope
    @Provides
    fun provideEncounterModel(model: EncounterModel): EncounterContract.Model {
        return model
    }
}

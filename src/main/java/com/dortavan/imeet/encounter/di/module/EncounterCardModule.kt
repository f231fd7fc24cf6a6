/*
 * Gives the card fragment the square contract: the view passed to the constructor, and SquareModel
 * exposed as SquareContract.Model.
 */
package com.dortavan.imeet.encounter.di.module

import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.encounter.mvp.contract.SquareContract
import com.dortavan.imeet.encounter.mvp.model.SquareModel

import dagger.Module
import dagger.Provides

@Module
class EncounterCardModule(private val view: SquareContract.View) {
    @FragmentScope
    @Provides
    fun provideSquareView(): SquareContract.View {
        return this.view
    }

    @FragmentScope
    @Provides
    fun provideSquareModel(model: SquareModel): SquareContract.Model {
        return model
    }
}

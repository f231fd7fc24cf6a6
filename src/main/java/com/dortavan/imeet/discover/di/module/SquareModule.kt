/*
 * Dagger module binding SquareContract to the view passed in at construction and to a SquareModel
 * that Dagger must be able to construct, each FragmentScope-cached.
 */
package com.dortavan.imeet.discover.di.module

import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.discover.mvp.contract.SquareContract
import com.dortavan.imeet.discover.mvp.model.SquareModel
import dagger.Module
import dagger.Provides

/**
 * SquareModule
 */
@Module
class SquareModule(private val view: SquareContract.View) {

    @FragmentScope
    @Provides
    fun provideSquareView(): SquareContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideSquareModel(model: SquareModel): SquareContract.Model {
        return model
    }
}

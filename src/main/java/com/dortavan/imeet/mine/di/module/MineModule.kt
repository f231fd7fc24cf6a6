/*
 * Binds the view passed in as MineContract.View and an injected MineModel as MineContract.Model,
 * each once per fragment-scoped component.
 */
package com.dortavan.imeet.mine.di.module

import com.dortavan.imeet.mine.mvp.contract.MineContract
import com.dortavan.imeet.mine.mvp.model.MineModel
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class MineModule(private val view: MineContract.View) {

    @FragmentScope
    @Provides
    fun provideMineView(): MineContract.View = view

    @FragmentScope
    @Provides
    fun provideMineModel(model: MineModel): MineContract.Model = model
}

/*
 * Binds the view given at construction as SetContract.View and an injected SetModel as
 * SetContract.Model, each cached per activity component.
 */
package com.dortavan.imeet.mine.di.module

import com.dortavan.imeet.mine.mvp.contract.SetContract
import com.dortavan.imeet.mine.mvp.model.SetModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SetModule(private val view: SetContract.View) {

    @ActivityScope
    @Provides
    fun provideSetView(): SetContract.View = view

    @ActivityScope
    @Provides
    fun provideSetModel(model: SetModel): SetContract.Model = model
}

/*
 * Provides the view handed to its constructor and binds ToUserModel as the ToUserContract.Model,
 * both scoped to the activity, for the Dagger component that injects the ToUser screen.
 */
package com.dortavan.imeet.mine.di.module

import com.dortavan.imeet.mine.mvp.contract.ToUserContract
import com.dortavan.imeet.mine.mvp.model.ToUserModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ToUserModule(private val view: ToUserContract.View) {

    @ActivityScope
    @Provides
    fun provideToUserView(): ToUserContract.View = view

    @ActivityScope
    @Provides
    fun provideToUserModel(model: ToUserModel): ToUserContract.Model = model
}

/*
 * Binds the constructor's view as ProfileHomePageContract.View and an injected
 * ProfileHomePageModel as its Model contract, both activity-scoped.
 */
package com.dortavan.imeet.mine.di.module

import com.dortavan.imeet.mine.mvp.contract.ProfileHomePageContract
import com.dortavan.imeet.mine.mvp.model.ProfileHomePageModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ProfileHomePageModule(private val view: ProfileHomePageContract.View) {

    @ActivityScope
    @Provides
    fun provideProfileHomePageView(): ProfileHomePageContract.View = view

    /**
     * Dagger supplies the concrete model; this only exposes it through the contract interface.
     */
    @ActivityScope
    @Provides
    fun provideProfileHomePageModel(model: ProfileHomePageModel): ProfileHomePageContract.Model = model
}

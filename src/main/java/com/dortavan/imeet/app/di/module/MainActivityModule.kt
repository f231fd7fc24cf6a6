/*
 * Binds MainActivity's MVP pieces for the activity scope: the view handed to the constructor, and
 * the contract Model mapped to MainActivityModel.
 */
package com.dortavan.imeet.app.di.module

import com.jess.arms.di.scope.ActivityScope
import com.dortavan.imeet.app.mvp.contract.MainActivityContract
import com.dortavan.imeet.app.mvp.model.MainActivityModel
import dagger.Module
import dagger.Provides

@Module
class MainActivityModule(
        private val view: MainActivityContract.View
) {
    @ActivityScope
    @Provides
    fun provideMainActivityView(): MainActivityContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideMainActivityModel(model: MainActivityModel): MainActivityContract.Model {
        return model
    }
}

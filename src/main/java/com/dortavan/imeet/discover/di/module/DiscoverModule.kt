/*
 * Dagger module that binds DiscoverContract's view to the constructor argument and its model to a
 * Dagger-built DiscoverModel, one of each per component.
 */
package com.dortavan.imeet.discover.di.module

import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.discover.mvp.contract.DiscoverContract
import com.dortavan.imeet.discover.mvp.model.DiscoverModel
import dagger.Module
import dagger.Provides

/**
 * DiscoverModule
 */
@Module
class DiscoverModule(private val view: DiscoverContract.View) {

    @FragmentScope
    @Provides
    fun providediscoverView(): DiscoverContract.View {
        // The same view object serves every request within the component.
        return view
    }

    @FragmentScope
    @Provides
    fun providediscoverModel(model: DiscoverModel): DiscoverContract.Model {
        return model
    }
}

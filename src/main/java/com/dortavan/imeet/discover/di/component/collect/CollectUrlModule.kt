/*
 * Dagger module binding CollectUrlContract: the view comes from the constructor and the model is a
 * CollectUrlModel that Dagger constructs, each held once per component.
 */
package com.dortavan.imeet.discover.di.component.collect

import com.jess.arms.di.scope.FragmentScope
import com.dortavan.imeet.discover.mvp.contract.collect.CollectUrlContract
import dagger.Module
import dagger.Provides
import me.dalvetor.wandroid.mvp.model.collect.CollectUrlModel

/**
 * CollectUrlModule
 */
@Module
class CollectUrlModule(private val view: CollectUrlContract.View) {

    @FragmentScope
    @Provides
    fun provideCollectUrlView(): CollectUrlContract.View {
        return view
    }

    /**
     * Exposes the concrete model under the contract interface.
     */
    @FragmentScope
    @Provides
    fun provideCollectUrlModel(model: CollectUrlModel): CollectUrlContract.Model {
        return model
    }
}

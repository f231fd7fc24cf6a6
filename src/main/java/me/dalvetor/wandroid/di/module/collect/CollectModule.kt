/*
 * Dagger module for a fragment-scoped component. The view is passed in when the module is built
 * and is provided as is. CollectModel, built by its injecting constructor, is bound as the
 * contract's Model.
 */
package me.dalvetor.wandroid.di.module.collect

import com.dortavan.imeet.discover.mvp.contract.collect.CollectContract
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides
import me.dalvetor.wandroid.mvp.model.collect.CollectModel

/**
 * CollectModule
 */
@Module
class CollectModule(private val view: CollectContract.View) {

    @FragmentScope
    @Provides
    fun provideCollectView(): CollectContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideCollectModel(model: CollectModel): CollectContract.Model {
        return model
    }
}

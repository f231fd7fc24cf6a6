/*
 * Dagger module binding the search MVP contract to the view given at construction and a
 * SearchModel that Dagger builds, each kept once per component.
 */
package com.dortavan.imeet.di.module.search

import com.jess.arms.di.scope.ActivityScope
import com.dortavan.imeet.mvp.contract.search.SearchContract
import com.dortavan.imeet.mvp.model.search.SearchModel
import dagger.Module
import dagger.Provides

/**
 * SearchModule
 */
@Module
class SearchModule(private val view: SearchContract.View) {

    @ActivityScope
    @Provides
    fun provideSearchView(): SearchContract.View {
        return view
    }

    /**
     * Dagger must be able to construct SearchModel itself.
     */
    @ActivityScope
    @Provides
    fun provideSearchModel(model: SearchModel): SearchContract.Model {
        return model
    }
}

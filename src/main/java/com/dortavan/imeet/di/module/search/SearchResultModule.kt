/*
 * Dagger module for the search result screen. It binds the view passed to its constructor and a
 * Dagger-built SearchResultModel to the contract interfaces.
 */
package com.dortavan.imeet.di.module.search

import com.jess.arms.di.scope.ActivityScope
import com.dortavan.imeet.mvp.contract.search.SearchResultContract
import com.dortavan.imeet.mvp.model.search.SearchResultModel
import dagger.Module
import dagger.Provides

/**
 * SearchResultModule
 */
@Module
class SearchResultModule(private val view: SearchResultContract.View) {

    /**
     * Returns the same instance the module was created with.
     */
    @ActivityScope
    @Provides
    fun provideSearchResultView(): SearchResultContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideSearchResultModel(model: SearchResultModel): SearchResultContract.Model {
        return model
    }
}

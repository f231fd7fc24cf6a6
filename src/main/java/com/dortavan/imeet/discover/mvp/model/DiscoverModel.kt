/*
 * Fragment-scoped model for the discover screen. It inherits the repository manager from BaseModel
 * and gets Gson and Application by field injection, but it sends no requests of its own.
 */
package com.dortavan.imeet.discover.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.discover.mvp.contract.DiscoverContract

import javax.inject.Inject

/**
 * 描述　: 发现模块的Model
 */
@FragmentScope
class DiscoverModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), DiscoverContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
    override fun onDestroy() {
        super.onDestroy()
    }
}

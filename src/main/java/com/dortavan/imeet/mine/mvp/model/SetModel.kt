/*
 * Provides SetContract with an activity-scoped model that holds an injected Application and Gson
 * and makes no requests of its own.
 */
package com.dortavan.imeet.mine.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.mine.mvp.contract.SetContract

import javax.inject.Inject

/**
 * Dagger keeps one instance for each activity component.
 */
@ActivityScope
class SetModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SetContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Adds nothing beyond BaseModel's own teardown.
    override fun onDestroy() {
        super.onDestroy()
    }
}

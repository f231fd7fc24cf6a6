/*
 * Gives the profile home page an activity-scoped model with an injected Application and Gson but
 * no data calls of its own.
 */
package com.dortavan.imeet.mine.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.mine.mvp.contract.ProfileHomePageContract

import javax.inject.Inject

@ActivityScope
class ProfileHomePageModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    ProfileHomePageContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Adds nothing beyond BaseModel's own teardown.
    override fun onDestroy() {
        super.onDestroy()
    }
}

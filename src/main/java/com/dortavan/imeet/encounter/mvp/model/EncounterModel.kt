/*
 * Model for the encounter screen. It holds the repository manager through BaseModel and gets Gson
 * and Application injected after construction, but it declares no data calls of its own.
 */
package com.dortavan.imeet.encounter.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.encounter.mvp.contract.EncounterContract

import javax.inject.Inject

@FragmentScope
class EncounterModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), EncounterContract.Model {
    // Field injection runs after the constructor, so these lateinit fields must not be read inside
    // it.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // Only runs BaseModel's cleanup.
    override fun onDestroy() {
        super.onDestroy()
    }
}

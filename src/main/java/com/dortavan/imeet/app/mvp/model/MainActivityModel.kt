/*
 * Activity-scoped model for MainActivity; it declares no data operations and only receives the
 * repository manager by constructor and the Application and Gson by field injection.
 */
package com.dortavan.imeet.app.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.app.mvp.contract.MainActivityContract
import javax.inject.Inject

@ActivityScope
class MainActivityModel @Inject constructor(repositoryManager: IRepositoryManager)
    : BaseModel(repositoryManager), MainActivityContract.Model {
    /**
     * Field injection runs after construction, so these lateinit fields are still unset inside the
     * constructor or init blocks.
     */
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson



    override fun onDestroy() {
        super.onDestroy()

    }

}

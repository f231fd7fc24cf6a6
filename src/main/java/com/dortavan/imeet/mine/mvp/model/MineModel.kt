/*
 * Fetches a member's profile by name through MineService. This fragment-scoped model is built by
 * Dagger with the repository manager, and Application and Gson are then injected into its fields.
 */
package com.dortavan.imeet.mine.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.mine.mvp.contract.MineContract
import com.dortavan.imeet.mine.mvp.model.api.service.MineService

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Dagger keeps one instance for each fragment component.
 */
@FragmentScope
class MineModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MineContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun getMemberInfo(name: String): Observable<BaseResponse<UserInfoResponse>> {
        // Returns the service's Observable unchanged, and nothing is sent until it is subscribed.
        return mRepositoryManager.obtainRetrofitService(MineService::class.java).getMember(name)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Builds the login request: a Dagger-built, activity-scoped model passes the user's name and
 * password to the Retrofit MineService and returns its Observable unchanged.
 */
package com.dortavan.imeet.mine.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.mine.mvp.contract.LoginContract
import com.dortavan.imeet.mine.mvp.model.api.service.MineService

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class LoginModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    LoginContract.Model {

    // Injected into the field after the constructor runs, so reading it inside the constructor
    // throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun toLogin(user: UserInfoResponse): Observable<BaseResponse<LoginResponse>> {
        // The request only runs once the caller subscribes, and errors and threading are left to
        // the subscriber.
        return mRepositoryManager.obtainRetrofitService(MineService::class.java).login(user.name,user.password)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Loads the splash image for SplashContract callers by getting a Retrofit CommonService from the
 * repository manager and returning its request as is.
 */
package com.dortavan.imeet.app.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.app.mvp.contract.SplashContract
import com.dortavan.imeet.app.mvp.model.entity.SplashImageInfo
import com.dortavan.imeet.app.mvp.model.service.CommonService
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class SplashModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SplashContract.Model {

    override fun loadSplashImage(): Observable<SplashImageInfo> {
        // No scheduler or error handling is applied here, so the subscriber picks the threads and
        // handles any failure.
        return mRepositoryManager.obtainRetrofitService(CommonService::class.java).getSplashImage()
    }
}

/*
 * Provides data for the square and card screens. It turns each contract call into a call on the
 * Retrofit EncounterService, obtained from the repository manager. Nothing is cached, mapped or
 * error-handled here, so callers get the service's own Observable. With Retrofit's RxJava adapter,
 * the request starts only when that Observable is subscribed to. FragmentScope keeps one instance
 * per fragment component.
 */
package com.dortavan.imeet.encounter.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.encounter.mvp.contract.SquareContract
import com.dortavan.imeet.encounter.mvp.model.api.service.EncounterService

import io.reactivex.Observable

import javax.inject.Inject

@FragmentScope
class SquareModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SquareContract.Model {
    // Field injection runs after the constructor, so these lateinit fields must not be read inside
    // it.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // The square list loads from getBrowseData, while card data loads from getCardData.
    override fun getSquareData(pageNo: Int): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>> =
            mRepositoryManager.obtainRetrofitService(EncounterService::class.java)
                    .getBrowseData(pageNo)


    // Uses the same service as getSquareData, and pageNo is passed through with no range check
    // here.
    override fun getCardData(pageNo: Int): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>> =
            mRepositoryManager.obtainRetrofitService(EncounterService::class.java)
                    .getCardData(pageNo)

    // The id goes straight to the service, and the body type is Any, so callers get no typed
    // payload.
    override fun uncollect(id: String): Observable<BaseResponse<Any>> =
            mRepositoryManager.obtainRetrofitService(EncounterService::class.java)
                    .uncollect(id)

    // Same pattern as uncollect: one service call per invocation, with the result left to the
    // subscriber.
    override fun collect(id: String): Observable<BaseResponse<Any>> =
            mRepositoryManager.obtainRetrofitService(EncounterService::class.java)
                    .collect(id)

    // Only runs BaseModel's cleanup.
    override fun onDestroy() {
        super.onDestroy()
    }
}

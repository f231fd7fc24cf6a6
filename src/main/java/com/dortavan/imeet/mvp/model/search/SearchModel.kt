/*
 * Supplies the hot search tags for an activity-scoped screen. It asks the repository manager for
 * the encounter Retrofit service and passes that service's searchData stream on to the caller. The
 * Application and Gson fields are injected after construction and are not read in this class.
 */
package com.dortavan.imeet.mvp.model.search

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.encounter.mvp.model.api.service.EncounterService
import com.dortavan.imeet.encounter.mvp.model.entity.SearchResponse
import com.dortavan.imeet.mvp.contract.search.SearchContract
import io.reactivex.Observable
import javax.inject.Inject

/**
 * ================================================
 * 模块：获取搜索热点标签的model
 *
 * ================================================
 */

@ActivityScope
class SearchModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SearchContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getHotData(): Observable<BaseResponse<List<SearchResponse>>> {
        // The service and its searchData stream are obtained as soon as getHotData runs, not on
        // subscription. flatMap then flattens that inner stream, so subscribers receive its
        // BaseResponse directly.
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(
                EncounterService::class.java
            ).searchData
        )
            .flatMap { apiResponseObservable -> apiResponseObservable }
    }
}

/*
 * Fetches paged user search results and toggles whether a user is collected, each through the
 * encounter Retrofit service obtained from the repository manager. Every method wraps the
 * service's Observable with just and flattens it with flatMap, so callers receive the service's
 * BaseResponse unchanged. The injected Application and Gson fields are not read in this class.
 */
package com.dortavan.imeet.mvp.model.search

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.encounter.mvp.model.api.service.EncounterService
import com.dortavan.imeet.mvp.contract.search.SearchResultContract
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class SearchResultModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager), SearchResultContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The service takes pageNo as its last argument, while this method takes it first. The other
     * five arguments keep their order, and ageStart and ageEnd stay strings.
     */
    override fun getResultList(
        pageNo: Int,
        searchKey: String,
        gender: Int,
        ageStart: String,
        ageEnd: String,
        country: String
    ): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(EncounterService::class.java)
                .getSearchDataByKey(searchKey,gender,ageStart,ageEnd,country,pageNo))
            .flatMap { apiResponseObservable -> apiResponseObservable }
    }

    /**
     * Same just/flatMap pattern as getResultList: the service call is built eagerly and its result is
     * emitted unchanged.
     */
    override fun uncollect(id:String): Observable<BaseResponse<Any>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(EncounterService::class.java).uncollect(id))
            .flatMap { apiResponseObservable -> apiResponseObservable }
    }
    /**
     * Mirrors uncollect, but calls the service's collect with the same id.
     */
    override fun collect(id: String): Observable<BaseResponse<Any>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(EncounterService::class.java).collect(id))
            .flatMap { apiResponseObservable -> apiResponseObservable }
    }
}

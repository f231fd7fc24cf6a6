/*
 * Fetches one page of a user list for a given id from the DiscoverService praise-list endpoint,
 * returned as an RxJava Observable of the paged response types. Dagger constructs it in fragment
 * scope, and the Gson and Application fields are injected after construction.
 */
package me.dalvetor.wandroid.mvp.model.collect

import android.app.Application
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.discover.mvp.contract.collect.CollectContract
import com.dortavan.imeet.discover.mvp.model.api.service.DiscoverService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * 点赞列表的Model
 */
@FragmentScope
class CollectModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), CollectContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The Retrofit call runs only when the Observable is subscribed; id and pageNo go to the
     * service unchanged.
     */
    override fun getCollectDatas(id: String, pageNo: Int): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>> {
        return mRepositoryManager.obtainRetrofitService(DiscoverService::class.java).getDiscoverPraiseListData(id, pageNo)
    }
}

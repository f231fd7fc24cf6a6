/*
 * Fetches one page of comments for a given id from the DiscoverService talk-list endpoint,
 * returned as an RxJava Observable of paged CommentResponse lists. Dagger constructs it in
 * fragment scope, and the Gson and Application fields are injected after construction.
 */
package me.dalvetor.wandroid.mvp.model.collect

import android.app.Application
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.discover.mvp.contract.collect.CollectUrlContract
import com.dortavan.imeet.discover.mvp.model.api.service.DiscoverService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import me.dalvetor.wandroid.mvp.model.entity.CommentResponse
import javax.inject.Inject

/**
 * 评论列表的Model
 */
@FragmentScope
class CollectUrlModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), CollectUrlContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The Retrofit call runs only when the Observable is subscribed; id and pageNo go to the
     * service unchanged.
     */
    override fun getCollectUrlDatas(id: String, pageNo: Int): Observable<BaseResponse<BasePagerResponse<List<CommentResponse>>>> {
        return mRepositoryManager.obtainRetrofitService(DiscoverService::class.java).getDiscoverTalkListData(id, pageNo)
    }
}

/*
 * Supplies the square screen's data by passing each call on to DiscoverService, a Retrofit
 * interface that every method fetches again from the repository manager inherited from BaseModel.
 * Each method returns the service's Observable without adding operators, so threading,
 * subscription and error handling are left to the subscriber. Results come wrapped in
 * BaseResponse, and paged lists sit inside BasePagerResponse. Gson and Application are
 * field-injected after construction, so they can be used only once injection has finished.
 */
package com.dortavan.imeet.discover.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.FriendCircleBean
import com.dortavan.imeet.discover.mvp.contract.SquareContract
import com.dortavan.imeet.discover.mvp.model.api.service.DiscoverService

import io.reactivex.Observable

import javax.inject.Inject

import me.dalvetor.wandroid.mvp.model.entity.CommentResponse

/**
 * 描述　: 广场的Model
 */
@FragmentScope
class SquareModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), SquareContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun getCollectUrlDatas(id: String,pageNo: Int): Observable<BaseResponse<BasePagerResponse<MutableList<CommentResponse>>>> {
        TODO("not implemented")
    }

    /**
     * pageNo is a page number, sent as the Page query parameter together with Language; the list
     * comes back inside BasePagerResponse.
     */
    override fun getSquareData(pageNo: Int,language:String): Observable<BaseResponse<BasePagerResponse<List<FriendCircleBean>>>>{
        return  mRepositoryManager.obtainRetrofitService(DiscoverService::class.java).getSquareData(pageNo,language)
    }

    /**
     * Takes the same parameters as getSquareData but calls the ListByMe path instead of List.
     */
    override fun getMyListData(pageNo: Int,language:String): Observable<BaseResponse<BasePagerResponse<List<FriendCircleBean>>>>{
        return  mRepositoryManager.obtainRetrofitService(DiscoverService::class.java).getMyListData(pageNo,language)
    }

    /**
     * Works as the opposite of praise: it takes the same ItemId and Tmember pair but sends a
     * DELETE to DeleteRedHeart instead of a POST to CreateRedHeart.
     */
    override fun unPraise(id: String,uId: String): Observable<BaseResponse<Any>>{
        return  mRepositoryManager.obtainRetrofitService(DiscoverService::class.java).unPraise(id,uId)
    }
    override fun praise(id: String,uId: String): Observable<BaseResponse<Any>>{
        return  mRepositoryManager.obtainRetrofitService(DiscoverService::class.java).praise(id,uId)
    }

    /**
     * Always sends an empty string as Pid, so callers of this model cannot set that parameter.
     */
    override fun addTalk(id: String,  content: String): Observable<BaseResponse<Any>>{
        return  mRepositoryManager.obtainRetrofitService(DiscoverService::class.java).addTalk(id,  content,"")
    }

    /**
     * Unlike the other calls, the payload here is a String rather than Any.
     */
    override fun transContent(id: String, content: String, targetMember: String): Observable<BaseResponse<String>>{
        return  mRepositoryManager.obtainRetrofitService(DiscoverService::class.java).transContent(id,  content,targetMember)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

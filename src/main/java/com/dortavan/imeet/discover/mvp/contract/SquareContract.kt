/*
 * Declares the MVP contract for the friend-circle list: the Model exposes its calls as Rx
 * Observables of BaseResponse, and the View receives outcomes through callbacks. The praise,
 * unPraise, transContent and addTalk callbacks each carry a position along with the result.
 */
package com.dortavan.imeet.discover.mvp.contract

import com.jess.arms.mvp.IModel
import com.dortavan.imeet.base.base.IMeetBaseIView
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.FriendCircleBean
import io.reactivex.Observable
import me.dalvetor.wandroid.mvp.model.entity.CommentResponse

/**
 * SquareContract
 */
interface SquareContract {
    interface View : IMeetBaseIView {
        /**
         * Receives one page of friend-circle entries; getSquareData and getMyListData both return
         * this same pager type.
         */
        fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<FriendCircleBean>>)
        fun requestDataFailed(errorMsg:String)
        fun transContent(transResult: String, position: Int)
        /**
         * success is true when the request answered code 1; uId is passed through from the praise request.
         */
        fun praise(success: Boolean, position: Int, uId:String)
        fun unPraise(success: Boolean, position: Int)
        fun addTalk(content: String, position: Int, uId:String)
        fun addNotTalk()
    }

    interface Model : IModel {
        fun getSquareData(pageNo:Int, language: String):Observable<BaseResponse<BasePagerResponse<List<FriendCircleBean>>>>

        fun getMyListData(pageNo:Int, language: String):Observable<BaseResponse<BasePagerResponse<List<FriendCircleBean>>>>

        /**
         * The result is a String, the same type that transContent on the View receives.
         */
        fun transContent(id:String, content:String, targetMember: String):Observable<BaseResponse<String>>

        fun praise(id:String, uId:String):Observable<BaseResponse<Any>>

        fun unPraise(id:String, uId:String):Observable<BaseResponse<Any>>

        /**
         * Takes no uId, unlike the View's addTalk callback, which carries one.
         */
        fun addTalk(id:String, content:String):Observable<BaseResponse<Any>>

        fun getCollectUrlDatas(id: String, pageNo: Int): Observable<BaseResponse<BasePagerResponse<MutableList<CommentResponse>>>>

    }
}

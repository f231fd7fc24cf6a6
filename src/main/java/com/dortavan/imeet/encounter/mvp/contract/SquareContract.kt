/*
 * Sets how the square and card screens talk. The model returns paged user lists, and collect or
 * uncollect results, as Observables wrapped in BaseResponse. The view is told of a loaded page, an
 * error message, or a collect result tied to a list position.
 */
package com.dortavan.imeet.encounter.mvp.contract

import com.jess.arms.mvp.IModel
import com.dortavan.imeet.base.base.IMeetBaseIView
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse

import io.reactivex.Observable

interface SquareContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IMeetBaseIView {

            /**
             * Receives the unwrapped page, without its BaseResponse wrapper.
             */
            fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<UserInfoResponse>>)

            fun requestDataFailed(errorMsg: String)

            /**
             * Reports a collect or uncollect outcome for the item at position.
             */
            fun collect(collected: Boolean, position: Int)
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model : IModel {


        /**
         * Takes the page number as given and returns the page wrapped in BaseResponse, the same
         * shape as getSquareData.
         */
        fun getCardData(pageNo: Int): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>


        fun getSquareData(pageNo: Int): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>

        //取消收藏
        fun uncollect(id: String): Observable<BaseResponse<Any>>

        //收藏
        fun collect(id: String): Observable<BaseResponse<Any>>
    }
}

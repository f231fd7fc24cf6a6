/*
 * Declares the two ends a presenter connects. The model turns a post id and a page number into an
 * RxJava Observable of a BaseResponse wrapping a page of users. The view is then handed either
 * that inner page or an error message.
 */
package com.dortavan.imeet.discover.mvp.contract.collect

import com.dortavan.imeet.base.base.IMeetBaseIView
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * 点赞列表: the members who liked one post, page by page.
 */
interface CollectContract {
    interface View : IMeetBaseIView {
        /**
         * Receives only the inner page; the BaseResponse around it is not passed on.
         */
        fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<UserInfoResponse>>)
        fun requestDataFailed(errorMsg: String)
    }

    interface Model : IModel {
        fun getCollectDatas(id: String, pageNo: Int): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>
    }
}

package com.dortavan.imeet.mvp.contract.search

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import io.reactivex.Observable

interface SearchResultContract {

    interface View : IView {
        /** One page of the members that match the search. */
        fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<UserInfoResponse>>)

        fun requestDataFailed(errorMsg: String)

        /** The new liked state of the member at the list position. */
        fun collect(collected: Boolean, position: Int)
    }

    interface Model : IModel {
        fun getResultList(
            pageNo: Int,
            searchKey: String,
            gender: Int,
            ageStart: String,
            ageEnd: String,
            country: String
        ): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>

        //取消收藏
        fun uncollect(id: String): Observable<BaseResponse<Any>>

        //收藏
        fun collect(id: String): Observable<BaseResponse<Any>>
    }
}

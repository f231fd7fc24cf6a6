/*
 * Declares the model and view of the comment list. The model maps a post id and page number to an
 * RxJava Observable of a BaseResponse around a page of CommentResponse items. The view gets either
 * that page or an error message.
 */
package com.dortavan.imeet.discover.mvp.contract.collect

import com.dortavan.imeet.base.base.IMeetBaseIView
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable
import me.dalvetor.wandroid.mvp.model.entity.CommentResponse

/**
 * 评论列表: the comments of one post, page by page.
 */
interface CollectUrlContract {
    interface View : IMeetBaseIView {
        /**
         * Gets the inner page only, without the BaseResponse wrapper the model returns.
         */
        fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<CommentResponse>>)
        fun requestDataFailed(errorMsg: String)
    }

    interface Model : IModel {
        fun getCollectUrlDatas(id: String, pageNo: Int): Observable<BaseResponse<BasePagerResponse<List<CommentResponse>>>>
    }
}

/*
 * Declares the search screen's contract: the model supplies one Observable of hot-tag lists, and
 * the view receives the resulting list of tags.
 */
package com.dortavan.imeet.mvp.contract.search

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.encounter.mvp.model.entity.SearchResponse
import io.reactivex.Observable

public interface SearchContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        /**
         * Takes the plain list, so the caller must unwrap the BaseResponse that getHotData emits
         * before calling this.
         */
        fun requestSearchSucc(tagData: List<SearchResponse>)
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model : IModel {
        fun getHotData(): Observable<BaseResponse<List<SearchResponse>>>
    }
}

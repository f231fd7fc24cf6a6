/*
 * Defines a view that is handed a UserInfoResponse to display and a model that fetches that
 * response by member name as an Observable.
 */
package com.dortavan.imeet.mine.mvp.contract

import com.jess.arms.mvp.IModel
import com.dortavan.imeet.base.base.IMeetBaseIView
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse

import io.reactivex.Observable

interface MineContract {
    //对于经常使用的关于UI的方法可以定义到IMeetBaseIView中,如显示隐藏进度条,和显示文字消息
    interface View : IMeetBaseIView {
        /**
         * 更新用户的信息
         * */
        fun updateUserInfo(userResponse:UserInfoResponse)
    }

    /**
     * The name string is the only key passed to the lookup.
     */
    interface Model : IModel {
        /**
         * 获取用户的信息
         * */
        fun getMemberInfo(name:String): Observable<BaseResponse<UserInfoResponse>>
    }
}

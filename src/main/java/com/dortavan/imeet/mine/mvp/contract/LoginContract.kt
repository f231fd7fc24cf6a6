/*
 * Pairs a login view callback with a model call that sends the user's credentials and returns a
 * BaseResponse-wrapped LoginResponse as an Observable.
 */
package com.dortavan.imeet.mine.mvp.contract

import com.jess.arms.mvp.IModel
import com.dortavan.imeet.base.base.IMeetBaseIView
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse

import io.reactivex.Observable

interface LoginContract {
    //对于经常使用的关于UI的方法可以定义到IMeetBaseIView中,如显示隐藏进度条,和显示文字消息
    interface View : IMeetBaseIView {
        /**
         * Receives the LoginResponse once a login completes.
         */
        fun loginSuccess(userResponse:LoginResponse)
    }

    interface Model : IModel {
        fun toLogin(user: UserInfoResponse): Observable<BaseResponse<LoginResponse>>
    }
}

/*
 * Pairs a sign-up view callback with a model call that submits a UserInfoResponse and yields a
 * BaseResponse wrapping a LoginResponse.
 */
package com.dortavan.imeet.mine.mvp.contract

import com.jess.arms.mvp.IModel
import com.dortavan.imeet.base.base.IMeetBaseIView
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse

import io.reactivex.Observable

interface RegisterContract {
    //对于经常使用的关于UI的方法可以定义到IMeetBaseIView中,如显示隐藏进度条,和显示文字消息
    interface View : IMeetBaseIView {
        /**
         * The parameter is nullable, so implementations must handle a missing response.
         */
        fun signUpSuccess(userResponse: LoginResponse?)
    }

    interface Model : IModel {
        fun toSignUp(user: UserInfoResponse): Observable<BaseResponse<LoginResponse>>
    }
}

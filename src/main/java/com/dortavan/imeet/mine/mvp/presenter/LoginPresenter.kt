/*
 * Presenter for the login screen. It checks the entered name and password and builds a
 * UserInfoResponse from them. It sends that through the model on the IO scheduler and reports the
 * outcome to the view on the main thread. The subscription is registered with addDispose, so it is
 * tied to the presenter's lifetime.
 */
package com.dortavan.imeet.mine.mvp.presenter

import android.app.Application
import com.dortavan.imeet.app.event.LoginFreshEvent
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.mvp.contract.LoginContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class LoginPresenter
@Inject
constructor(model: LoginContract.Model, rootView: LoginContract.View) :
    BasePresenter<LoginContract.Model, LoginContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * 登录: a refused login shows the server's message.
     */
    fun toLogin(name: String, password: String) {
        // Empty fields stop the request here, with no loading indicator and no network call. The
        // view passes the name already trimmed, so a name of only spaces also counts as empty.
        if (name.isEmpty() || password.isEmpty()) {
            mRootView.showMessage(mApplication.getString(R.string.not_empty))
            return
        }
        val user = UserInfoResponse()
        user.name = name
        user.password = password
        mRootView.showLoading()
        // Both callbacks hide the loading indicator first, because showLoading was called before
        // subscribing and the result can arrive on either path.
        addDispose(mModel.toLogin(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                mRootView.hideLoading()
                // A code of 1 is success. The member data in response.obj goes to the view, and
                // then LoginFreshEvent(true) is posted on EVENT_LOGIN so other subscribed screens
                // can refresh.
                if (response.code == 1) {
                    mRootView.loginSuccess(response.obj)
                    /**登录成功刷新界面**/
                    LoginFreshEvent(true).post(EventConstant.EVENT_LOGIN)
                } else {
                    mRootView.showMessage(response.errorMsg)
                }
            }, {
                // A network or parse error shows the generic request_fail text instead of a server
                // message, since no response was received.
                mRootView.hideLoading()
                mRootView.showMessage(mApplication.getString(R.string.request_fail))
            }))
    }
}

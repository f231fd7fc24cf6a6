/*
 * Checks the registration form in a fixed order and stops at the first failure, showing its
 * message on the view. Once every check passes, it sends the registration request through
 * HttpHelper. Both callbacks end the loading state that was started before the call. A response
 * code of 1 hands the login data to the view, closes the screen and posts a LoginFreshEvent. Any
 * other code is passed to showNetMessage.
 */
package com.dortavan.imeet.mine.mvp.presenter

import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.dortavan.imeet.app.event.LoginFreshEvent
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse
import com.dortavan.imeet.base.utils.RegexUtils
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.mvp.contract.RegisterContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import java.util.regex.Pattern
import javax.inject.Inject

@ActivityScope
class RegisterPresenter
@Inject
constructor(model: RegisterContract.Model, rootView: RegisterContract.View) :
    BasePresenter<RegisterContract.Model, RegisterContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    // Field-injected after construction, so it can be read in toSignUp but not in the constructor.
    // Here it only resolves the message strings.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * 注册
     **/
    fun toSignUp(
        name: String,
        gender: String,
        birthday: String,
        email: String,
        pwd: String,
        confirmPwd: String,
        photo: String?
    ) {
        //判断信息
        if (name.isNotEmpty() && email.isNotEmpty() && pwd.isNotEmpty()
            && confirmPwd.isNotEmpty()
        ) {
            // This runs before the pattern check, so a two-character name such as "ab" gets the
            // minimum-length message, not the format one.
            if (name.length < 3) {
                mRootView.showMessage(mApplication.getString(R.string.username_minimum))
                return
            }

            //用户名是否是数字或者字母
            if (!Pattern.matches("^[A-Za-z0-9]+$", name)) {
                // This is reached when the name has any character other than an ASCII letter or
                // digit, such as "ab_1".
                mRootView.showMessage(mApplication.getString(R.string.username_error))
                return
            }

            if (!RegexUtils.isEmail(email)) {
                mRootView.showMessage(mApplication.getString(R.string.email_error))
                return
            }

            // Birthday is not part of the outer emptiness check, so an empty birthday only reaches
            // this point after the name and email have passed.
            if (birthday.isEmpty()) {
                mRootView.showMessage(mApplication.getString(R.string.select_birthday))
                return
            }

            if (birthday.isEmpty()) {
                mRootView.showMessage(mApplication.getString(R.string.select_birthday))
                return
            }

            // Passwords are only compared for equality; nothing checks their length or content.
            if (pwd != confirmPwd) {
                mRootView.showMessage(mApplication.getString(R.string.passwords_inconsistent))
                return
            }
        } else {
            // This is shown when any of name, email, pwd or confirmPwd is empty, before any
            // per-field rule runs.
            mRootView.showMessage(mApplication.getString(R.string.not_empty))
            return
        }

        // This is paired with hideLoading in both callbacks, so the loading state ends whichever
        // way the request finishes.
        mRootView.showLoading()
        HttpHelper.getInstance()
            .register(name, pwd, birthday, gender, email, photo, object : HttpCallBack<BaseResponse<LoginResponse>>() {
                override fun onSuccess(response: BaseResponse<LoginResponse>) {
                    mRootView.hideLoading()
                    // Only code 1 counts as success. Any other code goes to the view with the
                    // "register_code_" prefix.
                    if (response.code != 1) {
                        mRootView.showNetMessage("register_code_", response.code)
                    } else {
                        // The view gets the response object before it closes itself. The event is
                        // then posted with true under EVENT_LOGIN.
                        mRootView.signUpSuccess(response.obj)
                        /**注册成功 关闭当前页**/
                        mRootView.killMyself()
                        /**登录成功刷新界面**/
                        LoginFreshEvent(true).post(EventConstant.EVENT_LOGIN)
                    }
                }

                // Network or parsing failures show one generic request-failure message and carry
                // no code.
                override fun onError(e: Exception) {
                    mRootView.hideLoading()
                    mRootView.showMessage(mApplication.getString(R.string.request_fail))
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Login screen. It wires Dagger to get a LoginPresenter, collects the name and password, and opens
 * registration on request. When the presenter reports success, the activity logs into the
 * messaging service, caches the member, calls StaticIMeetCommon.addHeader, and moves to the main
 * screen before finishing.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import com.alibaba.android.arouter.facade.annotation.Route
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.EncryptUtils
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.base.utils.KeyboardUtils
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.di.component.DaggerLoginComponent
import com.dortavan.imeet.mine.di.module.LoginModule
import com.dortavan.imeet.mine.mvp.contract.LoginContract
import com.dortavan.imeet.mine.mvp.presenter.LoginPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录
 */
@Route(path = "/mine/LoginActivity")
class LoginActivity : IMeetBaseActivity<LoginPresenter>(), LoginContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        // LoginModule(this) provides this activity as the LoginContract.View, so the presenter
        // injected into mPresenter talks back to this screen.
        DaggerLoginComponent.builder().appComponent(appComponent).loginModule(LoginModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        setThemeIsMain(true)
        return R.layout.activity_login
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(R.string.login)
        topbar.setTitleGravity(Gravity.LEFT)
        btn_login.setOnClickListener {
            KeyboardUtils.hideSoftInput(mContext)
            // The name is trimmed but the password is sent as typed. The keyboard is hidden first
            // so it does not cover the loading indicator or any message.
            mPresenter?.toLogin(et_user_name.text.toString().trim(), et_user_pass.text.toString())
        }
        tv_register.setOnClickListener { JumpUtils.navigation(this, "/mine/RegisterActivity") }
    }

    /**
     * 登录成功: the same as RegisterActivity.signUpSuccess.
     */
    override fun loginSuccess(userResponse: LoginResponse) {
        // The messaging login uses the member name as the user and, as the password, the MD5
        // string EncryptUtils computes from that name. The safe call skips this step when
        // mMessageService is null.
        mMessageService?.toIMLogin(userResponse.member.name, EncryptUtils.encryptMD5ToString(userResponse.member.name))
        // The member is cached before addHeader and the navigation to the main screen. Those later
        // steps therefore run with the new member already stored.
        CacheUtil.setUser(userResponse.member)
        StaticIMeetCommon.addHeader()
        JumpUtils.navigation(this, "/app/MainActivity")
        killMyself()
    }
}

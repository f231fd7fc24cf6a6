/*
 * A registration screen that collects name, gender, birthday, email, two passwords and an optional
 * avatar, and hands them all to the presenter's toSignUp when the register button is pressed.
 * setupActivityComponent injects mImageLoader through the Dagger register component. The avatar
 * path arrives later in onActivityResult from the picture selector and is only read at sign-up
 * time. On success, signUpSuccess logs into the message service, caches the member, updates
 * headers, opens the main route and closes this screen.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.helper.DateSelectHelper
import com.dortavan.imeet.base.helper.OnCusTimeSelectListener
import com.dortavan.imeet.base.helper.PictureSelectorHelper
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.EncryptUtils
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.base.utils.KeyboardUtils
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.di.component.DaggerRegisterComponent
import com.dortavan.imeet.mine.di.module.RegisterModule
import com.dortavan.imeet.mine.mvp.contract.RegisterContract
import com.dortavan.imeet.mine.mvp.presenter.RegisterPresenter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_register.*

@Route(path = "/mine/RegisterActivity")
class RegisterActivity : IMeetBaseActivity<RegisterPresenter>(), RegisterContract.View {

    @Inject
    lateinit var mImageLoader: ImageLoader

    // Overwritten by every avatar selector result, including an empty one, and sent unchanged as
    // the last argument of toSignUp.
    var avatarPath = ""


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRegisterComponent.builder().appComponent(appComponent).registerModule(RegisterModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        setThemeIsMain(true)
        return R.layout.activity_register
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTopBar()
        // The switch starts checked, so gender "1" is sent unless the user turns it off.
        tool_switch.isChecked = true
        tool_switch.setSwitchTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Small)
        iv_avatar.setOnClickListener {
            PictureSelectorHelper.getInstance().ofImage(this@RegisterActivity, isMultiple = true, openCamera = true, requestCode = PictureSelectorHelper.REQUEST_CODE_SELECT_USER_ICON)
        }

        btn_register.setOnClickListener {
            // Gender maps checked to "1" and unchecked to "2"; only the email is trimmed, while
            // the name and both passwords pass through as typed, and the birthday is whatever text
            // tv_date currently shows.
            mPresenter?.toSignUp(et_user_name.text.toString(),
                    if (tool_switch.isChecked) "1" else "2",
                    tv_date.text.toString(),
                    et_user_email.text.toString().trim(),
                    et_user_pass.text.toString(),
                    et_user_pass_too.text.toString(),
                    avatarPath)
        }

        ll_date.setOnClickListener {
            //hide softKeyboard
            KeyboardUtils.hideSoftInput(mContext)
            // The chosen date string is written straight into tv_date, which is the value later
            // read for sign-up.
            DateSelectHelper.getInstance().showBirthdaySelect(this@RegisterActivity, OnCusTimeSelectListener { date ->
                tv_date.text = date
            })
        }

        tool_switch.setOnCheckedChangeListener { _, i ->

        }
    }

    /**
     * 顶部bar处理
     */
    private fun initTopBar() {
        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(R.string.mine_sign_up)
        topbar.setTitleGravity(Gravity.LEFT)
    }

    /**
     * 注册成功
     */
    override fun signUpSuccess(userResponse: LoginResponse?) {
        // userResponse is asserted non-null, so a null response throws here; the IM login uses the
        // member name as the account and its MD5 string as the password.
        mMessageService?.toIMLogin(userResponse!!.member.name,EncryptUtils.encryptMD5ToString(userResponse!!.member.name))
        CacheUtil.setUser(userResponse!!.member)
        StaticIMeetCommon.addHeader()
        showMessage(getString(R.string.login_code_1))
        JumpUtils.navigation(this,"/app/MainActivity")
        killMyself()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the avatar request code is handled; any other result goes to super alone.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_SELECT_USER_ICON) {
            avatarPath = PictureSelectorHelper.getInstance().forResult(resultCode, data)
            // An empty path skips loading, so iv_avatar keeps whatever image it showed before.
            if (TextUtils.isEmpty(avatarPath)) {
                return
            }
            mImageLoader.loadImage(this, CommonImageConfigImpl
                    .builder()
                    .url(avatarPath)
                    .imageView(iv_avatar)
                    .build())
        }
    }
}

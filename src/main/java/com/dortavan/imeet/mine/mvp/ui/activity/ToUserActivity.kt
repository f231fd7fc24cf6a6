/*
 * Guest entry screen that offers login, registration and a link to the terms page. During setup it
 * requests version data and stores the response's examine flag in CacheUtil; a failed request is
 * ignored. The login and register buttons open other screens by route path, and the agreement text
 * opens a localized web page. The screen closes itself when a login event arrives on the event
 * bus, and the back key sends the whole task to the background instead of finishing.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import com.dortavan.imeet.base.app.BackendHost
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jess.arms.di.component.AppComponent
import com.dortavan.imeet.app.event.LoginFreshEvent
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.VersionResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.base.utils.LanguageUtils
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.di.component.DaggerToUserComponent
import com.dortavan.imeet.mine.di.module.ToUserModule
import com.dortavan.imeet.mine.mvp.contract.ToUserContract
import com.dortavan.imeet.mine.mvp.presenter.ToUserPresenter

/**
 * 游客
 */
@Route(path = "/mine/ToUserActivity")
class ToUserActivity : IMeetBaseActivity<ToUserPresenter>(), ToUserContract.View {

    /**
     * Builds the Dagger component with this activity bound into ToUserModule, then injects this
     * activity's dependencies.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerToUserComponent.builder().appComponent(appComponent).toUserModule(ToUserModule(this))
            .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // Marks the theme as main before returning the layout id to the base class.
        setThemeIsMain(true)
        return R.layout.activity_to_user
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The examine flag is cached only on success; onError is empty, so after a failure the
        // cached value stays as it was.
        HttpHelper.getInstance().updateVersion("",object : HttpCallBack<BaseResponse<VersionResponse>>() {
            override fun onSuccess(response: BaseResponse<VersionResponse>) {
                CacheUtil.setExamine(response.getObj().getIsExamine())
            }

            override fun onError(e: Exception) {
            }
        })
        findViewById<Button>(R.id.btn_login).setOnClickListener {
            JumpUtils.navigation(this,"/mine/LoginActivity")
        }
        findViewById<Button>(R.id.btn_register).setOnClickListener {
            JumpUtils.navigation(this,"/mine/RegisterActivity")
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            openProtocolUrl(1)
        }
        // The observer is bound to this activity's lifecycle. Only an event with login true closes
        // the screen, so an event with login false leaves it open.
        LiveEventBus.get(EventConstant.EVENT_LOGIN, LoginFreshEvent::class.java)
            .observe(this, Observer {
                if (it.login) {
                    killMyself()
                }
            })
    }

    //按返回鍵時將任務移至後台
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back press, so the activity stays alive in the background
        // and shows again when the task is resumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun openProtocolUrl(protocol:Int){
        // Any protocol other than 1, 2 or 3 leaves action empty, so the URL points at the host
        // root with only the language query. This screen passes only 1.
        var action = ""
        if (protocol == 1){
            action = "Home/Terms"
        }else if (protocol == 2){
            action = "Home/Privacy_Policy"
        }else if (protocol == 3){
            action = "Home/TERMS_OF_SERVICE"
        }
        // Example: locale en_US gives "en-us", so the URL is the host followed by
        // "Home/Terms?language=en-us". A locale with no country gives "en-".
        val  url = "${BackendHost.url("http://apis.example/")}$action?language=${(LanguageUtils.getCurrentLocale().language + "-" + LanguageUtils.getCurrentLocale().country).toLowerCase()}"
        ARouter.getInstance().build("/mine/WebActivity")
            .withString("url", url)
            .navigation(this)
    }
}

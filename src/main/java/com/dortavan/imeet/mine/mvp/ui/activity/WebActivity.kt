/*
 * Shows a web page inside the ll_webview container using AgentWeb, loading the address passed
 * through ARouter's "url" extra, with a default progress bar. Page JavaScript can reach an
 * AndroidInterface object under the name "androidApp". The base activity calls initView for the
 * layout and then initData to build the web view. The top bar's back button closes the page
 * through killMyself, which restores the logged-in user's language.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.LanguageUtils
import com.dortavan.imeet.mine.R
import com.just.agentweb.AgentWeb
import kotlinx.android.synthetic.main.activity_web.*
import kotlin.jvm.JvmField

/**
 *
 * 功能描述：本页是新开web的webactivity
 *
 *
 */
@Route(path = "/mine/WebActivity")
class WebActivity:IMeetBaseActivity<IPresenter>() {

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAgentWeb: AgentWeb

    /**
     * Filled by the ARouter injector from the "url" extra; it stays the empty string when the
     * extra is absent.
     */
    @JvmField
    @Autowired(name = "url")
    var url: String=""

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        setThemeIsMain(false)
        return R.layout.activity_web
    }
    private fun initTopBar() {
        topbar.addLeftBackImageButton().setOnClickListener(View.OnClickListener { killMyself() })
        topbar.setTitle(R.string.link)
        topbar.setTitleGravity(Gravity.LEFT)
    }
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTopBar()

        mAgentWeb=AgentWeb.with(this)
                .setAgentWebParent(ll_webview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(url)
        // The object receives the AgentWeb and the context, and page scripts reach it as
        // window.androidApp.
        mAgentWeb.jsInterfaceHolder.addJavaObject("androidApp", AndroidInterface(mAgentWeb, mContext))
    }
    
    /**
     * The language is applied only when a user is logged in, and that user's language must be
     * non-null or the !! throws.
     */
    override fun killMyself() {
        super.killMyself()
        if (CacheUtil.isLogin()){
            LanguageUtils.applyLanguageInAppOnCreate(StaticIMeetCommon.getCurrentLanguageLocale(mContext, CacheUtil.getUser().language!!))
        }
    }
}

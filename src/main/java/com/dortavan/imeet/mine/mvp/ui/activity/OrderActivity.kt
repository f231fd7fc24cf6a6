/*
 * Shows a web page inside this screen with AgentWeb. The url field, filled from the "url" route
 * extra, is loaded into the ll_webview container during initData, and an AndroidInterface is then
 * exposed to page scripts as "androidApp". The top bar's back button calls killMyself, which
 * closes the screen and reapplies the app locale from the cached user's language.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout

@Route(path = "/mine/OrderActivity")
class OrderActivity : IMeetBaseActivity<IPresenter>() {
    lateinit var mAgentWeb: AgentWeb

    override fun setupActivityComponent(appComponent: AppComponent) {
    }
    @Autowired(name = "url")
    @JvmField
    var url = ""
    override fun initView(savedInstanceState: Bundle?): Int {
        setThemeIsMain(false)
        return R.layout.activity_order
    }
    private fun initTopBar() {
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { killMyself() }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(R.string.user_order)
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitleGravity(Gravity.LEFT)
    }
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTopBar()
        // The web view fills the LinearLayout with id ll_webview, and mAgentWeb is lateinit, so
        // reading it before this assignment throws.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById<View>(R.id.ll_webview) as LinearLayout,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)
        mAgentWeb.jsInterfaceHolder.addJavaObject(
            "androidApp",
            AndroidInterface(mAgentWeb, mContext)
        )

    }

    override fun killMyself() {
        super.killMyself()
        // Runs after the base class has finished the screen, and throws NullPointerException if
        // the cached user's language is null.
        LanguageUtils.applyLanguageInAppOnCreate(
            StaticIMeetCommon.getCurrentLanguageLocale(
                mContext,
                CacheUtil.getUser().language!!
            )
        )

    }
}

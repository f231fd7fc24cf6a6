/*
 * Shows a web page inside this fragment. initData sizes the top spacer to the status bar and takes
 * the "url" argument; if that is empty, it builds a mall address from the cached token and user
 * fields. It loads the address into an AgentWeb view and registers an AndroidInterface object for
 * page scripts under the name "androidApp". When the fragment is hidden, it applies the cached
 * user's language to the app locale again.
 */
package com.dortavan.imeet.mine.mvp.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.utils.BarUtils
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.LanguageUtils
import com.dortavan.imeet.base.utils.LogUtils
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.mvp.ui.activity.AndroidInterface
import com.just.agentweb.AgentWeb

@Route(path = "/mine/MallFragment")
class MallFragment : IMeetBaseFragment<IPresenter>() {
    /**
     * Address given to AgentWeb; initData sets it from the arguments or builds it from cached
     * values.
     */
    internal var url = ""
    lateinit var mAgentWeb: AgentWeb

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_web, container, false)

    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    override fun setData(data: Any?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The spacer takes the status bar height so the web content starts below the bar.
        val view = requireView().findViewById<View>(R.id.common_top_space)
        view.layoutParams.height = BarUtils.getStatusBarHeight()
        url = arguments?.getString("url", "")!!
        LogUtils.e(url)
        // Fallback address, e.g. mall address + "?token=…&Member=…&Language=…&Gender=…"; token,
        // name and language are URI-encoded, gender is appended as is.
        if (TextUtils.isEmpty(url)) {
            url =
                CacheUtil.getMallAddress() + "?token=" + Uri.encode(CacheUtil.getToken()) + "&Member=" + Uri.encode(CacheUtil.getUser().name) + "&Language=" + Uri.encode(CacheUtil.getUser().language) + "&Gender=" + CacheUtil.getUser().gender
        }
        // The web view fills ll_webview with the default progress indicator and starts loading url
        // straight away.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                requireView().findViewById<View>(R.id.ll_webview) as LinearLayout,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)
        if (mAgentWeb != null) {
            // The bridge object is added after go(url), with the same AgentWeb instance and the
            // host activity.
            mAgentWeb.jsInterfaceHolder
                .addJavaObject("androidApp", AndroidInterface(mAgentWeb, activity))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only on hiding is the locale reset from the cached user's language.
        if (hidden) {
            LanguageUtils.applyLanguageInAppOnCreate(
                StaticIMeetCommon.getCurrentLanguageLocale(
                    mContext,
                    CacheUtil.getUser().language!!
                )
            )
        }
    }
}

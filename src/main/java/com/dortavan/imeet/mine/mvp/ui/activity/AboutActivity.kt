/*
 * Builds the app's about screen: a version label, three rows that open legal pages in an in-app
 * web view, and a row that checks the server for a newer release. initView only supplies the
 * layout id, and initData then finds each view and wires its text, chevron and click handler.
 * Clicks on the first three rows go through openProtocolUrl, which builds a link from a fixed path
 * and the cached user language and routes it to WebActivity. The update row sends the same
 * language to the version endpoint and opens showUpdateVersion only when the server reports a
 * higher version code.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.base.app.BackendHost
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.VersionResponse
import com.dortavan.imeet.base.utils.AppUtils
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.commonres.helper.ConfirmDialog
import com.dortavan.imeet.commonres.helper.OnOkListener
import com.dortavan.imeet.mine.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView

@Route(path = "/mine/AboutActivity")
class AboutActivity : IMeetBaseActivity<IPresenter>() {


    /**
     * Returns the layout resource id instead of inflating it here; the views used in initData all
     * come from this layout.
     */
    override fun initView(savedInstanceState: Bundle?): Int {

        setThemeIsMain(false)
        return R.layout.activity_about
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The label is the localized prefix followed by the installed version name, e.g. a prefix
        // of "Version " and a name of "2.3.1" give "Version 2.3.1".
        findViewById<TextView>(R.id.tv_version).text =
            getString(R.string.about_version) + AppUtils.getAppVersionName()

        findViewById<QMUICommonListItemView>(R.id.list_item_about_01).setText(getString(R.string.about_01))
        findViewById<QMUICommonListItemView>(R.id.list_item_about_01)
            .setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        findViewById<QMUICommonListItemView>(R.id.list_item_about_01).setOnClickListener {
            // Row numbers map one to one onto the protocol codes that openProtocolUrl turns into
            // paths.
            openProtocolUrl(1)
        }

        findViewById<QMUICommonListItemView>(R.id.list_item_about_02).setText(getString(R.string.about_02))
        findViewById<QMUICommonListItemView>(R.id.list_item_about_02)
            .setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        findViewById<QMUICommonListItemView>(R.id.list_item_about_02).setOnClickListener {
            openProtocolUrl(2)
        }

        // The third row's title puts the app name in front of its own text.
        findViewById<QMUICommonListItemView>(R.id.list_item_about_03).setText(getString(R.string.public_app_name) + getString(R.string.about_03))
        findViewById<QMUICommonListItemView>(R.id.list_item_about_03)
            .setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        findViewById<QMUICommonListItemView>(R.id.list_item_about_03).setOnClickListener {
            openProtocolUrl(3)
        }

        findViewById<QMUICommonListItemView>(R.id.list_item_about_04).setText(getString(R.string.update_check))
        findViewById<QMUICommonListItemView>(R.id.list_item_about_04)
            .setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)

        findViewById<QMUICommonListItemView>(R.id.list_item_about_04).setOnClickListener {
            // The request carries the language of the cached user, the same value openProtocolUrl
            // appends to its links.
            HttpHelper.getInstance().updateVersion(
                CacheUtil.getUser().language,
                object : HttpCallBack<BaseResponse<VersionResponse>>() {
                    override fun onSuccess(response: BaseResponse<VersionResponse>) {
                        // The comparison is strict: a server version of 12 against an installed 11
                        // shows the dialog, while 11 against 11 shows nothing.
                        if (response.obj.version > AppUtils.getAppVersionCode()){
                            showUpdateVersion(response.obj.content)
                        }
                    }
                    override fun onError(e: Exception) {

                    }

                }
            )
        }


        initTopBar()
    }

    private fun showUpdateVersion(versionContent: String) {

        // The dialog title is fixed, and its body is the content text sent by the server.
        ConfirmDialog.newInstance(getString(R.string.update_version_title),versionContent)
            .setOkListener(object : OnOkListener {
                // OK fires a generic view intent on the store page, so the system chooses which
                // app opens the link.
                override fun onOk() {
                    val intent = Intent()
                    intent.setAction("android.intent.action.VIEW")
                    val content_url =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.dortavan.imeet.app")
                    intent.setData(content_url)
                    startActivity(intent)
                }
            })
            .setMargin(30)
            .setOutCancel(true).show(supportFragmentManager)


    }


    private fun initTopBar() {

        // The back button calls killMyself to leave the screen.
        findViewById<QMUITopBarLayout>(R.id.topbar)
            .addLeftBackImageButton()
            .setOnClickListener { killMyself() }

        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(
            getString(R.string.set_about) + getString(
                R.string.public_app_name
            )
        )
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitleGravity(Gravity.LEFT)

    }

    /**
     * Codes 1, 2 and 3 pick the terms, privacy and service pages; any other code leaves path
     * empty, so the link ends at the host followed by the query. For code 2 with language "en",
     * the link is the BackendHost.url result followed by "Home/Privacy_Policy?language=en".
     */
    private fun openProtocolUrl(protocol: Int) {
        var path = ""
        when (protocol) {
            1 -> {
                path = "Home/Terms"
            }
            2 -> {
                path = "Home/Privacy_Policy"
            }
            3 -> {
                path = "Home/TERMS_OF_SERVICE"
            }
        }
        val lang = "language=" + CacheUtil.getUser().language

        val url = BackendHost.url("http://api.example/") + path + "?" + lang
        // The built link travels to WebActivity as the "url" string extra.
        ARouter.getInstance().build("/mine/WebActivity").withString("url", url).navigation(this)
    }


    override fun setupActivityComponent(appComponent: AppComponent) {

    }

}

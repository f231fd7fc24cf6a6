/*
 * Splash screen that starts a version check in the background and at once routes to the main
 * screen or to the user entry screen, depending on cached login state. The version reply only
 * stores an examine flag in CacheUtil, and navigation does not wait for it. setupActivityComponent
 * builds the Dagger component that injects the presenter and image loader. The screen calls
 * killMyself as soon as it is paused.
 */
package com.dortavan.imeet.app.mvp.ui.activity

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.dortavan.imeet.app.R
import com.dortavan.imeet.app.di.component.DaggerSplashComponent
import com.dortavan.imeet.app.di.module.SplashModule
import com.dortavan.imeet.app.mvp.contract.SplashContract
import com.dortavan.imeet.app.mvp.presenter.SplashPresenter
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.VersionResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.base.utils.LanguageUtils

import javax.inject.Inject

class SplashActivity : IMeetBaseActivity<SplashPresenter>(), SplashContract.View {

    override fun initView(savedInstanceState: Bundle?)=R.layout.activity_splash

    override fun getFragmentActivity(): FragmentActivity = this

    override fun countDown(count:Long){
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The request is asynchronous, so the reply may arrive after navigation has already
        // started.
        HttpHelper.getInstance().updateVersion("", object : HttpCallBack<BaseResponse<VersionResponse>>() {
            override fun onSuccess(response: BaseResponse<VersionResponse>) {
                CacheUtil.setExamine(response.obj.isExamine)
            }

            // Errors are ignored, so the cached examine flag keeps its previous value.
            override fun onError(e: Exception) {
            }

        })
        // The locale is applied before navigating so the next screen starts in the user's
        // language; the `!!` throws if the cached user has no language.
        if (CacheUtil.isLogin) {
            LanguageUtils.applyLanguageInAppOnCreate(
                StaticIMeetCommon.getCurrentLanguageLocale(
                    mContext,
                    CacheUtil.getUser().language!!
                )
            )
        }
        if (CacheUtil.isLogin) {
            JumpUtils.navigation(mContext, "/app/MainActivity")
        } else {
            JumpUtils.navigation(mContext, "/mine/ToUserActivity")
        }
    }

    /**
     * The next screen coming to the front pauses this one, which then closes itself.
     */
    override fun onPause() {
        super.onPause()
        killMyself()
    }

    @Inject
    lateinit var mImageLoader: ImageLoader

    /**
     * The component gets the app component and a SplashModule bound to this view, then injects
     * fields such as mImageLoader.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSplashComponent.builder()
            .appComponent(appComponent)
            .splashModule(SplashModule(this))
            .build()
            .inject(this)
    }

    override fun alreadyHavePermission() {
    }
}

/*
 * Holds the splash screen's dependencies and no logic of its own. Model and view go to
 * BasePresenter, and injection sets the six lateinit fields after construction.
 */
package com.dortavan.imeet.app.mvp.presenter

import android.app.Application
import com.dortavan.imeet.app.mvp.contract.SplashContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

/**
 * Keeps the injected dependencies SplashPresenter_Factory sets; the splash screen calls no action of it.
 */
@ActivityScope
class SplashPresenter
@Inject
constructor(model: SplashContract.Model, rootView: SplashContract.View) :
    BasePresenter<SplashContract.Model, SplashContract.View>(model, rootView) {
    // Reading any of these fields before injection throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
    // RxPermissions is provided by SplashModule, while the other five fields come from the
    // AppComponent.
    @Inject
    lateinit var mRxPermissions: RxPermissions
    @Inject
    lateinit var mGson: Gson
}

/*
 * Adds only four fields to BasePresenter: the constructor passes model and view up, and Dagger's
 * factory fills the fields after construction.
 */
package com.dortavan.imeet.app.mvp.presenter

import android.app.Application
import com.dortavan.imeet.app.mvp.contract.MainActivityContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

/**
 * Keeps the injected dependencies MainActivityPresenter_Factory sets; the tabs do their own work.
 */
@ActivityScope
class MainActivityPresenter
/**
 * Dagger calls this constructor with the module's model and view.
 */
@Inject
constructor(model: MainActivityContract.Model, rootView: MainActivityContract.View) :
    BasePresenter<MainActivityContract.Model, MainActivityContract.View>(model, rootView) {
    // These are lateinit, so reading any of them before injection finishes throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
}

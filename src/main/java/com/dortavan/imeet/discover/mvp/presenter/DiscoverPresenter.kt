/*
 * A fragment-scoped presenter that the injector builds from the discover contract's model and
 * view, then fills with four app-wide objects through field injection. Each lateinit field is
 * empty until injection has run, and reading it earlier throws.
 */
package com.dortavan.imeet.discover.mvp.presenter

import android.app.Application
import com.dortavan.imeet.discover.mvp.contract.DiscoverContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

/** The discover tabs make no requests of their own; the tabs' fragments do. */
@FragmentScope
class DiscoverPresenter
@Inject
constructor(model: DiscoverContract.Model, rootView: DiscoverContract.View) :
    BasePresenter<DiscoverContract.Model, DiscoverContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
}

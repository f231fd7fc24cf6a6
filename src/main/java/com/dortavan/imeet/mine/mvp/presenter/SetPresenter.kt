/*
 * Binds the settings contract's model and view through BasePresenter, with one instance per
 * activity scope. Framework services arrive by field injection after construction. The class adds
 * no behaviour, and onDestroy only defers to the base class.
 */
package com.dortavan.imeet.mine.mvp.presenter

import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.dortavan.imeet.mine.mvp.contract.SetContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class SetPresenter
@Inject
constructor(model: SetContract.Model, rootView: SetContract.View) :
    BasePresenter<SetContract.Model, SetContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager


    // No cleanup of its own; the base class handles teardown.
    override fun onDestroy() {
        super.onDestroy()
    }
}

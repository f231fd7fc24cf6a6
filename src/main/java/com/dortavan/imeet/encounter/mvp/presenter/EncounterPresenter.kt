/*
 * Presenter for the encounter screen that holds its model and view plus four app-wide services. It
 * declares no behaviour of its own.
 */
package com.dortavan.imeet.encounter.mvp.presenter

import android.app.Application
import com.dortavan.imeet.encounter.mvp.contract.EncounterContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@FragmentScope
class EncounterPresenter
@Inject
constructor(model: EncounterContract.Model, rootView: EncounterContract.View) :
    BasePresenter<EncounterContract.Model, EncounterContract.View>(model, rootView) {
    // Filled by DaggerEncounterComponent right after construction. Reading any of these earlier
    // throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
}

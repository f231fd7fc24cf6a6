/*
 * Fetches the hot search tags for the search screen: the model's observable runs on the io
 * scheduler, and the view receives the result on the main thread.
 */
package com.dortavan.imeet.mvp.presenter.search

import android.app.Application
import com.dortavan.imeet.mvp.contract.search.SearchContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class SearchPresenter
@Inject
constructor(model: SearchContract.Model, rootView: SearchContract.View) :
    BasePresenter<SearchContract.Model, SearchContract.View>(model, rootView) {
    // Dagger injects these fields once the constructor has returned, so they cannot be used inside
    // it.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    /** 热门标签 */
    fun getHotData() {
        addDispose(mModel.getHotData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 1) {
                    // Only code 1 reaches the view. Other codes and stream errors, whose handler
                    // is empty, leave it untouched.
                    mRootView.requestSearchSucc(response.obj)
                }
            }, {}))
    }
}

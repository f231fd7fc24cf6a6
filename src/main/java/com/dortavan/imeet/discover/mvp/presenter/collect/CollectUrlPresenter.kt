/*
 * Loads one page of a post's comments. The model request runs on the IO scheduler and its result
 * comes back on the main thread. Code 1 hands the page to requestDataSucc. Any other code hands
 * the server's errorMsg to requestDataFailed, and a thrown error hands it the request_fail string.
 */
package com.dortavan.imeet.discover.mvp.presenter.collect

import android.app.Application
import com.dortavan.imeet.discover.R
import com.dortavan.imeet.discover.mvp.contract.collect.CollectUrlContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

/** 评论列表: one page of the comments of a post. */
@FragmentScope
class CollectUrlPresenter
@Inject
constructor(model: CollectUrlContract.Model, rootView: CollectUrlContract.View) :
    BasePresenter<CollectUrlContract.Model, CollectUrlContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    // The view owns the page counter and passes the page to ask for; this method keeps no paging
    // state.
    fun getCollectUrlDatas(id: String, pageNo: Int) {
        addDispose(mModel.getCollectUrlDatas(id, pageNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.code == 1) mRootView.requestDataSucc(it.obj) else mRootView.requestDataFailed(it.errorMsg)
        }, {
            mRootView.requestDataFailed(mApplication.getString(R.string.request_fail))
        }))
    }
}

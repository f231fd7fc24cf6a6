/*
 * Loads one page of the members who liked a post. The model request runs on the IO scheduler and
 * its result comes back on the main thread. Code 1 passes the page to requestDataSucc. Any other
 * code passes the server's errorMsg to requestDataFailed, and a thrown error passes the
 * request_fail string there too.
 */
package com.dortavan.imeet.discover.mvp.presenter.collect

import android.app.Application
import com.dortavan.imeet.discover.R
import com.dortavan.imeet.discover.mvp.contract.collect.CollectContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

/** 点赞列表: one page of the members who liked a post. */
@FragmentScope
class CollectPresenter
@Inject
constructor(model: CollectContract.Model, rootView: CollectContract.View) :
    BasePresenter<CollectContract.Model, CollectContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    // pageNo is passed through as given; the view keeps count of which page comes next.
    fun getCollectDatas(id: String, pageNo: Int) {
        addDispose(mModel.getCollectDatas(id, pageNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.code == 1) mRootView.requestDataSucc(it.obj) else mRootView.requestDataFailed(it.errorMsg)
        }, {
            mRootView.requestDataFailed(mApplication.getString(R.string.request_fail))
        }))
    }
}

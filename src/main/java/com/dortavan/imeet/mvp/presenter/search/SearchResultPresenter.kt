/*
 * Loads search result pages and toggles liked state for the search result screen. Each request
 * subscribes on the io scheduler, observes on the main thread and is registered with addDispose.
 * Each result or error ends in one view call: the data, the new liked state or a message.
 */
package com.dortavan.imeet.mvp.presenter.search

import android.app.Application
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.encounter.R
import com.dortavan.imeet.mvp.contract.search.SearchResultContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class SearchResultPresenter
@Inject
constructor(model: SearchResultContract.Model, rootView: SearchResultContract.View) :
    BasePresenter<SearchResultContract.Model, SearchResultContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    /** One page of the members matching the search. */
    fun getResultList(pageNo: Int, searchKey: String, gender: Int, ageStart: String, ageEnd: String, country: String) {
        addDispose(mModel.getResultList(pageNo, searchKey, gender, ageStart, ageEnd, country)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 1) {
                    mRootView.requestDataSucc(response.obj)
                } else {
                    // A non-1 code passes the server's errorMsg through; a network or parse
                    // failure below uses the generic request_fail text.
                    mRootView.requestDataFailed(response.errorMsg)
                }
            }, {
                mRootView.requestDataFailed(mApplication.getString(R.string.request_fail))
            }))
    }

    // The name argument is passed to the model as the member id. collect and uncollect differ only
    // in the request and in the state reported back.
    fun collect(name: String, position: Int) = like(mModel.collect(name), true, position)

    fun uncollect(name: String, position: Int) = like(mModel.uncollect(name), false, position)

    // Both toggles share this method, so their success and failure handling stays identical.
    private fun like(request: Observable<BaseResponse<Any>>, collected: Boolean, position: Int) {
        addDispose(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 1) {
                    // The position lets the view update just that row; for example, a successful
                    // collect(id, 3) calls collect(true, 3).
                    mRootView.collect(collected, position)
                } else {
                    mRootView.showMessage(response.errorMsg)
                }
            }, {
                mRootView.showMessage(mApplication.getString(R.string.request_fail))
            }))
    }
}

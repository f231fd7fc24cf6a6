/*
 * Runs the circle-feed requests for one fragment. Each public method picks a model call, and run
 * subscribes to it on the IO scheduler, delivers the result on the main thread and hands it to the
 * view. A response with code 1 counts as success. Any other code, and any thrown error, reaches
 * the view as a failure; a thrown error always arrives as the request_fail string. Every
 * subscription is registered with the base presenter through addDispose.
 */
package com.dortavan.imeet.discover.mvp.presenter

import android.app.Application
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.discover.R
import com.dortavan.imeet.discover.mvp.contract.SquareContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

/** 朋友圈: the posts of everyone (type 0) or my own (type 1), and what is done on one post. */
@FragmentScope
class SquarePresenter
@Inject
constructor(model: SquareContract.Model, rootView: SquareContract.View) :
    BasePresenter<SquareContract.Model, SquareContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    // A thrown error skips ok and only shows a message, so a failed page load never reaches
    // requestDataFailed.
    private fun <T> run(o: Observable<T>, ok: (T) -> Unit) {
        addDispose(o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ok, {
            mRootView.showMessage(mApplication.getString(R.string.request_fail))
        }))
    }

    fun getSquareData(pageNo: Int, type: Int) {
        // A user with no language set sends an empty string.
        val language = CacheUtil.user.language ?: ""
        // Only type 1 selects the member's own list; any other value, not just 0, loads the whole
        // square.
        run(if (type == 1) mModel.getMyListData(pageNo, language) else mModel.getSquareData(pageNo, language)) {
            if (it.code == 1) mRootView.requestDataSucc(it.obj) else mRootView.requestDataFailed(it.errorMsg)
        }
    }

    fun praise(id: String, uId: String, position: Int) {
        run(mModel.praise(id, uId)) { mRootView.praise(it.code == 1, position, uId) }
    }

    fun unPraise(id: String, uId: String, position: Int) {
        run(mModel.unPraise(id, uId)) { mRootView.unPraise(it.code == 1, position) }
    }

    fun addTalk(id: String, uId: String, content: String, position: Int) {
        // uId is not sent to the server; it only goes back to the view with the content and
        // position on success.
        run(mModel.addTalk(id, content)) { if (it.code == 1) mRootView.addTalk(content, position, uId) else mRootView.addNotTalk() }
    }

    fun addTranslate(id: String, content: String, targetMember: String, position: Int) {
        run(mModel.transContent(id, content, targetMember)) {
            if (it.code == 1) mRootView.transContent(it.obj, position) else mRootView.showMessage(it.errorMsg)
        }
    }
}

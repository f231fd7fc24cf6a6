/*
 * Runs the card and square requests off the main thread and reports the results back to the view
 * on the main thread. Both page loaders share page, which turns a response code of 1 into
 * requestDataSucc and anything else, or a stream error, into requestDataFailed. Both like actions
 * share like, which reports success through the view's collect and failures through showMessage.
 */
package com.dortavan.imeet.encounter.mvp.presenter

import android.app.Application
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.encounter.R
import com.dortavan.imeet.encounter.mvp.contract.SquareContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

/**
 * Cards and the online square: pages of members, and liking (collect) or unliking a member by name.
 */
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

    //邂逅卡片
    fun getCardData(pageNo: Int) = page(mModel.getCardData(pageNo))

    //在线广场
    fun getSquareData(pageNo: Int) = page(mModel.getSquareData(pageNo))

    // position is used only to be handed back to the view on success. EncounterCardFragment passes
    // -1 from swipes and 0 from its like button.
    fun collect(name: String, position: Int) = like(mModel.collect(name), true, position)

    fun uncollect(name: String, position: Int) = like(mModel.uncollect(name), false, position)

    private fun page(request: Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>) {
        addDispose(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 1) {
                    // response.obj is passed through unchecked, and the view decides what an empty
                    // list means.
                    mRootView.requestDataSucc(response.obj)
                } else {
                    mRootView.requestDataFailed(response.errorMsg)
                }
            }, {
                // A thrown error, such as a network failure, gives the generic request_fail text
                // rather than the throwable's message.
                mRootView.requestDataFailed(mApplication.getString(R.string.request_fail))
            }))
    }

    private fun like(request: Observable<BaseResponse<Any>>, collected: Boolean, position: Int) {
        addDispose(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 1) {
                    // collected is the state that was asked for, true for collect and false for
                    // uncollect, and it is echoed back with the caller's position.
                    mRootView.collect(collected, position)
                } else {
                    mRootView.showMessage(response.errorMsg)
                }
            }, {
                mRootView.showMessage(mApplication.getString(R.string.request_fail))
            }))
    }
}

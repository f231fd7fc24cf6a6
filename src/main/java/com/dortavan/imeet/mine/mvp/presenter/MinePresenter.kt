/*
 * Fragment-scoped presenter that fetches a member's profile by name through the model and hands it
 * to the view. The request runs on the IO scheduler and is observed on the main thread. It is
 * registered with addDispose so it ends with the presenter.
 */
package com.dortavan.imeet.mine.mvp.presenter

import android.app.Application
import com.dortavan.imeet.mine.mvp.contract.MineContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@FragmentScope
class MinePresenter
@Inject
constructor(model: MineContract.Model, rootView: MineContract.View) :
    BasePresenter<MineContract.Model, MineContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * 获取用户的信息
     */
    fun getMemberInfo(name: String) {
        // The view changes only when the code is 1. Any other code, and any error (the empty
        // lambda), leave the view untouched and show no message.
        addDispose(mModel.getMemberInfo(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 1) {
                    mRootView.updateUserInfo(response.obj)
                }
            }, {}))
    }
}

/*
 * Defines the splash screen's needs: the view reports granted permissions, returns its activity
 * and shows a countdown value, and the model loads the splash image.
 */
package com.dortavan.imeet.app.mvp.contract

import androidx.fragment.app.FragmentActivity
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.dortavan.imeet.app.mvp.model.entity.SplashImageInfo
import io.reactivex.Observable

interface SplashContract {
    interface View : IView {
        fun alreadyHavePermission()

        /**
         * SplashModule uses this activity to build RxPermissions.
         */
        fun getFragmentActivity(): FragmentActivity

        fun countDown(count: Long)

    }

    interface Model : IModel {
        fun loadSplashImage(): Observable<SplashImageInfo>
    }

}

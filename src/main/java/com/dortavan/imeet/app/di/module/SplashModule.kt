/*
 * Supplies the splash screen's view, its model behind the contract type, and an RxPermissions
 * instance tied to the view's activity, all shared within one activity scope.
 */
package com.dortavan.imeet.app.di.module

import com.jess.arms.di.scope.ActivityScope
import com.dortavan.imeet.app.mvp.contract.SplashContract
import com.dortavan.imeet.app.mvp.model.SplashModel
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.Module
import dagger.Provides

@Module
class SplashModule(val view: SplashContract.View) {


    @ActivityScope
    @Provides
    internal fun provideSplashView(): SplashContract.View {
        return view
    }

    @ActivityScope
    @Provides
    internal fun provideSplashModel(model: SplashModel): SplashContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    internal fun provideRxPermission(): RxPermissions {
        return RxPermissions(view.getFragmentActivity())
    }

}

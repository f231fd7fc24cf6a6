/*
 * Activity-scoped Dagger component injecting SplashActivity; its builder must receive a
 * SplashModule built with the view, plus AppComponent.
 */
package com.dortavan.imeet.app.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.dortavan.imeet.app.di.module.SplashModule
import com.dortavan.imeet.app.mvp.ui.activity.SplashActivity
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [SplashModule::class])
interface SplashComponent {

    fun inject(activity: SplashActivity)
}

/*
 * Activity-scoped component joining ToUserModule and the AppComponent; injecting a ToUserActivity
 * is its only operation.
 */
package com.dortavan.imeet.mine.di.component

import com.dortavan.imeet.mine.di.module.ToUserModule
import com.dortavan.imeet.mine.mvp.ui.activity.ToUserActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [ToUserModule::class], dependencies = [AppComponent::class])
interface ToUserComponent {
    fun inject(activity: ToUserActivity)
}

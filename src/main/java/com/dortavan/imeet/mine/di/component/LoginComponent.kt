/*
 * Declares an activity-scoped Dagger component combining LoginModule with the AppComponent
 * dependency; its one method injects a LoginActivity.
 */
package com.dortavan.imeet.mine.di.component

import com.dortavan.imeet.mine.di.module.LoginModule
import com.dortavan.imeet.mine.mvp.ui.activity.LoginActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [LoginModule::class], dependencies = [AppComponent::class])
interface LoginComponent {
    fun inject(activity: LoginActivity)
}

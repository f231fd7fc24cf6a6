/*
 * Activity-scoped Dagger component built from RegisterModule and the AppComponent dependency, used
 * to inject a RegisterActivity's fields.
 */
package com.dortavan.imeet.mine.di.component

import com.dortavan.imeet.mine.di.module.RegisterModule
import com.dortavan.imeet.mine.mvp.ui.activity.RegisterActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [RegisterModule::class], dependencies = [AppComponent::class])
interface RegisterComponent {
    fun inject(activity: RegisterActivity)
}

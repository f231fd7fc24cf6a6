/*
 * Declares the activity-scoped component pairing SetModule with the AppComponent so a SetActivity
 * can be injected.
 */
package com.dortavan.imeet.mine.di.component

import com.dortavan.imeet.mine.di.module.SetModule
import com.dortavan.imeet.mine.mvp.ui.activity.SetActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SetModule::class], dependencies = [AppComponent::class])
interface SetComponent {
    fun inject(activity: SetActivity)
}

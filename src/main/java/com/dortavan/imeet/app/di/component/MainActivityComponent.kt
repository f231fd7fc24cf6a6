/*
 * Activity-scoped Dagger component that fills MainActivity's injected fields from
 * MainActivityModule and AppComponent; its builder needs a module instance carrying the view.
 */
package com.dortavan.imeet.app.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.dortavan.imeet.app.di.module.MainActivityModule
import com.dortavan.imeet.app.mvp.ui.activity.MainActivity
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [MainActivityModule::class])
interface MainActivityComponent {

    fun inject(activity: MainActivity )
}

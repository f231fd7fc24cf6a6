/*
 * Binds the view given to the constructor as LoginContract.View and an injected LoginModel as
 * LoginContract.Model, each scoped to the activity component.
 */
package com.dortavan.imeet.mine.di.module

import com.dortavan.imeet.mine.mvp.contract.LoginContract
import com.dortavan.imeet.mine.mvp.model.LoginModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class LoginModule(private val view: LoginContract.View) {

    @ActivityScope
    @Provides
    fun provideLoginView(): LoginContract.View = view

    @ActivityScope
    @Provides
    fun provideLoginModel(model: LoginModel): LoginContract.Model = model
}

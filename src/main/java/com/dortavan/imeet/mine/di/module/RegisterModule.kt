/*
 * Binds the view handed to the constructor as RegisterContract.View and an injected RegisterModel
 * as RegisterContract.Model, both once per activity component.
 */
package com.dortavan.imeet.mine.di.module

import com.dortavan.imeet.mine.mvp.contract.RegisterContract
import com.dortavan.imeet.mine.mvp.model.RegisterModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class RegisterModule(private val view: RegisterContract.View) {

    @ActivityScope
    @Provides
    fun provideRegisterView(): RegisterContract.View = view

    @ActivityScope
    @Provides
    fun provideRegisterModel(model: RegisterModel): RegisterContract.Model = model
}

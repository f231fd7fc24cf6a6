/*
 * Injects MainActivity's members. injectMembers takes a MainActivityPresenter from the provider
 * and stores it in two places: the presenter field of the BaseActivity layer and the p field of
 * the IMeetBaseActivity layer.
 */
package com.dortavan.imeet.app.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dortavan.imeet.app.mvp.presenter.MainActivityPresenter;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainActivityPresenter> mPresenterAndPProvider;

    public MainActivity_MembersInjector(Provider<MainActivityPresenter> mPresenterAndPProvider) {
        this.mPresenterAndPProvider = mPresenterAndPProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<MainActivityPresenter> mPresenterAndPProvider) {
        // Static factory, so a Dagger component can build the injector from its presenter provider
        // without calling the constructor directly.
        return new MainActivity_MembersInjector(mPresenterAndPProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // get() runs once for each field. Whether both fields hold the same presenter depends on
        // how the provider is scoped: an unscoped provider returns two separate instances.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndPProvider.get());
        IMeetBaseActivity_MembersInjector.injectP(instance, mPresenterAndPProvider.get());
    }
}

/*
 * Generic member injector for IMeetBaseActivity. It writes one presenter of type P into the
 * BaseActivity presenter field and into the p field.
 */
package com.dortavan.imeet.base.base;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMeetBaseActivity_MembersInjector<P extends IPresenter> implements MembersInjector<IMeetBaseActivity<P>> {
    private final Provider<P> mPresenterAndPProvider;

    public IMeetBaseActivity_MembersInjector(Provider<P> mPresenterAndPProvider) {
        this.mPresenterAndPProvider = mPresenterAndPProvider;
    }

    public static <P extends IPresenter> MembersInjector<IMeetBaseActivity<P>> create(
            Provider<P> mPresenterAndPProvider) {
        return new IMeetBaseActivity_MembersInjector<P>(mPresenterAndPProvider);
    }

    @Override
    public void injectMembers(IMeetBaseActivity<P> instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndPProvider.get());
        // Each get() may return a new presenter if the provider is unscoped.
        injectP(instance, mPresenterAndPProvider.get());
    }

    /**
     * Static so that subclass injectors, such as the MainActivity and SplashActivity ones, can
     * reuse it. It therefore needs the p field to be visible from this package.
     */
    public static <P extends IPresenter> void injectP(IMeetBaseActivity<P> instance, P P) {
        instance.p = P;
    }
}

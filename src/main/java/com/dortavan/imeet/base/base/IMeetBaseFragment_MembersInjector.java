/*
 * Generic member injector for IMeetBaseFragment. It mirrors the activity version: one presenter of
 * type P goes into the BaseFragment presenter field and into p.
 */
package com.dortavan.imeet.base.base;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMeetBaseFragment_MembersInjector<P extends IPresenter> implements MembersInjector<IMeetBaseFragment<P>> {
    private final Provider<P> mPresenterAndPProvider;

    public IMeetBaseFragment_MembersInjector(Provider<P> mPresenterAndPProvider) {
        this.mPresenterAndPProvider = mPresenterAndPProvider;
    }

    public static <P extends IPresenter> MembersInjector<IMeetBaseFragment<P>> create(
            Provider<P> mPresenterAndPProvider) {
        return new IMeetBaseFragment_MembersInjector<P>(mPresenterAndPProvider);
    }

    @Override
    public void injectMembers(IMeetBaseFragment<P> instance) {
        // The presenter is requested once per field, so sharing one instance depends on the
        // provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterAndPProvider.get());
        injectP(instance, mPresenterAndPProvider.get());
    }

    /**
     * Static so that fragment subclass injectors can set p directly without building this
     * injector.
     */
    public static <P extends IPresenter> void injectP(IMeetBaseFragment<P> instance, P P) {
        instance.p = P;
    }
}

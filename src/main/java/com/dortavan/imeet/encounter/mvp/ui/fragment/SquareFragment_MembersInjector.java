/*
 * Hands a SquareFragment its SquarePresenter, using the same provider type as the card fragment's
 * injector.
 */
package com.dortavan.imeet.encounter.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dortavan.imeet.base.base.IMeetBaseFragment_MembersInjector;
import com.dortavan.imeet.encounter.mvp.presenter.SquarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SquareFragment_MembersInjector implements MembersInjector<SquareFragment> {
  private final Provider<SquarePresenter> presenterProvider;

  public SquareFragment_MembersInjector(Provider<SquarePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SquareFragment> create(
      Provider<SquarePresenter> presenterProvider) {
    return new SquareFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SquareFragment instance) {
    // The BaseFragment helper runs before the IMeetBaseFragment one; each receives a separate
    // get() result from the same provider, shared only if the provider returns one instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    IMeetBaseFragment_MembersInjector.injectP(instance,presenterProvider.get());
  }
}

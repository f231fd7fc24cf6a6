/*
 * Hands an EncounterFragment its EncounterPresenter: the static create wraps a presenter provider,
 * and each injectMembers call draws from that provider to fill the fragment.
 */
package com.dortavan.imeet.encounter.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dortavan.imeet.base.base.IMeetBaseFragment_MembersInjector;
import com.dortavan.imeet.encounter.mvp.presenter.EncounterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EncounterFragment_MembersInjector implements MembersInjector<EncounterFragment> {
  private final Provider<EncounterPresenter> presenterProvider;

  public EncounterFragment_MembersInjector(Provider<EncounterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EncounterFragment> create(
      Provider<EncounterPresenter> presenterProvider) {
    return new EncounterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EncounterFragment instance) {
    // Both helper calls run on every injection, each with its own get(); drop either and that
    // helper's presenter reference is not injected.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    IMeetBaseFragment_MembersInjector.injectP(instance,presenterProvider.get());
  }
}

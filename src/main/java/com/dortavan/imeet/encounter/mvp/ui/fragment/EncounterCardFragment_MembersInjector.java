/*
 * Hands an EncounterCardFragment its SquarePresenter: create wraps a presenter provider, and
 * injectMembers passes presenters from it to the BaseFragment and IMeetBaseFragment injector
 * helpers.
 */
package com.dortavan.imeet.encounter.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dortavan.imeet.base.base.IMeetBaseFragment_MembersInjector;
import com.dortavan.imeet.encounter.mvp.presenter.SquarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EncounterCardFragment_MembersInjector implements MembersInjector<EncounterCardFragment> {
  private final Provider<SquarePresenter> presenterProvider;

  public EncounterCardFragment_MembersInjector(Provider<SquarePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EncounterCardFragment> create(
      Provider<SquarePresenter> presenterProvider) {
    return new EncounterCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EncounterCardFragment instance) {
    // The provider is asked once per helper call, so the two injected references are the same
    // object only when that provider returns one shared instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    IMeetBaseFragment_MembersInjector.injectP(instance,presenterProvider.get());
  }
}

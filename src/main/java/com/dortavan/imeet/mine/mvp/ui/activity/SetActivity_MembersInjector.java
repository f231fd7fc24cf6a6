/*
 * Injects a SetActivity by handing a SetPresenter from its single provider to the presenter
 * setters of both base activity injectors.
 */
package com.dortavan.imeet.mine.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.dortavan.imeet.mine.mvp.presenter.SetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
  private final Provider<SetPresenter> mPresenterAndPProvider;

  public SetActivity_MembersInjector(Provider<SetPresenter> mPresenterAndPProvider) {
    this.mPresenterAndPProvider = mPresenterAndPProvider;
  }

  public static MembersInjector<SetActivity> create(
      Provider<SetPresenter> mPresenterAndPProvider) {
    return new SetActivity_MembersInjector(mPresenterAndPProvider);
  }

  @Override
  public void injectMembers(SetActivity instance) {
    // get() runs once per setter, so the two presenter fields end up with one shared object only
    // when the provider yields the same instance on every call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndPProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(instance, mPresenterAndPProvider.get());
  }
}

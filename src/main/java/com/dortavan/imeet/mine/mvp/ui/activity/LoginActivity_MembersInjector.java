/*
 * Sets the injected members of a LoginActivity from one LoginPresenter provider, which fills both
 * the presenter field set through BaseActivity_MembersInjector and the one set through
 * IMeetBaseActivity_MembersInjector.
 */
package com.dortavan.imeet.mine.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.dortavan.imeet.mine.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterAndPProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterAndPProvider) {
    this.mPresenterAndPProvider = mPresenterAndPProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mPresenterAndPProvider) {
    return new LoginActivity_MembersInjector(mPresenterAndPProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each line calls get() on its own, so both fields hold one object only when the provider
    // returns the same instance each time.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndPProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(instance, mPresenterAndPProvider.get());
  }
}

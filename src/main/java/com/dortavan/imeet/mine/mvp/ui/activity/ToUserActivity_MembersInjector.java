/*
 * Injects a ToUserActivity: the one ToUserPresenter provider supplies the presenter to the
 * BaseActivity setter and then to the IMeetBaseActivity setter.
 */
package com.dortavan.imeet.mine.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.dortavan.imeet.mine.mvp.presenter.ToUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToUserActivity_MembersInjector implements MembersInjector<ToUserActivity> {
  private final Provider<ToUserPresenter> mPresenterAndPProvider;

  public ToUserActivity_MembersInjector(Provider<ToUserPresenter> mPresenterAndPProvider) {
    this.mPresenterAndPProvider = mPresenterAndPProvider;
  }

  public static MembersInjector<ToUserActivity> create(
      Provider<ToUserPresenter> mPresenterAndPProvider) {
    return new ToUserActivity_MembersInjector(mPresenterAndPProvider);
  }

  @Override
  public void injectMembers(ToUserActivity instance) {
    // Two separate get() calls are made here, so whether both fields point at one presenter
    // depends on the provider returning the same instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndPProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(instance, mPresenterAndPProvider.get());
  }
}

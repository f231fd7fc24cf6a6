/*
 * Sets the injected members of a RegisterActivity: a RegisterPresenter provider fills the
 * presenter fields of both base activities, and an ImageLoader provider fills the activity's own
 * mImageLoader field.
 */
package com.dortavan.imeet.mine.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.http.imageloader.ImageLoader;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.dortavan.imeet.mine.mvp.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mPresenterAndPProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mPresenterAndPProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mPresenterAndPProvider = mPresenterAndPProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> mPresenterAndPProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new RegisterActivity_MembersInjector(mPresenterAndPProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // The two base-class presenter setters run first and the image loader runs last; each get()
    // call is separate, so the two presenter fields share one object only if the provider returns
    // the same one.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndPProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(instance, mPresenterAndPProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  /**
   * Assigns the field directly, which requires mImageLoader to be non-private in RegisterActivity.
   */
  public static void injectMImageLoader(RegisterActivity instance,
      ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}

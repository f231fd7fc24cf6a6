/*
 * Injects a MineFragment: a MinePresenter provider supplies the presenter fields of both base
 * fragment injectors, and an ImageLoader provider supplies the fragment's own mImageLoader.
 */
package com.dortavan.imeet.mine.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.http.imageloader.ImageLoader;
import com.dortavan.imeet.base.base.IMeetBaseFragment_MembersInjector;
import com.dortavan.imeet.mine.mvp.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> mPresenterAndPProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> mPresenterAndPProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mPresenterAndPProvider = mPresenterAndPProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MinePresenter> mPresenterAndPProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new MineFragment_MembersInjector(mPresenterAndPProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // The presenter setters run before the image loader; the presenter provider is asked twice, so
    // the two fields share an object only if it returns the same one.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterAndPProvider.get());
    IMeetBaseFragment_MembersInjector.injectP(instance, mPresenterAndPProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  /**
   * Can also be called on its own, outside injectMembers; assigning the field directly needs
   * mImageLoader to be non-private in MineFragment.
   */
  public static void injectMImageLoader(MineFragment instance,
      ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}

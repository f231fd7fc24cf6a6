/*
 * Injects SplashActivity's members. It does what the MainActivity injector does with a
 * SplashPresenter, writing it into both presenter fields, and then also writes an ImageLoader into
 * the activity's own mImageLoader field. The order of the three writes is fixed inside
 * injectMembers.
 */
package com.dortavan.imeet.app.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.http.imageloader.ImageLoader;
import com.dortavan.imeet.app.mvp.presenter.SplashPresenter;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenter> mPresenterAndPProvider;

    /**
     * Provides the image loader separately from the presenter, so the two can come from different
     * bindings.
     */
    private final Provider<ImageLoader> mImageLoaderProvider;

    public SplashActivity_MembersInjector(Provider<SplashPresenter> mPresenterAndPProvider,
                                          Provider<ImageLoader> mImageLoaderProvider) {
        this.mPresenterAndPProvider = mPresenterAndPProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
    }

    public static MembersInjector<SplashActivity> create(
            Provider<SplashPresenter> mPresenterAndPProvider,
            Provider<ImageLoader> mImageLoaderProvider) {
        return new SplashActivity_MembersInjector(mPresenterAndPProvider, mImageLoaderProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndPProvider.get());
        // A separate get() call here means the p field matches mPresenter only if the presenter
        // provider returns one shared instance.
        IMeetBaseActivity_MembersInjector.injectP(instance, mPresenterAndPProvider.get());
        injectMImageLoader(instance, mImageLoaderProvider.get());
    }

    /**
     * Static and public so other injectors or components can set the loader directly. It assigns
     * whatever it is given, including null.
     */
    public static void injectMImageLoader(SplashActivity instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }
}

/*
 * Fills the four dependencies of an existing MainActivityPresenter that do not come through its
 * constructor. injectMembers takes one value from each stored provider and assigns it with the
 * matching static setter. MainActivityPresenter_Factory calls those same setters directly when it
 * builds a presenter, so both paths assign the same four fields.
 */
package com.dortavan.imeet.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainActivityPresenter_MembersInjector implements MembersInjector<MainActivityPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;

    public MainActivityPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    /**
     * Returns the injector as the MembersInjector interface; no provider is queried until
     * injectMembers runs.
     */
    public static MembersInjector<MainActivityPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new MainActivityPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(MainActivityPresenter instance) {
        // Each provider is queried once per call. Calling injectMembers again on the same instance
        // overwrites all four fields with the providers' newest values.
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
        injectMImageLoader(instance, mImageLoaderProvider.get());
        injectMAppManager(instance, mAppManagerProvider.get());
    }

    public static void injectMErrorHandler(MainActivityPresenter instance, RxErrorHandler mErrorHandler) {
        // Direct field writes need these fields to be visible from this package. No null check is
        // made, so a null from a provider is stored.
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectMApplication(MainActivityPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    public static void injectMImageLoader(MainActivityPresenter instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMAppManager(MainActivityPresenter instance, AppManager mAppManager) {
        // Like the other setters, this one only assigns the field and triggers no further setup on
        // the presenter.
        instance.mAppManager = mAppManager;
    }
}

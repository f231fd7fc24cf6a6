/*
 * Sets the six dependencies of an existing SplashPresenter that do not come through its
 * constructor. injectMembers reads each stored provider once and passes the value to the matching
 * static setter. SplashPresenter_Factory reuses those setters directly after calling the
 * constructor. Each setter is a plain field assignment with no checks, so the presenter's fields
 * must be visible from this package.
 */
package com.dortavan.imeet.app.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;
    private final Provider<RxPermissions> mRxPermissionsProvider;
    private final Provider<Gson> mGsonProvider;

    public SplashPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider, Provider<RxPermissions> mRxPermissionsProvider, Provider<Gson> mGsonProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
        this.mRxPermissionsProvider = mRxPermissionsProvider;
        this.mGsonProvider = mGsonProvider;
    }

    /**
     * Exposes the injector through the MembersInjector interface; providers are first called when
     * injectMembers runs.
     */
    public static MembersInjector<SplashPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider, Provider<RxPermissions> mRxPermissionsProvider, Provider<Gson> mGsonProvider) {
        return new SplashPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mRxPermissionsProvider, mGsonProvider);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        // The order matches SplashPresenter_Factory.provideInstance. Repeated calls replace every
        // field with fresh provider values.
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
        injectMImageLoader(instance, mImageLoaderProvider.get());
        injectMAppManager(instance, mAppManagerProvider.get());
        injectMRxPermissions(instance, mRxPermissionsProvider.get());
        injectMGson(instance, mGsonProvider.get());
    }

    public static void injectMErrorHandler(SplashPresenter instance, RxErrorHandler mErrorHandler) {
        // No null check is made; whatever the provider returns, including null, becomes the field
        // value.
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectMApplication(SplashPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    public static void injectMImageLoader(SplashPresenter instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMAppManager(SplashPresenter instance, AppManager mAppManager) {
        instance.mAppManager = mAppManager;
    }

    public static void injectMRxPermissions(SplashPresenter instance, RxPermissions mRxPermissions) {
        // Only stores the permissions object; no permission request happens during injection.
        instance.mRxPermissions = mRxPermissions;
    }

    public static void injectMGson(SplashPresenter instance, Gson mGson) {
        // Gson is the last field set, so once this returns, all six injected fields hold provider
        // values.
        instance.mGson = mGson;
    }
}

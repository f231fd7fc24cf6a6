/*
 * Builds SplashPresenter instances from eight stored providers. get forwards them to
 * provideInstance. It constructs the presenter from the contract's Model and View, then injects
 * six fields in a fixed order through SplashPresenter_MembersInjector: error handler, Application,
 * image loader, app manager, RxPermissions and Gson. The constructor therefore cannot see any of
 * those six fields assigned by this path. Providers are queried on every get, never cached here.
 */
package com.dortavan.imeet.app.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.dortavan.imeet.app.mvp.contract.SplashContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final Provider<SplashContract.Model> modelProvider;
    private final Provider<SplashContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;
    private final Provider<RxPermissions> mRxPermissionsProvider;
    private final Provider<Gson> mGsonProvider;

    public SplashPresenter_Factory(Provider<SplashContract.Model> modelProvider, Provider<SplashContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider, Provider<RxPermissions> mRxPermissionsProvider, Provider<Gson> mGsonProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
        this.mRxPermissionsProvider = mRxPermissionsProvider;
        this.mGsonProvider = mGsonProvider;
    }

    @Override
    public SplashPresenter get() {
        // Each call creates a new presenter; sharing of dependencies between presenters depends
        // only on the providers' scoping.
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mRxPermissionsProvider, mGsonProvider);
    }

    public static SplashPresenter provideInstance(Provider<SplashContract.Model> modelProvider, Provider<SplashContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider, Provider<RxPermissions> mRxPermissionsProvider, Provider<Gson> mGsonProvider) {
        // Model and View come first because the constructor takes them; a throwing provider here
        // stops creation before any field is injected.
        SplashPresenter instance = new SplashPresenter(modelProvider.get(), rootViewProvider.get());
        // The six setters run in declaration order. If a provider throws partway, for example at
        // RxPermissions, the error handler, Application, image loader and app manager are already
        // set on an instance that is never returned.
        SplashPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        SplashPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        SplashPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
        SplashPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
        SplashPresenter_MembersInjector.injectMRxPermissions(instance, mRxPermissionsProvider.get());
        SplashPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
        return instance;
    }

    /**
     * Only stores the eight providers; none is called until get.
     */
    public static SplashPresenter_Factory create(Provider<SplashContract.Model> modelProvider, Provider<SplashContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider, Provider<RxPermissions> mRxPermissionsProvider, Provider<Gson> mGsonProvider) {
        return new SplashPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mRxPermissionsProvider, mGsonProvider);
    }

    /**
     * Builds with Model and View alone, leaving all six injected fields unassigned.
     * SplashPresenter_MembersInjector.injectMembers can set them afterwards.
     */
    public static SplashPresenter newSplashPresenter(SplashContract.Model model, SplashContract.View rootView) {
        return new SplashPresenter(model, rootView);
    }
}

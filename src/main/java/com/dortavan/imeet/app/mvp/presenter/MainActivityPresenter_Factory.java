/*
 * Builds MainActivityPresenter instances. get passes the six stored providers to provideInstance.
 * That method constructs the presenter from the contract's Model and View, then fills the error
 * handler, Application, image loader and app manager fields through
 * MainActivityPresenter_MembersInjector. The constructor therefore runs before those four fields
 * are assigned. create and the constructor only store providers, and each get call asks every
 * provider again.
 */
package com.dortavan.imeet.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.dortavan.imeet.app.mvp.contract.MainActivityContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
    private final Provider<MainActivityContract.Model> modelProvider;
    private final Provider<MainActivityContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;

    public MainActivityPresenter_Factory(Provider<MainActivityContract.Model> modelProvider, Provider<MainActivityContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    @Override
    public MainActivityPresenter get() {
        // No caching happens here; two get calls build two presenters, each with whatever the
        // providers return at that moment.
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    public static MainActivityPresenter provideInstance(Provider<MainActivityContract.Model> modelProvider, Provider<MainActivityContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        // Model and View are fetched first because the constructor needs them. If either provider
        // throws, creation stops before any field is set.
        MainActivityPresenter instance = new MainActivityPresenter(modelProvider.get(), rootViewProvider.get());
        // The setters run in this order: error handler, Application, image loader, app manager. If
        // a later provider throws, the partly filled instance is never returned.
        MainActivityPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        MainActivityPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        MainActivityPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
        MainActivityPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

    /**
     * Only keeps the providers; calling it does not fetch any dependency.
     */
    public static MainActivityPresenter_Factory create(Provider<MainActivityContract.Model> modelProvider, Provider<MainActivityContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new MainActivityPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Builds the presenter with only Model and View, so the four injected fields stay unassigned
     * unless MainActivityPresenter_MembersInjector is applied afterwards.
     */
    public static MainActivityPresenter newMainActivityPresenter(MainActivityContract.Model model, MainActivityContract.View rootView) {
        return new MainActivityPresenter(model, rootView);
    }
}

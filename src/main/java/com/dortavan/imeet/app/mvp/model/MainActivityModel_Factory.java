/*
 * Builds MainActivityModel instances for Dagger. get hands the three stored providers to
 * provideInstance. That method takes one IRepositoryManager for the constructor, then sets the
 * Gson and Application fields through the static setters of MainActivityModel_MembersInjector.
 * Those two fields are assigned only after the constructor returns.
 */
package com.dortavan.imeet.app.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityModel_Factory implements Factory<MainActivityModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public MainActivityModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public MainActivityModel get() {
        // Each call asks every provider again, so whether instances are shared across calls
        // depends on how the providers are scoped, not on this factory.
        return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static MainActivityModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        // The repository manager is fetched and used first; if that provider throws, neither
        // setter below runs and nothing is returned.
        MainActivityModel instance = new MainActivityModel(repositoryManagerProvider.get());
        MainActivityModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        MainActivityModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; none of them is called until get runs.
     */
    public static MainActivityModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new MainActivityModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Builds the model from a manager passed in directly, so this method leaves mGson and
     * mApplication unassigned. MainActivityModel_MembersInjector.injectMembers can fill them
     * afterwards.
     */
    public static MainActivityModel newMainActivityModel(IRepositoryManager repositoryManager) {
        return new MainActivityModel(repositoryManager);
    }
}

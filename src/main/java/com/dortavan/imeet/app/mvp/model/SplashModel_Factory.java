/*
 * Creates SplashModel instances from a single IRepositoryManager provider. get defers to
 * provideInstance, which fetches the manager and passes it to the constructor, with no field
 * injection afterwards.
 */
package com.dortavan.imeet.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashModel_Factory implements Factory<SplashModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public SplashModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public SplashModel get() {
        // Each call yields a new SplashModel; the manager it receives is shared only if its
        // provider returns the same object each time.
        return provideInstance(repositoryManagerProvider);
    }

    public static SplashModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
        SplashModel instance = new SplashModel(repositoryManagerProvider.get());
        return instance;
    }

    public static SplashModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new SplashModel_Factory(repositoryManagerProvider);
    }

    /**
     * Builds the same way as provideInstance but takes the manager directly, so no provider is
     * involved.
     */
    public static SplashModel newSplashModel(IRepositoryManager repositoryManager) {
        return new SplashModel(repositoryManager);
    }
}

/*
 * Builds DiscoverModel objects for Dagger from three providers kept as fields. get delegates to
 * provideInstance, which constructs the model with a repository manager and then passes a Gson and
 * an Application to DiscoverModel_MembersInjector to fill the fields. Every get call creates a new
 * model. create only wraps the providers; newDiscoverModel constructs a model without filling its
 * fields.
 */
package com.dortavan.imeet.discover.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverModel_Factory implements Factory<DiscoverModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DiscoverModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DiscoverModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static DiscoverModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor must run first so the field setters below have an object to write to. The
    // providers are queried only at this point, not when the factory is built.
    DiscoverModel instance = new DiscoverModel(repositoryManagerProvider.get());
    // Field values are written after construction, so the DiscoverModel constructor cannot rely on
    // mGson or mApplication.
    DiscoverModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DiscoverModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DiscoverModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DiscoverModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so mGson and mApplication stay unset unless the caller injects them
   * afterwards.
   */
  public static DiscoverModel newDiscoverModel(IRepositoryManager repositoryManager) {
    return new DiscoverModel(repositoryManager);
  }
}

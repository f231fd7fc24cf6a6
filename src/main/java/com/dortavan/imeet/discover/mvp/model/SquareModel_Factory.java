/*
 * Builds SquareModel objects for Dagger using the same steps as the discover model factory.
 * provideInstance gets a repository manager for the constructor, then passes a Gson and an
 * Application to SquareModel_MembersInjector to fill the fields. get returns a new instance on
 * every call. newSquareModel only runs the constructor and leaves the fields unset.
 */
package com.dortavan.imeet.discover.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareModel_Factory implements Factory<SquareModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SquareModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SquareModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static SquareModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The object has to exist before its fields can be filled. Reversing these steps is
    // impossible, and dropping the two setter calls would leave mGson and mApplication unset.
    SquareModel instance = new SquareModel(repositoryManagerProvider.get());
    SquareModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SquareModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SquareModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SquareModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The caller must inject mGson and mApplication afterwards if it needs them.
   */
  public static SquareModel newSquareModel(IRepositoryManager repositoryManager) {
    return new SquareModel(repositoryManager);
  }
}

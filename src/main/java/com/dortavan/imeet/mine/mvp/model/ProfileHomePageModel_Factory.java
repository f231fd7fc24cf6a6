/*
 * Creates ProfileHomePageModel objects for Dagger. get forwards the three providers to
 * provideInstance, which builds the model from an IRepositoryManager and then sets its Gson and
 * Application fields using the ProfileHomePageModel_MembersInjector setters. Each call reads every
 * provider again and returns a new object, so any sharing of instances has to come from the
 * providers.
 */
package com.dortavan.imeet.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileHomePageModel_Factory implements Factory<ProfileHomePageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ProfileHomePageModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ProfileHomePageModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ProfileHomePageModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Building the object first is required because the setters below assign fields on it.
    ProfileHomePageModel instance = new ProfileHomePageModel(repositoryManagerProvider.get());
    ProfileHomePageModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ProfileHomePageModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ProfileHomePageModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ProfileHomePageModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Only the constructor runs, so mGson and mApplication remain to be set by the caller, for
  // instance with ProfileHomePageModel_MembersInjector.
  public static ProfileHomePageModel newProfileHomePageModel(IRepositoryManager repositoryManager) {
    return new ProfileHomePageModel(repositoryManager);
  }
}

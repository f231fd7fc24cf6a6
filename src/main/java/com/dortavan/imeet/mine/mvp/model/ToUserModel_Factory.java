/*
 * Builds ToUserModel objects for Dagger. get forwards the three providers to provideInstance,
 * which constructs the model from an IRepositoryManager and then sets its Gson and Application
 * fields through the ToUserModel_MembersInjector setters. Each get reads every provider again and
 * returns a new ToUserModel, and this factory keeps no instance of its own.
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
public final class ToUserModel_Factory implements Factory<ToUserModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ToUserModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ToUserModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ToUserModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The model is constructed before the setters run because they write fields on this instance.
    ToUserModel instance = new ToUserModel(repositoryManagerProvider.get());
    ToUserModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ToUserModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ToUserModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ToUserModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Only the constructor runs here; the caller must set mGson and mApplication afterwards, for
  // example through ToUserModel_MembersInjector.
  public static ToUserModel newToUserModel(IRepositoryManager repositoryManager) {
    return new ToUserModel(repositoryManager);
  }
}

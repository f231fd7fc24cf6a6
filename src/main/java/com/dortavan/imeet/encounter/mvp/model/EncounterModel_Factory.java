/*
 * Creates an EncounterModel on each get. The repository manager goes to the constructor, and then
 * Gson and the Application are assigned to the model's fields from their providers.
 */
package com.dortavan.imeet.encounter.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a model factory: the constructor, then the Gson and Application fields.
 */
public final class EncounterModel_Factory implements Factory<EncounterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public EncounterModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Returns a new model per call with no caching. The component caches the result one level up
   * through DoubleCheck.
   */
  @Override
  public EncounterModel get() {
    EncounterModel instance = new EncounterModel(repositoryManagerProvider.get());
    // The fields are set after construction, so the model's constructor cannot read mGson or
    // mApplication.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
    return instance;
  }

  public static EncounterModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new EncounterModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }
}

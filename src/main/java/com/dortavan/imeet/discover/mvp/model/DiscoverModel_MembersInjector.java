/*
 * Fills the mGson and mApplication fields of an existing DiscoverModel. injectMembers takes the
 * values from the stored providers. The static setters take values directly, and
 * DiscoverModel_Factory calls them right after construction.
 */
package com.dortavan.imeet.discover.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverModel_MembersInjector implements MembersInjector<DiscoverModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DiscoverModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DiscoverModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DiscoverModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DiscoverModel instance) {
    // Each call asks both providers again, so whether the same Gson or Application is reused
    // depends on how those providers are scoped.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(DiscoverModel instance, Gson mGson) {
    // Plain field write from this package, so the field must not be private.
    instance.mGson = mGson;
  }

  public static void injectMApplication(DiscoverModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}

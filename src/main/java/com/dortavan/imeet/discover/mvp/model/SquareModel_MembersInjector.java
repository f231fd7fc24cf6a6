/*
 * Fills mGson and mApplication on an existing SquareModel. injectMembers draws the values from the
 * providers given at construction. SquareModel_Factory uses the static setters right after calling
 * the SquareModel constructor.
 */
package com.dortavan.imeet.discover.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SquareModel_MembersInjector implements MembersInjector<SquareModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SquareModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SquareModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SquareModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SquareModel instance) {
    // The providers are called again on each injection, so whether instances are shared is up to
    // their scope.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SquareModel instance, Gson mGson) {
    // Relies on the field being visible within this package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(SquareModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}

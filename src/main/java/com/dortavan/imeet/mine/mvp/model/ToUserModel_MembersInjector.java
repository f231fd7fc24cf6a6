/*
 * Fills the mGson and mApplication fields of an existing ToUserModel. injectMembers takes one
 * value from each provider and passes it to the static setters. ToUserModel_Factory also calls
 * these setters right after construction, so both ways of building the model set its fields
 * identically.
 */
package com.dortavan.imeet.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ToUserModel_MembersInjector implements MembersInjector<ToUserModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ToUserModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ToUserModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ToUserModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ToUserModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // No null check is made; the field gets exactly what the provider returned.
  public static void injectMGson(ToUserModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ToUserModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}

/*
 * Sets mGson and mApplication on a ProfileHomePageModel that was built elsewhere. injectMembers
 * takes one value from each provider and passes it to the static setters.
 * ProfileHomePageModel_Factory also uses these setters right after construction, so field setting
 * works the same on both paths.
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
public final class ProfileHomePageModel_MembersInjector implements MembersInjector<ProfileHomePageModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ProfileHomePageModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ProfileHomePageModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ProfileHomePageModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ProfileHomePageModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Writes the field directly without a null check, keeping exactly what the provider returned.
  public static void injectMGson(ProfileHomePageModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ProfileHomePageModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}

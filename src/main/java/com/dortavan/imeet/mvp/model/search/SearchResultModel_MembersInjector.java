/*
 * Assigns Gson and Application to an already built SearchResultModel, each taken from its own
 * provider; SearchResultModel_Factory calls the same static setters right after construction.
 */
package com.dortavan.imeet.mvp.model.search;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultModel_MembersInjector implements MembersInjector<SearchResultModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchResultModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchResultModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchResultModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SearchResultModel instance) {
    // Gson is written first, then Application, and both providers are asked again on each
    // injectMembers call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * These setters write the fields directly, so mGson and mApplication in SearchResultModel must
   * be visible to this package.
   */
  public static void injectMGson(SearchResultModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SearchResultModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}

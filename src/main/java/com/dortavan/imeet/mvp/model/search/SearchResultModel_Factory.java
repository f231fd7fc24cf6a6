/*
 * Builds SearchResultModel objects: get() draws the repository manager, Gson and Application from
 * their providers, hands the repository manager to the constructor, and then sets mGson and
 * mApplication through SearchResultModel_MembersInjector. create bundles three providers into a
 * factory; newSearchResultModel constructs from a repository manager with no field injection.
 */
package com.dortavan.imeet.mvp.model.search;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultModel_Factory implements Factory<SearchResultModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchResultModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchResultModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Because field injection follows construction, the SearchResultModel constructor cannot depend
   * on mGson or mApplication being set.
   */
  public static SearchResultModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    SearchResultModel instance = new SearchResultModel(repositoryManagerProvider.get());
    SearchResultModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SearchResultModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SearchResultModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchResultModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The returned instance still needs mGson and mApplication assigned, for example with the static
   * setters of SearchResultModel_MembersInjector.
   */
  public static SearchResultModel newSearchResultModel(IRepositoryManager repositoryManager) {
    return new SearchResultModel(repositoryManager);
  }
}

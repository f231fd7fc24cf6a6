/*
 * Supplies SearchResultContract.Model to Dagger by taking a SearchResultModel from modelProvider
 * and passing it through SearchResultModule.provideSearchResultModel. get, provideInstance and
 * proxyProvideSearchResultModel form one chain that ends in a null check.
 */
package com.dortavan.imeet.di.module.search;

import com.dortavan.imeet.mvp.contract.search.SearchResultContract;
import com.dortavan.imeet.mvp.model.search.SearchResultModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultModule_ProvideSearchResultModelFactory implements Factory<SearchResultContract.Model> {
  private final SearchResultModule module;

  private final Provider<SearchResultModel> modelProvider;

  public SearchResultModule_ProvideSearchResultModelFactory(SearchResultModule module,
      Provider<SearchResultModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchResultContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static SearchResultContract.Model provideInstance(SearchResultModule module,
      Provider<SearchResultModel> modelProvider) {
    // modelProvider is asked again on every call and nothing is cached here, so whether the model
    // is shared depends on how that provider is scoped.
    return proxyProvideSearchResultModel(module, modelProvider.get());
  }

  public static SearchResultModule_ProvideSearchResultModelFactory create(SearchResultModule module,
      Provider<SearchResultModel> modelProvider) {
    return new SearchResultModule_ProvideSearchResultModelFactory(module, modelProvider);
  }

  public static SearchResultContract.Model proxyProvideSearchResultModel(SearchResultModule instance,
      SearchResultModel model) {
    // If provideSearchResultModel returns null, a NullPointerException with this message is thrown
    // instead of the null reaching the injected object.
    return Preconditions.checkNotNull(instance.provideSearchResultModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies SearchContract.Model to Dagger by taking a SearchModel from modelProvider and passing
 * it through SearchModule.provideSearchModel. The instance method get and the static
 * provideInstance take the same path, and proxyProvideSearchModel makes the module call and checks
 * for null.
 */
package com.dortavan.imeet.di.module.search;

import com.dortavan.imeet.mvp.contract.search.SearchContract;
import com.dortavan.imeet.mvp.model.search.SearchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchModelFactory implements Factory<SearchContract.Model> {
  private final SearchModule module;

  private final Provider<SearchModel> modelProvider;

  public SearchModule_ProvideSearchModelFactory(SearchModule module,
      Provider<SearchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static SearchContract.Model provideInstance(SearchModule module,
      Provider<SearchModel> modelProvider) {
    // modelProvider is asked again on every call and nothing is cached here, so whether the model
    // is shared depends on how that provider is scoped.
    return proxyProvideSearchModel(module, modelProvider.get());
  }

  public static SearchModule_ProvideSearchModelFactory create(SearchModule module,
      Provider<SearchModel> modelProvider) {
    return new SearchModule_ProvideSearchModelFactory(module, modelProvider);
  }

  public static SearchContract.Model proxyProvideSearchModel(SearchModule instance,
      SearchModel model) {
    // If provideSearchModel returns null, a NullPointerException with this message is thrown
    // instead of the null reaching the injected object.
    return Preconditions.checkNotNull(instance.provideSearchModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}

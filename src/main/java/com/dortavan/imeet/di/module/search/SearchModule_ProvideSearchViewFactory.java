/*
 * Supplies SearchContract.View to Dagger by calling SearchModule.provideSearchView through
 * proxyProvideSearchView on each get, with a null check and no caching.
 */
package com.dortavan.imeet.di.module.search;

import com.dortavan.imeet.mvp.contract.search.SearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchViewFactory implements Factory<SearchContract.View> {
  private final SearchModule module;

  public SearchModule_ProvideSearchViewFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public SearchContract.View get() {
    return provideInstance(module);
  }

  public static SearchContract.View provideInstance(SearchModule module) {
    return proxyProvideSearchView(module);
  }

  public static SearchModule_ProvideSearchViewFactory create(SearchModule module) {
    return new SearchModule_ProvideSearchViewFactory(module);
  }

  public static SearchContract.View proxyProvideSearchView(SearchModule instance) {
    // If provideSearchView returns null, a NullPointerException with this message is thrown
    // instead of the null reaching the injected object.
    return Preconditions.checkNotNull(instance.provideSearchView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies SearchResultContract.View to Dagger by calling
 * SearchResultModule.provideSearchResultView through proxyProvideSearchResultView on each get,
 * with a null check and no caching.
 */
package com.dortavan.imeet.di.module.search;

import com.dortavan.imeet.mvp.contract.search.SearchResultContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultModule_ProvideSearchResultViewFactory implements Factory<SearchResultContract.View> {
  private final SearchResultModule module;

  public SearchResultModule_ProvideSearchResultViewFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public SearchResultContract.View get() {
    return provideInstance(module);
  }

  public static SearchResultContract.View provideInstance(SearchResultModule module) {
    return proxyProvideSearchResultView(module);
  }

  public static SearchResultModule_ProvideSearchResultViewFactory create(
      SearchResultModule module) {
    return new SearchResultModule_ProvideSearchResultViewFactory(module);
  }

  public static SearchResultContract.View proxyProvideSearchResultView(SearchResultModule instance) {
    // If provideSearchResultView returns null, a NullPointerException with this message is thrown
    // instead of the null being injected.
    return Preconditions.checkNotNull(instance.provideSearchResultView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies CollectUrlContract.View to Dagger by calling CollectUrlModule.provideCollectUrlView
 * through proxyProvideCollectUrlView on each get, with a null check and no caching.
 */
package com.dortavan.imeet.discover.di.component.collect;

import com.dortavan.imeet.discover.mvp.contract.collect.CollectUrlContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectUrlModule_ProvideCollectUrlViewFactory implements Factory<CollectUrlContract.View> {
  private final CollectUrlModule module;

  public CollectUrlModule_ProvideCollectUrlViewFactory(CollectUrlModule module) {
    this.module = module;
  }

  @Override
  public CollectUrlContract.View get() {
    return provideInstance(module);
  }

  public static CollectUrlContract.View provideInstance(CollectUrlModule module) {
    return proxyProvideCollectUrlView(module);
  }

  public static CollectUrlModule_ProvideCollectUrlViewFactory create(CollectUrlModule module) {
    return new CollectUrlModule_ProvideCollectUrlViewFactory(module);
  }

  public static CollectUrlContract.View proxyProvideCollectUrlView(CollectUrlModule instance) {
    // If provideCollectUrlView returns null, a NullPointerException with this message is thrown
    // instead of the null being injected.
    return Preconditions.checkNotNull(instance.provideCollectUrlView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

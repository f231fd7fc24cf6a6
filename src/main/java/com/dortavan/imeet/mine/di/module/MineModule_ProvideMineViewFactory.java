package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MineContract.View from the module alone; no provider is involved.
 */
public final class MineModule_ProvideMineViewFactory implements Factory<MineContract.View> {
  private final MineModule module;

  public MineModule_ProvideMineViewFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public MineContract.View get() {
    // A null view from the module stops injection here with NullPointerException.
    return Preconditions.checkNotNull(
            module.provideMineView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MineContract.View provideInstance(MineModule module) {
    return proxyProvideMineView(module);
  }

  public static MineModule_ProvideMineViewFactory create(MineModule module) {
    return new MineModule_ProvideMineViewFactory(module);
  }

  /** Proxies {@link MineModule#provideMineView()}. */
  public static MineContract.View proxyProvideMineView(MineModule instance) {
    return Preconditions.checkNotNull(
            instance.provideMineView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

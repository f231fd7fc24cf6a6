/*
 * Supplies SetContract.View by calling SetModule.provideSetView, through get on a stored module or
 * through the static methods, and rejects a null view.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.SetContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetModule_ProvideSetViewFactory implements Factory<SetContract.View> {
  private final SetModule module;

  public SetModule_ProvideSetViewFactory(SetModule module) {
    this.module = module;
  }

  @Override
  public SetContract.View get() {
    // With no provider, the result is exactly what provideSetView returns; null throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
            module.provideSetView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetContract.View provideInstance(SetModule module) {
    return proxyProvideSetView(module);
  }

  public static SetModule_ProvideSetViewFactory create(SetModule module) {
    return new SetModule_ProvideSetViewFactory(module);
  }

  /** Proxies {@link SetModule#provideSetView()}. */
  public static SetContract.View proxyProvideSetView(SetModule instance) {
    return Preconditions.checkNotNull(
            instance.provideSetView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

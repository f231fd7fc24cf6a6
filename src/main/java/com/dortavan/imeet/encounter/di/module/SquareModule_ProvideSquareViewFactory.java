/*
 * Dagger factory for SquareModule's SquareContract.View binding: get() and provideInstance both
 * end in proxyProvideSquareView, which calls the module's provideSquareView and rejects null.
 */
package com.dortavan.imeet.encounter.di.module;

import com.dortavan.imeet.encounter.mvp.contract.SquareContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SquareModule_ProvideSquareViewFactory implements Factory<SquareContract.View> {
  private final SquareModule module;

  public SquareModule_ProvideSquareViewFactory(SquareModule module) {
    this.module = module;
  }

  @Override
  public SquareContract.View get() {
    return provideInstance(module);
  }

  public static SquareContract.View provideInstance(SquareModule module) {
    return proxyProvideSquareView(module);
  }

  public static SquareModule_ProvideSquareViewFactory create(SquareModule module) {
    return new SquareModule_ProvideSquareViewFactory(module);
  }

  public static SquareContract.View proxyProvideSquareView(SquareModule instance) {
    // Each call reaches the module again with no caching here, and a null View throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSquareView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

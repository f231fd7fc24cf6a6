/*
 * Supplies the Square screen's View by calling SquareModule.provideSquareView on every get call.
 * The static proxy throws a NullPointerException with a fixed message when the module returns
 * null, so a null view is never handed out.
 */
package com.dortavan.imeet.discover.di.module;

import com.dortavan.imeet.discover.mvp.contract.SquareContract;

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
    return Preconditions.checkNotNull(instance.provideSquareView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies ToUserContract.View by calling ToUserModule.provideToUserView, through get on a stored
 * module or through the static methods, and throws on a null view.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.ToUserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToUserModule_ProvideToUserViewFactory implements Factory<ToUserContract.View> {
  private final ToUserModule module;

  public ToUserModule_ProvideToUserViewFactory(ToUserModule module) {
    this.module = module;
  }

  @Override
  public ToUserContract.View get() {
    // The view comes only from the module; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
            module.provideToUserView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Needs no factory object, since the module arrives as an argument and goes straight to the
   * proxy.
   */
  public static ToUserContract.View provideInstance(ToUserModule module) {
    return proxyProvideToUserView(module);
  }

  public static ToUserModule_ProvideToUserViewFactory create(ToUserModule module) {
    return new ToUserModule_ProvideToUserViewFactory(module);
  }

  /** Proxies {@link ToUserModule#provideToUserView()}. */
  public static ToUserContract.View proxyProvideToUserView(ToUserModule instance) {
    return Preconditions.checkNotNull(
            instance.provideToUserView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

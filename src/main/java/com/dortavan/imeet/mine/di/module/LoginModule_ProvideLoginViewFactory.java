/*
 * Supplies LoginContract.View by calling LoginModule.provideLoginView, either through get on a
 * stored module or through the static provideInstance and proxy methods, and throws if the module
 * returns null.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideLoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return Preconditions.checkNotNull(
            module.provideLoginView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the module as an argument instead of a stored field, so it can run without creating a
   * factory object.
   */
  public static LoginContract.View provideInstance(LoginModule module) {
    return proxyProvideLoginView(module);
  }

  public static LoginModule_ProvideLoginViewFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginViewFactory(module);
  }

  /** Proxies {@link LoginModule#provideLoginView()}. */
  public static LoginContract.View proxyProvideLoginView(LoginModule instance) {
    return Preconditions.checkNotNull(
            instance.provideLoginView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

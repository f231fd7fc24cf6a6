/*
 * Supplies ProfileHomePageContract.View from ProfileHomePageModule.provideProfileHomePageView,
 * either through a factory object holding the module or through static methods taking the module
 * as an argument, and rejects a null view.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.ProfileHomePageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileHomePageModule_ProvideProfileHomePageViewFactory implements Factory<ProfileHomePageContract.View> {
  private final ProfileHomePageModule module;

  public ProfileHomePageModule_ProvideProfileHomePageViewFactory(ProfileHomePageModule module) {
    this.module = module;
  }

  @Override
  public ProfileHomePageContract.View get() {
    // No provider is involved, so the result is whatever provideProfileHomePageView returns, and a
    // null there throws NullPointerException.
    return Preconditions.checkNotNull(
            module.provideProfileHomePageView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileHomePageContract.View provideInstance(ProfileHomePageModule module) {
    return proxyProvideProfileHomePageView(module);
  }

  /**
   * create only stores the module; nothing is read from it until get is called.
   */
  public static ProfileHomePageModule_ProvideProfileHomePageViewFactory create(ProfileHomePageModule module) {
    return new ProfileHomePageModule_ProvideProfileHomePageViewFactory(module);
  }

  /** Proxies {@link ProfileHomePageModule#provideProfileHomePageView()}. */
  public static ProfileHomePageContract.View proxyProvideProfileHomePageView(ProfileHomePageModule instance) {
    return Preconditions.checkNotNull(
            instance.provideProfileHomePageView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

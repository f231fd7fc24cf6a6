/*
 * Supplies the splash screen's View by calling the splash module's provide method on each get();
 * create() simply wraps the constructor.
 */
package com.dortavan.imeet.app.di.module;

import com.dortavan.imeet.app.mvp.contract.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideSplashView$app_releaseFactory implements Factory<SplashContract.View> {
  private final SplashModule module;

  public SplashModule_ProvideSplashView$app_releaseFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashContract.View get() {
    return provideInstance(module);
  }

  public static SplashContract.View provideInstance(SplashModule module) {
    return proxyProvideSplashView$app_release(module);
  }

  public static SplashModule_ProvideSplashView$app_releaseFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashView$app_releaseFactory(module);
  }

  public static SplashContract.View proxyProvideSplashView$app_release(SplashModule instance) {
    // The module is consulted on every call, so the same view comes back only if the module keeps
    // returning it; null throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideSplashView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

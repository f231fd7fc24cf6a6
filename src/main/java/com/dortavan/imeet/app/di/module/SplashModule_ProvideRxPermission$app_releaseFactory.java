/*
 * Supplies the splash screen's RxPermissions object by delegating each get() to the splash
 * module's provide method, with no other inputs.
 */
package com.dortavan.imeet.app.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideRxPermission$app_releaseFactory implements Factory<RxPermissions> {
  private final SplashModule module;

  public SplashModule_ProvideRxPermission$app_releaseFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(module);
  }

  public static RxPermissions provideInstance(SplashModule module) {
    return proxyProvideRxPermission$app_release(module);
  }

  public static SplashModule_ProvideRxPermission$app_releaseFactory create(SplashModule module) {
    return new SplashModule_ProvideRxPermission$app_releaseFactory(module);
  }

  public static RxPermissions proxyProvideRxPermission$app_release(SplashModule instance) {
    // Each call asks the module again, so any caching must happen inside the module; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRxPermission$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

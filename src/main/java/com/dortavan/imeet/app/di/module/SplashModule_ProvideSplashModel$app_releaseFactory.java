/*
 * Supplies the splash screen's Model. get() draws a SplashModel from modelProvider, passes it to
 * the splash module's provide method and returns that as the contract type. The static methods
 * repeat the same path for callers that hold no factory.
 */
package com.dortavan.imeet.app.di.module;

import com.dortavan.imeet.app.mvp.contract.SplashContract;
import com.dortavan.imeet.app.mvp.model.SplashModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideSplashModel$app_releaseFactory implements Factory<SplashContract.Model> {
  private final SplashModule module;

  private final Provider<SplashModel> modelProvider;

  public SplashModule_ProvideSplashModel$app_releaseFactory(SplashModule module,
      Provider<SplashModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SplashContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static SplashContract.Model provideInstance(SplashModule module,
      Provider<SplashModel> modelProvider) {
    // A new provider lookup happens on every get(), so sharing depends on the provider's own
    // scope.
    return proxyProvideSplashModel$app_release(module, modelProvider.get());
  }

  public static SplashModule_ProvideSplashModel$app_releaseFactory create(SplashModule module,
      Provider<SplashModel> modelProvider) {
    return new SplashModule_ProvideSplashModel$app_releaseFactory(module, modelProvider);
  }

  public static SplashContract.Model proxyProvideSplashModel$app_release(SplashModule instance,
      SplashModel model) {
    // Rejects a null from the module with a NullPointerException rather than letting it be
    // injected.
    return Preconditions.checkNotNull(instance.provideSplashModel$app_release(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}

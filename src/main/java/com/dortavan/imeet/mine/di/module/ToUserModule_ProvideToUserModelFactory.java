/*
 * Supplies ToUserContract.Model by passing a ToUserModel from its provider to
 * ToUserModule.provideToUserModel. get uses the module and provider stored by the constructor,
 * while provideInstance and proxyProvideToUserModel take them as arguments; both paths reject a
 * null model.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.ToUserContract;
import com.dortavan.imeet.mine.mvp.model.ToUserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToUserModule_ProvideToUserModelFactory implements Factory<ToUserContract.Model> {
  private final ToUserModule module;

  private final Provider<ToUserModel> modelProvider;

  public ToUserModule_ProvideToUserModelFactory(
      ToUserModule module, Provider<ToUserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ToUserContract.Model get() {
    // Each call draws a ToUserModel from the provider, and a null from provideToUserModel throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
            module.provideToUserModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ToUserContract.Model provideInstance(
      ToUserModule module, Provider<ToUserModel> modelProvider) {
    // The provider is resolved here, so the proxy is handed a ready ToUserModel.
    return proxyProvideToUserModel(module, modelProvider.get());
  }

  public static ToUserModule_ProvideToUserModelFactory create(
      ToUserModule module, Provider<ToUserModel> modelProvider) {
    return new ToUserModule_ProvideToUserModelFactory(module, modelProvider);
  }

  /** Proxies {@link ToUserModule#provideToUserModel(ToUserModel)}. */
  public static ToUserContract.Model proxyProvideToUserModel(
      ToUserModule instance, ToUserModel model) {
    return Preconditions.checkNotNull(
            instance.provideToUserModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

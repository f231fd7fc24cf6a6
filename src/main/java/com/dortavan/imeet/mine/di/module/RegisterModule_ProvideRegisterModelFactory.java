/*
 * Supplies RegisterContract.Model by passing a RegisterModel from its provider to
 * RegisterModule.provideRegisterModel. get works from the module and provider stored at
 * construction, whereas provideInstance and proxyProvideRegisterModel work from arguments; every
 * path ends in checkNotNull, so a null model throws.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.RegisterContract;
import com.dortavan.imeet.mine.mvp.model.RegisterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvideRegisterModelFactory implements Factory<RegisterContract.Model> {
  private final RegisterModule module;

  private final Provider<RegisterModel> modelProvider;

  public RegisterModule_ProvideRegisterModelFactory(
      RegisterModule module, Provider<RegisterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RegisterContract.Model get() {
    // The provider is resolved inside this call, so each get may see a different RegisterModel
    // unless the provider returns one instance.
    return Preconditions.checkNotNull(
            module.provideRegisterModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterContract.Model provideInstance(
      RegisterModule module, Provider<RegisterModel> modelProvider) {
    return proxyProvideRegisterModel(module, modelProvider.get());
  }

  public static RegisterModule_ProvideRegisterModelFactory create(
      RegisterModule module, Provider<RegisterModel> modelProvider) {
    // Beyond storing both arguments, create does no work; the provider is first queried when get
    // runs.
    return new RegisterModule_ProvideRegisterModelFactory(module, modelProvider);
  }

  /** Proxies {@link RegisterModule#provideRegisterModel(RegisterModel)}. */
  public static RegisterContract.Model proxyProvideRegisterModel(
      RegisterModule instance, RegisterModel model) {
    return Preconditions.checkNotNull(
            instance.provideRegisterModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

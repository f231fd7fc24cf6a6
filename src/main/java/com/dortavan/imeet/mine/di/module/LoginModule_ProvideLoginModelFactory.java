/*
 * Supplies LoginContract.Model by handing a LoginModel from its provider to
 * LoginModule.provideLoginModel and rejecting a null result. The instance path, get, uses the
 * stored module and provider; the static path, provideInstance and proxyProvideLoginModel, takes
 * them as arguments. Both end in the same null check.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.LoginContract;
import com.dortavan.imeet.mine.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;

  public LoginModule_ProvideLoginModelFactory(
      LoginModule module, Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.Model get() {
    // The provider is queried anew on each call, and a null from provideLoginModel throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
            module.provideLoginModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginContract.Model provideInstance(
      LoginModule module, Provider<LoginModel> modelProvider) {
    return proxyProvideLoginModel(module, modelProvider.get());
  }

  public static LoginModule_ProvideLoginModelFactory create(
      LoginModule module, Provider<LoginModel> modelProvider) {
    return new LoginModule_ProvideLoginModelFactory(module, modelProvider);
  }

  /** Proxies {@link LoginModule#provideLoginModel(LoginModel)}. */
  public static LoginContract.Model proxyProvideLoginModel(LoginModule instance, LoginModel model) {
    return Preconditions.checkNotNull(
            instance.provideLoginModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

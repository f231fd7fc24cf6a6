/*
 * Supplies SetContract.Model by passing a SetModel from its provider to SetModule.provideSetModel.
 * A factory from create serves get out of its stored module and provider; the static
 * provideInstance resolves the provider itself and calls proxyProvideSetModel, and both paths
 * share the null check.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.SetContract;
import com.dortavan.imeet.mine.mvp.model.SetModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetModule_ProvideSetModelFactory implements Factory<SetContract.Model> {
  private final SetModule module;

  private final Provider<SetModel> modelProvider;

  public SetModule_ProvideSetModelFactory(
      SetModule module, Provider<SetModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SetContract.Model get() {
    // The provider is asked on every get, and a null from provideSetModel throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
            module.provideSetModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetContract.Model provideInstance(
      SetModule module, Provider<SetModel> modelProvider) {
    // Resolves the SetModel first, so the proxy only ever receives a ready model.
    return proxyProvideSetModel(module, modelProvider.get());
  }

  public static SetModule_ProvideSetModelFactory create(
      SetModule module, Provider<SetModel> modelProvider) {
    return new SetModule_ProvideSetModelFactory(module, modelProvider);
  }

  /** Proxies {@link SetModule#provideSetModel(SetModel)}. */
  public static SetContract.Model proxyProvideSetModel(
      SetModule instance, SetModel model) {
    return Preconditions.checkNotNull(
            instance.provideSetModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

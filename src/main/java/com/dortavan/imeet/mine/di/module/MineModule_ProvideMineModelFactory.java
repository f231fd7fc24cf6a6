/*
 * Supplies MineContract.Model by passing a MineModel from its provider to
 * MineModule.provideMineModel. The factory object made by create answers get from its stored
 * module and provider, while provideInstance and proxyProvideMineModel do the same from their
 * arguments.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.MineContract;
import com.dortavan.imeet.mine.mvp.model.MineModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideMineModelFactory implements Factory<MineContract.Model> {
  private final MineModule module;

  private final Provider<MineModel> modelProvider;

  public MineModule_ProvideMineModelFactory(
      MineModule module, Provider<MineModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MineContract.Model get() {
    // checkNotNull throws NullPointerException with the given message when provideMineModel
    // returns null, so this method never returns a null model.
    return Preconditions.checkNotNull(
            module.provideMineModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MineContract.Model provideInstance(
      MineModule module, Provider<MineModel> modelProvider) {
    // Calls modelProvider.get() before delegating, so the proxy only ever receives a ready
    // MineModel.
    return proxyProvideMineModel(module, modelProvider.get());
  }

  public static MineModule_ProvideMineModelFactory create(
      MineModule module, Provider<MineModel> modelProvider) {
    return new MineModule_ProvideMineModelFactory(module, modelProvider);
  }

  /** Proxies {@link MineModule#provideMineModel(MineModel)}. */
  public static MineContract.Model proxyProvideMineModel(
      MineModule instance, MineModel model) {
    return Preconditions.checkNotNull(
            instance.provideMineModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

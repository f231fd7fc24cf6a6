/*
 * Dagger factory that yields SquareModule's SquareContract.Model: each get() obtains a SquareModel
 * from modelProvider, wraps it via the module's provideSquareModel and insists on a non-null
 * result. It mirrors the EncounterCardModule factory for the same binding but reads from
 * SquareModule.
 */
package com.dortavan.imeet.encounter.di.module;

import com.dortavan.imeet.encounter.mvp.contract.SquareContract;
import com.dortavan.imeet.encounter.mvp.model.SquareModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SquareModule_ProvideSquareModelFactory implements Factory<SquareContract.Model> {
  private final SquareModule module;

  private final Provider<SquareModel> modelProvider;

  public SquareModule_ProvideSquareModelFactory(SquareModule module,
      Provider<SquareModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SquareContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static SquareContract.Model provideInstance(SquareModule module,
      Provider<SquareModel> modelProvider) {
    // The SquareModel is fetched before the module is called, so a failure in the provider
    // surfaces here first.
    return proxyProvideSquareModel(module, modelProvider.get());
  }

  public static SquareModule_ProvideSquareModelFactory create(SquareModule module,
      Provider<SquareModel> modelProvider) {
    return new SquareModule_ProvideSquareModelFactory(module, modelProvider);
  }

  public static SquareContract.Model proxyProvideSquareModel(SquareModule instance,
      SquareModel model) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideSquareModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}

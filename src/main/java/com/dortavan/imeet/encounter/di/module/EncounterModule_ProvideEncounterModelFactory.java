/*
 * Dagger factory for the EncounterContract.Model binding: get() takes an EncounterModel from
 * modelProvider, passes it to EncounterModule.provideEncounterModel and returns the result only if
 * it is non-null. create builds the factory, and the static methods run the same steps without
 * one.
 */
package com.dortavan.imeet.encounter.di.module;

import com.dortavan.imeet.encounter.mvp.contract.EncounterContract;
import com.dortavan.imeet.encounter.mvp.model.EncounterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncounterModule_ProvideEncounterModelFactory implements Factory<EncounterContract.Model> {
  private final EncounterModule module;

  private final Provider<EncounterModel> modelProvider;

  public EncounterModule_ProvideEncounterModelFactory(EncounterModule module,
      Provider<EncounterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EncounterContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static EncounterContract.Model provideInstance(EncounterModule module,
      Provider<EncounterModel> modelProvider) {
    // The provider is asked anew on each get(), so any reuse of EncounterModel comes from its
    // scope, not from this factory.
    return proxyProvideEncounterModel(module, modelProvider.get());
  }

  public static EncounterModule_ProvideEncounterModelFactory create(EncounterModule module,
      Provider<EncounterModel> modelProvider) {
    return new EncounterModule_ProvideEncounterModelFactory(module, modelProvider);
  }

  public static EncounterContract.Model proxyProvideEncounterModel(EncounterModule instance,
      EncounterModel model) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEncounterModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for the EncounterContract.View binding: get() delegates through provideInstance
 * to the module's provideEncounterView and returns that value once it is confirmed non-null.
 */
package com.dortavan.imeet.encounter.di.module;

import com.dortavan.imeet.encounter.mvp.contract.EncounterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncounterModule_ProvideEncounterViewFactory implements Factory<EncounterContract.View> {
  private final EncounterModule module;

  public EncounterModule_ProvideEncounterViewFactory(EncounterModule module) {
    this.module = module;
  }

  @Override
  public EncounterContract.View get() {
    return provideInstance(module);
  }

  public static EncounterContract.View provideInstance(EncounterModule module) {
    return proxyProvideEncounterView(module);
  }

  public static EncounterModule_ProvideEncounterViewFactory create(EncounterModule module) {
    return new EncounterModule_ProvideEncounterViewFactory(module);
  }

  public static EncounterContract.View proxyProvideEncounterView(EncounterModule instance) {
    // The factory keeps no cached View; each call asks the module again, and a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideEncounterView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

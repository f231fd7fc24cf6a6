/*
 * Dagger factory for the SquareContract.View binding of EncounterCardModule: each get() calls the
 * module's provideSquareView and rejects a null result, and the static helpers do the same without
 * an instance.
 */
package com.dortavan.imeet.encounter.di.module;

import com.dortavan.imeet.encounter.mvp.contract.SquareContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncounterCardModule_ProvideSquareViewFactory implements Factory<SquareContract.View> {
  private final EncounterCardModule module;

  public EncounterCardModule_ProvideSquareViewFactory(EncounterCardModule module) {
    this.module = module;
  }

  @Override
  public SquareContract.View get() {
    return provideInstance(module);
  }

  public static SquareContract.View provideInstance(EncounterCardModule module) {
    return proxyProvideSquareView(module);
  }

  public static EncounterCardModule_ProvideSquareViewFactory create(EncounterCardModule module) {
    return new EncounterCardModule_ProvideSquareViewFactory(module);
  }

  public static SquareContract.View proxyProvideSquareView(EncounterCardModule instance) {
    // A null View from the module fails here with a NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNull(instance.provideSquareView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

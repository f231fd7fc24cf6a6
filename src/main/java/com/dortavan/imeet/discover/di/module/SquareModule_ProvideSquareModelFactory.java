/*
 * Supplies the Square screen's Model by taking a SquareModel from the injected provider and
 * passing it through SquareModule.provideSquareModel. get delegates to the static provideInstance,
 * and the static proxy rejects a null result with a NullPointerException carrying a fixed message.
 */
package com.dortavan.imeet.discover.di.module;

import com.dortavan.imeet.discover.mvp.contract.SquareContract;
import com.dortavan.imeet.discover.mvp.model.SquareModel;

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
    // The provider is resolved again on each call, so reuse of one SquareModel depends on that
    // provider's scope.
    return proxyProvideSquareModel(module, modelProvider.get());
  }

  public static SquareModule_ProvideSquareModelFactory create(SquareModule module,
      Provider<SquareModel> modelProvider) {
    return new SquareModule_ProvideSquareModelFactory(module, modelProvider);
  }

  public static SquareContract.Model proxyProvideSquareModel(SquareModule instance,
      SquareModel model) {
    return Preconditions.checkNotNull(instance.provideSquareModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}

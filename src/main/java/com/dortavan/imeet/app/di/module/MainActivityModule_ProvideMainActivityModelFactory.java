/*
 * Supplies the main screen's Model to the dependency graph. get() asks modelProvider for a
 * MainActivityModel, hands it to the module's provide method and returns the result as the
 * contract type. The static methods run the same path for callers that hold no factory instance.
 */
package com.dortavan.imeet.app.di.module;

import com.dortavan.imeet.app.mvp.contract.MainActivityContract;
import com.dortavan.imeet.app.mvp.model.MainActivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_ProvideMainActivityModelFactory implements Factory<MainActivityContract.Model> {
  private final MainActivityModule module;

  private final Provider<MainActivityModel> modelProvider;

  public MainActivityModule_ProvideMainActivityModelFactory(MainActivityModule module,
      Provider<MainActivityModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainActivityContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static MainActivityContract.Model provideInstance(MainActivityModule module,
      Provider<MainActivityModel> modelProvider) {
    // The provider is asked on every call, so whether the model is shared depends on how that
    // provider is scoped.
    return proxyProvideMainActivityModel(module, modelProvider.get());
  }

  public static MainActivityModule_ProvideMainActivityModelFactory create(MainActivityModule module,
      Provider<MainActivityModel> modelProvider) {
    return new MainActivityModule_ProvideMainActivityModelFactory(module, modelProvider);
  }

  public static MainActivityContract.Model proxyProvideMainActivityModel(MainActivityModule instance,
      MainActivityModel model) {
    // A null from the module is turned into an immediate NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideMainActivityModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}

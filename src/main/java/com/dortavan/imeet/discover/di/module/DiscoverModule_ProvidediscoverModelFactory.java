/*
 * Supplies the Discover screen's Model by taking a DiscoverModel from the injected provider and
 * passing it through DiscoverModule.providediscoverModel. get delegates to the static
 * provideInstance, and the static proxy rejects a null result with a NullPointerException carrying
 * a fixed message. create builds the factory from a module and a provider.
 */
package com.dortavan.imeet.discover.di.module;

import com.dortavan.imeet.discover.mvp.contract.DiscoverContract;
import com.dortavan.imeet.discover.mvp.model.DiscoverModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoverModule_ProvidediscoverModelFactory implements Factory<DiscoverContract.Model> {
  private final DiscoverModule module;

  private final Provider<DiscoverModel> modelProvider;

  public DiscoverModule_ProvidediscoverModelFactory(DiscoverModule module,
      Provider<DiscoverModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DiscoverContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static DiscoverContract.Model provideInstance(DiscoverModule module,
      Provider<DiscoverModel> modelProvider) {
    // The provider is asked again on every get call, so whether the same DiscoverModel comes back
    // depends on how that provider is scoped.
    return proxyProvidediscoverModel(module, modelProvider.get());
  }

  public static DiscoverModule_ProvidediscoverModelFactory create(DiscoverModule module,
      Provider<DiscoverModel> modelProvider) {
    return new DiscoverModule_ProvidediscoverModelFactory(module, modelProvider);
  }

  public static DiscoverContract.Model proxyProvidediscoverModel(DiscoverModule instance,
      DiscoverModel model) {
    return Preconditions.checkNotNull(instance.providediscoverModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}

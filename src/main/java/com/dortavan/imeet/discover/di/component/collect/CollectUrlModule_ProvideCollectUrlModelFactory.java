/*
 * Supplies CollectUrlContract.Model to Dagger by taking a CollectUrlModel from modelProvider and
 * passing it through CollectUrlModule.provideCollectUrlModel. get, provideInstance and
 * proxyProvideCollectUrlModel form one chain that ends in a null check.
 */
package com.dortavan.imeet.discover.di.component.collect;

import com.dortavan.imeet.discover.mvp.contract.collect.CollectUrlContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dalvetor.wandroid.mvp.model.collect.CollectUrlModel;

public final class CollectUrlModule_ProvideCollectUrlModelFactory implements Factory<CollectUrlContract.Model> {
  private final CollectUrlModule module;

  private final Provider<CollectUrlModel> modelProvider;

  public CollectUrlModule_ProvideCollectUrlModelFactory(CollectUrlModule module,
      Provider<CollectUrlModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CollectUrlContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CollectUrlContract.Model provideInstance(CollectUrlModule module,
      Provider<CollectUrlModel> modelProvider) {
    // modelProvider is asked again on every call and nothing is cached here, so whether the model
    // is shared depends on how that provider is scoped.
    return proxyProvideCollectUrlModel(module, modelProvider.get());
  }

  public static CollectUrlModule_ProvideCollectUrlModelFactory create(CollectUrlModule module,
      Provider<CollectUrlModel> modelProvider) {
    return new CollectUrlModule_ProvideCollectUrlModelFactory(module, modelProvider);
  }

  public static CollectUrlContract.Model proxyProvideCollectUrlModel(CollectUrlModule instance,
      CollectUrlModel model) {
    // If provideCollectUrlModel returns null, a NullPointerException with this message is thrown
    // instead of the null reaching the injected object.
    return Preconditions.checkNotNull(instance.provideCollectUrlModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}

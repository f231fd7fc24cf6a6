/*
 * Supplies ProfileHomePageContract.Model by feeding a ProfileHomePageModel from its provider into
 * ProfileHomePageModule.provideProfileHomePageModel. Callers either build a factory with create
 * and call get, which reads the stored fields, or use the static provideInstance, which resolves
 * the provider and hands off to the proxy; both paths share one null check.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.ProfileHomePageContract;
import com.dortavan.imeet.mine.mvp.model.ProfileHomePageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileHomePageModule_ProvideProfileHomePageModelFactory implements Factory<ProfileHomePageContract.Model> {
  private final ProfileHomePageModule module;

  private final Provider<ProfileHomePageModel> modelProvider;

  public ProfileHomePageModule_ProvideProfileHomePageModelFactory(
      ProfileHomePageModule module, Provider<ProfileHomePageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProfileHomePageContract.Model get() {
    // Each call asks modelProvider for a ProfileHomePageModel and passes it straight through;
    // whether that is a new object depends on the provider.
    return Preconditions.checkNotNull(
            module.provideProfileHomePageModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileHomePageContract.Model provideInstance(
      ProfileHomePageModule module, Provider<ProfileHomePageModel> modelProvider) {
    return proxyProvideProfileHomePageModel(module, modelProvider.get());
  }

  public static ProfileHomePageModule_ProvideProfileHomePageModelFactory create(
      ProfileHomePageModule module, Provider<ProfileHomePageModel> modelProvider) {
    return new ProfileHomePageModule_ProvideProfileHomePageModelFactory(module, modelProvider);
  }

  /** Proxies {@link ProfileHomePageModule#provideProfileHomePageModel(ProfileHomePageModel)}. */
  public static ProfileHomePageContract.Model proxyProvideProfileHomePageModel(
      ProfileHomePageModule instance, ProfileHomePageModel model) {
    // Same null rule as get: a null from provideProfileHomePageModel becomes a
    // NullPointerException carrying the message text.
    return Preconditions.checkNotNull(
            instance.provideProfileHomePageModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the main screen's View to the dependency graph by calling the module's provide method
 * each time get() runs; create() and the constructor are interchangeable ways to build the
 * factory.
 */
package com.dortavan.imeet.app.di.module;

import com.dortavan.imeet.app.mvp.contract.MainActivityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_ProvideMainActivityViewFactory implements Factory<MainActivityContract.View> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideMainActivityViewFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainActivityContract.View get() {
    return provideInstance(module);
  }

  public static MainActivityContract.View provideInstance(MainActivityModule module) {
    return proxyProvideMainActivityView(module);
  }

  public static MainActivityModule_ProvideMainActivityViewFactory create(
      MainActivityModule module) {
    return new MainActivityModule_ProvideMainActivityViewFactory(module);
  }

  public static MainActivityContract.View proxyProvideMainActivityView(MainActivityModule instance) {
    // The module is asked again on each call, and a null result throws a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNull(instance.provideMainActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

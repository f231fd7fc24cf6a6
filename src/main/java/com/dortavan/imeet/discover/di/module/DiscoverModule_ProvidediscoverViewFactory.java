/*
 * Supplies the Discover screen's View by calling DiscoverModule.providediscoverView on every get
 * call, with no other dependencies. The static proxy throws a NullPointerException with a fixed
 * message if the module returns null, so a null view is never handed out.
 */
package com.dortavan.imeet.discover.di.module;

import com.dortavan.imeet.discover.mvp.contract.DiscoverContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoverModule_ProvidediscoverViewFactory implements Factory<DiscoverContract.View> {
  private final DiscoverModule module;

  public DiscoverModule_ProvidediscoverViewFactory(DiscoverModule module) {
    this.module = module;
  }

  @Override
  public DiscoverContract.View get() {
    return provideInstance(module);
  }

  public static DiscoverContract.View provideInstance(DiscoverModule module) {
    return proxyProvidediscoverView(module);
  }

  public static DiscoverModule_ProvidediscoverViewFactory create(DiscoverModule module) {
    return new DiscoverModule_ProvidediscoverViewFactory(module);
  }

  public static DiscoverContract.View proxyProvidediscoverView(DiscoverModule instance) {
    return Preconditions.checkNotNull(instance.providediscoverView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

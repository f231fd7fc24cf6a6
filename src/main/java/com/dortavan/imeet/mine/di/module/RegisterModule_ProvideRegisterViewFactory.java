/*
 * Supplies RegisterContract.View by calling RegisterModule.provideRegisterView, via get on a
 * stored module or via the static provideInstance and proxy, and throws on a null view.
 */
package com.dortavan.imeet.mine.di.module;

import com.dortavan.imeet.mine.mvp.contract.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterViewFactory implements Factory<RegisterContract.View> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterContract.View get() {
    // A null from provideRegisterView throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
            module.provideRegisterView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterContract.View provideInstance(RegisterModule module) {
    return proxyProvideRegisterView(module);
  }

  /**
   * create only stores the module; the view is not built until get runs.
   */
  public static RegisterModule_ProvideRegisterViewFactory create(RegisterModule module) {
    return new RegisterModule_ProvideRegisterViewFactory(module);
  }

  /** Proxies {@link RegisterModule#provideRegisterView()}. */
  public static RegisterContract.View proxyProvideRegisterView(RegisterModule instance) {
    return Preconditions.checkNotNull(
            instance.provideRegisterView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

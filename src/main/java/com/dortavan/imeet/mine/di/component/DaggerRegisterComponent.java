/*
 * Creates the RegisterActivity's presenter and injects it together with an image loader. The
 * Builder first gathers a RegisterModule and the AppComponent; the private constructor stores the
 * AppComponent and runs initialize, which links model and view providers into a presenter
 * provider. DoubleCheck around each provider means the model, view and presenter are built at most
 * once per component, lazily on first get().
 */
package com.dortavan.imeet.mine.di.component;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.dortavan.imeet.mine.di.module.RegisterModule;
import com.dortavan.imeet.mine.di.module.RegisterModule_ProvideRegisterModelFactory;
import com.dortavan.imeet.mine.di.module.RegisterModule_ProvideRegisterViewFactory;
import com.dortavan.imeet.mine.mvp.contract.RegisterContract;
import com.dortavan.imeet.mine.mvp.model.RegisterModel_Factory;
import com.dortavan.imeet.mine.mvp.presenter.RegisterPresenter;
import com.dortavan.imeet.mine.mvp.ui.activity.RegisterActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.RegisterActivity_MembersInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerRegisterComponent implements RegisterComponent {
  /**
   * Still needed after construction: the presenter lambda and inject both read providers from it.
   */
  private final AppComponent appComponent;

  /**
   * Holds the single presenter for this component; its first get() triggers creation of the model
   * and view too.
   */
  private Provider<RegisterPresenter> presenterProvider;

  private DaggerRegisterComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final Provider<RegisterContract.Model> modelProvider = DoubleCheck.provider(RegisterModule_ProvideRegisterModelFactory.create(
        builder.registerModule, RegisterModel_Factory.create(AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent), AppComponentProviders.application(appComponent))));
    final Provider<RegisterContract.View> viewProvider =
        DoubleCheck.provider(RegisterModule_ProvideRegisterViewFactory.create(builder.registerModule));
    // The lambda runs only once thanks to DoubleCheck; it sets error handler, application, image
    // loader and app manager after construction.
    this.presenterProvider = DoubleCheck.provider(() -> {
      RegisterPresenter instance = new RegisterPresenter(modelProvider.get(), viewProvider.get());
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(RegisterActivity target) {
    // Separate get() calls return one RegisterPresenter, so both base classes share it.
    BaseActivity_MembersInjector.injectMPresenter(target, presenterProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(target, presenterProvider.get());
    // Injected last and independent of the presenter.
    RegisterActivity_MembersInjector.injectMImageLoader(target, AppComponentProviders.imageLoader(appComponent).get());
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent appComponent;

    private Builder() {}

    public RegisterComponent build() {
      // Both requirements are checked before construction, so initialize never reads an unset
      // module or AppComponent.
      Preconditions.checkBuilderRequirement(registerModule, RegisterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRegisterComponent(this);
    }

    public Builder registerModule(RegisterModule registerModule) {
      // Rejects null at once rather than deferring the failure to build().
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

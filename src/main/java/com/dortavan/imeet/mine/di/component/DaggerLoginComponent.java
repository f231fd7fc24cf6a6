/*
 * Builds a LoginActivity's presenter and injects it. The builder collects a LoginModule and the
 * AppComponent, initialize chains the model, view and presenter providers, and inject hands the
 * presenter to the activity. Every provider is wrapped in DoubleCheck, so within one component the
 * model, view and presenter are each created once, on first get(), and reused afterwards.
 */
package com.dortavan.imeet.mine.di.component;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.dortavan.imeet.mine.di.module.LoginModule;
import com.dortavan.imeet.mine.di.module.LoginModule_ProvideLoginModelFactory;
import com.dortavan.imeet.mine.di.module.LoginModule_ProvideLoginViewFactory;
import com.dortavan.imeet.mine.mvp.contract.LoginContract;
import com.dortavan.imeet.mine.mvp.model.LoginModel_Factory;
import com.dortavan.imeet.mine.mvp.presenter.LoginPresenter;
import com.dortavan.imeet.mine.mvp.ui.activity.LoginActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Read by the presenter lambda when it first runs, to fill the presenter's error handler,
   * application, image loader and app manager.
   */
  private final AppComponent appComponent;

  /**
   * Assigned once in initialize; because it is a DoubleCheck, every get() from this component
   * returns the same LoginPresenter.
   */
  private Provider<LoginPresenter> presenterProvider;

  private DaggerLoginComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The model and view providers are made first because the presenter lambda captures them.
   */
  private void initialize(final Builder builder) {
    final Provider<LoginContract.Model> modelProvider = DoubleCheck.provider(LoginModule_ProvideLoginModelFactory.create(
        builder.loginModule, LoginModel_Factory.create(AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent), AppComponentProviders.application(appComponent))));
    final Provider<LoginContract.View> viewProvider =
        DoubleCheck.provider(LoginModule_ProvideLoginViewFactory.create(builder.loginModule));
    this.presenterProvider = DoubleCheck.provider(() -> {
      LoginPresenter instance = new LoginPresenter(modelProvider.get(), viewProvider.get());
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(LoginActivity target) {
    // Two get() calls, one object: the DoubleCheck provider hands both base classes the same
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(target, presenterProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(target, presenterProvider.get());
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    public LoginComponent build() {
      // Throws IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null argument fails here; a setter never called is caught later in build().
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

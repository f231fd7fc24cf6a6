/*
 * Supplies a SetActivity with its presenter. A Builder takes a SetModule and the AppComponent,
 * build() checks both are present, and initialize links a DoubleCheck model provider and view
 * provider into a DoubleCheck presenter provider, so each object is made on first get() and kept
 * for this component's lifetime. inject only sets the two presenter fields.
 */
package com.dortavan.imeet.mine.di.component;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.dortavan.imeet.mine.di.module.SetModule;
import com.dortavan.imeet.mine.di.module.SetModule_ProvideSetModelFactory;
import com.dortavan.imeet.mine.di.module.SetModule_ProvideSetViewFactory;
import com.dortavan.imeet.mine.mvp.contract.SetContract;
import com.dortavan.imeet.mine.mvp.model.SetModel_Factory;
import com.dortavan.imeet.mine.mvp.presenter.SetPresenter;
import com.dortavan.imeet.mine.mvp.ui.activity.SetActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerSetComponent implements SetComponent {
  /**
   * Stored so the presenter lambda can pull four base fields from it later.
   */
  private final AppComponent appComponent;

  private Provider<SetPresenter> presenterProvider;

  private DaggerSetComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Declares the model and view providers before the presenter lambda, which captures both.
   */
  private void initialize(final Builder builder) {
    final Provider<SetContract.Model> modelProvider = DoubleCheck.provider(SetModule_ProvideSetModelFactory.create(
        builder.setModule, SetModel_Factory.create(AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent), AppComponentProviders.application(appComponent))));
    final Provider<SetContract.View> viewProvider =
        DoubleCheck.provider(SetModule_ProvideSetViewFactory.create(builder.setModule));
    // Calls the SetPresenter constructor with model and view, then assigns the base fields the
    // constructor leaves unset.
    this.presenterProvider = DoubleCheck.provider(() -> {
      SetPresenter instance = new SetPresenter(modelProvider.get(), viewProvider.get());
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(SetActivity target) {
    // presenterProvider is called twice but, as a DoubleCheck, returns the same instance each
    // time.
    BaseActivity_MembersInjector.injectMPresenter(target, presenterProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(target, presenterProvider.get());
  }

  public static final class Builder {
    private SetModule setModule;

    private AppComponent appComponent;

    private Builder() {}

    public SetComponent build() {
      // A missing module or AppComponent throws IllegalStateException before any provider is made.
      Preconditions.checkBuilderRequirement(setModule, SetModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSetComponent(this);
    }

    public Builder setModule(SetModule setModule) {
      // Null is refused here, not stored.
      this.setModule = Preconditions.checkNotNull(setModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

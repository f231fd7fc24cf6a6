/*
 * Assembles what DiscoverFragment needs. Builder gathers a DiscoverModule and the app-wide
 * AppComponent, and build() insists on both. The constructor then wires providers for model, view
 * and presenter. The model is made from the repository manager, Gson and Application of
 * AppComponent, and the view comes from the module. The presenter is built from those two and then
 * gets four more app-wide objects by field assignment. Every provider is wrapped in DoubleCheck,
 * so one component yields a single presenter, made on the first inject call.
 */
package com.dortavan.imeet.discover.di.component;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseFragment_MembersInjector;
import com.dortavan.imeet.discover.di.module.DiscoverModule;
import com.dortavan.imeet.discover.di.module.DiscoverModule_ProvidediscoverModelFactory;
import com.dortavan.imeet.discover.di.module.DiscoverModule_ProvidediscoverViewFactory;
import com.dortavan.imeet.discover.mvp.contract.DiscoverContract;
import com.dortavan.imeet.discover.mvp.model.DiscoverModel_Factory;
import com.dortavan.imeet.discover.mvp.presenter.DiscoverPresenter;
import com.dortavan.imeet.discover.mvp.ui.fragment.DiscoverFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerDiscoverComponent implements DiscoverComponent {
  /**
   * Read by the model factory and inside the presenter lambda, so it is assigned before initialize
   * runs; the constructor keeps that order.
   */
  private final AppComponent appComponent;

  private Provider<DiscoverPresenter> presenterProvider;

  private DaggerDiscoverComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The module's model method gets a DiscoverModel factory fed by three AppComponent providers;
    // the module itself is read now, at build time.
    final Provider<DiscoverContract.Model> modelProvider = DoubleCheck.provider(DiscoverModule_ProvidediscoverModelFactory.create(
        builder.discoverModule, DiscoverModel_Factory.create(AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent), AppComponentProviders.application(appComponent))));
    final Provider<DiscoverContract.View> viewProvider =
        DoubleCheck.provider(DiscoverModule_ProvidediscoverViewFactory.create(builder.discoverModule));
    // Runs on the first get only; the four app-wide fields are set after the constructor returns,
    // so the presenter's constructor cannot use them.
    this.presenterProvider = DoubleCheck.provider(() -> {
      DiscoverPresenter instance = new DiscoverPresenter(modelProvider.get(), viewProvider.get());
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(DiscoverFragment target) {
    // presenterProvider is cached, so both injectors receive the same presenter object.
    BaseFragment_MembersInjector.injectMPresenter(target, presenterProvider.get());
    IMeetBaseFragment_MembersInjector.injectP(target, presenterProvider.get());
  }

  public static final class Builder {
    private DiscoverModule discoverModule;

    private AppComponent appComponent;

    private Builder() {}

    public DiscoverComponent build() {
      // Throws IllegalStateException if either setter was never called, before any provider
      // exists.
      Preconditions.checkBuilderRequirement(discoverModule, DiscoverModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDiscoverComponent(this);
    }

    public Builder discoverModule(DiscoverModule discoverModule) {
      // A null module fails here with NullPointerException, so build() only has to catch a skipped
      // setter.
      this.discoverModule = Preconditions.checkNotNull(discoverModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

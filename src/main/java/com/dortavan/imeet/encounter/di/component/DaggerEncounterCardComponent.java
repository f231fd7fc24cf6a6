/*
 * Builds the presenter for the encounter card fragment and injects it. The builder must receive
 * both the module and the AppComponent before build, which otherwise throws. initialize then wires
 * the model, view and presenter providers. Each is wrapped in DoubleCheck, so each object is
 * created once per component. inject hands that one presenter to both the base fragment's field
 * and the IMeetBaseFragment field.
 */
package com.dortavan.imeet.encounter.di.component;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseFragment_MembersInjector;
import com.dortavan.imeet.encounter.di.module.EncounterCardModule;
import com.dortavan.imeet.encounter.di.module.EncounterCardModule_ProvideSquareModelFactory;
import com.dortavan.imeet.encounter.di.module.EncounterCardModule_ProvideSquareViewFactory;
import com.dortavan.imeet.encounter.mvp.contract.SquareContract;
import com.dortavan.imeet.encounter.mvp.model.SquareModel_Factory;
import com.dortavan.imeet.encounter.mvp.presenter.SquarePresenter;
import com.dortavan.imeet.encounter.mvp.ui.fragment.EncounterCardFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerEncounterCardComponent implements EncounterCardComponent {
  private final AppComponent appComponent;

  private Provider<SquarePresenter> presenterProvider;

  private DaggerEncounterCardComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    // The AppComponent must be stored before initialize, because the provider lambdas read it.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The model comes from the module's provide method, fed a model factory built from the app's
    // repository manager, Gson and application.
    final Provider<SquareContract.Model> modelProvider = DoubleCheck.provider(EncounterCardModule_ProvideSquareModelFactory.create(
        builder.encounterCardModule, SquareModel_Factory.create(AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent), AppComponentProviders.application(appComponent))));
    final Provider<SquareContract.View> viewProvider =
        DoubleCheck.provider(EncounterCardModule_ProvideSquareViewFactory.create(builder.encounterCardModule));
    // The presenter gets its constructor arguments first, then its four lateinit fields from the
    // AppComponent, so every field is set before anyone receives it.
    this.presenterProvider = DoubleCheck.provider(() -> {
      SquarePresenter instance = new SquarePresenter(modelProvider.get(), viewProvider.get());
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(EncounterCardFragment target) {
    // presenterProvider.get() is called twice, but DoubleCheck returns the cached instance, so
    // both fields hold the same presenter.
    BaseFragment_MembersInjector.injectMPresenter(target, presenterProvider.get());
    IMeetBaseFragment_MembersInjector.injectP(target, presenterProvider.get());
  }

  public static final class Builder {
    private EncounterCardModule encounterCardModule;

    private AppComponent appComponent;

    private Builder() {}

    public EncounterCardComponent build() {
      // Each check throws if its setter was never called.
      Preconditions.checkBuilderRequirement(encounterCardModule, EncounterCardModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEncounterCardComponent(this);
    }

    public Builder encounterCardModule(EncounterCardModule encounterCardModule) {
      // checkNotNull rejects null right at the setter, so build only has to catch a setter that
      // was never called.
      this.encounterCardModule = Preconditions.checkNotNull(encounterCardModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

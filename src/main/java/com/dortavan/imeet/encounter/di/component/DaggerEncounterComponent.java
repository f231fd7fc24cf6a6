/*
 * Wires the encounter screen's object graph. The builder collects an EncounterModule and the
 * app-wide AppComponent, and the constructor then builds a chain of memoized providers. The model
 * provider wraps EncounterModel_Factory, which is fed by providers taken from the AppComponent,
 * and passes it through the module. The view comes straight from the module. The presenter
 * provider combines both and fills the presenter's injected fields, and inject() hands that single
 * presenter to the fragment.
 */
package com.dortavan.imeet.encounter.di.component;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseFragment_MembersInjector;
import com.dortavan.imeet.encounter.di.module.EncounterModule;
import com.dortavan.imeet.encounter.di.module.EncounterModule_ProvideEncounterModelFactory;
import com.dortavan.imeet.encounter.di.module.EncounterModule_ProvideEncounterViewFactory;
import com.dortavan.imeet.encounter.mvp.contract.EncounterContract;
import com.dortavan.imeet.encounter.mvp.model.EncounterModel_Factory;
import com.dortavan.imeet.encounter.mvp.presenter.EncounterPresenter;
import com.dortavan.imeet.encounter.mvp.ui.fragment.EncounterFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerEncounterComponent implements EncounterComponent {
  private final AppComponent appComponent;

  /**
   * Set once in initialize. DoubleCheck makes it return the same EncounterPresenter on every get
   * for the life of this component.
   */
  private Provider<EncounterPresenter> presenterProvider;

  private DaggerEncounterComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    // Must follow the assignment above, because initialize reads the appComponent field rather
    // than the builder's.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final Provider<EncounterContract.Model> modelProvider = DoubleCheck.provider(EncounterModule_ProvideEncounterModelFactory.create(
        builder.encounterModule, EncounterModel_Factory.create(AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent), AppComponentProviders.application(appComponent))));
    final Provider<EncounterContract.View> viewProvider =
        DoubleCheck.provider(EncounterModule_ProvideEncounterViewFactory.create(builder.encounterModule));
    // The fields are filled inside the lambda, before the instance is returned and cached, so no
    // caller sees a presenter with an unset lateinit field.
    this.presenterProvider = DoubleCheck.provider(() -> {
      EncounterPresenter instance = new EncounterPresenter(modelProvider.get(), viewProvider.get());
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(EncounterFragment target) {
    // Both calls get the same cached presenter, so the fragment's two presenter fields point to
    // one object.
    BaseFragment_MembersInjector.injectMPresenter(target, presenterProvider.get());
    IMeetBaseFragment_MembersInjector.injectP(target, presenterProvider.get());
  }

  public static final class Builder {
    private EncounterModule encounterModule;

    private AppComponent appComponent;

    private Builder() {}

    public EncounterComponent build() {
      // A missing requirement makes build throw IllegalStateException. The setters below already
      // reject null with NullPointerException.
      Preconditions.checkBuilderRequirement(encounterModule, EncounterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEncounterComponent(this);
    }

    public Builder encounterModule(EncounterModule encounterModule) {
      this.encounterModule = Preconditions.checkNotNull(encounterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

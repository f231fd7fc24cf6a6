/*
 * Builds the presenter for a MineFragment and injects it along with an image loader. The builder
 * takes a MineModule and the AppComponent; initialize then chains model, view and presenter
 * providers, each wrapped in DoubleCheck so it creates its object on first get() and reuses it for
 * the life of this component. After construction the AppComponent is still read by the presenter
 * lambda and by inject.
 */
package com.dortavan.imeet.mine.di.component;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseFragment_MembersInjector;
import com.dortavan.imeet.mine.di.module.MineModule;
import com.dortavan.imeet.mine.di.module.MineModule_ProvideMineModelFactory;
import com.dortavan.imeet.mine.di.module.MineModule_ProvideMineViewFactory;
import com.dortavan.imeet.mine.mvp.contract.MineContract;
import com.dortavan.imeet.mine.mvp.model.MineModel_Factory;
import com.dortavan.imeet.mine.mvp.presenter.MinePresenter;
import com.dortavan.imeet.mine.mvp.ui.fragment.MineFragment;
import com.dortavan.imeet.mine.mvp.ui.fragment.MineFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerMineComponent implements MineComponent {
  /**
   * Held for the presenter's four base fields and for the image loader handed to the fragment in
   * inject.
   */
  private final AppComponent appComponent;

  private Provider<MinePresenter> presenterProvider;

  private DaggerMineComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The model factory receives the repository manager, Gson and application providers from the
    // AppComponent.
    final Provider<MineContract.Model> modelProvider = DoubleCheck.provider(MineModule_ProvideMineModelFactory.create(
        builder.mineModule, MineModel_Factory.create(AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent), AppComponentProviders.application(appComponent))));
    final Provider<MineContract.View> viewProvider =
        DoubleCheck.provider(MineModule_ProvideMineViewFactory.create(builder.mineModule));
    // Constructs the presenter from the shared model and view, then sets four base fields that the
    // constructor does not take.
    this.presenterProvider = DoubleCheck.provider(() -> {
      MinePresenter instance = new MinePresenter(modelProvider.get(), viewProvider.get());
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(MineFragment target) {
    // Both presenter fields get the same instance because presenterProvider is a DoubleCheck.
    BaseFragment_MembersInjector.injectMPresenter(target, presenterProvider.get());
    IMeetBaseFragment_MembersInjector.injectP(target, presenterProvider.get());
    // The image loader comes straight from the AppComponent provider, not from this component's
    // DoubleCheck providers.
    MineFragment_MembersInjector.injectMImageLoader(target, AppComponentProviders.imageLoader(appComponent).get());
  }

  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {}

    public MineComponent build() {
      // Throws IllegalStateException when mineModule or appComponent was not set before build().
      Preconditions.checkBuilderRequirement(mineModule, MineModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMineComponent(this);
    }

    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

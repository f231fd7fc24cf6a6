/*
 * Wires CollectArticleFragment to a CollectPresenter. Builder requires a CollectModule and an
 * AppComponent. initialize then builds lazy, cached providers. The model is constructed with the
 * repository manager, gets Gson and Application by field, and passes through the module's
 * provideCollectModel; the view comes from provideCollectView. The presenter takes both, and then
 * four app-wide fields are set. Nothing is created until the first inject, and all later calls
 * reuse the same objects.
 */
package com.dortavan.imeet.discover.di.component.collect;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseFragment_MembersInjector;
import com.dortavan.imeet.discover.mvp.contract.collect.CollectContract;
import com.dortavan.imeet.discover.mvp.presenter.collect.CollectPresenter;
import com.dortavan.imeet.discover.mvp.ui.fragment.CollectArticleFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dalvetor.wandroid.di.module.collect.CollectModule;
import me.dalvetor.wandroid.mvp.model.collect.CollectModel;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerCollectComponent implements CollectComponent {
  /**
   * Each lambda below reads it when it first runs, not at build time.
   */
  private final AppComponent appComponent;

  private Provider<CollectPresenter> presenterProvider;

  private DaggerCollectComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The lambda reads builder.collectModule when it first runs, so it keeps the Builder reachable
    // and uses whatever module that field holds at that moment.
    final Provider<CollectContract.Model> modelProvider = DoubleCheck.provider(() -> {
      CollectModel instance = new CollectModel(AppComponentProviders.repositoryManager(appComponent).get());
      instance.mGson = AppComponentProviders.gson(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      // A null from the module fails here with NullPointerException and this message, instead of a
      // null model reaching the presenter.
      return Preconditions.checkNotNull(builder.collectModule.provideCollectModel(instance), "Cannot return null from a non-@Nullable @Provides method");
    });
    final Provider<CollectContract.View> viewProvider = DoubleCheck.provider(() ->
        Preconditions.checkNotNull(builder.collectModule.provideCollectView(), "Cannot return null from a non-@Nullable @Provides method"));
    // The model and view providers are first called from here, so this is where the module methods
    // actually run.
    this.presenterProvider = DoubleCheck.provider(() -> {
      CollectPresenter instance = new CollectPresenter(modelProvider.get(), viewProvider.get());
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(CollectArticleFragment fragment) {
    // The cached presenter goes to both injectors, so the fragment gets a single instance.
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
    IMeetBaseFragment_MembersInjector.injectP(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private CollectModule collectModule;

    private AppComponent appComponent;

    private Builder() {}

    public CollectComponent build() {
      // IllegalStateException if either setter was skipped.
      Preconditions.checkBuilderRequirement(collectModule, CollectModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCollectComponent(this);
    }

    public Builder collectModule(CollectModule collectModule) {
      // Null is refused at once with NullPointerException.
      this.collectModule = Preconditions.checkNotNull(collectModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

/*
 * Builds the SearchPresenter for a SearchActivity from a SearchModule and the app's AppComponent.
 * The builder requires both, and initialize wires the model, view and presenter providers. The
 * model factory draws the repository manager, Gson and application from appComponent. inject hands
 * the one presenter to both base-activity fields.
 */
package com.dortavan.imeet.di.component.search;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.dortavan.imeet.di.module.search.SearchModule;
import com.dortavan.imeet.di.module.search.SearchModule_ProvideSearchModelFactory;
import com.dortavan.imeet.di.module.search.SearchModule_ProvideSearchViewFactory;
import com.dortavan.imeet.mvp.contract.search.SearchContract;
import com.dortavan.imeet.mvp.model.search.SearchModel_Factory;
import com.dortavan.imeet.mvp.presenter.search.SearchPresenter;
import com.dortavan.imeet.mvp.ui.activity.search.SearchActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerSearchComponent implements SearchComponent {
  private final AppComponent appComponent;

  private Provider<SearchPresenter> presenterProvider;

  private DaggerSearchComponent(Builder builder) {
    // appComponent must be stored before initialize runs, because initialize reads it.
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps a single model for this component, created on the first get.
    final Provider<SearchContract.Model> modelProvider = DoubleCheck.provider(SearchModule_ProvideSearchModelFactory.create(
        builder.searchModule, SearchModel_Factory.create(AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent), AppComponentProviders.application(appComponent))));
    final Provider<SearchContract.View> viewProvider =
        DoubleCheck.provider(SearchModule_ProvideSearchViewFactory.create(builder.searchModule));
    // The lambda runs at most once, so every get returns the same presenter.
    this.presenterProvider = DoubleCheck.provider(() -> {
      SearchPresenter instance = new SearchPresenter(modelProvider.get(), viewProvider.get());
      // These fields are filled after construction, from appComponent's providers read at first
      // use.
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(SearchActivity target) {
    // Both calls receive the same presenter, because presenterProvider caches it.
    BaseActivity_MembersInjector.injectMPresenter(target, presenterProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(target, presenterProvider.get());
  }

  public static final class Builder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {}

    public SearchComponent build() {
      // A missing module or component makes build throw IllegalStateException.
      Preconditions.checkBuilderRequirement(searchModule, SearchModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchComponent(this);
    }

    public Builder searchModule(SearchModule searchModule) {
      // Passing null throws NullPointerException at once, not at build.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

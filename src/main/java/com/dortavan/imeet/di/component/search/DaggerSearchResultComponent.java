/*
 * Builds the SearchResultPresenter for a SearchResultActivity from a SearchResultModule and the
 * AppComponent. After build checks both are given, initialize creates memoized providers for the
 * model (repository manager, Gson and application drawn from appComponent), the view and the
 * presenter. inject then passes that presenter to both base-activity fields.
 */
package com.dortavan.imeet.di.component.search;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.dortavan.imeet.di.module.search.SearchResultModule;
import com.dortavan.imeet.di.module.search.SearchResultModule_ProvideSearchResultModelFactory;
import com.dortavan.imeet.di.module.search.SearchResultModule_ProvideSearchResultViewFactory;
import com.dortavan.imeet.mvp.contract.search.SearchResultContract;
import com.dortavan.imeet.mvp.model.search.SearchResultModel_Factory;
import com.dortavan.imeet.mvp.presenter.search.SearchResultPresenter;
import com.dortavan.imeet.mvp.ui.activity.search.SearchResultActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerSearchResultComponent implements SearchResultComponent {
  private final AppComponent appComponent;

  private Provider<SearchResultPresenter> presenterProvider;

  private DaggerSearchResultComponent(Builder builder) {
    // Set first, since initialize reads this.appComponent.
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Wrapped in DoubleCheck, so the model is created once per component, on first request.
    final Provider<SearchResultContract.Model> modelProvider = DoubleCheck.provider(SearchResultModule_ProvideSearchResultModelFactory.create(
        builder.searchResultModule, SearchResultModel_Factory.create(AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent), AppComponentProviders.application(appComponent))));
    final Provider<SearchResultContract.View> viewProvider =
        DoubleCheck.provider(SearchResultModule_ProvideSearchResultViewFactory.create(builder.searchResultModule));
    // The presenter is built lazily on the first get and reused after that.
    this.presenterProvider = DoubleCheck.provider(() -> {
      SearchResultPresenter instance = new SearchResultPresenter(modelProvider.get(), viewProvider.get());
      // The error handler, application, image loader and app manager are fetched when the
      // presenter is first built, not when the component is.
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(SearchResultActivity target) {
    // The two injections share one presenter instance thanks to DoubleCheck.
    BaseActivity_MembersInjector.injectMPresenter(target, presenterProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(target, presenterProvider.get());
  }

  public static final class Builder {
    private SearchResultModule searchResultModule;

    private AppComponent appComponent;

    private Builder() {}

    public SearchResultComponent build() {
      // build throws IllegalStateException naming whichever requirement was not set.
      Preconditions.checkBuilderRequirement(searchResultModule, SearchResultModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchResultComponent(this);
    }

    public Builder searchResultModule(SearchResultModule searchResultModule) {
      // A null argument fails here with NullPointerException.
      this.searchResultModule = Preconditions.checkNotNull(searchResultModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

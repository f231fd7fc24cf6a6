/*
 * Connects CollectUrlFragment to a CollectUrlPresenter. A CollectUrlModel is made from the
 * repository manager, with Gson and Application set as fields. It is handed to the module's model
 * factory, and the result is cached. The view comes from the module's view factory. The presenter
 * is built from both and then given four app-wide objects. Builder demands a CollectUrlModule and
 * an AppComponent before build().
 */
package com.dortavan.imeet.discover.di.component.collect;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseFragment_MembersInjector;
import com.dortavan.imeet.discover.mvp.contract.collect.CollectUrlContract;
import com.dortavan.imeet.discover.mvp.presenter.collect.CollectUrlPresenter;
import com.dortavan.imeet.discover.mvp.ui.fragment.CollectUrlFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dalvetor.wandroid.mvp.model.collect.CollectUrlModel;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerCollectUrlComponent implements CollectUrlComponent {
  private final AppComponent appComponent;

  private Provider<CollectUrlPresenter> presenterProvider;

  private DaggerCollectUrlComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Not wrapped in DoubleCheck, so each get makes a fresh model with its fields set; the caching
    // happens one level up, in modelProvider.
    final Provider<CollectUrlModel> collectUrlModelProvider = () -> {
      CollectUrlModel instance = new CollectUrlModel(AppComponentProviders.repositoryManager(appComponent).get());
      instance.mGson = AppComponentProviders.gson(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      return instance;
    };
    // Cached: the first model the module's factory returns is the one the presenter keeps; the
    // module reference is taken now, at build time.
    final Provider<CollectUrlContract.Model> modelProvider = DoubleCheck.provider(
        CollectUrlModule_ProvideCollectUrlModelFactory.create(builder.collectUrlModule, collectUrlModelProvider));
    final Provider<CollectUrlContract.View> viewProvider =
        DoubleCheck.provider(CollectUrlModule_ProvideCollectUrlViewFactory.create(builder.collectUrlModule));
    // Built on the first get only; the fields are assigned after the constructor, so this code has
    // not set them while it runs.
    this.presenterProvider = DoubleCheck.provider(() -> {
      CollectUrlPresenter instance = new CollectUrlPresenter(modelProvider.get(), viewProvider.get());
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(CollectUrlFragment fragment) {
    // Both injectors get the same cached presenter.
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
    IMeetBaseFragment_MembersInjector.injectP(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private CollectUrlModule collectUrlModule;

    private AppComponent appComponent;

    private Builder() {}

    public CollectUrlComponent build() {
      // Throws IllegalStateException when either dependency was never given.
      Preconditions.checkBuilderRequirement(collectUrlModule, CollectUrlModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCollectUrlComponent(this);
    }

    public Builder collectUrlModule(CollectUrlModule collectUrlModule) {
      // A null argument throws NullPointerException right away.
      this.collectUrlModule = Preconditions.checkNotNull(collectUrlModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

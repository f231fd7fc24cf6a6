/*
 * Builds and injects the ToUserActivity's presenter. Unlike the other components here it keeps no
 * AppComponent field: initialize copies it into a local that the presenter lambda captures.
 * build() checks both builder values itself and throws IllegalStateException naming the missing
 * type; the model, view and presenter providers are DoubleCheck-wrapped and create each object
 * once.
 */
package com.dortavan.imeet.mine.di.component;

import com.dortavan.imeet.app.di.component.AppComponentProviders;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.dortavan.imeet.mine.di.module.ToUserModule;
import com.dortavan.imeet.mine.di.module.ToUserModule_ProvideToUserModelFactory;
import com.dortavan.imeet.mine.di.module.ToUserModule_ProvideToUserViewFactory;
import com.dortavan.imeet.mine.mvp.contract.ToUserContract;
import com.dortavan.imeet.mine.mvp.model.ToUserModel_Factory;
import com.dortavan.imeet.mine.mvp.presenter.ToUserPresenter;
import com.dortavan.imeet.mine.mvp.ui.activity.ToUserActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerToUserComponent implements ToUserComponent {
  /**
   * Set in initialize; the only state this component keeps.
   */
  private Provider<ToUserPresenter> toUserPresenterProvider;

  private DaggerToUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // A local rather than a field; it must be effectively final for the lambda below to capture
    // it.
    AppComponent appComponent = builder.appComponent;
    final Provider<ToUserContract.Model> provideToUserModelProvider = DoubleCheck.provider(
        ToUserModule_ProvideToUserModelFactory.create(builder.toUserModule, ToUserModel_Factory.create(
            AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent),
            AppComponentProviders.application(appComponent))));
    final Provider<ToUserContract.View> provideToUserViewProvider =
        DoubleCheck.provider(ToUserModule_ProvideToUserViewFactory.create(builder.toUserModule));
    // DoubleCheck runs this lambda once; the presenter's four base fields come from the captured
    // AppComponent.
    this.toUserPresenterProvider = DoubleCheck.provider(() -> {
      ToUserPresenter instance = new ToUserPresenter(provideToUserModelProvider.get(), provideToUserViewProvider.get());
      instance.mErrorHandler = AppComponentProviders.rxErrorHandler(appComponent).get();
      instance.mApplication = AppComponentProviders.application(appComponent).get();
      instance.mImageLoader = AppComponentProviders.imageLoader(appComponent).get();
      instance.mAppManager = AppComponentProviders.appManager(appComponent).get();
      return instance;
    });
  }

  @Override
  public void inject(ToUserActivity activity) {
    // Both base classes receive the one cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, toUserPresenterProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(activity, toUserPresenterProvider.get());
  }

  public static final class Builder {
    private ToUserModule toUserModule;

    private AppComponent appComponent;

    private Builder() {}

    public ToUserComponent build() {
      // Checked explicitly here; for example, an unset module throws IllegalStateException whose
      // message starts with ToUserModule's canonical name.
      if (toUserModule == null) {
        throw new IllegalStateException(ToUserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Reached only when both values are non-null.
      return new DaggerToUserComponent(this);
    }

    public Builder toUserModule(ToUserModule toUserModule) {
      // Null is rejected at the setter; an unset value is only caught in build().
      this.toUserModule = Preconditions.checkNotNull(toUserModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

/*
 * Wires SplashActivity. The builder takes a SplashModule and the AppComponent, the constructor
 * builds double-checked providers for the model, view, RxPermissions and presenter, and inject
 * fills three fields of the activity. Unlike the main component, this one keeps the AppComponent
 * because inject reads the image loader from it directly.
 */
package com.dortavan.imeet.app.di.component;

import com.dortavan.imeet.app.di.module.SplashModule;
import com.dortavan.imeet.app.di.module.SplashModule_ProvideRxPermission$app_releaseFactory;
import com.dortavan.imeet.app.di.module.SplashModule_ProvideSplashModel$app_releaseFactory;
import com.dortavan.imeet.app.di.module.SplashModule_ProvideSplashView$app_releaseFactory;
import com.dortavan.imeet.app.mvp.contract.SplashContract;
import com.dortavan.imeet.app.mvp.model.SplashModel;
import com.dortavan.imeet.app.mvp.model.SplashModel_Factory;
import com.dortavan.imeet.app.mvp.presenter.SplashPresenter;
import com.dortavan.imeet.app.mvp.presenter.SplashPresenter_Factory;
import com.dortavan.imeet.app.mvp.ui.activity.SplashActivity;
import com.dortavan.imeet.app.mvp.ui.activity.SplashActivity_MembersInjector;
import com.dortavan.imeet.base.base.IMeetBaseActivity_MembersInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Read by both initialize and injectSplashActivity.
   */
  private final AppComponent appComponent;

  private Provider<SplashContract.Model> provideSplashModel$app_releaseProvider;

  private Provider<SplashContract.View> provideSplashView$app_releaseProvider;

  private Provider<RxPermissions> provideRxPermission$app_releaseProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private DaggerSplashComponent(Builder builder) {
    // This must be assigned before initialize, which passes the field to every
    // AppComponentProviders call. In the other order the providers would capture null and fail at
    // their first get().
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // SplashModel is built from the repository manager alone, and the module's provide method then
    // receives that single instance as the contract's Model.
    Provider<SplashModel> splashModelProvider =
        DoubleCheck.provider(SplashModel_Factory.create(AppComponentProviders.repositoryManager(appComponent)));
    this.provideSplashModel$app_releaseProvider =
        DoubleCheck.provider(SplashModule_ProvideSplashModel$app_releaseFactory.create(builder.splashModule, splashModelProvider));
    this.provideSplashView$app_releaseProvider =
        DoubleCheck.provider(SplashModule_ProvideSplashView$app_releaseFactory.create(builder.splashModule));
    // RxPermissions comes from the module, and DoubleCheck lets one instance serve the presenter
    // for the life of this component.
    this.provideRxPermission$app_releaseProvider =
        DoubleCheck.provider(SplashModule_ProvideRxPermission$app_releaseFactory.create(builder.splashModule));
    // After model and view, the six providers match SplashPresenter's @Inject fields in
    // declaration order: error handler, application, image loader, app manager, RxPermissions,
    // Gson.
    this.splashPresenterProvider = DoubleCheck.provider(SplashPresenter_Factory.create(
        provideSplashModel$app_releaseProvider, provideSplashView$app_releaseProvider,
        AppComponentProviders.rxErrorHandler(appComponent), AppComponentProviders.application(appComponent),
        AppComponentProviders.imageLoader(appComponent), AppComponentProviders.appManager(appComponent),
        provideRxPermission$app_releaseProvider, AppComponentProviders.gson(appComponent)));
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // DoubleCheck makes both get() calls return the same presenter, so BaseActivity's mPresenter
    // and IMeetBaseActivity's P point at one object.
    BaseActivity_MembersInjector.injectMPresenter(instance, splashPresenterProvider.get());
    IMeetBaseActivity_MembersInjector.injectP(instance, splashPresenterProvider.get());
    // The image loader is read from the component at injection time and checked for null there,
    // not through a provider.
    SplashActivity_MembersInjector.injectMImageLoader(instance,
        Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {}

    public SplashComponent build() {
      // A missing module or component fails at build with an IllegalStateException naming its
      // class, and the module is checked first.
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

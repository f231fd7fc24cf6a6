/*
 * Wires MainActivity's presenter. The builder collects a MainActivityModule and the AppComponent,
 * build checks both, and the constructor turns them into a provider chain that runs from model and
 * view to presenter. inject then hands that presenter to MainActivity through its members
 * injector. Each component instance keeps one presenter, and MainActivity builds its own
 * component.
 */
package com.dortavan.imeet.app.di.component;

import com.dortavan.imeet.app.di.module.MainActivityModule;
import com.dortavan.imeet.app.di.module.MainActivityModule_ProvideMainActivityModelFactory;
import com.dortavan.imeet.app.di.module.MainActivityModule_ProvideMainActivityViewFactory;
import com.dortavan.imeet.app.mvp.contract.MainActivityContract;
import com.dortavan.imeet.app.mvp.model.MainActivityModel_Factory;
import com.dortavan.imeet.app.mvp.presenter.MainActivityPresenter;
import com.dortavan.imeet.app.mvp.presenter.MainActivityPresenter_Factory;
import com.dortavan.imeet.app.mvp.ui.activity.MainActivity;
import com.dortavan.imeet.app.mvp.ui.activity.MainActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger gives a component (no annotation processing in this build).
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
  /**
   * This is the only state kept after initialize; the AppComponent is reached only through the
   * providers that capture it.
   */
  private Provider<MainActivityPresenter> mainActivityPresenterProvider;

  private DaggerMainActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    AppComponent appComponent = builder.appComponent;
    // The model factory takes the repository manager, Gson and Application, and the module's
    // provide method wraps it. DoubleCheck makes the first get() create the one model that every
    // later get() returns.
    Provider<MainActivityContract.Model> provideMainActivityModelProvider = DoubleCheck.provider(
        MainActivityModule_ProvideMainActivityModelFactory.create(builder.mainActivityModule, MainActivityModel_Factory.create(
            AppComponentProviders.repositoryManager(appComponent), AppComponentProviders.gson(appComponent),
            AppComponentProviders.application(appComponent))));
    // The view comes from the module, which MainActivity builds around itself.
    Provider<MainActivityContract.View> provideMainActivityViewProvider =
        DoubleCheck.provider(MainActivityModule_ProvideMainActivityViewFactory.create(builder.mainActivityModule));
    // After model and view, the four providers follow the order of MainActivityPresenter's @Inject
    // fields, which the factory fills after construction.
    this.mainActivityPresenterProvider = DoubleCheck.provider(MainActivityPresenter_Factory.create(
        provideMainActivityModelProvider, provideMainActivityViewProvider,
        AppComponentProviders.rxErrorHandler(appComponent), AppComponentProviders.application(appComponent),
        AppComponentProviders.imageLoader(appComponent), AppComponentProviders.appManager(appComponent)));
  }

  @Override
  public void inject(MainActivity activity) {
    MainActivity_MembersInjector.create(mainActivityPresenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private MainActivityModule mainActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public MainActivityComponent build() {
      // Each check throws IllegalStateException naming the missing class, so both setters must be
      // called before build.
      Preconditions.checkBuilderRequirement(mainActivityModule, MainActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainActivityComponent(this);
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

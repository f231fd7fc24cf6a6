/*
 * Wraps each AppComponent getter in a javax.inject.Provider so that the hand-written components
 * can pass app-wide objects to factories. Each get() calls the component again instead of caching,
 * and a null result throws a NullPointerException with NOT_NULL's message.
 */
package com.dortavan.imeet.app.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The providers Dagger writes into each component for the AppComponent dependency
 * (com_jess_arms_di_component_AppComponent_xxx), kept once here for the hand-written components.
 */
public final class AppComponentProviders {
  /**
   * This uses Dagger's own wording and is shared by all six providers.
   */
  private static final String NOT_NULL = "Cannot return null from a non-@Nullable component method";

  /**
   * The class offers only static factories and cannot be instantiated.
   */
  private AppComponentProviders() {}

  /**
   * The lambda captures appComponent, so every get() reads that component's current value.
   */
  public static Provider<IRepositoryManager> repositoryManager(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.repositoryManager(), NOT_NULL);
  }

  public static Provider<RxErrorHandler> rxErrorHandler(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.rxErrorHandler(), NOT_NULL);
  }

  public static Provider<Application> application(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.application(), NOT_NULL);
  }

  public static Provider<ImageLoader> imageLoader(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.imageLoader(), NOT_NULL);
  }

  public static Provider<AppManager> appManager(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.appManager(), NOT_NULL);
  }

  public static Provider<Gson> gson(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.gson(), NOT_NULL);
  }
}

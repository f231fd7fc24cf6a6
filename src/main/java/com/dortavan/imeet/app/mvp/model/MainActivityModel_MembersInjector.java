/*
 * Assigns the Gson and Application fields of a MainActivityModel that already exists.
 * injectMembers takes one value from each stored provider and passes it to the matching static
 * setter. MainActivityModel_Factory calls the same setters directly when it builds a model.
 */
package com.dortavan.imeet.app.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityModel_MembersInjector implements MembersInjector<MainActivityModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public MainActivityModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<MainActivityModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new MainActivityModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(MainActivityModel instance) {
        // Gson is set before Application, and neither setter reads the other field, so the order
        // does not change the result.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(MainActivityModel instance, Gson mGson) {
        // Writes the field directly, so the field must be visible from this package; a null
        // argument is stored as it is.
        instance.mGson = mGson;
    }

    public static void injectMApplication(MainActivityModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}

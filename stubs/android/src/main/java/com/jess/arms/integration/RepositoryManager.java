// Stand-in for MVPArms (JessYan): creates each Retrofit service once from the AppComponent's Retrofit and caches it.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import dagger.Lazy;
import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Application mApplication;
    private final Lazy<Retrofit> mRetrofit;
    /**
     * A plain HashMap that never evicts; MVPArms keeps these services in a cache built by its
     * Cache.Factory.
     */
    private final Map<Class<?>, Object> mRetrofitServiceCache = new HashMap<>();

    public RepositoryManager(Application application, Lazy<Retrofit> retrofit) {
        this.mApplication = application;
        this.mRetrofit = retrofit;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object cached = mRetrofitServiceCache.get(service);
        if (cached == null) {
            cached = mRetrofit.get().create(service);
            mRetrofitServiceCache.put(service, cached);
        }
        return service.cast(cached);
    }

    @Override
    public Context getContext() {
        return mApplication;
    }
}

// Stand-in for MVPArms (JessYan): the hand-written AppComponent, building its objects (lazily for the network ones) from the GlobalConfigModule.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.IntelligentCache;
import com.jess.arms.integration.cache.LruCache;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * MVPArms builds these objects with Dagger and lets GlobalConfigModule override the cache file,
 * executor and cache factory. Here those three are fixed.
 */
public final class AppComponentImpl implements AppComponent {
    private static final int TIME_OUT_SECONDS = 10;
    private final Application mApplication;
    private final GlobalConfigModule mConfig;
    private final AppManager mAppManager;
    private final Gson mGson;
    private final ImageLoader mImageLoader;
    private final RxErrorHandler mRxErrorHandler;
    private final RepositoryManager mRepositoryManager;
    private final Cache<String, Object> mExtras = new IntelligentCache<>(500);
    private final Cache.Factory mCacheFactory = LruCache::new;
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    private ExecutorService mExecutorService;
    private File mCacheFile;

    public AppComponentImpl(Application application, GlobalConfigModule config) {
        this.mApplication = application;
        this.mConfig = config;
        this.mAppManager = AppManager.getAppManager().init(application);
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.gsonConfiguration() != null) config.gsonConfiguration().configGson(application, gsonBuilder);
        this.mGson = gsonBuilder.create();
        this.mImageLoader = new ImageLoader(config.loaderStrategy());
        this.mRxErrorHandler = RxErrorHandler.builder().with(application).responseErrorListener(config.errorListener()).build();
        this.mRepositoryManager = new RepositoryManager(application, this::retrofit);
    }

    @Override public Application application() { return mApplication; }
    @Override public AppManager appManager() { return mAppManager; }
    @Override public IRepositoryManager repositoryManager() { return mRepositoryManager; }
    @Override public RxErrorHandler rxErrorHandler() { return mRxErrorHandler; }
    @Override public ImageLoader imageLoader() { return mImageLoader; }
    @Override public Gson gson() { return mGson; }
    @Override public Cache<String, Object> extras() { return mExtras; }
    @Override public Cache.Factory cacheFactory() { return mCacheFactory; }

    /** Carries the GlobalHttpHandler and the log level, then the ConfigModules' OkhttpConfiguration. */
    @Override
    public synchronized OkHttpClient okHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new RequestInterceptor(mConfig.handler(), mConfig.printHttpLogLevel()));
            if (mConfig.okhttpConfiguration() != null) mConfig.okhttpConfiguration().configOkhttp(mApplication, builder);
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    /** Retrofit on the configured base url, with the RxJava2 adapter and the Gson converter. */
    public synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            // With no base url this stub throws, whereas MVPArms falls back to a default base url.
            if (mConfig.apiUrl() == null) {
                throw new IllegalStateException("No base url: set one with GlobalConfigModule.Builder#baseurl in a ConfigModule");
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mConfig.apiUrl())
                    .client(okHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .build();
        }
        return mRetrofit;
    }

    @Override
    public synchronized File cacheFile() {
        if (mCacheFile == null) {
            File dir = mApplication.getExternalCacheDir();
            if (dir == null) dir = mApplication.getCacheDir();
            if (!dir.exists()) dir.mkdirs();
            mCacheFile = dir;
        }
        return mCacheFile;
    }

    @Override
    public synchronized ExecutorService executorService() {
        if (mExecutorService == null) mExecutorService = Executors.newCachedThreadPool();
        return mExecutorService;
    }
}

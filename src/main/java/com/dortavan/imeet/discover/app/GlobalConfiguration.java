/*
 * Gives the framework this module's global setup: base URL, Glide image loading, the HTTP response
 * handler, the RxJava error listener, and Gson, OkHttp and RxCache options. It also adds
 * AppLifecyclesImpl as an application hook. The framework calls applyOptions to fill a
 * GlobalConfigModule builder and calls the inject methods to collect callbacks. AppLifecyclesImpl
 * registers the discover domain at startup and configOkhttp attaches RetrofitUrlManager to the
 * OkHttp builder, so the two together make per-domain URL switching work.
 */
package com.dortavan.imeet.discover.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.dortavan.imeet.commonsdk.core.ResponseErrorListenerImpl;
import com.dortavan.imeet.base.app.BackendHost;
import com.dortavan.imeet.commonsdk.imgaEngine.Strategy.CommonGlideImageLoaderStrategy;
import com.dortavan.imeet.discover.mvp.friendscircle.others.DataCenter;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

/**
 * ================================================
 * 展示 {@link ConfigModule} 的用法
 * <p>
 * 可以给框架配置一些参数，如应用域名,图片加载框架的配置等
 * <p>
 * ================================================
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

        // DataCenter is initialised each time the framework asks for options, before any of the
        // network setup below is built.
        DataCenter.init();
        builder.baseurl(BackendHost.url("http://service.example/"))//域名
                .imageLoaderStrategy(new CommonGlideImageLoaderStrategy())//用来请求网络图片
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))//用来处理 http 响应结果
                .responseErrorListener(new ResponseErrorListenerImpl())//用来处理 rxjava 中发生的所有错误
                .gsonConfiguration((context1, gsonBuilder) -> {
                    //支持序列化null的参数
                    gsonBuilder.serializeNulls().enableComplexMapKeySerialization();
                })
                .okhttpConfiguration(new ClientModule.OkhttpConfiguration(){
                    // Receives the OkHttp builder the framework will use, so the
                    // RetrofitUrlManager interceptor sits in every client built from this
                    // configuration.
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {

                        //使用 Okhttp 支持多 baseurl,只需在 Application#onCreate 中初始化 RetrofitUrlManager 就行了
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .rxCacheConfiguration((context12, rxCacheBuilder) -> {
                    // Cached data is served even when it has expired if fresh data cannot be
                    // loaded, and returning null leaves building the RxCache from this builder to
                    // the framework.
                    rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    //若不使用 RxCache 缓存,可以不用配置 RxCache
                    return null;
                });


    }

    /**
     * No activity lifecycle callbacks are added, so the list passes through unchanged.
     */
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }

    /**
     * Without this registration AppLifecyclesImpl.onCreate never runs, and the discover domain
     * that requests rely on for URL switching is never registered.
     */
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // AppLifecycles 的所有方法都会在基类Application的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
        lifecycles.add(new AppLifecyclesImpl());
    }

}

/*
 * Feeds this component's settings into the framework's global setup: applyOptions configures
 * networking, image loading, JSON and caching on the shared builder, and injectAppLifecycle adds
 * AppLifecyclesImpl so its startup work runs when the application is created. The activity and
 * fragment hooks add no callbacks.
 */
package com.dortavan.imeet.encounter.app;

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

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

/**
 * 本组件的全局配置, 通过 {@link ConfigModule} 向框架注入网络、图片加载及生命周期相关的配置
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Requests that name no domain go to this base URL, while RetrofitUrlManager can redirect
        // named domains such as "encounter" to the URL registered for them.
        builder.baseurl(BackendHost.url("http://api.service.example/"))
                .imageLoaderStrategy(new CommonGlideImageLoaderStrategy())//使用Glide策略实现图片加载
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))//这里可以给整个应用的okhttp请求设置统一拦截处理,比如可以设置请求Header
                .responseErrorListener(new ResponseErrorListenerImpl())//这里可以在请求服务器异常时搞一些动作
                .gsonConfiguration((context1, gsonBuilder) -> {//这里可以自己自定义配置Gson的参数
                    gsonBuilder
                            .serializeNulls()//支持序列化null的参数
                            .enableComplexMapKeySerialization();//支持将序列化key为object的map,默认只能序列化key为string的map
                })
                .okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                        // Lets RetrofitUrlManager add its interceptor to the client; without it
                        // the domain registered in AppLifecyclesImpl would never be applied to
                        // requests.
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .rxCacheConfiguration((context1, rxCacheBuilder) -> {
                    // If the loader cannot supply fresh data, cached entries past their lifetime
                    // are returned instead of an error.
                    rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    // Returning null instead of an RxCache leaves the framework to build one from
                    // this builder.
                    return null;
                });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        //向framework层注入各个app需要在Application初始化的时候做的一些初始化任务逻辑
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }
}

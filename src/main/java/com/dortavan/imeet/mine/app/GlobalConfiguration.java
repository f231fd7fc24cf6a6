/*
 * Plugs the mine module into the framework's ConfigModule setup: it contributes one AppLifecycles
 * delegate, AppLifecyclesImpl, and adds no activity or fragment callbacks and no global options.
 */
package com.dortavan.imeet.mine.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

/**
 * 这里存放有关 {@link ConfigModule} 的声明周期的接口
 */

public final class GlobalConfiguration implements ConfigModule {

    /**
     * Appends rather than replaces, so delegates that other modules add to the same list stay in
     * place.
     */
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // AppLifecycles 是 Application 的代理类, 这里可以添加多个来自不同 Module 的关于 Application 代理类
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

    }
}

/*
 * Application lifecycle hook that, when the application is created, registers the discover domain
 * with RetrofitUrlManager, except in LeakCanary's analyzer process. Attaching and terminating do
 * nothing.
 */
package com.dortavan.imeet.discover.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.dortavan.imeet.base.app.BackendHost;
import com.squareup.leakcanary.LeakCanary;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * ================================================
 * 展示 {@link AppLifecycles} 的用法
 * <p>
 * ================================================
 */
public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //LeakCanary 的分析进程中不做初始化
            return;
        }

        // Registering the name discover lets requests tagged with that domain be redirected by the
        // interceptor that GlobalConfiguration attaches in configOkhttp.
        RetrofitUrlManager.getInstance().putDomain("discover", BackendHost.url("http://service.example/"));

    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}

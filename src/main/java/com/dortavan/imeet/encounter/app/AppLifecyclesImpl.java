/*
 * Performs this component's work at application start: outside the LeakCanary analyzer process,
 * onCreate maps the "encounter" domain name to its backend URL in RetrofitUrlManager; the other
 * two hooks do nothing.
 */
package com.dortavan.imeet.encounter.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.dortavan.imeet.base.app.BackendHost;
import com.squareup.leakcanary.LeakCanary;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {//争对LeakCanary的适配
            return;
        }

        // Must run before any request naming the "encounter" domain is sent.
        RetrofitUrlManager.getInstance().putDomain("encounter", BackendHost.url("http://api.service.example/"));

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}

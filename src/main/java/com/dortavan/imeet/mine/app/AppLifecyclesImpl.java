/*
 * Registers the mine module's backend domain with RetrofitUrlManager when the application starts,
 * and does nothing at attach or terminate.
 */
package com.dortavan.imeet.mine.app;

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
        // LeakCanary runs its analyzer in a separate process of the same app; returning here skips
        // the domain setup in that process.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //在 leakcanary 进程中
            return;
        }
        RetrofitUrlManager.getInstance().putDomain("mine", BackendHost.url("http://service.backend.example/"));
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}

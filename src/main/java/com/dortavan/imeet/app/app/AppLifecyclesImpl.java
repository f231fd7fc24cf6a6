/*
 * Runs at application creation through the arms lifecycle hooks. It picks a leak watcher and
 * stores it, then sets LoadSir's global defaults; the other two hooks do nothing.
 */
package com.dortavan.imeet.app.app;

import android.app.Application;
import android.content.Context;

import com.dortavan.imeet.app.BuildConfig;
import com.dortavan.imeet.commonres.weight.loadCallBack.EmptyCallback;
import com.dortavan.imeet.commonres.weight.loadCallBack.ErrorCallback;
import com.dortavan.imeet.commonres.weight.loadCallBack.LoadingCallback;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.utils.ArmsUtils;
import com.kingja.loadsir.core.LoadSir;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * Puts the RefWatcher that GlobalConfiguration's fragment callback reads into the app component's extras, and registers
 * the load states the lists show through LoadSir.
 */
public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        // Debug builds install LeakCanary and get a live watcher, and release builds get
        // RefWatcher.DISABLED, so the extra is set in both build types.
        RefWatcher refWatcher = BuildConfig.DEBUG ? LeakCanary.install(application) : RefWatcher.DISABLED;
        // The value is stored under the class name, and a reader must use that same string as its
        // lookup key.
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), refWatcher);
        // commit makes this builder the default LoadSir, so it has to run before any screen
        // registers a view with LoadSir.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .commit();
    }

    @Override
    public void onTerminate(Application application) {
    }
}

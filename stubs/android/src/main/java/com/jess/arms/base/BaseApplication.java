// Stand-in for MVPArms (JessYan): an Application that delegates its lifecycle to AppDelegate and exposes the AppComponent.
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;

public class BaseApplication extends Application implements App {
    private AppDelegate mAppDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (mAppDelegate == null) mAppDelegate = new AppDelegate(base);
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MVPArms's onCreate only forwards to a delegate that attachBaseContext already made,
        // while this stub creates one here if it is missing.
        if (mAppDelegate == null) mAppDelegate = new AppDelegate(this);
        mAppDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate != null) mAppDelegate.onTerminate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        if (mAppDelegate == null) throw new IllegalStateException("BaseApplication has not been attached yet");
        return mAppDelegate.getAppComponent();
    }
}

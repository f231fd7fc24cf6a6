package com.dortavan.imeet.host;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.dortavan.imeet.app.IMeetApplication;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's application as the host runs it: on a device ARouter is set up once per process, but
 * Robolectric gives every test a new application in the same process, so ARouter's process state
 * (its init flag and its tables, providers included) is dropped before the app sets it up again. The
 * backend stand-in is up (and the imeet.backend setting points at it) before the app reads its hosts.
 * Robolectric ends each test by terminating the application, but leaves alive the screens the test built;
 * they are closed then, as a device would close them, so no later test hears from them.
 */
public class HostApplication extends IMeetApplication {
    @Override
    public void onCreate() {
        AppHost.backend();
        try {
            for (String cls : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(cls).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** Pauses, stops and destroys each screen still open: its observers go and its requests under way are dropped. */
    @Override
    public void onTerminate() {
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity a : screens.getActivitiesInStage(Stage.RESUMED)) instrumentation.callActivityOnPause(a);
        for (Stage stage : new Stage[]{Stage.STARTED, Stage.PAUSED}) {
            for (Activity a : screens.getActivitiesInStage(stage)) {
                ReflectionHelpers.callInstanceMethod(a, "performStop", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test ended"));
            }
        }
        for (Stage stage : new Stage[]{Stage.CREATED, Stage.STOPPED}) {
            for (Activity a : screens.getActivitiesInStage(stage)) instrumentation.callActivityOnDestroy(a);
        }
        super.onTerminate();
    }
}

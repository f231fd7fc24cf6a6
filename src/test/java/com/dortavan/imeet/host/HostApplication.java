package com.dortavan.imeet.host;

import com.dortavan.imeet.app.IMeetApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's application as the host runs it: on a device ARouter is set up once per process, but
 * Robolectric gives every test a new application in the same process, so ARouter's process state
 * (its init flag and its tables, providers included) is dropped before the app sets it up again. The
 * backend stand-in is up (and the imeet.backend setting points at it) before the app reads its hosts.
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
}

// Stand-in for MVPArms (JessYan): tracks the app's live activities and the current one; starts activities and shows snackbars on it.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedList;
import java.util.List;

public final class AppManager {
    private static final String TAG = "AppManager";
    private static volatile AppManager sAppManager;
    private final List<Activity> mActivityList = new LinkedList<>();
    private Application mApplication;
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (sAppManager == null) {
            synchronized (AppManager.class) {
                if (sAppManager == null) sAppManager = new AppManager();
            }
        }
        return sAppManager;
    }

    public AppManager init(Application application) {
        this.mApplication = application;
        return this;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) mActivityList.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) mCurrentActivity = null;
    }

    public synchronized void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    /** The resumed activity, or null while none is in the foreground. */
    public synchronized Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** The most recently created activity that is still alive. */
    public synchronized Activity getTopActivity() {
        // MVPArms returns the last activity in the list even while it is finishing, while this
        // stub skips finishing ones.
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            Activity a = mActivityList.get(i);
            if (!a.isFinishing()) return a;
        }
        return null;
    }

    private Activity visibleActivity() {
        Activity a = getCurrentActivity();
        return a != null ? a : getTopActivity();
    }

    /** Starts from the current activity, or from the Application in a new task when there is none. */
    public void startActivity(Intent intent) {
        // MVPArms starts from the top activity, while this stub prefers the resumed one and falls
        // back to the top one.
        Activity activity = visibleActivity();
        if (activity == null) {
            if (mApplication == null) throw new IllegalStateException("AppManager has no activity and no Application");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
            return;
        }
        activity.startActivity(intent);
    }

    public void showSnackbar(final String message, final boolean isLong) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = visibleActivity();
            if (activity == null) {
                Log.w(TAG, "No activity to show the snackbar on: " + message);
                return;
            }
            View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            Snackbar.make(view, message, isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
        });
    }
}

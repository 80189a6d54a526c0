/*
 * Keeps a static handle to the running Application and a list of live activities. onCreate stores
 * the instance and registers itself for lifecycle callbacks, so each activity is added when
 * created and removed when destroyed. getInstance returns null until onCreate has run.
 */
package com.taltalia.qvlib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's Application: the static instance, and the stack of open activities (kept by
 * the activity callbacks and by base activities through addActivity/removeActivity).
 */
public class QvBaseApp extends Application implements Application.ActivityLifecycleCallbacks {
    private static QvBaseApp instance;
    /**
     * Returned as is by getActivitys, so callers see and can change this same list.
     */
    private static final List<Activity> activitys = new ArrayList<>();

    public static QvBaseApp getInstance() {
        return instance;
    }

    public static List<Activity> getActivitys() {
        return activitys;
    }

    public static void addActivity(Activity activity) {
        // The contains check keeps one entry per activity when both the creation callback and a
        // base activity add it; null is skipped.
        if (activity != null && !activitys.contains(activity)) {
            activitys.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activitys.remove(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered, so activity creation can already reach the
        // instance.
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}

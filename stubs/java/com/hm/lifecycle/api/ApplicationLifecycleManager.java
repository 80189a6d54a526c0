// Stands in for com.hm.lifecycle.api.ApplicationLifecycleManager (hm AppLifecycle library, not
// served here): init() loads the modules, and onCreate, onLowMemory, onTerminate and onTrimMemory
// pass the Application callbacks on to them. The original found the @AppLifecycle modules through a
// build plugin; here they are listed in META-INF/services/com.hm.lifecycle.api.IApplicationLifecycleCallbacks
// and read with ServiceLoader.
package com.hm.lifecycle.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class ApplicationLifecycleManager {
    private static final List<IApplicationLifecycleCallbacks> CALLBACKS = new ArrayList<>();

    private ApplicationLifecycleManager() {
    }

    /** Loads the listed modules once, highest priority first. */
    public static synchronized void init() {
        if (!CALLBACKS.isEmpty()) {
            return;
        }
        ClassLoader loader = ApplicationLifecycleManager.class.getClassLoader();
        for (IApplicationLifecycleCallbacks callbacks : ServiceLoader.load(IApplicationLifecycleCallbacks.class, loader)) {
            CALLBACKS.add(callbacks);
        }
        CALLBACKS.sort((x, y) -> Integer.compare(y.getPriority(), x.getPriority()));
    }

    public static void onCreate(Context context) {
        for (IApplicationLifecycleCallbacks callbacks : CALLBACKS) {
            callbacks.onCreate(context);
        }
    }

    public static void onLowMemory() {
        for (IApplicationLifecycleCallbacks callbacks : CALLBACKS) {
            callbacks.onLowMemory();
        }
    }

    public static void onTerminate() {
        for (IApplicationLifecycleCallbacks callbacks : CALLBACKS) {
            callbacks.onTerminate();
        }
    }

    public static void onTrimMemory(int level) {
        for (IApplicationLifecycleCallbacks callbacks : CALLBACKS) {
            callbacks.onTrimMemory(level);
        }
    }
}

// Stands in for com.hm.lifecycle.api.IApplicationLifecycleCallbacks (hm AppLifecycle library, not
// served here): one module's share of the Application callbacks.
package com.hm.lifecycle.api;

import android.content.Context;

public interface IApplicationLifecycleCallbacks {
    /** Modules with a higher priority run first. */
    int getPriority();

    void onCreate(Context context);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}

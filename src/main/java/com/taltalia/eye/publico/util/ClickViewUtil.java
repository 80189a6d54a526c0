package com.taltalia.eye.publico.util;

import android.os.SystemClock;
import android.view.View;

/** Filters repeated taps. */
public class ClickViewUtil {
    private static final long INTERVAL = 800;
    private static int lastViewId = View.NO_ID;
    private static View lastView;
    private static long lastTime;

    /** True when the same view was already tapped less than 800 ms ago (the tap is to be ignored). */
    public static boolean isMoreClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean same = view == lastView || (view.getId() != View.NO_ID && view.getId() == lastViewId);
        boolean more = same && now - lastTime < INTERVAL;
        lastView = view;
        lastViewId = view.getId();
        lastTime = now;
        return more;
    }
}

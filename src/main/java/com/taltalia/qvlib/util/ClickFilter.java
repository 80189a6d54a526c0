package com.taltalia.qvlib.util;

/**
 * Drops a second click on the same view within INTERVAL ms (double taps that would open a screen
 * twice). filter() with no id guards one shared action.
 */
public class ClickFilter {
    public static final long INTERVAL = 500L;
    private static long lastClickTime;
    private static int lastId = -1;

    public static boolean filter() {
        return filter(0);
    }

    public static synchronized boolean filter(int viewId) {
        long now = System.currentTimeMillis();
        boolean drop = viewId == lastId && now - lastClickTime < INTERVAL;
        if (!drop) {
            lastId = viewId;
            lastClickTime = now;
        }
        return drop;
    }
}

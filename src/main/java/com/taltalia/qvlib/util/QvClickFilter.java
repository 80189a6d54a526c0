package com.taltalia.qvlib.util;

/**
 * A click filter of its own for one control: filter() is true when the last accepted call is
 * less than the interval ago.
 */
public class QvClickFilter {
    private final long interval;
    private long lastTime;

    public QvClickFilter() {
        this(ClickFilter.INTERVAL);
    }

    public QvClickFilter(long interval) {
        this.interval = interval;
    }

    public boolean filter() {
        long now = System.currentTimeMillis();
        if (now - lastTime < interval) {
            return true;
        }
        lastTime = now;
        return false;
    }
}

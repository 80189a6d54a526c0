/*
 * Debounces repeated events. filter returns true, and logs, when it is called within interval
 * milliseconds (500 by default) of the last accepted call.
 */
package com.taltalia.compaths;

import com.taltalia.publico.utils.LogUtil;

class QvFilter {

    private long interval = 500;
    private long lastClickTime = 0;
    private String info;

    public QvFilter() {
    }

    public QvFilter(long interval) {
        this.interval = interval;
    }

    public synchronized boolean filter() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only accepted calls move lastClickTime. For example, with 500 and an accepted call at
        // 1000, a call at 1400 is rejected and one at 1501 passes.
        if (currentTimeMillis - lastClickTime > interval) {
            lastClickTime = currentTimeMillis;
            return false;
        } else {
            LogUtil.i("Filter" + (info == null ? "" : info));
        }
        return true;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}

/*
 * Base task that carries a page number and an optional window number, which is -1 when not given.
 */
package com.taltalia.eye.play.thread;

public abstract class RemovePlayerCoreRunnable implements Runnable {
    public int windowNum = -1;
    public int pageNo;

    public RemovePlayerCoreRunnable(int pageNo) {
        this.pageNo = pageNo;
    }

    public RemovePlayerCoreRunnable(int pageNo, int windowNum) {
        this.pageNo = pageNo;
        this.windowNum = windowNum;
    }
}

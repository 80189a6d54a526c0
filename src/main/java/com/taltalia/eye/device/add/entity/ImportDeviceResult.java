/*
 * Pairs an int index with an int ret result code, and both stay mutable after construction.
 */
package com.taltalia.eye.device.add.entity;

public class ImportDeviceResult {
    private int index;
    private int ret;

    public ImportDeviceResult(int index, int ret) {
        this.index = index;
        this.ret = ret;
    }

    public int getIndex() {
        return index;
    }

    public int getRet() {
        return ret;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}

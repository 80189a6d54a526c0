package com.taltalia.qvweb.device.entity;

/** Whether the enhanced PTZ range is on. */
public class QvEnhancePtzRangeState {
    private boolean mode;
    public QvEnhancePtzRangeState() {}
    public QvEnhancePtzRangeState(boolean mode) {
        this.mode = mode;
    }
    public boolean getMode() { return mode; }
    public void setMode(boolean mode) { this.mode = mode; }
}

/*
 * Plain mutable holder that pairs a mode with a channel number and name. It is filled through the
 * full constructor, or through the setters after the empty one. The fields are public, so the
 * getters and direct field access read the same values.
 */
package com.taltalia.eye.publico.entity;

/**
 * 设备报警项模式
 */
public class AlarmOutInfo {
    public int mode;
    public int channalNub;
    public String channalName;

    public AlarmOutInfo(int mode, int channalNub, String channalName) {
        this.mode = mode;
        this.channalNub = channalNub;
        this.channalName = channalName;
    }

    public AlarmOutInfo() {
    }

    public String getChannalName() {
        return channalName;
    }

    public int getChannalNub() {
        return channalNub;
    }

    public int getMode() {
        return mode;
    }

    public void setChannalName(String channalName) {
        this.channalName = channalName;
    }

    public void setChannalNub(int channalNub) {
        this.channalNub = channalNub;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

package com.taltalia.publico.entity;

/**
 * OSD (time title) the app must draw itself, from the video channel's reply 7:
 * [exist(1), x lo, x hi, y lo, y hi, width lo, width hi, height lo, height hi] (little endian).
 * deviceType 1 marks a fisheye source.
 */
public class QvDeviceOsdInfo {
    private byte[] data;
    private int deviceType;

    public QvDeviceOsdInfo() {
    }

    public QvDeviceOsdInfo(byte[] data) {
        this.data = data;
    }

    public boolean isExist() {
        return data != null && data.length >= 9 && data[0] == 1;
    }

    private int word(int i) {
        return (data != null && data.length > i + 1) ? ((data[i] & 0xff) | ((data[i + 1] & 0xff) << 8)) : 0;
    }

    public int getLocationX() { return word(1); }
    public int getLocationY() { return word(3); }
    public int getTitleWidth() { return word(5); }
    public int getTitleHeight() { return word(7); }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
}

package com.taltalia.qvweb.device.entity;

/** Position of the time title (OSD) on one stream. */
public class QvDeviceTimeTitleInfo {
    private int locationX;
    private int locationY;
    private int streamType;
    private int titleWidth;
    private int titleHeight;
    private int videoWidth;
    private int videoHeight;
    public QvDeviceTimeTitleInfo() {}
    public int getLocationX() { return locationX; }
    public void setLocationX(int locationX) { this.locationX = locationX; }
    public int getLocationY() { return locationY; }
    public void setLocationY(int locationY) { this.locationY = locationY; }
    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public int getTitleWidth() { return titleWidth; }
    public void setTitleWidth(int titleWidth) { this.titleWidth = titleWidth; }
    public int getTitleHeight() { return titleHeight; }
    public void setTitleHeight(int titleHeight) { this.titleHeight = titleHeight; }
    public int getVideoWidth() { return videoWidth; }
    public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }
}

/*
 * Keeps the seven values as ints and converts them to and from a fixed 28-byte array, with
 * intoBytes writing and the byte[] constructor reading in the same field order.
 */
package com.taltalia.qvweb.device.entity;

import java.nio.ByteBuffer;

/**
 * Position of the time title (OSD) on one stream. intoBytes/the byte[] constructor carry it to the
 * player as seven big-endian ints: location x/y, stream type, title width/height, video width/height.
 */
public class QvDeviceTimeTitleInfo {
    private int locationX;
    private int locationY;
    private int streamType;
    private int titleWidth;
    private int titleHeight;
    private int videoWidth;
    private int videoHeight;
    public QvDeviceTimeTitleInfo() {}
    /**
     * ByteBuffer.wrap starts at position 0 in big-endian order, so bytes 0-3 become locationX, 4-7
     * locationY, and so on up to videoHeight at 24-27. A shorter array throws
     * BufferUnderflowException, bytes past 28 are ignored, and a null array throws
     * NullPointerException.
     */
    public QvDeviceTimeTitleInfo(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data);
        locationX = b.getInt(); locationY = b.getInt(); streamType = b.getInt();
        titleWidth = b.getInt(); titleHeight = b.getInt(); videoWidth = b.getInt(); videoHeight = b.getInt();
    }
    /**
     * 28 bytes is seven ints of four bytes each. Each putInt advances the position, so the values
     * land in the same order the constructor reads them, and array() returns the whole backing
     * array. Adding a field means raising 28 and changing both methods together.
     */
    public byte[] intoBytes() {
        return ByteBuffer.allocate(28).putInt(locationX).putInt(locationY).putInt(streamType)
                .putInt(titleWidth).putInt(titleHeight).putInt(videoWidth).putInt(videoHeight).array();
    }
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

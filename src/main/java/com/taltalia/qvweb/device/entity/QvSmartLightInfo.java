/*
 * Carries a smart light's state as four integers (code, status, brightness and duration), set
 * together through the four-argument constructor or one at a time through setters. The values are
 * stored exactly as given, so their units and ranges come from whoever fills them.
 */
package com.taltalia.qvweb.device.entity;

/** State of a smart light. */
public class QvSmartLightInfo {
    private int code;
    private int status;
    private int brightness;
    private int duration;
    public QvSmartLightInfo() {}
    public QvSmartLightInfo(int code, int status, int brightness, int duration) {
        this.code = code; this.status = status; this.brightness = brightness; this.duration = duration;
    }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getBrightness() { return brightness; }
    public void setBrightness(int brightness) { this.brightness = brightness; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
}

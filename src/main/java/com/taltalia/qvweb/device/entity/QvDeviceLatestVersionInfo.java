/*
 * Pairs a firmware version with its release time as two unparsed strings, set through the
 * two-argument constructor or the setters.
 */
package com.taltalia.qvweb.device.entity;

/** The newest firmware the device can upgrade to. */
public class QvDeviceLatestVersionInfo {
    private String version;
    private String releaseTime;
    public QvDeviceLatestVersionInfo() {}
    /**
     * Version comes first, then release time; both are Strings, so a swap compiles silently.
     */
    public QvDeviceLatestVersionInfo(String version, String releaseTime) {
        this.version = version; this.releaseTime = releaseTime;
    }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getReleaseTime() { return releaseTime; }
    public void setReleaseTime(String releaseTime) { this.releaseTime = releaseTime; }
}

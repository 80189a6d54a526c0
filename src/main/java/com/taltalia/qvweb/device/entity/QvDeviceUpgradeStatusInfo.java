/*
 * Holds an upgrade status code along with the version and time strings a device reports, set
 * through the three-argument constructor or the setters.
 */
package com.taltalia.qvweb.device.entity;

/** Upgrade state of a device and the version it reports. */
public class QvDeviceUpgradeStatusInfo {
    /**
     * The codes are not defined in this class, and the value reads 0 until set.
     */
    private int status;
    private String version;
    private String time;
    public QvDeviceUpgradeStatusInfo() {}
    public QvDeviceUpgradeStatusInfo(int status, String version, String time) {
        this.status = status; this.version = version; this.time = time;
    }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}

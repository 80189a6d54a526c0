/*
 * Holds four product strings for one device. They are filled either all at once through the
 * four-argument constructor or one at a time through the setters after the empty constructor; no
 * field is checked, so any of them may stay null.
 */
package com.taltalia.qvweb.device.entity;

/** Product information of a device. */
public class QvDeviceInfo {
    private String mac;
    private String version;
    private String releaseDate;
    private String model;
    public QvDeviceInfo() {}
    /**
     * Arguments go in the order mac, version, releaseDate, model; all four are Strings, so
     * swapping two still compiles.
     */
    public QvDeviceInfo(String mac, String version, String releaseDate, String model) {
        this.mac = mac; this.version = version; this.releaseDate = releaseDate; this.model = model;
    }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getReleaseDate() { return releaseDate; }
    public void setReleaseDate(String releaseDate) { this.releaseDate = releaseDate; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
}

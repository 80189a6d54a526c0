package com.taltalia.qvnet.device.entity;

/**
 * The device's system info from its CGI (filled in by the CGI call).
 */
public class QvSystemInfo {
    public String model;
    public String serialNumber;
    public String softwareVersion;
    public String hardwareVersion;
    public String deviceName;
    /** A UVR recorder counts analog and digital channels apart. */
    public boolean isUVR;
    public int analogNum;
    public int digitalNum;
    public int channelNum;
    public int audioInPortNum;
    public int audioOutPortNum;
    public int alarmInPortNum;
    public int alarmOutPortNum;
    public String version;
    public String releaseDate;
    public String mac;

    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getSerialNumber() { return serialNumber; }
    public String getSoftwareVersion() { return softwareVersion; }
    public String getHardwareVersion() { return hardwareVersion; }
    public String getDeviceName() { return deviceName; }
}

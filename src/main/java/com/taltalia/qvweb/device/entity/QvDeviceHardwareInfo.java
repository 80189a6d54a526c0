package com.taltalia.qvweb.device.entity;

/** Battery and charging state of a battery device. */
public class QvDeviceHardwareInfo {
    private int batQuality;
    private int chargeSource;
    private int chargeStatus;
    private int voltmeterTemp;
    public QvDeviceHardwareInfo() {}
    public int getBatQuality() { return batQuality; }
    public void setBatQuality(int batQuality) { this.batQuality = batQuality; }
    public int getChargeSource() { return chargeSource; }
    public void setChargeSource(int chargeSource) { this.chargeSource = chargeSource; }
    public int getChargeStatus() { return chargeStatus; }
    public void setChargeStatus(int chargeStatus) { this.chargeStatus = chargeStatus; }
    public int getVoltmeterTemp() { return voltmeterTemp; }
    public void setVoltmeterTemp(int voltmeterTemp) { this.voltmeterTemp = voltmeterTemp; }
}

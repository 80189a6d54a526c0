/*
 * A plain mutable holder for four battery readings, with a no-argument constructor and a getter
 * and setter per field; no setter checks a range, so readers get whatever value was last set.
 */
package com.taltalia.qvweb.device.entity;

/** Battery state: quantity, charge source (0-3, -1 unknown), charging (1) and battery temperature in degrees. */
public class QvDeviceHardwareInfo {
    private int batQuality;
    /**
     * Defaults to 0, which is a valid source rather than -1 unknown, so an object whose source was
     * never set looks like source 0.
     */
    private int chargeSource;
    private int chargeStatus;
    private double voltmeterTemp;
    public QvDeviceHardwareInfo() {}
    public int getBatQuality() { return batQuality; }
    public void setBatQuality(int batQuality) { this.batQuality = batQuality; }
    public int getChargeSource() { return chargeSource; }
    public void setChargeSource(int chargeSource) { this.chargeSource = chargeSource; }
    public int getChargeStatus() { return chargeStatus; }
    public void setChargeStatus(int chargeStatus) { this.chargeStatus = chargeStatus; }
    public double getVoltmeterTemp() { return voltmeterTemp; }
    public void setVoltmeterTemp(double voltmeterTemp) { this.voltmeterTemp = voltmeterTemp; }
}

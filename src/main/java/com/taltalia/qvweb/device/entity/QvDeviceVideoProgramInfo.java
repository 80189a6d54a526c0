/*
 * Holds one schedule entry as a type code, a day number, and start and end time strings, with no
 * checks on any of them.
 */
package com.taltalia.qvweb.device.entity;

/** One day of the record schedule; type 1 alarm recording, 2 standard (continuous) recording. */
public class QvDeviceVideoProgramInfo {
    /**
     * Only 1 and 2 are named; any other value, including the default 0, is stored unchanged.
     */
    private int type;
    private int day;
    private String startTime;
    private String endTime;
    public QvDeviceVideoProgramInfo() {}
    /**
     * Argument order is type, day, startTime, endTime.
     */
    public QvDeviceVideoProgramInfo(int type, int day, String startTime, String endTime) {
        this.type = type; this.day = day; this.startTime = startTime; this.endTime = endTime;
    }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}

/*
 * Holds one day's entry of the motion alarm schedule: an on/off flag, a day number and start and
 * end times, built in one step or filled by setters after the empty constructor.
 */
package com.taltalia.qvweb.device.entity;

/** One day of the motion alarm schedule; day 0 is Sunday. */
public class QvDeviceAlarmProgramInfo {
    private boolean enabled;
    private int day;
    /**
     * Start and end stay unparsed text, and day is not range-checked.
     */
    private String startTime;
    private String endTime;
    public QvDeviceAlarmProgramInfo() {}
    public QvDeviceAlarmProgramInfo(boolean enabled, int day, String startTime, String endTime) {
        this.enabled = enabled; this.day = day; this.startTime = startTime; this.endTime = endTime;
    }
    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}

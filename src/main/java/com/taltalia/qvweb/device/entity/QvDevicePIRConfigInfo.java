/*
 * Holds a PIR setup together with its weekly schedule, stored as a list of Schedule entries that
 * each carry their own enable flag, weekday and start and end strings. The three-argument
 * constructor sets the switch, sensitivity and record link but leaves the list null, so the list
 * must be attached with setScheduleList before it is read.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** PIR detection: switch, sensitivity, recording on trigger and the schedule (week 0 Monday .. 6 Sunday). */
public class QvDevicePIRConfigInfo {
    private boolean enable;
    private int sensitivity;
    private boolean linkRecord;
    /**
     * Null after either constructor; it is not created up front.
     */
    private List<Schedule> scheduleList;
    public QvDevicePIRConfigInfo() {}
    public QvDevicePIRConfigInfo(boolean enable, int sensitivity, boolean linkRecord) {
        this.enable = enable; this.sensitivity = sensitivity; this.linkRecord = linkRecord;
    }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public int getSensitivity() { return sensitivity; }
    public void setSensitivity(int sensitivity) { this.sensitivity = sensitivity; }
    public boolean isLinkRecord() { return linkRecord; }
    public void setLinkRecord(boolean linkRecord) { this.linkRecord = linkRecord; }
    public List<Schedule> getScheduleList() { return scheduleList; }
    public void setScheduleList(List<Schedule> scheduleList) { this.scheduleList = scheduleList; }
    public static class Schedule {
        private boolean enable;
        /**
         * week is an unchecked int, so values outside 0..6 are stored unchanged; start and end
         * stay unparsed, and nothing checks that end comes after start.
         */
        private int week;
        private String start;
        private String end;
        public Schedule() {}
        public Schedule(boolean enable, int week, String start, String end) {
            this.enable = enable; this.week = week; this.start = start; this.end = end;
        }
        public boolean isEnable() { return enable; }
        public void setEnable(boolean enable) { this.enable = enable; }
        public int getWeek() { return week; }
        public void setWeek(int week) { this.week = week; }
        public String getStart() { return start; }
        public void setStart(String start) { this.start = start; }
        public String getEnd() { return end; }
        public void setEnd(String end) { this.end = end; }
    }
}

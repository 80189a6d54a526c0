/*
 * Holds one alarm program entry: a day value, a channel string and a list of time windows, each
 * with an enabled flag and start and end times kept as strings.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceVSUAlarmProgramInfo {
    private int day;
    /**
     * Starts as an empty string, not null.
     */
    private String channelStr = "";
    private List<DateTime> dateTimeList;

    public static class DateTime {
        private boolean enabled;
        private String startTime;
        private String endTime;

        public DateTime(boolean enabled, String startTime, String endTime) {
            this.enabled = enabled;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    public String getChannelStr() {
        return channelStr;
    }

    /**
     * Creates the list on first call, or after setDateTimeList(null), so this never returns null.
     * The returned list is the live field, so entries added to it are kept.
     */
    public List<DateTime> getDateTimeList() {
        if (dateTimeList == null) {
            dateTimeList = new ArrayList<>();
        }
        return dateTimeList;
    }

    public int getDay() {
        return day;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    public void setDateTimeList(List<DateTime> dateTimeList) {
        this.dateTimeList = dateTimeList;
    }

    public void setDay(int day) {
        this.day = day;
    }
}

/*
 * Plain data holder for an alarm-list query response: an `HBean` and a `BBean`, where the `BBean`
 * carries a list of `AlarmsBean` records. There is no logic beyond getters and setters. Every
 * object field starts null and every int field starts at 0 until a setter assigns it. Lists and
 * nested objects are stored and returned by reference, so a caller that changes a returned list
 * changes this object's contents.
 */
package com.taltalia.compaths.web.respond;

import java.util.List;

/**
 * Top-level response pairing one `HBean` with one `BBean`. Either can be null if it was never set.
 */
public class HsQueryAlarmListResp {
    /**
     * Null until `setH` is called. `getH` returns the very instance last passed in.
     */
    private HBean h;

    public BBean getB() {
        return b;
    }

    public HBean getH() {
        return h;
    }

    public void setB(BBean b) {
        this.b = b;
    }

    public void setH(HBean h) {
        this.h = h;
    }

    /**
     * Declared after its accessors. Placement in the source has no effect on how the getters and
     * setters behave.
     */
    private BBean b;

    /**
     * Holds three ints that default to 0 and one string that defaults to null. A value left unset
     * therefore reads the same as an explicit 0.
     */
    public static class HBean {
        public int getE() {
            return e;
        }

        public int getI() {
            return i;
        }

        public int getV() {
            return v;
        }

        public String getV_um() {
            return v_um;
        }

        public void setE(int e) {
            this.e = e;
        }

        public void setI(int i) {
            this.i = i;
        }

        public void setV(int v) {
            this.v = v;
        }

        public void setV_um(String v_um) {
            this.v_um = v_um;
        }

        private int e;
        private int i;
        private int v;
        private String v_um;
    }

    /**
     * Wraps the alarm list. Nothing here enforces a non-null or non-empty list.
     */
    public static class BBean {
        public List<AlarmsBean> getAlarms() {
            return alarms;
        }

        /**
         * Stores the caller's list itself, not a copy, so later edits to that list show through
         * `getAlarms`.
         */
        public void setAlarms(List<AlarmsBean> alarms) {
            this.alarms = alarms;
        }

        private List<AlarmsBean> alarms;

        /**
         * One alarm record with eleven fields. Two are ints (`alarm_event`, `alarm_state`) and
         * nine are strings. No field is validated or derived from another.
         */
        public static class AlarmsBean {
            public String getAlarm_big_img() {
                return alarm_big_img;
            }

            public int getAlarm_event() {
                return alarm_event;
            }

            public String getAlarm_id() {
                return alarm_id;
            }

            public String getAlarm_info() {
                return alarm_info;
            }

            public String getAlarm_small_img() {
                return alarm_small_img;
            }

            public int getAlarm_state() {
                return alarm_state;
            }

            /**
             * The time is kept as the raw string it was set with. No parsing or format check
             * happens here.
             */
            public String getAlarm_time() {
                return alarm_time;
            }

            public String getDev_alarm_id() {
                return dev_alarm_id;
            }

            public String getDev_id() {
                return dev_id;
            }

            public String getDev_name() {
                return dev_name;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setAlarm_big_img(String alarm_big_img) {
                this.alarm_big_img = alarm_big_img;
            }

            public void setAlarm_event(int alarm_event) {
                this.alarm_event = alarm_event;
            }

            public void setAlarm_id(String alarm_id) {
                this.alarm_id = alarm_id;
            }

            public void setAlarm_info(String alarm_info) {
                this.alarm_info = alarm_info;
            }

            public void setAlarm_small_img(String alarm_small_img) {
                this.alarm_small_img = alarm_small_img;
            }

            public void setAlarm_state(int alarm_state) {
                this.alarm_state = alarm_state;
            }

            public void setAlarm_time(String alarm_time) {
                this.alarm_time = alarm_time;
            }

            public void setDev_alarm_id(String dev_alarm_id) {
                this.dev_alarm_id = dev_alarm_id;
            }

            public void setDev_id(String dev_id) {
                this.dev_id = dev_id;
            }

            public void setDev_name(String dev_name) {
                this.dev_name = dev_name;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            private String alarm_big_img;
            private int alarm_event;
            private String alarm_id;
            private String alarm_info;
            private String alarm_small_img;
            private int alarm_state;
            private String alarm_time;
            private String dev_alarm_id;
            private String dev_id;
            private String dev_name;
            private String user_id;
        }
    }
}

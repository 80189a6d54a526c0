/*
 * Holds alarm configuration values: an alarm type and a config that wraps one channel entry. The
 * channel groups many Integer settings with an interval made of a range list and a value, a list
 * of id/value pairs, a region with column and row counts and a list of string entries, a schedule
 * list and a two-value filter. Each getter returns the stored reference and each setter stores the
 * passed one, so lists are shared with callers rather than copied. Nothing validates or derives
 * values, and boxed fields stay null when absent.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetAlarmConfigContent {

    /**
     * Boxed Integer, so an absent value is null; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer alarmtype;
    private ConfigBean config;

    public Integer getAlarmtype() {
        return alarmtype;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setAlarmtype(Integer alarmtype) {
        this.alarmtype = alarmtype;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public static class ConfigBean {
        /**
         * ConfigBean adds one level between the content and the channel. Channel data is reached
         * as getConfig().getChannel(), with a null check at each step if parts may be missing.
         */
        private ChannelBean channel;

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        public static class ChannelBean {
            /**
             * Every numeric setting in ChannelBean is a boxed Integer with no range check, so null
             * and any int value are stored as given.
             */
            private Integer alarmlight_enabled;
            private Integer enabled;
            private Integer id;
            private IntervalBean interval;
            private List<LevellistBean> levellist;
            private Integer max_sensitivity;
            private Integer move_enabled;
            private Integer only_track;
            private Integer record_enabled;
            private Integer record_latch;
            private RegionBean region;
            /**
             * The element type is the ScheduleBean nested in GetDevicePIRConfigContent, so any
             * change to that class also changes what this list holds.
             */
            private List<GetDevicePIRConfigContent.ScheduleBean> schedule;
            /**
             * Kept as a free-form String; nothing here checks it against the contents of schedule.
             */
            private String schedule_mode;
            private Integer sensitivity;
            private SmartFilterBean smart_filter;
            private Integer whistle_enabled;

            public Integer getAlarmlight_enabled() {
                return alarmlight_enabled;
            }

            public Integer getEnabled() {
                return enabled;
            }

            public Integer getId() {
                return id;
            }

            public IntervalBean getInterval() {
                return interval;
            }

            /**
             * Returns the list itself, not a copy, so adding or removing entries through it
             * changes this bean.
             */
            public List<LevellistBean> getLevellist() {
                return levellist;
            }

            public Integer getMax_sensitivity() {
                return max_sensitivity;
            }

            public Integer getMove_enabled() {
                return move_enabled;
            }

            public Integer getOnly_track() {
                return only_track;
            }

            public Integer getRecord_enabled() {
                return record_enabled;
            }

            public Integer getRecord_latch() {
                return record_latch;
            }

            public RegionBean getRegion() {
                return region;
            }

            /**
             * Like getLevellist, this returns the same list object that setSchedule stored.
             */
            public List<GetDevicePIRConfigContent.ScheduleBean> getSchedule() {
                return schedule;
            }

            public String getSchedule_mode() {
                return schedule_mode;
            }

            public Integer getSensitivity() {
                return sensitivity;
            }

            public SmartFilterBean getSmart_filter() {
                return smart_filter;
            }

            public Integer getWhistle_enabled() {
                return whistle_enabled;
            }

            public void setAlarmlight_enabled(Integer alarmlight_enabled) {
                this.alarmlight_enabled = alarmlight_enabled;
            }

            public void setEnabled(Integer enabled) {
                this.enabled = enabled;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setInterval(IntervalBean interval) {
                this.interval = interval;
            }

            /**
             * Stores the caller's list reference, so later changes the caller makes to that list
             * show up here.
             */
            public void setLevellist(List<LevellistBean> levellist) {
                this.levellist = levellist;
            }

            public void setMax_sensitivity(Integer max_sensitivity) {
                this.max_sensitivity = max_sensitivity;
            }

            public void setMove_enabled(Integer move_enabled) {
                this.move_enabled = move_enabled;
            }

            public void setOnly_track(Integer only_track) {
                this.only_track = only_track;
            }

            public void setRecord_enabled(Integer record_enabled) {
                this.record_enabled = record_enabled;
            }

            public void setRecord_latch(Integer record_latch) {
                this.record_latch = record_latch;
            }

            public void setRegion(RegionBean region) {
                this.region = region;
            }

            public void setSchedule(List<GetDevicePIRConfigContent.ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            public void setSchedule_mode(String schedule_mode) {
                this.schedule_mode = schedule_mode;
            }

            public void setSensitivity(Integer sensitivity) {
                this.sensitivity = sensitivity;
            }

            public void setSmart_filter(SmartFilterBean smart_filter) {
                this.smart_filter = smart_filter;
            }

            public void setWhistle_enabled(Integer whistle_enabled) {
                this.whistle_enabled = whistle_enabled;
            }

            /**
             * Pairs a list of Integers named range with a single value. Nothing here checks that
             * the value falls within range or that range has any particular length.
             */
            public static class IntervalBean {
                private List<Integer> range;
                private Integer value;

                public List<Integer> getRange() {
                    return range;
                }

                public Integer getValue() {
                    return value;
                }

                public void setRange(List<Integer> range) {
                    this.range = range;
                }

                public void setValue(Integer value) {
                    this.value = value;
                }
            }

            /**
             * One id/value entry of levellist; nothing prevents two entries with the same id.
             */
            public static class LevellistBean {
                private Integer id;
                private Integer value;

                public Integer getId() {
                    return id;
                }

                public Integer getValue() {
                    return value;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setValue(Integer value) {
                    this.value = value;
                }
            }

            /**
             * colnum and rownum are stored separately from datalist, and no code here checks that
             * the list length matches either count.
             */
            public static class RegionBean {
                private Integer colnum;
                private List<DatalistBean> datalist;
                private Integer rownum;

                public Integer getColnum() {
                    return colnum;
                }

                /**
                 * Returns the stored list, which is null until setDatalist is called.
                 */
                public List<DatalistBean> getDatalist() {
                    return datalist;

                }

                public Integer getRownum() {
                    return rownum;
                }


                public void setColnum(Integer colnum) {
                    this.colnum = colnum;
                }

                public void setDatalist(List<DatalistBean> datalist) {
                    this.datalist = datalist;
                }

                public void setRownum(Integer rownum) {
                    this.rownum = rownum;
                }

                /**
                 * Wraps one String per datalist entry.
                 */
                public static class DatalistBean {
                    private String data;

                    /**
                     * Explicit no-argument constructor. Declaring the one-argument constructor
                     * removes Java's implicit default, so this one is what still allows new
                     * DatalistBean() and reflective creation without arguments.
                     */
                    public DatalistBean() {
                    }

                    public DatalistBean(String data) {
                        this.data = data;
                    }

                    public String getData() {
                        return data;
                    }

                    public void setData(String data) {
                        this.data = data;
                    }
                }
            }

            /**
             * Holds two Integer values, peds and vehc, both null until set; any value is accepted.
             */
            public static class SmartFilterBean {
                private Integer peds;
                private Integer vehc;

                public Integer getPeds() {
                    return peds;
                }

                public Integer getVehc() {
                    return vehc;
                }

                public void setPeds(Integer peds) {
                    this.peds = peds;
                }

                public void setVehc(Integer vehc) {
                    this.vehc = vehc;
                }


            }
        }

    }

}

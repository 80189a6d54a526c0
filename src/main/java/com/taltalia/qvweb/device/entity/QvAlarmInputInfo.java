/*
 * Describes one alarm input: an id, an optional Alarmin holding its enabled flag, type and name,
 * and the channel number it belongs to. Both constructors leave channelNo at -1, so a real number
 * only comes from setChannelNo.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmInputInfo {

    private int id;
    private Alarmin alarmin;
    /**
     * Starts at -1 from either constructor, so code reading it must handle -1 as well as real
     * channel numbers.
     */
    private int channelNo;

    public QvAlarmInputInfo() {
        this.id = 1;
        this.channelNo = -1;
    }

    public static class Alarmin {

        /**
         * A boxed Boolean, so enabled can be null as well as true or false, and unboxing a null
         * value throws.
         */
        private Boolean enabled;
        private String type;
        private String name;

        public Alarmin(Boolean enabled, String type, String name) {
            this.enabled = enabled;
            this.type = type;
            this.name = name;
        }

        public Boolean getEnabled() {
            return this.enabled;
        }

        public String getName() {
            return this.name;
        }

        public String getType() {
            return this.type;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public Alarmin getAlarmin() {
        return this.alarmin;
    }

    public int getChannelNo() {
        return this.channelNo;
    }

    public int getId() {
        return this.id;
    }

    public void setAlarmin(Alarmin alarmin) {
        this.alarmin = alarmin;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public QvAlarmInputInfo(int id, Alarmin alarmin) {
        this.channelNo = -1;
        this.id = id;
        this.alarmin = alarmin;
    }
}

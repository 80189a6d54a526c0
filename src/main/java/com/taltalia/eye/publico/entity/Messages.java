/*
 * Plain holder for one message entry: device name, date, time, type and a section number. Each
 * field is set and read only through its own setter and getter.
 */
package com.taltalia.eye.publico.entity;

public class Messages {

    //Recorded device names
    private String device_name;
    /**
     * Backs getDate and setDate despite its name.
     */
    private String data;
    private String time;
    private String type;

    /**
     * Defaults to 0 until setSection is called.
     */
    private int section;

    public String getDate() {
        return data;
    }

    public String getDeviceName() {
        return device_name;
    }

    public int getSection() {
        return section;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setDate(String data) {
        this.data = data;
    }

    public void setDeviceName(String device_name) {
        this.device_name = device_name;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Holds one alarm record for a device: its type, ID, text, status, trigger time, owning user and
 * device, and small and large image references. The constructor fills only the core alarm fields.
 * The remaining fields, the image references, the device names, the user and the section, start
 * empty and are filled later through setters. The class extends BaseItem and overrides its getTime
 * method. It is Serializable, so instances can be passed whole between components.
 */
package com.taltalia.eye.publico.entity;

import java.io.Serializable;

public class MessageInfo extends BaseItem implements Serializable {
    /**
     * Fixed serialization version, so saved or passed instances stay readable while this value is
     * unchanged.
     */
    private static final long serialVersionUID = -4826959073341616431L;

    private int alarm_event; //Alarm type
    private String alarm_id;//Alarm ID
    private String alarm_info;
    private int alarm_state; //Alarm status
    /**
     * Separate from alarm_time: the constructor never sets it, so getTime returns null until
     * setTime is called.
     */
    private String time;
    private String alarm_time;//Time stamp of alarm trigger.
    private String user_id;
    private String dev_id;
    private String dev_parent_name;
    private String dev_name;
    private String alarm_small_img;
    private String alarm_big_img;
    /**
     * Plain int with no setter logic; it stays 0 unless setSection is called.
     */
    private int section;
    public String YM;

    /**
     * Sets only the six alarm fields passed in. The user, the device names, the images, time and
     * section stay null or 0 until their setters run.
     */
    public MessageInfo(int alarm_event, String alarm_id,
                       String alarm_info, int alarm_state, String alarm_time,
                       String dev_id) {
        super();
        this.alarm_event = alarm_event;
        this.alarm_id = alarm_id;
        this.alarm_info = alarm_info;
        this.alarm_state = alarm_state;
        this.alarm_time = alarm_time;
        this.dev_id = dev_id;
    }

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

    public String getAlarm_time() {
        return alarm_time;
    }

    public String getDev_id() {
        return dev_id;
    }

    public String getDev_name() {
        return dev_name;
    }

    public String getDev_parent_name() {
        return dev_parent_name;
    }

    public int getSection() {
        return section;
    }

    /**
     * Returns the time field, not alarm_time, so an item built only through the constructor
     * reports null here.
     */
    @Override
    public String getTime() {
        return time;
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

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public void setDev_parent_name(String dev_parent_name) {
        this.dev_parent_name = dev_parent_name;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}

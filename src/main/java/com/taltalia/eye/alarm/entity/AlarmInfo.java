/*
 * Holds one alarm message record for display, filled either field by field or from a
 * QvAlarmMsgItem. The item constructor passes the item's fields to the full constructor, then adds
 * source and cloud type and shifts the channel number for cloud type 1. It also derives section,
 * an integer day key that AlarmInfoAdapter uses as header and section id, so records of the same
 * day group together. The time and source getters replace null with an empty string and keep it.
 */
package com.taltalia.eye.alarm.entity;

import com.taltalia.publico.entity.QvAlarmMsgItem;

public class AlarmInfo {
    /**
     * These are the read and unread values of msgState. The list adapter only tests for
     * MSG_STATE_READ, so any other value, including 11, shows as unread.
     */
    public static final int MSG_STATE_UNREAD = 0;
    public static final int MSG_STATE_READ = 1;
    /*
     * 呼叫已接听
     */
    public static final int MESSAGE_STATE_CALL_ACCEPT = 11;

    private String alarmId;        //告警记录id
    private String chName;
    private String devId;
    private String id;
    private String alarmInfo;
    private String source;
    private String time;
    private String sensorId;
    private String sensorName;
    private int cloudType;
    private int chNum;
    private int sensorChannel;
    private int event;
    //报警状态
    private int alarmState;
    private int msgState;
    private int msgSaveType;
    /**
     * Day key taken from the date part of time with the dashes removed; a time of the form
     * yyyy-MM-dd HH:mm:ss gives the integer yyyyMMdd.
     */
    private int section;

    public AlarmInfo() {
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public String getChName() {
        return chName;
    }

    public int getChNum() {
        return chNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getDevId() {
        return devId;
    }

    public int getEvent() {
        return event;
    }

    public String getId() {
        return id;

    }

    public int getMsgSaveType() {
        return msgSaveType;
    }

    public int getMsgState() {
        return msgState;
    }

    public int getSection() {
        return section;
    }

    public int getSensorChannel() {
        return sensorChannel;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSource() {
        // The full constructor does not set source, so it stays null until set; the getter then
        // stores "" in the field and returns it.
        if (source == null) {
            source = "";
        }
        return source;
    }

    public String getTime() {
        if (time == null) {
            time = "";
        }
        return time;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public void setChNum(int chNum) {
        this.chNum = chNum;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgSaveType(int msgSaveType) {
        this.msgSaveType = msgSaveType;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setSensorChannel(int sensorChannel) {
        this.sensorChannel = sensorChannel;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Sets every field except source and cloudType, which stay null and 0 unless set afterwards.
     */
    public AlarmInfo(String id, String alarmId, String devId, int chNum,
                     String chName, int event, String time,
                     int alarmState, String alarmInfo,
                     int msgState, int msgSaveType, int section, int sensorChannel, String sensorId, String sensorName) {
        this.id = id;
        this.alarmId = alarmId;
        this.devId = devId;
        this.chNum = chNum;
        this.chName = chName;
        this.event = event;
        this.time = time;
        this.alarmState = alarmState;
        this.alarmInfo = alarmInfo;
        this.msgState = msgState;
        this.msgSaveType = msgSaveType;
        this.section = section;
        this.sensorChannel = sensorChannel;
        this.sensorId = sensorId;
        this.sensorName = sensorName;
    }

    /**
     * Copies the item's fields through the full constructor. The day key in section needs
     * item.getTime() to start with a date made only of digits and dashes before the first space,
     * or Integer.parseInt throws NumberFormatException.
     */
    public AlarmInfo(QvAlarmMsgItem item) {
        this(item.getId(),
                item.getAlarmId(),
                item.getDevId(),
                item.getChNum(),
                item.getChName(),
                item.getEvent(),
                item.getTime(),
                item.getAlarmState(),
                item.getAlarmInfo(),
                item.getMsgState(),
                item.getMsgSaveType(),
                Integer.parseInt(item.getTime().split(" ")[0].replace("-", "")),
                item.getSensorChannel(),
                item.getSensorId(),
                item.getSensorName());
        this.source = item.getSource();
        this.cloudType = item.getCloudType();
        // Runs after the delegated constructor has stored chNum, so for cloud type 1 the item's
        // channel number goes up by one (0 becomes 1). Other cloud types keep it unchanged.
        if (cloudType == 1) {
            chNum++;
        }
    }
}

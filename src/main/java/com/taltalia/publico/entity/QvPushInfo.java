/*
 * Holds one alarm push as plain fields, filled by either of two constructors or by the no-argument
 * one plus setters. The long constructor delegates to the short one and then adds sensor, record
 * and channel-number details. Title and body are set only through their setters, and several
 * fields have getters only, so they cannot change after construction.
 */
package com.taltalia.publico.entity;

/**
 * An alarm push as the push services hand it to the app.
 */
public class QvPushInfo {
    private String alarmId;
    private String cid;
    private int channel;
    private String cameraName;
    private int notRead;
    private int alarmEvent;
    private String alarmTime;
    private String alarmSource;
    private String alarmSourceName;
    private String alarmInfo;
    private int state;
    private int cloudType;
    private String sensorNo;
    private String sensorName;
    private String recordResUrl;
    private String recordSubResUrl;
    /**
     * channelNo starts as a copy of channel from the short constructor and differs only when the
     * long constructor passes its own value.
     */
    private int channelNo;
    private String title;
    private String body;

    public QvPushInfo() {
    }

    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notRead, int alarmEvent,
                      String alarmTime, String alarmSource, String alarmSourceName, String alarmInfo, int state, int cloudType) {
        this.alarmId = alarmId;
        this.cid = cid;
        this.channel = channel;
        this.cameraName = cameraName;
        this.notRead = notRead;
        this.alarmEvent = alarmEvent;
        this.alarmTime = alarmTime;
        this.alarmSource = alarmSource;
        this.alarmSourceName = alarmSourceName;
        this.alarmInfo = alarmInfo;
        this.state = state;
        this.cloudType = cloudType;
        // Defaults channelNo to channel, so a push built with the short constructor still answers
        // getChannelNo; for example, channel 3 gives channelNo 3.
        this.channelNo = channel;
    }

    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notRead, int alarmEvent,
                      String alarmTime, String alarmSource, String alarmSourceName, String alarmInfo, int state, int cloudType,
                      String sensorNo, String sensorName, String recordResUrl, String recordSubResUrl, int channelNo) {
        // Runs the short constructor first, which sets channelNo to channel, and the assignment
        // below then overwrites it with the given channelNo.
        this(alarmId, cid, channel, cameraName, notRead, alarmEvent, alarmTime, alarmSource, alarmSourceName, alarmInfo, state, cloudType);
        this.sensorNo = sensorNo;
        this.sensorName = sensorName;
        this.recordResUrl = recordResUrl;
        this.recordSubResUrl = recordSubResUrl;
        this.channelNo = channelNo;
    }

    public String getAlarmId() { return alarmId; }
    public void setAlarmId(String alarmId) { this.alarmId = alarmId; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public String getCameraName() { return cameraName; }
    public void setCameraName(String cameraName) { this.cameraName = cameraName; }
    /**
     * The accessors named NotReadCount read and write the notRead field.
     */
    public int getNotReadCount() { return notRead; }
    public void setNotReadCount(int notRead) { this.notRead = notRead; }
    public int getAlarmEvent() { return alarmEvent; }
    public void setAlarmEvent(int alarmEvent) { this.alarmEvent = alarmEvent; }
    public String getAlarmTime() { return alarmTime; }
    public void setAlarmTime(String alarmTime) { this.alarmTime = alarmTime; }
    /**
     * getSource and getSourceName read alarmSource and alarmSourceName. These fields, alarmInfo
     * and state have no setters, so the no-argument constructor leaves them null or 0.
     */
    public String getSource() { return alarmSource; }
    public String getSourceName() { return alarmSourceName; }
    public String getAlarmInfo() { return alarmInfo; }
    public int getState() { return state; }
    public int getCloudType() { return cloudType; }
    public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    public String getSensorNo() { return sensorNo; }
    public String getSensorName() { return sensorName; }
    public String getRecordResUrl() { return recordResUrl; }
    public String getRecordSubResUrl() { return recordSubResUrl; }
    public int getChannelNo() { return channelNo; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
}

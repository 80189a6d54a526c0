/*
 * Serializable alarm record with public fields, nearly all of them strings, so numeric values such
 * as NotReadCount and AlarmState are kept as text. The two-argument constructor sets the event
 * type and its display name together. getAlarmEventType and setAlarmEventType read and write the
 * AlarmEvent field.
 */
package com.taltalia.qvpushgt;

import java.io.Serializable;

public class AlarmMessage implements Serializable {

    public static final String MSG_TYPE_ALL = "-1";
    public static final String MSG_TYPE_MOTION_DETECTION = "2";

    /**
     * A fixed version id keeps previously serialized instances readable as long as field changes
     * stay compatible.
     */
    private static final long serialVersionUID = 5263264246628929609L;
    public String DevUmid;
    public String AlarmId;
    public String CameraName;
    public String NotReadCount;
    public String AlarmSource;
    public String AlarmSourceName;
    public String AlarmInfo;
    public String AlarmState;
    public String AlarmTime;
    public String SensorName;
    public String SensorId;
    public String RecordResUrl;
    public String RecordSubResUrl;
    /**
     * Defaults to -1 when never assigned, unlike DevChNo, which defaults to 0.
     */
    public int SensorChNo = -1;
    public AlarmMessageBody aps;
    public String AlarmEvent;
    public String alarmEventName;
    public  int DevChNo;

    public AlarmMessage() {

    }

    public String getAlarmEventName() {
        return alarmEventName;
    }

    public String getAlarmEventType() {
        return AlarmEvent;
    }

    public String getAlarmState() {
        return AlarmState;
    }

    public void setAlarmEventName(String alarmEventName) {
        this.alarmEventName = alarmEventName;
    }

    public void setAlarmEventType(String alarmEventType) {
        this.AlarmEvent = alarmEventType;
    }

    public void setAlarmState(String alarmState) {
        this.AlarmState = alarmState;
    }

    /**
     * Builds a bare type entry, such as one for MSG_TYPE_MOTION_DETECTION with its name, leaving
     * every other field null or at its default.
     */
    public AlarmMessage(String type, String name) {
        this.AlarmEvent = type;
        this.alarmEventName = name;
    }


}

/*
 * Pairs a list of AlarmInfo records with a maxId string. Both getters replace a null field with an
 * empty value and store it, so callers never get null.
 */
package com.taltalia.eye.alarm.entity;

import java.util.ArrayList;
import java.util.List;

public class AlarmMsgData {
    private String maxId;
    private List<AlarmInfo> alarmInfoList;

    public AlarmMsgData(String maxId, List<AlarmInfo> alarmInfoList) {
        this.maxId = maxId;
        this.alarmInfoList = alarmInfoList;
    }

    public List<AlarmInfo> getAlarmInfoList() {
        if (alarmInfoList == null) {
            // The new list is kept in the field, so items added to the returned list stay in this
            // object.
            alarmInfoList = new ArrayList<>();
        }
        return alarmInfoList;
    }

    public String getMaxId() {
        if (maxId == null) {
            maxId = "";
        }
        return maxId;
    }

    public void setAlarmInfoList(List<AlarmInfo> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }
}

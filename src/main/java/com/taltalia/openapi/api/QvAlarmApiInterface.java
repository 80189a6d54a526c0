/*
 * Declares the alarm operations: reading and setting alarm status for a device channel or for one
 * of its sub-devices, paging through alarm messages, marking records read or deleting them, and
 * setting the push time window and push state. Every method returns void, so results reach the
 * caller only through the listener argument. SimpleLoadListener is used where no value comes back,
 * and LoadListener<T> where a typed value does.
 */
package com.taltalia.openapi.api;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;

import java.util.List;

public interface QvAlarmApiInterface {
    void setAlarmRecordState(int level, List<AlarmSetRecordStateReqContent.Record> records, SimpleLoadListener listener);
    /**
     * The sub-device variants below take these same arguments plus a String sub-device id, and
     * both get methods follow the same pairing.
     */
    void setAlarmStatus(QvDevice dev, boolean custom, Integer channel, QvAlarmStatus alarm, SimpleLoadListener listener);
    void getAlarmStatus(String deviceId, boolean isYuntai, Integer chnId, LoadListener<QvAlarmStatus> alarmStatusLoadListener);
    void setSubDeviceAlarmStatus(QvDevice dev, boolean custom, Integer channel, String subDeviceId, QvAlarmStatus alarm, SimpleLoadListener listener);
    void getSubDeviceAlarmStatus(String deviceId, boolean isYunTai, Integer chnId, String subDeviceId, LoadListener<QvAlarmStatus> alarmStatusLoadListener);
    /**
     * The five getAlarmList overloads come in two shapes. This shape takes one page number, an int
     * typeMask, time strings and titles. The later shape takes a page index with an explicit page
     * size and List<String> filters for channels and alarm types. Each shape gains an Integer
     * level, and the widest form also takes a list of sub-device ids.
     */
    void getAlarmList(String iotId, int pageNum, int typeMask, String stime, String etime, String titles, LoadListener<QvAlarmMsg> listener);
    void getAlarmList(String iotId, int pageNum, int typeMask, String stime, String etime, String titles, Integer level, LoadListener<QvAlarmMsg> listener);
    void getAlarmList(String devId, int pageIndex, int pageSize, List<String> channelIds, List<String> alarmTypes, String startTime, String endTime, LoadListener<QvAlarmMsg> listener);
    void getAlarmList(String devId, int pageIndex, int pageSize, List<String> channelIds, List<String> alarmTypes, String startTime, String endTime, Integer level, LoadListener<QvAlarmMsg> listener);
    void getAlarmList(String devId, int pageIndex, int pageSize, List<String> channelIds, List<String> alarmTypes, String startTime, String endTime, Integer level, List<String> subDevId, LoadListener<QvAlarmMsg> listener);
    /**
     * Channel ids and alarm types arrive here as single Strings, not as the List<String> filters
     * that getAlarmList takes.
     */
    void deleteAllAlarmRecord(String devId, String channelIds, String alarmTypes, SimpleLoadListener listener);
    void setAlarmReadList(List<String> ids, SimpleLoadListener listener);
    void deleteAlarmRecord(List<String> ids, SimpleLoadListener listener);
    void setAlarmPushTime(String startTime, String endTime, SimpleLoadListener listener);
    void getAlarmPushTime(LoadListener<List<String>> listener);
    void setAlarmPushResState(boolean custom, SimpleLoadListener listener);
    void getAlarmPushResState(LoadListener<Boolean> listener);
    /**
     * The query method and settingAlarmDeviceStatus share the AlarmQueryDeviceContent request
     * type. The query returns a QvAlarmQueryDeviceConfig and the setting call returns an Integer.
     */
    void queryAlarmDeviceStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, LoadListener<QvAlarmQueryDeviceConfig> listener);
    void settingAlarmDeviceStatus(AlarmQueryDeviceContent alarmDeviceRequest, LoadListener<Integer> listener);
}

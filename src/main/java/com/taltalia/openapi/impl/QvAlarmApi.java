/*
 * Exposes alarm operations through one shared instance that forwards each request to QvAlarmCore
 * and hands the returned call, together with the caller's listener, to
 * QvOpenComHelper.doRxJavaFunction. No method keeps state of its own, and results reach the caller
 * only through the listener. The push-setting setters first stamp the share flag onto the given
 * status object. They then use SDKConfig.SUPPORT_EXPAND_ALARM to choose between the expanded and
 * the plain core call.
 */
package com.taltalia.openapi.impl;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.api.QvAlarmApiInterface;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;

import java.util.List;

/**
 * 告警相关API
 */
public class QvAlarmApi implements QvAlarmApiInterface {

    /**
     * The holder class is initialized on the first call, so the instance is created lazily and
     * only once, because the JVM runs class initialization a single time even under concurrent
     * calls.
     */
    public static QvAlarmApi getInstance(){ return SingletonHolder.instance;}

    private static class SingletonHolder {
        private static final QvAlarmApi instance = new QvAlarmApi();
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private QvAlarmApi(){}

    /**
     * The getAlarmList overloads differ only in which filters reach queryAlarmInfo: this one
     * passes a mode string and a read flag, and the next one drops the read flag.
     */
    @Override
    public void getAlarmList(String umid, int pageNum, int pageSize, String startTime, String endTime, String mode, Integer isRead, LoadListener<QvAlarmMsg> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().queryAlarmInfo(umid, pageNum, pageSize, startTime, endTime, mode, isRead));
    }

    @Override
    public void getAlarmList(String umid, int pageNum, int pageSize, String startTime, String endTime, String mode, LoadListener<QvAlarmMsg> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().queryAlarmInfo(umid, pageNum, pageSize, startTime, endTime, mode));
    }

    @Override
    public void getAlarmList(String umid, int pageNum, int pageSize, List<String> alarmTypeList, List<String> subTypeList, String startTime, String endTime, Integer isRead, LoadListener<QvAlarmMsg> listener) {
        // Passes null as the channel id list; that is the only difference from the overload that
        // takes channelIds below.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().queryAlarmInfo(umid, pageNum, pageSize, alarmTypeList, subTypeList, startTime, endTime, isRead, null));
    }

    @Override
    public void getAlarmList(String umid, int pageNum, int pageSize, List<String> alarmTypeList, List<String> subTypeList, String startTime, String endTime, LoadListener<QvAlarmMsg> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().queryAlarmInfo(umid, pageNum, pageSize, alarmTypeList, subTypeList, startTime, endTime));
    }

    @Override
    public void getAlarmList(String umid, int pageNum, int pageSize, List<String> alarmTypeList, List<String> subTypeList, String startTime, String endTime, Integer isRead, List<String> channelIds, LoadListener<QvAlarmMsg> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().queryAlarmInfo(umid, pageNum, pageSize, alarmTypeList, subTypeList, startTime, endTime, isRead, channelIds));
    }

    @Override
    public void getAlarmStatus(String umid, boolean isShare, Integer channelNo, LoadListener<QvAlarmStatus> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().queryAlarmSettings(umid, isShare, channelNo));
    }

    @Override
    public void setAlarmStatus(QvDevice device, boolean isShare, Integer channelNo, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        // Mutates the caller's status object before sending, so that object still carries isShare
        // afterwards; a null alarmStatus or device throws a NullPointerException here or on the
        // next calls.
        alarmStatus.setIfShare(isShare);
        // The flag picks setAlarmPushEx or setAlarmPush; both receive the device's umid and cloud
        // type info rather than the whole device.
        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
            QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setAlarmPushEx(device.getUmid(), device.getDeviceCloudTypeInfo(), channelNo, alarmStatus));
        } else {
            QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setAlarmPush(device.getUmid(), device.getDeviceCloudTypeInfo(), channelNo, alarmStatus));
        }
    }

    @Override
    public void getSubDeviceAlarmStatus(String umid, boolean isShare, Integer channelNo, String type, LoadListener<QvAlarmStatus> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().querySubDeviceAlarmSettings(umid, isShare, channelNo, type));
    }

    @Override
    public void setSubDeviceAlarmStatus(QvDevice device, boolean isShare, Integer channelNo, String type, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        // Applies the same share-flag stamping and flag-driven choice as setAlarmStatus, and also
        // passes the sub-device type.
        alarmStatus.setIfShare(isShare);
        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
            QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setSubDeviceAlarmPushEx(device.getUmid(), device.getDeviceCloudTypeInfo(), channelNo, type, alarmStatus));
        } else {
            QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setSubDeviceAlarmPush(device.getUmid(), device.getDeviceCloudTypeInfo(), channelNo, type, alarmStatus));
        }
    }

    /**
     * Takes no device or umid, unlike the per-device calls above; the paired setter below passes
     * its flag through unchanged.
     */
    @Override
    public void getAlarmPushResState(LoadListener<Boolean> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().getAlarmPushResState());
    }

    @Override
    public void setAlarmPushResState(boolean flag, SimpleLoadListener listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setAlarmPushResState(flag));
    }

    @Override
    public void getAlarmPushTime(LoadListener<List<String>> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().getAlarmPushTime());
    }

    /**
     * Both dates go to the core unchanged; no format or order check is done here, so an end before
     * the begin is not caught at this layer.
     */
    @Override
    public void setAlarmPushTime(String beginDate, String endDate, SimpleLoadListener listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setAlarmPushTime(beginDate, endDate));
    }

    /**
     * Deletes by explicit record ids, whereas deleteAllAlarmRecord below deletes by time range and
     * umids.
     */
    @Override
    public void deleteAlarmRecord(List<String> recordIds, SimpleLoadListener listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().deleteAlarmList(recordIds));
    }

    @Override
    public void setAlarmReadList(List<String> recordIds, SimpleLoadListener listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().updateAlarmListReaded(recordIds));
    }

    @Override
    public void deleteAllAlarmRecord(String startTime, String endTime, String umids, SimpleLoadListener listener) {
        // umids is a single String passed unchanged to delAlarmList, together with the time range.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().delAlarmList(startTime, endTime, umids));
    }

    @Override
    public void queryAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmQueryDeviceConfig> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().getAlarmQueryResp(content));
    }

    @Override
    public void settingAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<Integer> listener) {
        // Reuses the query content type for the setting request; the listener receives the Integer
        // result of setAlarmStatusResp.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setAlarmStatusResp(content));
    }

    @Override
    public void setAlarmRecordState(int userType, List<AlarmSetRecordStateReqContent.Record> records, SimpleLoadListener listener) {
        // userType and the record list are passed unchanged to alarmSetRecordState, and no
        // validation happens at this layer.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().alarmSetRecordState(userType, records));
    }

}

/*
 * Pairs an int code with a list of the AlarmDevice type nested in DeviceAlarmQueryResp. The
 * constructor, getter and setter pass the list by reference, so a change made through one is seen
 * by all holders.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import java.util.List;

public class QvAlarmQueryDeviceConfig{
    private int code;
    private List<DeviceAlarmQueryResp.AlarmDevice> deviceList;

    public QvAlarmQueryDeviceConfig(int code, List<DeviceAlarmQueryResp.AlarmDevice> deviceList) {
        this.code = code;
        this.deviceList = deviceList;
    }

    public int getCode() {
        return this.code;
    }

    public List<DeviceAlarmQueryResp.AlarmDevice> getDeviceList() {
        return this.deviceList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDeviceList(List<DeviceAlarmQueryResp.AlarmDevice> deviceList) {
        this.deviceList = deviceList;
    }
}

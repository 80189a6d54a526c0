/*
 * Wraps one device found by a local network search, together with its config lookup, its OEM id
 * and a flag for whether it has been added. The QvLanSearchInfo constructor copies the search
 * result's address, port, version and channel fields into a new Device, then branches on cloud
 * type. Type 2 keeps no config info; any other type is set to 1 and gets a DeviceConfigInfo
 * lookup, whose model and category are copied onto the Device when found. The OEM id is stored
 * last and is read by getOemId and isVsuDevice.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.qvlib.util.LogUtil;

public class DeviceLanSearchInfo {

    private Device device;
    private DeviceConfigInfo deviceConfigInfo;
    private String oemId;
    /**
     * Only setAdded changes this flag; both constructors leave it false.
     */
    private boolean isAdded;

    public DeviceLanSearchInfo() {}

    public Device getDevice() {
        return device;
    }

    public DeviceConfigInfo getDeviceConfigInfo() {
        return deviceConfigInfo;
    }

    public String getOemId() {
        // A null id is replaced by an empty string and stored, so callers never get null from this
        // getter.
        if (oemId == null) {
            oemId = "";
        }
        return oemId;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public boolean isVsuDevice() {
        // Reads the field directly, so a null id counts as empty here without being stored. For
        // example, "A1C" and "x-c" give true, "AB" gives false, and null gives true.
        return TextUtils.isEmpty(oemId) || oemId.contains("C") || oemId.contains("c");
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceConfigInfo(DeviceConfigInfo deviceConfigInfo) {
        this.deviceConfigInfo = deviceConfigInfo;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    /**
     * 通过局域网搜索到的设备信息构造实例。
     */
    public DeviceLanSearchInfo(QvLanSearchInfo qvLanSearchInfo) {
        Device device = new Device();
        device.setCid(qvLanSearchInfo.getUid());
        // The search result's type string fills both the device name and, further down, the device
        // type.
        device.setDeviceName(qvLanSearchInfo.getType());
        device.setIp(qvLanSearchInfo.getIpInfo());
        device.setChannelNum(qvLanSearchInfo.getChannel());
        device.setMask(qvLanSearchInfo.getMaskInfo());
        device.setGateWay(qvLanSearchInfo.getGateWayInfo());
        device.setCurrentVersion(qvLanSearchInfo.getVersion());
        device.setDeviceType(qvLanSearchInfo.getType());
        device.setStreamPort(qvLanSearchInfo.getStreamPort());
        device.setCgiPort(qvLanSearchInfo.getCgiPort());
        // Direct connection is supported only when directMode equals 1; any other value gives
        // false.
        device.setSupportDirectConn(qvLanSearchInfo.directMode == 1);

        DeviceConfigInfo deviceConfigInfo;
        // Cloud type 2 is kept and no config lookup is made, so getDeviceConfigInfo stays null for
        // such devices. Every other value, including unknown ones, is stored as 1.
        if (qvLanSearchInfo.getCloudType() == 2) {
            device.setCloudType(2);
            this.setDevice(device);
            deviceConfigInfo = null;
        } else {
            device.setCloudType(1);
            device.setCid(qvLanSearchInfo.getUid());
            // The lookup may return null; the device is still stored, but its model and category
            // stay unset.
            deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(qvLanSearchInfo);

            if (deviceConfigInfo != null) {
                device.setDeviceModel(deviceConfigInfo.getModel());
                device.setDeviceCategory(deviceConfigInfo.getCategory());
            }

            this.setDevice(device);
            this.setDeviceConfigInfo(deviceConfigInfo);
        }

        LogUtil.i("find device: " + qvLanSearchInfo.toString() + " ,configInfo =  " + (deviceConfigInfo == null ? "null" : deviceConfigInfo.toString()));

        // The OEM id is copied as given, possibly null, so getOemId maps null to an empty string.
        setOemId(qvLanSearchInfo.getOemId());
    }

}

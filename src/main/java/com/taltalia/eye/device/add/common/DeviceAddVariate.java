/*
 * Static hand-off slots that pass a Device and a DeviceLanSearchInfo from one step of the add flow
 * to the next without intent extras. Each slot holds one value: a second set before a get
 * overwrites the first. Reads clear the slot, so only the first reader gets the value and later
 * reads return null until it is set again. Access is not synchronized.
 */
package com.taltalia.eye.device.add.common;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;

public class DeviceAddVariate {
    private static Device device;
    private static DeviceLanSearchInfo lanSearchInfo;

    public static void setDevice(Device device) {
        DeviceAddVariate.device = device;
    }

    // One-shot read: the stored value is cleared once fetched.
    public static Device getDevice() {
        Device device = DeviceAddVariate.device;
        DeviceAddVariate.device = null;
        return device;
    }

    public static void setDeviceLanSearchInfo(DeviceLanSearchInfo lanSearchInfo) {
        DeviceAddVariate.lanSearchInfo = lanSearchInfo;
    }

    // One-shot read: the stored value is cleared once fetched.
    public static DeviceLanSearchInfo getDeviceLanSearchInfo() {
        DeviceLanSearchInfo lanSearchInfo = DeviceAddVariate.lanSearchInfo;
        DeviceAddVariate.lanSearchInfo = null;
        return lanSearchInfo;
    }
}

/*
 * Holds a model's copy of the device add info and add type. BaseDeviceAddPresenter fills both
 * through initData when it is built. These fields are separate from the presenter's own copies, so
 * a setter on one does not change the other.
 */
package com.taltalia.eye.device.add.common;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

public abstract class BaseDeviceAddModel extends BaseModel implements IDeviceAddModel{
    private DeviceAddInfo deviceAddInfo;
    private int addType;

    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    public void setDeviceAddInfo(DeviceAddInfo deviceAddInfo) {
        this.deviceAddInfo = deviceAddInfo;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    @Override
    public void initData(DeviceAddInfo deviceAddInfo, int addType) {
        this.deviceAddInfo = deviceAddInfo;
        this.addType = addType;
    }
}

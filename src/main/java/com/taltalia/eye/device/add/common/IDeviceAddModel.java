/*
 * Model of the add flow, given the device add info and add type through initData.
 */
package com.taltalia.eye.device.add.common;

import com.velvelix.mvpart.mvp.IModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

public interface IDeviceAddModel extends IModel {
    void initData(DeviceAddInfo deviceAddInfo, int addType);
}

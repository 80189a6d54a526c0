/*
 * Model contract that receives a device, a channel and an integer connect mode through initData.
 */
package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.IModel;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;

public interface IDeviceModel extends IModel {
    void initData(Device device, Channel channel, int deviceConnectMode);
}

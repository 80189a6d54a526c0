/*
 * Holds the device, channel and connect mode passed in through initData, and derives uid from the
 * device's cid.
 */
package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;

public abstract class BaseDeviceModel extends BaseModel implements IDeviceModel {
    protected String uid;
    private Device device;
    private Channel channel;
    private int deviceConnectMode;

    public Device getDevice() {
        return device;
    }
    public Channel getChannel() {
        return channel;
    }
    public int getDeviceConnectMode() {
        return deviceConnectMode;
    }

    @Override
    public void initData(Device device, Channel channel, int deviceConnectMode) {
        this.device = device;
        this.channel = channel;
        this.deviceConnectMode = deviceConnectMode;
        // A null device leaves uid at its previous value, which is null unless a subclass set it.
        if (device != null) {
            uid = device.getCid();
        }
    }
}

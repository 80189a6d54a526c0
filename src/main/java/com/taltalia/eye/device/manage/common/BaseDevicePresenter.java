/*
 * Reads device, channel and connect mode from the view during construction, keeps its own copies,
 * and forwards them to the model's initData so the presenter and model hold the same values.
 */
package com.taltalia.eye.device.manage.common;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;

public abstract class BaseDevicePresenter<M extends IDeviceModel, V extends IDeviceView> extends QvBasePresenter<M, V> implements IDevicePresenter {
    private Device device;
    private Channel channel;
    private int deviceConnectMode;

    public BaseDevicePresenter(M model, V view) {
        super(model, view);
        // This runs inside the constructor, so the view must have resolved its device and channel
        // before the presenter is built.
        initData(getV().getDevice(), getV().getChannel(), getV().getDeviceConnectMode());
    }

    private void initData(Device device, Channel channel, int deviceConnectMode) {
        this.device = device;
        this.channel = channel;
        this.deviceConnectMode = deviceConnectMode;
        getM().initData(device, channel, deviceConnectMode);
    }
    public Device getDevice() {
        return device;
    }
    public Channel getChannel() {
        return channel;
    }
    public int getDeviceConnectMode() {
        return deviceConnectMode;
    }
}

package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;

/**
 * A screen tied to one device and channel; BaseDevicePresenter copies these three values once.
 */
public interface IDeviceView extends IView {
    Device getDevice();

    Channel getChannel();

    int getDeviceConnectMode();
}

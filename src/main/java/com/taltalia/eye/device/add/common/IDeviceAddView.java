package com.taltalia.eye.device.add.common;

import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * A screen of the add flow; BaseDeviceAddPresenter copies its add info and add type once.
 */
public interface IDeviceAddView extends IView {
    DeviceAddInfo getDeviceAddInfo();

    int getAddType();
}

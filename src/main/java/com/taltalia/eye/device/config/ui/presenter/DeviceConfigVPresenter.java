/*
 * Presenter that only joins the contract's model and view through BaseDevicePresenter and adds no
 * behaviour of its own.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;

public class DeviceConfigVPresenter extends BaseDevicePresenter<DeviceConfigVContract.Model, DeviceConfigVContract.View> implements DeviceConfigVContract.Presenter {

    public DeviceConfigVPresenter(DeviceConfigVContract.Model m, DeviceConfigVContract.View v) {
        super(m, v);
    }
}

/*
 * Presenter for choosing how a device is added; it only wires its model and view through the
 * shared base presenter and adds no logic.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.ui.contract.DeviceAddTypeSelectContract;

public class DeviceAddTypeSelectPresenter
        extends BaseDeviceAddPresenter<DeviceAddTypeSelectContract.Model, DeviceAddTypeSelectContract.View>
        implements DeviceAddTypeSelectContract.Presenter {

    public DeviceAddTypeSelectPresenter(DeviceAddTypeSelectContract.Model model, DeviceAddTypeSelectContract.View view) {
        super(model, view);
    }
}

/*
 * MVP contract for choosing how to add a device. All three interfaces are empty, so every method
 * comes from the shared device-add base interfaces.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;

public interface DeviceAddTypeSelectContract {

    interface View extends IDeviceAddView {

    }

    interface Model extends IDeviceAddModel {

    }

    interface Presenter extends IDeviceAddPresenter {

    }
}

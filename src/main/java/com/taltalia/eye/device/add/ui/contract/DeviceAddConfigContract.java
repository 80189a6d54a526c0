/*
 * MVP contract for configuring a newly added device, built on the shared device contracts. The
 * presenter accepts a new name, the model renames the device and reports through a
 * SimpleLoadListener callback, and the view can show the password step or completion.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceAddConfigContract {
    interface Model extends IDeviceModel {
        void modifyDeviceName(String deviceName, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showConfigPassword();

        void showConfigCompleted();
    }

    interface Presenter extends IDevicePresenter {
        void modifyDeviceName(String deviceName);
    }
}

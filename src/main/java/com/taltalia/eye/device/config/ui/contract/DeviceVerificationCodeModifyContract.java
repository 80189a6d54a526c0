/*
 * Defines the model, presenter and view interfaces for changing a device's verification code. The
 * presenter first receives a device ID through setDevice, then takes the old and new codes. The
 * model offers both a plain modify and an unlock variant, each reporting through a
 * SimpleLoadListener. The view confirms success, can show or hide the old-code field, and accepts
 * a listener that is told when the device state changes.
 */
package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceVerificationCodeModifyContract {

    interface Model extends IDeviceModel {
        void modify(String oldCode, String newCode, SimpleLoadListener listener);
        void modifyUnlock(String oldCode, String newCode, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void modify(String oldCode, String newCode);
        void setDevice(int deviceId);
    }

    interface View extends IDeviceView {
        void showModifySuccess();

        void setDeviceStateChangeListener(DeviceStateChangeListener changeListener);

        void showOrHideOldPassword(boolean showOldCode);
    }

    /**
     * A no-argument callback that the view registers in order to be told of a device state change.
     */
    interface DeviceStateChangeListener {
        void onChange();
    }
}

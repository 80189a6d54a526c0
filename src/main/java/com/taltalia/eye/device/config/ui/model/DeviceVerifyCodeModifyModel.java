/*
 * Changes a device's auth code or its unlock password through QvDeviceSDK, keyed by the device
 * cid. The listener gets the SDK's result code unchanged.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceVerifyCodeModifyModel extends BaseDeviceModel implements DeviceVerificationCodeModifyContract.Model {

    @Override
    public void modify(String oldPass, String newPass, SimpleLoadListener listener) {
        // Uses getDevice().getCid() rather than the inherited uid that the other models in this
        // package use.
        QvDeviceSDK.getInstance().modifyAuthCode(getDevice().getCid(), oldPass, newPass, listener);
    }

    @Override
    public void modifyUnlock(String oldPass, String newPass, SimpleLoadListener listener) {
        // Same call shape as modify, but it targets the unlock password.
        QvDeviceSDK.getInstance().modifyUnlockPassword(getDevice().getCid(), oldPass, newPass, listener);
    }
}

/*
 * Renames the device through the SDK using the inherited uid, but only for devices not added over
 * the LAN. LAN-added devices make no network call and report result 0 at once, which the presenter
 * treats as success.
 */
package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceAddConfigModel extends BaseDeviceModel implements DeviceAddConfigContract.Model {
    @Override
    public void modifyDeviceName(String name, SimpleLoadListener loadListener) {
        if (!getDevice().isLanAddType()) {
            QvOpenSDK.getInstance().deviceModifyName(uid, name, loadListener);
        } else {
            loadListener.onResult(0);
        }
    }
}

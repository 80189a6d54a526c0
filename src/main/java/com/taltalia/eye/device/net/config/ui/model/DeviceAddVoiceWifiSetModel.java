/*
 * Drives sound-based Wi-Fi configuration through the device SDK, using the device-add info held by
 * the base model. voicePlay passes the uid, target network name and password from that info to the
 * SDK. voiceStop ends the sound, and getDeviceState looks up the device's direct status by the
 * same uid.
 */
package com.taltalia.eye.device.net.config.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddVoiceWifiSetContract;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;

/**
 * 设备音频配网的model
 */

public class DeviceAddVoiceWifiSetModel extends BaseDeviceAddModel implements DeviceAddVoiceWifiSetContract.Model {

    @Override
    public QvDeviceOnlineStatus getDeviceState() {
        return DeviceHelper.getInstance().getDirectDeviceStatus(getDeviceAddInfo().getUid());
    }

    @Override
    public void voicePlay() {
        // The info is fetched once, so the uid, name and password all come from one object.
        DeviceAddInfo deviceAddInfo = getDeviceAddInfo();
        QvDeviceSDK.getInstance().configWifiByVoiceStart(deviceAddInfo.getUid(),
                deviceAddInfo.getTargetName(), deviceAddInfo.getTargetPassword());
    }

    @Override
    public void voiceStop() {
        QvDeviceSDK.getInstance().configWifiByVoiceStop();
    }
}

/*
 * Declares the roles for configuring a device's Wi-Fi by sound. The model starts and stops the
 * sound and reports the device's online status. The view shows a countdown, the current status and
 * success.
 */
package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;

/**
 * 设备音频配网的契约接口<br/>
 */
public interface DeviceAddVoiceWifiSetContract {

    /**
     * These status codes go to the view's showConfigStatus. -1 means timeout, and 0 to 2 mean
     * sending the sound, waiting for the device to come online and binding.
     */
    int CONFIG_STATUS_TIME_OUT = -1;

    int CONFIG_STATUS_SEND_VOICE = 0;

    int CONFIG_STATUS_WAIT_DEVICE_ONLINE = 1;

    int CONFIG_STATUS_BIND_DEVICE = 2;

    interface Model extends IDeviceAddModel {

        QvDeviceOnlineStatus getDeviceState();

        void voicePlay();

        void voiceStop();

    }

    interface View extends IDeviceAddView {

        void showCountdownInfo(int i);

        void showConfigStatus(boolean isFuAdd, int status);

        void showConfigSuccess(boolean isFuAdd);
    }

    interface Presenter extends IDeviceAddPresenter {
        void voiceConfigSwitch(boolean start);

        void retry();

        void sendVoiceSuccess();
    }
}

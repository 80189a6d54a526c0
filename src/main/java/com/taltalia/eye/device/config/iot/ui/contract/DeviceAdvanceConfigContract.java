/*
 * Declares the MVP roles for advanced device settings as three interfaces inside one contract. The
 * Model offers a time sync that reports through a SimpleLoadListener and a talk-mode setter. The
 * View shows or hides entries by an int type and displays Wi-Fi config and talk-mode values. The
 * Presenter exposes the matching user actions.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * @desc : Device advanced config MVP
 */
public interface DeviceAdvanceConfigContract {

    /**
     * The seven type codes are the distinct values 0 to 6, and they are the only type codes
     * declared for showOrHideView's int type.
     */
    int TYPE_PASSWORD_MODIFY = 0;//Modify password
    int TYPE_UNLOCK_CONFIG = 1;//Unlock setting
    int TYPE_WIFI_CONFIG = 2;//Wifi config
    int TYPE_TALK_MODE = 3;//Talk mode
    int TYPE_TIME_SYC = 4;//Time sync
    int TYPE_SHORTCUT = 5;//Shortcut
    int TYPE_THUMBNAIL = 6;//thumbnail

    interface Model extends IDeviceModel {
        void timeSync(SimpleLoadListener listener);
        /**
         * Unlike timeSync, this takes no listener, so the interface gives its caller no completion
         * signal.
         */
        void setTalkMode(int talkMode);
    }

    interface View extends IDeviceView {
        void showOrHideView(int type, boolean isShow);
        void showView();
        void hideView();
        void showWifiConfig(DeviceAddInfo isSupportWifiConfig);
        void showTalkMode(int talkMode);
    }

    interface Presenter extends IDevicePresenter {
        void queryCurrentState();
        void wifiConfig();
        void setTalkMode(int talkMode);
        void timeSync();
    }

}

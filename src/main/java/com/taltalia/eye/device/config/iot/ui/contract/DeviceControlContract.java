package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * @desc : Device common control MVP
 */
public interface DeviceControlContract {

    //Control video off
    int SHOW_OR_HIDE_VIDEO_SWITCH = 0;
    //Control video flip
    int SHOW_OR_HIDE_VIDEO_FLIP_SWITCH = 1;
    //Control LED status light
    int SHOW_OR_HIDE_LED_SWITCH = 2;
    //Control TF/SD card
    int SHOW_OR_HIDE_SD_CARD = 3;
    //Control device restart
    int SHOW_OR_HIDE_REBOOT = 4;
    //Control infrared light
    int SHOW_OR_HIDE_INFRARED_LIGHT = 5;
    //Control smart switch
    int SHOW_OR_HIDE_SMART_SWITCH = 6;
    //Control volume switch
    int SHOW_OR_HIDE_VOLUME_SWITCH = 7;
    //Control summer time
    int SHOW_OR_HIDE_SUMMER_TIME = 8;

    interface Model extends IDeviceModel {

        /**
         * Both video setters take an int named direction, while setLedLightState takes a boolean.
         */
        void setVideoSwitchState(int direction, SimpleLoadListener listener);
        void setScreenFlipState(int direction,SimpleLoadListener listener);
        void setLedLightState(boolean ledState, SimpleLoadListener listener);
        void setInfraredLightMode(int index, SimpleLoadListener listener);
        void reboot(SimpleLoadListener listener);
        void getDeviceAllInfo(SimpleLoadListener listener);
    }

    interface View extends IDeviceView {

        /**
         * type takes the SHOW_OR_HIDE_ codes, 0 to 8. Codes 6 to 8 (smart switch, volume, summer
         * time) have no matching show method or model setter in this contract.
         */
        void showOrHideView(int type,  boolean isShow);
        void showView();
        void hideView();
        void showVideoSwitch(boolean isVideoSwitch);
        void showVideoFlipSwitch(boolean isVideoFlipSwitch);
        void showLedSwitch(boolean isLedSwitch);
        /**
         * totalSize is passed as text, not as a number.
         */
        void showSdCardStatus(boolean isSupport, boolean isSdInsert, String totalSize);
        /**
         * index uses the same mode numbering as Model.setInfraredLightMode.
         */
        void showInfraredLight(int index, boolean isSupportAlwaysOn);
        void showRebootSuccess();
    }

    interface Presenter extends IDevicePresenter {

        /**
         * The switch methods below take no argument. The presenter must therefore keep the current
         * state to know which value to send.
         */
        void queryCurrentState();
        /**
         * Set video switch
         */
        void videoSwitch();
        /**
         * Set reflect and flip
         */
        void videoFlipSwitch();
        /**
         * Switch LED status
         */
        void ledSwitch();

        /**
         * Reboot device
         */
        void reboot();

        /**
         * Set infrared light mode
         */
        void setInfraredLightMode(int index);

        /**
         * Show all info
         */
        void showAllInfo();
    }
}

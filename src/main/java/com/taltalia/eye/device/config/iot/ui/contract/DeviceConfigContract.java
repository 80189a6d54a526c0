package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * @desc : Device config MVP
 */
public interface DeviceConfigContract {
    
    //Control device name settings
    int SHOW_OR_HIDE_NAME = 0;
    //Control device list control settings
    int SHOW_OR_HIDE_CONTROL = 1;
    //Control device sharing settings
    int SHOW_OR_HIDE_SHARE = 2;
    //Control device push settings
    int SHOW_OR_HIDE_PUSH_SETTINGS = 3;
    //Control alarm settings
    int SHOW_OR_HIDE_ALARM_SETTINGS = 4;
    //Control record settings
    int SHOW_OR_HIDE_RECORD = 5;
    //Control advanced settings
    int SHOW_OR_HIDE_ADVANCE = 6;
    //Control information visibility
    int SHOW_OR_HIDE_DETAIL = 7;
    //Control delete
    int SHOW_OR_HIDE_DELETE = 8;
    //Control battery life display
    int SHOW_OR_HIDE_BATTER = 9;


    interface Model extends IDeviceModel {

        /**
         * The model call takes a listener, but Presenter.modifyDeviceName has none, so the
         * presenter relays the result to the view.
         */
        void modifyDeviceName(String deviceName, SimpleLoadListener listener);
        void deleteDevice(SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        /**
         * type takes the SHOW_OR_HIDE_ codes above, 0 to 9. A new row needs a new, unused value.
         */
        void showOrHideView(int type, boolean isShow);
        void showNameStatus(boolean isEdit);
        void showName(String deviceName);
        void showDeleteSuccess();
        /**
         * powerPercent is a plain int with no bounds enforced by this contract. Any range check
         * falls to the caller or the view.
         */
        void showBatterInfo(int status, int powerPercent);
    }

    interface Presenter extends IDevicePresenter {
        void queryCurrentState();
        void deleteDevice();
        void modifyDeviceName(String deviceName);
    }
}

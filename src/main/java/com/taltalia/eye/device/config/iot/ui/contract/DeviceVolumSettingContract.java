/*
 * Declares the MVP roles for device volume settings. The Model reads and writes a
 * QvDeviceVolumeInfo for a device UID, each through a listener. The View receives volumes in and
 * out and a method value as plain ints.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;

/**
 * @desc : Device volume setting MVP
 */
public interface DeviceVolumSettingContract {

    interface Model extends IDeviceModel {

        void getVolumeData(String deviceUID, LoadListener<QvDeviceVolumeInfo> loadListener);

        void setVolumeData(String deviceUID, QvDeviceVolumeInfo info, SimpleLoadListener loadListener);

    }

    interface View extends IDeviceView {
        void showView();
        void hideView();
        void refreshVolumData(int volumeIn, int volumeOut, int methodValue);
    }

    interface Presenter extends IDevicePresenter {
        void requestVolumeData();
        /**
         * This takes only methodValue, while the model's setter needs a device UID and a full
         * QvDeviceVolumeInfo.
         */
        void setVolumData(int methodValue);
    }

}

/*
 * Declares the MVP roles for a device detail page. The Model loads all device info through an
 * untyped SimpleLoadListener and the upgrade status through a LoadListener typed to
 * QvDeviceUpgradeStatusInfo. The View gets model, IP, version, UID and battery values separately
 * and can show or hide entries by int type.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

/**
 * @desc : Device detail config MVP
 */
public interface DeviceDetailContract {

    int TYPE_MODEL = 0;//Device model
    int TYPE_IP_ADDRESS = 1;//Device ip address
    int TYPE_VERSION = 2;//Device version
    /**
     * This code continues the TYPE_ numbering at 3, so the four codes stay distinct from 0 to 3.
     */
    int SHOW_OR_HIDE_BATTER = 3;//Device battery



    interface Model extends IDeviceModel {
        void getDeviceAllInfo(SimpleLoadListener listener);
        /**
         * The final on the parameter binds no implementation, since an implementing method may
         * drop it.
         */
        void getUpgradeStatus(final LoadListener<QvDeviceUpgradeStatusInfo> listener);

    }

    interface View extends IDeviceView {
        void showModelInfo(String modelInfo);
        void showIpAddressInfo(boolean isDHCP, String ipAddress);
        void showVersionInfo(int status, boolean isNeedUpdate, String version);
        void showOrHideView(int type, boolean isShow);
        void showUid(String uidNumber);
        void showView();
        void hideView();
        void showBatterInfo(int status, int powerPercent);
    }

    interface Presenter extends IDevicePresenter {
        void queryCurrentState();
        void showDeviceInfo();
    }
}

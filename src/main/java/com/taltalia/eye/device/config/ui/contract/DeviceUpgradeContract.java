/*
 * Defines the model, presenter and view interfaces for checking and running a device firmware
 * upgrade. The presenter queries device info and starts the upgrade. The model reports status
 * through a LoadListener and reports progress through QvProgressCallBack, returning a QvObservable
 * for the upgrade and for progress. The view shows the version, status code, hints, progress and
 * the final result.
 */
package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

public interface DeviceUpgradeContract {

    /**
     * These are three distinct int status codes, 0 to 2, named for the upgrade stages.
     */
    int STATUS_NEW_VERSION = 0;
    int STATUS_UPGRADING = 1;
    int STATUS_UPGRADED = 2;

    /**
     * model
     */
    interface Model extends IDeviceModel {
        /**
         * Progress arrives through the callback. The returned QvObservable comes from the model,
         * which lets the caller keep a handle on the running request.
         */
        QvObservable getUpgradeProcess(QvProgressCallBack call);

        void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener);

        QvObservable setDeviceUpgrade(QvProgressCallBack call);
    }
    /**
     * presenter
     */
    interface Presenter extends IDevicePresenter {
        void queryDeviceInfo();
        void upgrade();

    }

    /**
     * view
     */
    interface View extends IDeviceView {
        void showDeviceVersion(String version);

        void showStatus(int status);

        void showUpgradeHint();

        void showUpgradeFail();

        void showUpgradeSuccess();

        /**
         * The progress value is an int. This contract does not fix its range.
         */
        void showUpgradeProcess(int progress);
    }
}

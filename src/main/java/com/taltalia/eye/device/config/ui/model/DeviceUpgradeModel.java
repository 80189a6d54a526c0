/*
 * Thin upgrade model. It reads upgrade status through DeviceManagerHelper for the current device,
 * and it starts or follows a firmware upgrade through QvDeviceSDK by uid. The start and follow
 * calls return a QvObservable, which the caller keeps so it can stop progress reporting later.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.common.DeviceManagerHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

public class DeviceUpgradeModel extends BaseDeviceModel implements DeviceUpgradeContract.Model {

    @Override
    public void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        // Takes the whole device object rather than its uid; the listener receives the status
        // info.
        DeviceManagerHelper.getUpgradeStatus(getDevice(), listener);
    }

    @Override
    public QvObservable setDeviceUpgrade(QvProgressCallBack progressCallBack) {
        // Progress, success and failure are reported through progressCallBack; the returned
        // observable controls that reporting.
        return QvDeviceSDK.getInstance().startUpgrade(uid, progressCallBack);
    }

    @Override
    public QvObservable getUpgradeProcess(QvProgressCallBack progressCallBack) {
        // Follows an upgrade that is already running instead of starting a new one.
        return QvDeviceSDK.getInstance().getUpgradeProcess(uid, progressCallBack);
    }
}

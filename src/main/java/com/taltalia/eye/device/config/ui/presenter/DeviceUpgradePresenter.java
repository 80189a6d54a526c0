/*
 * Drives the firmware-upgrade screen and also acts as its own QvProgressCallBack. queryDeviceInfo
 * and upgrade both ask the model for the upgrade status. Status 2 or 7 resumes polling of a
 * running upgrade, and status 4 lets upgrade() start a new one. Only one QvObservable is kept at a
 * time: stop() ends the current one before another begins, and onDestroy ends it too. Progress
 * updates are copied onto the shared Device, and success moves the latest version into the current
 * version.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

public class DeviceUpgradePresenter extends BaseDevicePresenter<DeviceUpgradeContract.Model, DeviceUpgradeContract.View> implements DeviceUpgradeContract.Presenter, QvProgressCallBack {
    /**
     * Handle to the running start or poll subscription; it is null when none is held.
     */
    private QvObservable qvObservable;
    /**
     * Last progress value received, shown again straight away when polling or upgrading restarts.
     */
    private int currentProcess = 0;

    public DeviceUpgradePresenter(DeviceUpgradeContract.Model m, DeviceUpgradeContract.View v) {
        super(m, v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops progress reporting after the base teardown, so no callback from a later observable
        // stays alive.
        stop();
    }

    @Override
    public void onFail(int errCode) {
        getV().showUpgradeFail();
        getV().showStatus(0);
    }

    /**
     * Stores the progress before the attach check, so a view that attaches later still sees the
     * latest value through startQueryUpgrade.
     */
    @Override
    public void onProgress(int process) {
        currentProcess = process;
        if(!isViewAttached()){
            return;
        }
        getV().hideLoading();
        getV().showUpgradeProcess(process);
        // Marks the device as upgrading (status 2) with every progress tick.
        getDevice().setUpgradeStatus(2);
    }

    @Override
    public void onSuccess() {
        Device device = getDevice();
        // Copies the release time as well as the version, so the device no longer reports a newer
        // version than the one it runs.
        device.setCurrentVersionReleaseTime(device.getLatestVersionReleaseTime());
        device.setCurrentVersion(device.getLatestVersion());
        device.setUpgradeStatus(5);
        getV().showStatus(2);
        getV().showUpgradeSuccess();
    }

    @Override
    public void queryDeviceInfo() {
        getV().showStatus(0);
        Device device = getDevice();
        getV().showDeviceVersion(device.getLatestVersion());

        // When the device already holds status 4, the server query is skipped and the view stays
        // at status 0.
        if (device.getUpgradeStatus() == 4) return;

        getV().showLoading();
        getM().getUpgradeStatus((result) -> {
            if(!isViewAttached()){
                return;
            }
            getV().hideLoading();
            if (!result.retSuccess()) {
                getV().showResult(result.getCode());
                return;
            }
            getV().showDeviceVersion(device.getLatestVersion());
            int status = result.getResult().getStatus();
            // Status 4 leaves the view at status 0, which was set above; only upgrade() acts on
            // this value.
            if (status == 4) {
                return;
            }

            // Status 2 or 7 means an upgrade is in progress, so the presenter polls it rather than
            // starting another.
            if(status == 2 || status == 7){
                startQueryUpgrade();
                return;
            }

            getV().showStatus(2);
        });

    }

    @Override
    public void upgrade() {
        getV().showLoading();
        getM().getUpgradeStatus((result) -> {
            if(!isViewAttached()){
                return;
            }
            getV().hideLoading();
            if (!result.retSuccess()) {
                getV().showResult(result.getCode());
                return;
            }
            getV().showDeviceVersion(getDevice().getLatestVersion());
            int status = result.getResult().getStatus();
            // Starts the upgrade only for status 4; the 2 and 7 case below resumes polling, and
            // any other status shows view status 2.
            if (status == 4) {
                startUpgrade();
                return;
            }

            if(status == 2 || status == 7){
                startQueryUpgrade();
                return;
            }

            getV().showStatus(2);
        });
    }

    private void startQueryUpgrade(){
        LogUtil.i("startQueryUpgrade");
        getV().showStatus(1);
        getV().showUpgradeProcess(currentProcess);
        // Ends any earlier observable before replacing the field, so two progress streams never
        // call back at once.
        stop();
        qvObservable = getM().getUpgradeProcess(this);
    }

    private void startUpgrade(){
        LogUtil.i("startUpgrade");
        getV().showStatus(1);
        getV().showUpgradeProcess(currentProcess);
        stop();
        qvObservable = getM().setDeviceUpgrade(this);
    }

    /**
     * The field is cleared only when it held a running observable; one that is already stopped
     * stays and is overwritten by the caller.
     */
    private void stop() {
        if (qvObservable != null && !qvObservable.isStop()) {
            qvObservable.stop();
            qvObservable = null;
        }
    }
}

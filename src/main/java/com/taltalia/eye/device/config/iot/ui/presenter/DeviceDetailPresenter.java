/*
 * Shows the device's ID, model, IP and firmware version rows, and polls the upgrade status while
 * an upgrade is reported in progress. queryCurrentState fetches all info, redraws through
 * showDeviceInfo, then either hides loading or starts queryUpgradeStatus. queryUpgradeStatus
 * waits, re-queries and recurses until the status changes or the count limit is passed. Every
 * callback returns early when the view is detached, so nothing touches the view afterwards.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

public class DeviceDetailPresenter extends BaseDevicePresenter<DeviceDetailContract.Model, DeviceDetailContract.View>
        implements DeviceDetailContract.Presenter {
    /**
     * count starts at 1, so queries run for counts 1 and 2, and count 3 ends the loop: at most two
     * extra upgrade queries.
     */
    private static final int VERSION_QUERY_COUNTS = 2;

    public DeviceDetailPresenter(DeviceDetailContract.Model model, DeviceDetailContract.View v) {
        super(model, v);
    }

    @Override
    public void showDeviceInfo() {
        Device device = getDevice();

        // Local mode shows the LAN mode ID; otherwise it shows the cid.
        getV().showUid(device.isLocalMode() ? device.getLanModeId() : device.getCid());

        if (TextUtils.isEmpty(device.getDeviceType())) {
            getV().showOrHideView(0, false);
        }
        else {
            getV().showOrHideView(0, true);
            getV().showModelInfo(device.getDeviceType());
        }

        QvNetworkConfigInfo networkInfo = device.getNetworkConfigInfo();
        // A missing ipaddress falls back to ip and is written back into the config info, so later
        // redraws see it.
        if (networkInfo != null && networkInfo.getIpaddress() == null) {
            networkInfo.setIpaddress(networkInfo.getIp());
        }
        if (networkInfo != null && !TextUtils.isEmpty(networkInfo.getIpaddress())) {
            getV().showOrHideView(1, true);
            // IP editing is offered only when static IP is supported, the device is not shared and
            // isIpAdd is false.
            boolean visible = device.getDeviceAbility().isSupportStaticIp() &&
                    !device.isShareDevice() &&
                    !device.isIpAdd();
            getV().showIpAddressInfo(visible, networkInfo.getIpaddress());
        }
        else {
            getV().showOrHideView(1, false);
        }


        // The version row is hidden for shared devices and for devices where isIpOrBindToServer is
        // false.
        if (device.isShareDevice() || !device.isIpOrBindToServer()) {
            getV().showOrHideView(2, false);
        }
        else {
            getV().showOrHideView(2, true);
            // Upgrade statuses 4, 2 and 7 set the upgradeSuccess flag passed to the view; any
            // other status clears it.
            boolean upgradeSuccess = device.getUpgradeStatus() == 4
                    || device.getUpgradeStatus() == 2
                    || device.getUpgradeStatus() == 7;
            getV().showVersionInfo(device.getUpgradeStatus(), upgradeSuccess, device.getCurrentVersion());
        }
    }

    @Override
    public void queryCurrentState() {
        getV().showLoading();

        // A plain callback is used here, so this code hides loading itself, and only when no
        // polling follows.
        getM().getDeviceAllInfo(errorCode -> {
            if (!isViewAttached()) {
                return;
            }

            if (errorCode == 0) {
                getV().showView();
            }
            else {
                getV().hideView();
            }
            // Runs on error too, drawing whatever the cached Device holds.
            showDeviceInfo();
            // status 1: upgrade in progress, poll again
            if (getDevice().getUpgradeStatus() != 1) {
                getV().hideLoading();
            }
            else {
                queryUpgradeStatus(1);
            }

        });
    }

    private void queryUpgradeStatus(int count) {
        // Past the limit, the cached state is drawn and loading hidden even if the status is still
        // 1.
        if (count > VERSION_QUERY_COUNTS) {
            showDeviceInfo();
            getV().hideLoading();
            return;
        }

        RxJavaUtils.Wait(1, () -> {
            if (!isViewAttached()) {
                return;
            }
            getM().getUpgradeStatus(result -> {
                if (!isViewAttached()) {
                    return;
                }

                // A failed query stops polling, shows the error code and hides the view.
                if (!result.retSuccess()) {
                    getV().hideLoading();
                    getV().showResult(result.getCode());
                    getV().hideView();
                    return;
                }

                if (result.retSuccess()) {
                    getV().showView();
                }

                if (getDevice().getUpgradeStatus() != 1) {
                    showDeviceInfo();
                    getV().hideLoading();
                }
                else {
                    // Each round schedules the next one only after its own result arrives, so
                    // polls never overlap.
                    queryUpgradeStatus(count + 1);
                }
            });
        });
    }


}

/*
 * Collects the router SSID and password for adding a device and stores them in the shared
 * DeviceAddInfo. The flow then either sends the view to voice setup or joins the device's access
 * point. If no AP name is known yet, it scans Wi-Fi up to twice for a network that DeviceHelper
 * matches to the device uid. It records that network's real SSID and connects through QvWifiUtil.
 * The result goes back through showApWifiSet: false after a connection, true after any failure.
 * isFindingWifi stops the current-Wi-Fi fields from refreshing once the AP join has begun.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

public class DeviceAddRouterInfoPresenter extends BaseDeviceAddPresenter<DeviceAddRouterInfoContract.Model, DeviceAddRouterInfoContract.View> implements DeviceAddRouterInfoContract.Presenter {
    /**
     * Set to false when the AP join starts, so later getCurrentWifiInfo calls no longer overwrite
     * the shown SSID and password. Nothing in this class sets it back to true.
     */
    private boolean isFindingWifi = true;

    public DeviceAddRouterInfoPresenter(DeviceAddRouterInfoContract.Model model, DeviceAddRouterInfoContract.View view) {
        super(model, view);
    }

    @Override
    public void getCurrentWifiInfo() {
        if (!isFindingWifi) {
            return;
        }
        getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault();
        String ssid = QvNetUtil.getCurrentWifiName();
        // The model gives back whatever password it saved for this SSID, so the field can be
        // filled in ahead of time.
        String password = getM().getRouterPassword(ssid);
        if (!isViewAttached()) {
            return;
        }
        getV().showCurrentWifiInfo(ssid, password);
    }

    @Override
    public boolean isAppIsSavePassword() {
        return getM().isAppIsSavePassword();
    }

    @Override
    public void setAppIsSavePassword(boolean isChecked) {
        getM().setAppIsSavePassword(isChecked);
    }

    @Override
    public void setWifi(String wifiInfo, String wifiPassword) {
        DeviceAddInfo deviceAddInfo = getDeviceAddInfo();
        // An empty password is allowed and goes on. Lengths 1 to 7 are rejected, so "abc" (3)
        // shows the too-short message.
        if (wifiPassword.length() > 0 && wifiPassword.length() < 8) {
            getV().showPasswordTooShort();
            return;
        }
        // Both checks run before anything is saved, so a rejected attempt leaves the stored
        // passwords as they were.
        if (!QvNetUtil.isNetworkConnected(getV().getActivity())) {
            getV().showNetworkUnavailable();
            return;
        }
        // The save preference decides between storing and deleting, so unchecking it also removes
        // a password saved earlier for this SSID.
        if (getM().isAppIsSavePassword()) {
            getM().setRouterPassword(wifiInfo, wifiPassword);
        } else {
            getM().removeRouterPassword(wifiInfo);
        }

        deviceAddInfo.setTargetName(wifiInfo);
        deviceAddInfo.setTargetPassword(wifiPassword);
        if (!isViewAttached()) {
            return;
        }
        int configDefault = deviceAddInfo.getDeviceConfigInfo().getConfigDefault();
        // A config default of 1 joins the device AP; any other value goes to voice setup.
        if (configDefault != 1) {
            getV().showVoiceWifiSet();
        } else {
            isFindingWifi = false;
            connectDeviceAp(deviceAddInfo);
        }
    }

    private void connectDeviceAp(DeviceAddInfo deviceAddInfo) {
        // An empty AP name starts a scan; a known AP name goes straight to connecting.
        if (TextUtils.isEmpty(deviceAddInfo.getApName())) {
            getV().showLoading();
            QvWifiUtil.getInstance().getWifiList(true)
                    .flatMap((Function<List<ScanResult>, ObservableSource<List<ScanResult>>>) scanResults -> {
                        if (findTargetWifi(scanResults, deviceAddInfo.getUid()) != null) {
                            return Observable.create(emitter -> {
                                emitter.onNext(scanResults);
                                emitter.onComplete();
                            });
                        } else {
                            return QvWifiUtil.getInstance().getWifiList(true);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<List<ScanResult>>(mDisposable, this) {
                        @Override
                        public void onMyNext(List<ScanResult> scanResults) {
                            if (!isViewAttached()) {
                                return;
                            }
                            ScanResult scanResult = findTargetWifi(scanResults, deviceAddInfo.getUid());
                            if (scanResult != null) {
                                // The SSID is cleaned by GetRealSsid before it is stored as the AP
                                // name used for connecting.
                                deviceAddInfo.setApName(QvWifiUtil.GetRealSsid(scanResult.SSID));
                                connectTargetWifi(deviceAddInfo);
                            } else {
                                LogUtil.i("target is null");
                                showConfigFail();
                            }
                        }

                        @Override
                        public void onMyError(Throwable e) {
                            super.onMyError(e);
                            showConfigFail();
                        }

                        @Override
                        public void onMyComplete() {

                        }
                    });
        } else {
            connectTargetWifi(deviceAddInfo);
        }
    }

    private void connectTargetWifi(DeviceAddInfo deviceAddInfo) {
        // On Android Q the loading indicator is hidden while connecting; on other versions it is
        // shown.
        if (QvSystemUtil.IsAndroidQ()) {
            getV().hideLoading();
        } else {
            getV().showLoading();
        }

        QvWifiUtil.getInstance().connectTargetWifi(getV().getActivity(), deviceAddInfo.getApName(), deviceAddInfo.getUid(), true, new QvWifiUtil.CallBack() {
            @Override
            public void onConnect() {
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                // Passing false marks success; showConfigFail passes true for the failure state.
                getV().showApWifiSet(false);
            }

            @Override
            public void onDisConnect(int errorCode) {
                LogUtil.i("onDisConnect: " + errorCode);
                // No view check is needed here because showConfigFail checks the view itself.
                showConfigFail();
            }
        });
    }

    /**
     * Returns the first scan result, in list order, that DeviceHelper matches to the uid. It
     * returns null when none match or the list is empty.
     */
    private ScanResult findTargetWifi(List<ScanResult> scanResults, String uid) {
        for (ScanResult scanResult : scanResults) {
            boolean isMyDevice = DeviceHelper.getInstance().isMyDevice(uid, QvWifiUtil.GetRealSsid(scanResult.SSID));
            if (isMyDevice) {
                LogUtil.i("find target wifi");
                return scanResult;
            }
        }
        return null;
    }

    private void showConfigFail() {
        if (!isViewAttached()) {
            return;
        }

        getV().hideLoading();
        getV().showApWifiSet(true);
    }
}

/*
 * Drives the Wi-Fi selection screen: it asks the model for a scan list and shows either the list
 * or a failure hint, then connects the phone to a chosen network through QvWifiUtil. A network
 * that QvWifiUtil reports as existing and connectable is first tried with an empty password. If it
 * is not, or that attempt ends with any status other than -2, the view is asked for a password,
 * which then feeds the two-argument connect method. Both connect paths record the outcome with
 * setConnectAble, so the next tap on the same scan result takes the matching branch. A status of
 * -2 stores the SSID in targetWifi, which checkCurrentWifi later compares with the phone's current
 * network.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import android.net.wifi.ScanResult;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.contract.DeviceWifiListContract;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DeviceWifiListPresenter
        extends BaseDeviceAddPresenter<DeviceWifiListContract.Model, DeviceWifiListContract.View>
        implements DeviceWifiListContract.Presenter {
    /**
     * SSID, as returned by GetRealSsid, of the last network whose join ended with status -2; it
     * stays null until then, so checkCurrentWifi does nothing before such a result.
     */
    private String targetWifi = null;

    public DeviceWifiListPresenter(DeviceWifiListContract.Model model, DeviceWifiListContract.View v) {
        super(model, v);
    }

    @Override
    public void checkCurrentWifi() {
        // The null check comes first, so equals is never called on null; success is shown only
        // when the phone's current Wi-Fi name matches the stored SSID exactly.
        if (targetWifi != null && targetWifi.equals(QvNetUtil.getCurrentWifiName())) {
            getV().showConnectWifiSuccess();
        }
    }

    /**
     * Checked with isViewAttached because this is also reached from connection callbacks that can
     * arrive after the view is gone.
     */
    private void showInputPasswordDialog(ScanResult scanResult) {
        if (isViewAttached()) getV().showInputPasswordDialog(scanResult);
    }

    @Override
    public void connectTargetWifi(ScanResult scanResult) {
        // There are three outcomes: an unknown network or one marked not connectable goes straight
        // to the password dialog, and only a known, connectable one is joined here without asking.
        boolean isExist = QvWifiUtil.getInstance().isWifiExist(scanResult);
        LogUtil.i("is exist: " + isExist);
        if (isExist) {
            boolean isConnectAble = QvWifiUtil.getInstance().isConnectAble(scanResult);
            LogUtil.i("connect able: " + isConnectAble);
            if (isConnectAble) {
                getV().showLoading();
                QvWifiUtil.getInstance().connectTargetWifi(mContext,
                        scanResult, "", true, new QvWifiUtil.CallBack() {
                    @Override
                    public void onConnect() {
                        // The flag is updated before the attach check, so the result is recorded
                        // even if the screen has already closed.
                        QvWifiUtil.getInstance().setConnectAble(scanResult, true);
                        if (!isViewAttached()) return;

                        getV().hideLoading();
                        getV().showConnectWifiSuccess();
                    }

                    @Override
                    public void onDisConnect(int connectFailedStatus) {
                        getV().hideLoading();
                        // -2: the network was joined but turned out to be abnormal
                        if (connectFailedStatus != -2) {
                            QvWifiUtil.getInstance().setConnectAble(scanResult, false);
                            showInputPasswordDialog(scanResult);
                        } else {
                            QvWifiUtil.getInstance().setConnectAble(scanResult, true);
                            // Remembering the SSID lets a later checkCurrentWifi call show success
                            // once the phone reports this name as its current network.
                            targetWifi = QvWifiUtil.GetRealSsid(scanResult.SSID);
                            if (isViewAttached()) getV().showConnectWifiFailDialog(false, QvWifiUtil.GetRealSsid(scanResult.SSID));
                        }
                    }
                });
            } else {
                showInputPasswordDialog(scanResult);
            }
        } else {
            showInputPasswordDialog(scanResult);
        }
    }

    @Override
    public void getWifiList() {
        // The refresh indicator is hidden again in both onMyError and onMyNext, and results are
        // observed on the main thread so these view calls run on the UI thread.
        getV().showRefresh();
        getM().getScanList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<ScanResult>>(mDisposable, this) {

                    @Override
                    public void onMyError(Throwable e) {
                        getV().hideRefresh();
                    }

                    @Override
                    public void onMyNext(List<ScanResult> list) {
                        getV().hideRefresh();
                        // An empty scan list shows a two-line hint built from two string
                        // resources, whatever the location state. When location service is also
                        // off, the location settings request is shown as well, since Android
                        // returns no Wi-Fi scan results while location is disabled.
                        if (list.size() > 0) {
                            getV().showWifiList(list);
                        } else {
                            String errorHint;
                            boolean openLocationService = QvWifiUtil.CheckLocationService();
                            errorHint = getString(R.string.key_network_unavailable) + "\n" + getString(R.string.key_wifi_config_hint);
                            getV().showGetWifiListFail(errorHint);
                            if (!openLocationService) {
                                QvWifiUtil.DisplayLocationSettingsRequest(getV().getActivity());
                            }
                        }
                    }
                });
    }

    @Override
    public void connectTargetWifi(final ScanResult scanResult, final String password) {
        getV().showLoading();
        // Unlike the empty-password path, this uses the password the user typed, and on success
        // the model saves it together with the SSID.
        QvWifiUtil.getInstance().connectTargetWifi(mContext,
                scanResult, password, false, false, new QvWifiUtil.CallBack() {
            @Override
            public void onConnect() {
                QvWifiUtil.getInstance().setConnectAble(scanResult, true);
                // Saving runs before the attach check, so the password is kept even if the view
                // has gone.
                getM().saveWifiInfo(QvWifiUtil.GetRealSsid(scanResult.SSID), password);
                if (!isViewAttached()) return;

                getV().hideLoading();
                getV().showConnectWifiSuccess();
            }

            @Override
            public void onDisConnect(int onConnectFailed) {
                // On failure the network is first marked not connectable. The -2 branch then sets
                // it back to true, so a -2 result leaves it connectable and records targetWifi,
                // while any other status leaves it false.
                QvWifiUtil.getInstance().setConnectAble(scanResult, false);
                if (!isViewAttached()) return;

                getV().hideLoading();
                if (onConnectFailed != -2) {
                    getV().showConnectWifiFailDialog(true, QvWifiUtil.GetRealSsid(scanResult.SSID));
                } else {
                    targetWifi = QvWifiUtil.GetRealSsid(scanResult.SSID);
                    QvWifiUtil.getInstance().setConnectAble(scanResult, true);
                    getV().showConnectWifiFailDialog(false, QvWifiUtil.GetRealSsid(scanResult.SSID));
                }
            }
        });
    }
}

/*
 * Declares the roles for picking a Wi-Fi network from a scan. The model supplies the scan results
 * as an observable and saves a name and password pair. The view shows the list, a refresh
 * indicator, connection results, and a dialog that asks for a password.
 */
package com.taltalia.eye.device.net.config.ui.contract;

import android.net.wifi.ScanResult;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceWifiListContract {

    interface Model extends IDeviceAddModel {
        Observable<List<ScanResult>> getScanList();

        void saveWifiInfo(String SSID, String PSD);
    }

    interface View extends IDeviceAddView {
        void showWifiList(List<ScanResult> list);

        void showGetWifiListFail(String msg);

        void showConnectWifiSuccess();

        void showConnectWifiFailDialog(boolean isFactory, String ssid);

        void showInputPasswordDialog(ScanResult sr);

        void showRefresh();

        void hideRefresh();
    }

    interface Presenter extends IDeviceAddPresenter {
        void getWifiList();

        void checkCurrentWifi();

        /**
         * Takes only the scan result; the overload below also takes a password string.
         */
        void connectTargetWifi(ScanResult sr);

        void connectTargetWifi(ScanResult sr, String pwd);

    }

}

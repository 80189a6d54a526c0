/*
 * Supplies the Wi-Fi list step. getScanList returns the scan observable from the QvWifiUtil
 * singleton, called with true. saveWifiInfo stores a network's password under its SSID through
 * SpUtil.
 */
package com.taltalia.eye.device.net.config.ui.model;

import android.net.wifi.ScanResult;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceWifiListContract;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

import io.reactivex.Observable;

import java.util.List;

public class DeviceWifiListModel extends BaseDeviceAddModel implements DeviceWifiListContract.Model {

    @Override
    public Observable<List<ScanResult>> getScanList() {
        return QvWifiUtil.getInstance().getWifiList(true);
    }

    @Override
    public void saveWifiInfo(String SSID, String PSD) {
        SpUtil.getInstance().setSsidInfo(SSID, PSD);
    }
}

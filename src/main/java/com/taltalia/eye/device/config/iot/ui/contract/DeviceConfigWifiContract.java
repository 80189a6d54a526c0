/*
 * Declares the MVP roles for choosing a device's Wi-Fi network. The Model fetches the networks as
 * a List of QvDeviceWifiInfo, applies an SSID and password, and loads all info, each reporting
 * through its listener. The View shows the list, the current connection, the refresh state and
 * success.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.List;

/**
 * @desc : Device config Wifi MVP
 */
public interface DeviceConfigWifiContract {

    interface Model extends IDeviceModel {
        void getWifiList(LoadListener<List<QvDeviceWifiInfo>> listener);
        void setWifi(String ssid, String psw, SimpleLoadListener listener);
        void getAllInfo(SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showWifiList(List<QvDeviceWifiInfo> list);
        /**
         * isEnable is a boxed Boolean, so null is a legal value alongside true and false, and
         * unboxing it unchecked would throw.
         */
        void showCurrentStatus(String ssid, int quality, Boolean isEnable);
        void showRefresh(boolean isRefresh);
        void showSetWifiSuccess();
    }

    interface Presenter extends IDevicePresenter {
        void getWifiList();
        void setWifi(String ssid, String psw);
    }
}

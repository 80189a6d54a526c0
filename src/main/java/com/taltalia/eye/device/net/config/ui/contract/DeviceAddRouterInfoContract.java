/*
 * Declares the roles for the step where the user gives the router's Wi-Fi name and password. The
 * model stores passwords keyed by Wi-Fi name, together with one flag for whether the app saves
 * them. The presenter exposes that flag and takes the chosen network. The view reports an
 * unavailable network or a too-short password, or it opens the AP or voice Wi-Fi setup.
 */
package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;

public interface DeviceAddRouterInfoContract {

    interface Model extends IDeviceAddModel {

        void setRouterPassword(String wifiName, String password);

        void removeRouterPassword(String wifiName);

        String getRouterPassword(String wifiName);

        boolean isAppIsSavePassword();

        void setAppIsSavePassword(boolean isAppSavePassword);
    }

    interface View extends IDeviceAddView {
        void showNetworkUnavailable();

        void showCurrentWifiInfo(String curWifiSsid, String curWifiPassword);

        void showPasswordTooShort();

        void showApWifiSet(boolean isFuAdd);

        void showVoiceWifiSet();
    }

    interface Presenter extends IDeviceAddPresenter {
        void getCurrentWifiInfo();

        void setWifi(String routerName, String routerPassword);

        boolean isAppIsSavePassword();

        void setAppIsSavePassword(boolean isAppSavePassword);
    }
}

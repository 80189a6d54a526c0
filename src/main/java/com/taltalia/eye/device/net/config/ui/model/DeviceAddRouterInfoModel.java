/*
 * Backs the router-info step with values kept through the SpUtil singleton. Each router password
 * is stored, read and removed by its Wi-Fi name. A separate app-wide flag records whether
 * passwords should be saved at all.
 */
package com.taltalia.eye.device.net.config.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.eye.publico.util.SpUtil;

public class DeviceAddRouterInfoModel extends BaseDeviceAddModel implements DeviceAddRouterInfoContract.Model {

    @Override
    public void setRouterPassword(String wifiName, String password) {
        // This is the same setSsidInfo call that DeviceWifiListModel.saveWifiInfo uses, so
        // passwords from both steps go through one per-name store.
        SpUtil.getInstance().setSsidInfo(wifiName, password);
    }

    @Override
    public void removeRouterPassword(String wifiName) {
        SpUtil.getInstance().removeSsidInfo(wifiName);
    }

    @Override
    public String getRouterPassword(String wifiName) {
        return SpUtil.getInstance().getSsidInfo(wifiName);
    }

    @Override
    public boolean isAppIsSavePassword() {
        return SpUtil.getInstance().isAppIsSaveRouterPassword();
    }

    @Override
    public void setAppIsSavePassword(boolean isAppSavePassword) {
        SpUtil.getInstance().setAppIsSaveRouterPassword(isAppSavePassword);
    }
}

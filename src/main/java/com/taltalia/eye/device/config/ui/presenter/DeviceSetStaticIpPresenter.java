/*
 * Presenter for the network-settings screen. It loads the device's config through the model, which
 * caches it on the device, and then shows the cached values. Saving builds a new
 * QvNetworkConfigInfo from that cache plus the user's input, so a write needs a cached config
 * first. If none is cached, the presenter fetches it and then retries the save.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvResult;

public class DeviceSetStaticIpPresenter extends BaseDevicePresenter<DeviceSetStaticIpContract.Model, DeviceSetStaticIpContract.View> implements DeviceSetStaticIpContract.Presenter {

    public DeviceSetStaticIpPresenter(DeviceSetStaticIpContract.Model m, DeviceSetStaticIpContract.View v) {
        super(m, v);
    }

    /**
     * Reads only from the device cache, so it shows nothing when no config has been stored yet.
     */
    private void showInfo() {
        QvNetworkConfigInfo config = getDevice().getNetworkConfigInfo();
        if (config == null) return;
        getV().showNetworkSettingStatus(config.isDhcp(), config.getIpaddress(), config.getGateway(), config.getSubMask());
    }

    @Override
    public void getDeviceNetWorkSetting(int channelId, String deviceType) {
        getV().showLoading();
        // channelId is passed as the model's 1-based list index.
        getM().getDeviceNetworkSetting(channelId, deviceType, getLoadListener((result) -> {
            if (!result.retSuccess()) {
                getV().showResult(result.getCode());
                return;
            }

            showInfo();
        }));
    }

    @Override
    public void setDeviceNetworkSetting(int channelId, String deviceType, boolean isDhcp, String ipAddress, String gateWay, String nMask) {

        // Without a cached config there is no name, MAC or dual-card value to copy. The method
        // fetches first and calls itself again only if the fetch filled the cache, so a failed
        // fetch ends here and does not loop.
        if (getDevice().getNetworkConfigInfo() == null) {
            getV().showLoading();
            getM().getDeviceNetworkSetting(channelId, deviceType, getLoadListenerResult(list -> {
                if (getDevice().getNetworkConfigInfo() != null)
                    setDeviceNetworkSetting(channelId, deviceType, isDhcp, ipAddress, gateWay, nMask);
            }));
            return;
        }
        // Name, MAC and dual-card string always come from the cached config and are never taken
        // from user input.
        QvNetworkConfigInfo info = new QvNetworkConfigInfo();
        info.setName(getDevice().getNetworkConfigInfo().getName());
        info.setMac(getDevice().getNetworkConfigInfo().getMac());
        info.setDualNetworkCardStr(getDevice().getNetworkConfigInfo().getDualNetworkCardStr());
        // With DHCP on, the user's address fields are ignored and the cached address, mask and
        // gateway are sent back unchanged.
        if (isDhcp) {
            info.setDhcp(true);
            info.setIpaddress(getDevice().getNetworkConfigInfo().getIpaddress());
            info.setSubMask(getDevice().getNetworkConfigInfo().getSubMask());
            info.setGateway(getDevice().getNetworkConfigInfo().getGateway());
        } else {
            info.setDhcp(false);
            info.setIpaddress(ipAddress);
            info.setSubMask(nMask);
            info.setGateway(gateWay);
        }
        getV().showLoading();
        getM().setDeviceNetworkSetting(info, channelId, deviceType, getSimpleLoadListener(code -> {
            // A code of 0 means the model has already cached info on the device.
            if (code == 0) {
                getV().showConfigSuccess();
            } else {
                getV().showResult(code);
            }
        }));

    }
}

/*
 * Reads and writes a device's network settings through the QvDeviceSDK singleton, keyed by the
 * inherited uid. Each successful read or write stores the chosen QvNetworkConfigInfo on the shared
 * device object, and the presenter later reads it back from there. Every result is passed on to
 * the caller's listener whether it succeeded or not.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvResult;

import java.util.List;

public class DeviceSetStaticIpModel extends BaseDeviceModel implements DeviceSetStaticIpContract.Model{

    @Override
    public void getDeviceNetworkSetting(final int index, String deviceType, final LoadListener<List<QvNetworkConfigInfo>> listener) {
        QvDeviceSDK.getInstance().getVsuNetworkConfig(uid, deviceType, new LoadListener<List<QvNetworkConfigInfo>>() {
            @Override
            public void onResult(QvResult<List<QvNetworkConfigInfo>> result) {
                // Caching happens before the listener is called, so the listener can already read
                // the new config from getDevice().
                if (result.retSuccess()) getDevice().setNetworkConfigInfo(result.getResult().get(index - 1));
                listener.onResult(result);
            }
        });
    }

    @Override
    public void setDeviceNetworkSetting(QvNetworkConfigInfo info, int channelId, String deviceType, SimpleLoadListener listener) {
        // Only deviceType "vsu" uses the channel-specific SDK call; any other type writes the
        // config without a channel.
        if (deviceType.equals("vsu"))
            QvDeviceSDK.getInstance().setNetworkConfiguration(uid, channelId, info, code -> blockModel(info, code, listener));
        else
            QvDeviceSDK.getInstance().setNetworkConfig(uid, info, code -> blockModel(info, code, listener));
    }

    /**
     * Caches the written info only when code is 0, so a failed write leaves the previous cached
     * config in place.
     */
    private void blockModel(QvNetworkConfigInfo info, int code, SimpleLoadListener listener) {
        if (code == 0) getDevice().setNetworkConfigInfo(info);
        listener.onResult(code);
    }
}

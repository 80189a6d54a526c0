/*
 * Wi-Fi actions for the current device. A full info query goes through DeviceHelper, while the
 * Wi-Fi list query and the setting of network name and password go straight to QvDeviceSDK. The
 * SDK's listener carries each result back unchanged.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigWifiContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.List;

public class DeviceConfigWifiModel extends BaseDeviceModel implements DeviceConfigWifiContract.Model {

	@Override
	public void getAllInfo(SimpleLoadListener listener) {
		DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), listener);
	}

	@Override
	public void getWifiList(LoadListener<List<QvDeviceWifiInfo>> listener) {
		// The Wi-Fi calls address the device by getDevice().getCid(), not by the inherited uid
		// that other models in this package pass to the SDK.
		QvDeviceSDK.getInstance().getWifiList(getDevice().getCid(), listener);
	}

	@Override
	public void setWifi(String wifiName, String wifiPwd, SimpleLoadListener listener) {
		QvDeviceSDK.getInstance().setWifiInfo(getDevice().getCid(), wifiName, wifiPwd, listener);
	}
}

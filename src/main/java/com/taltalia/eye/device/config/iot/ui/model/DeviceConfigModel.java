/*
 * Unbinds or renames the current device for the main config screen; both outcomes go back through
 * a SimpleLoadListener result code.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceConfigModel extends BaseDeviceModel implements DeviceConfigContract.Model {

	@Override
	public void deleteDevice(SimpleLoadListener listener) {
		DeviceHelper.getInstance().unbindDevice(getDevice(), listener);
	}

	@Override
	public void modifyDeviceName(String name,SimpleLoadListener listener) {
		// Devices added over the LAN skip the SDK rename call, and the listener gets 0 at once;
		// the presenter treats 0 as success and applies the new name locally.
		if (!getDevice().isLanAddType()) {
			QvOpenSDK.getInstance().deviceModifyName(uid, name, listener);
		} else {
			listener.onResult(0);
		}
	}
}

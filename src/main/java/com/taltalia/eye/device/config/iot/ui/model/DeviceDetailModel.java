/*
 * Supplies the device detail screen with two lookups for the current device. One is a full info
 * query through DeviceHelper; the other is the upgrade status through DeviceManagerHelper,
 * delivered as a typed LoadListener result.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.common.DeviceManagerHelper;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

public class DeviceDetailModel extends BaseDeviceModel implements DeviceDetailContract.Model {

	@Override
	public void getDeviceAllInfo(SimpleLoadListener listener) {
		DeviceHelper.getInstance().getDeviceAllInfo(getDevice(),listener);
	}

	@Override
	public void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener) {
		// The upgrade status arrives as a QvDeviceUpgradeStatusInfo in the listener, not as a bare
		// result code.
		DeviceManagerHelper.getUpgradeStatus(getDevice(), listener);
	}

}

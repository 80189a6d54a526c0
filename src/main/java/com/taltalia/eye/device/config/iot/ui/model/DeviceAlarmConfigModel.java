/*
 * Forwards the alarm screen's info query to DeviceHelper for the current device and passes the
 * caller's listener through unchanged.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceAlarmConfigModel extends BaseDeviceModel implements DeviceAlarmConfigContract.Model {

	@Override
	public void getAllInfo(SimpleLoadListener listener) {
		DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), listener);
	}

}

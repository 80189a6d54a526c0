/*
 * Device-side actions for the advanced settings screen. It writes a talk mode onto the current
 * device object and calls its update(). Time sync goes to DeviceHelper, which reports back through
 * the caller's listener.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAdvanceConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceAdvanceConfigModel extends BaseDeviceModel implements DeviceAdvanceConfigContract.Model {

	@Override
	public void setTalkMode(int mode) {
		// The mode is set on the device before update(), so a caller can read
		// getDevice().getTalkMode() right after this returns; no listener is involved.
		getDevice().setTalkMode(mode);
		getDevice().update();
	}

	@Override
	public void timeSync(SimpleLoadListener listener) {
		DeviceHelper.getInstance().timeSync(getDevice(), listener);
	}
}

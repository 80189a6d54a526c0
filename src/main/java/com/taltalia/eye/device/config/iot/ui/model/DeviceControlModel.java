package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Sends control commands for the current device through QvDeviceSDK: reboot, infrared light mode,
 * LED state, screen flip and video switch. A full info query goes through DeviceHelper instead.
 * Each method passes its argument unchanged and hands the caller's listener straight to the SDK.
 */
public class DeviceControlModel extends BaseDeviceModel implements DeviceControlContract.Model {

	@Override
	public void getDeviceAllInfo(SimpleLoadListener listener) {
		DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), listener);
	}

	@Override
	public void reboot(SimpleLoadListener listener) {
		// Every SDK command here uses the inherited uid, and none of them changes the local device
		// object, so the cached state only changes after a later info query.
		QvDeviceSDK.getInstance().setDeviceReboot(uid, listener);
	}

	@Override
	public void setInfraredLightMode(int mode, SimpleLoadListener listener) {
		// The mode is passed through as is; this class does no range check.
		QvDeviceSDK.getInstance().setInfraredLight(uid, mode, listener);
	}

	@Override
	public void setLedLightState(boolean state, SimpleLoadListener listener) {
		QvDeviceSDK.getInstance().deviceSetLedState(uid, state, listener);
	}

	@Override
	public void setScreenFlipState(int state, SimpleLoadListener listener) {
		// The flip state is an int, unlike the LED state, which is a boolean.
		QvDeviceSDK.getInstance().setScreenFlipState(uid, state, listener);
	}

	@Override
	public void setVideoSwitchState(int state, SimpleLoadListener listener) {
		QvDeviceSDK.getInstance().setVideoSwitchState(uid, state, listener);
	}
}

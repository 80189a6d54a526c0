/*
 * Handles recording schedules for the current device. It refreshes all info through DeviceHelper
 * and sends a program type with its list of QvDeviceVideoProgramInfo entries to QvDeviceSDK, keyed
 * by the device cid. Results go back through the caller's listener.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVideoProgramContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import java.util.List;

public class DeviceVideoProgramModel extends BaseDeviceModel implements DeviceVideoProgramContract.Model {

	@Override
	public void getAllInfo(SimpleLoadListener listener) {
		DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), listener);
	}

	@Override
	public void setVideoProgramType(int type, List<QvDeviceVideoProgramInfo> infoList, SimpleLoadListener listener) {
		// The type and list are sent together in one call, and this method does not check them.
		QvDeviceSDK.getInstance().setVideoProgram(getDevice().getCid(), type, infoList, listener);
	}
}

/*
 * Drives the advanced settings screen. queryCurrentState turns device flags into calls to
 * showOrHideView with small int ids: 0 for rename, 2 for Wi-Fi config, 4 for time sync and 3 for
 * two-way talk. The talk mode and time sync actions go through the model, while Wi-Fi setup builds
 * a DeviceAddInfo and hands it to the view. Every helper reads getDevice() fresh, so the view
 * always follows the current device object.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAdvanceConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.util.DeviceTypeUtil;

public class DeviceAdvanceConfigPresenter extends BaseDevicePresenter<DeviceAdvanceConfigContract.Model, DeviceAdvanceConfigContract.View>
	implements DeviceAdvanceConfigContract.Presenter {

	public DeviceAdvanceConfigPresenter(DeviceAdvanceConfigContract.Model model, DeviceAdvanceConfigContract.View view) {
		super(model, view);
	}

	/**
	 * Recomputes views 0, 2, 4 and 3 in that order from the current device; calling it again just
	 * repeats the same checks.
	 */
	@Override
	public void queryCurrentState() {
		setModifyStatus();
		setWifiConfigStatus();
		setTimeSynStatus();
		setTalkStatus();
	}

	/**
	 * The model writes the mode onto the device first, so showTalkMode reads back the new value. A
	 * MessageDeviceChangeEvent with the cid is then posted for other listeners.
	 */
	@Override
	public void setTalkMode(int mode) {
		getM().setTalkMode(mode);
		getV().showTalkMode(getDevice().getTalkMode());
		EventBus.getDefault().post(new MessageDeviceChangeEvent(getDevice().getCid(), false));
	}

	/**
	 * Shows loading, then routes the model's result code through getSimpleLoadListener to
	 * showResult.
	 */
	@Override
	public void timeSync() {
		getV().showLoading();
		getM().timeSync(getSimpleLoadListener(qvResult -> getV().showResult(qvResult)));
	}

	/**
	 * Builds the payload for the Wi-Fi setup screen. The config info is looked up by device type
	 * first and by category second. For example, an empty type skips the first lookup and goes
	 * straight to the category.
	 */
	@Override
	public void wifiConfig() {
		Device device = getDevice();
		DeviceAddInfo info = new DeviceAddInfo();
		DeviceConfigInfo deviceConfigInfo = null;
		if (!TextUtils.isEmpty(device.getDeviceType())) {
			deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getDeviceType());
		}
		// This fallback runs when the type is empty or the type lookup returns null. The alias is
		// then replaced with the device's own name, and that name later becomes the info's type.
		if (deviceConfigInfo == null) {
			deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getDeviceCategory());
			deviceConfigInfo.setAlias(device.getDeviceName());
		}
		// The cid fills both the AP password and the uid fields.
		info.setApPassword(device.getCid());
		info.setUid(device.getCid());
		info.setAuthCode(device.getDefaultOutAuthCode());
		info.setType(deviceConfigInfo.getAlias());
		info.setDeviceConfigInfo(deviceConfigInfo);
		getV().showWifiConfig(info);
	}

	/**
	 * View 0 is hidden for shared devices and whenever isIpOrBindToServer() is false; otherwise it
	 * is shown.
	 */
	private void setModifyStatus() {
		Device device = getDevice();
		if (device.isShareDevice() || !device.isIpOrBindToServer()) {
			getV().showOrHideView(0, false);
		} else {
			getV().showOrHideView(0, true);
		}
	}

	private void setShortcutSetting() {
	}

	/**
	 * View 2 uses the same two conditions as view 0, plus the isSupportWifiInfo() ability.
	 */
	private void setWifiConfigStatus() {
		Device device = getDevice();
		if (device.isShareDevice() || !device.isIpOrBindToServer() || !device.getDeviceAbility().isSupportWifiInfo()) {
			getV().showOrHideView(2, false);
		} else {
			getV().showOrHideView(2, true);
		}
	}

	/**
	 * View 4 is hidden for shared devices or when isIpOrBindToServer() is false. Otherwise only
	 * device model 3 hides it; for example, a bound, non-shared model 2 device shows it.
	 */
	private void setTimeSynStatus() {
		Device device = getDevice();
		if (device.isShareDevice() || !device.isIpOrBindToServer()) {
			getV().showOrHideView(4, false);
		} else {
			switch (device.getDeviceModel()) {
				case 3:
					getV().showOrHideView(4, false);
					break;
				default:
					getV().showOrHideView(4, true);
					break;
			}
		}
	}

	/**
	 * View 1 is shown only when unlock is supported and isIpOrBindToServer() is true; sharing is
	 * not checked.
	 */
	private void setUnlockStatus() {
		Device device = getDevice();
		getV().showOrHideView(1, device.getDeviceAbility().isSupportUnlock() && device.isIpOrBindToServer());
	}

	/**
	 * View 6 is shown only for single-channel devices.
	 */
	private void setDeviceThumbnail() {
		Device device = getDevice();
		getV().showOrHideView(6, !device.isHaveMultiChannel());
	}

	/**
	 * View 3 needs both the two-way talk ability and isIpOrBindToServer(); a shared device can
	 * still show it. The mode label is only refreshed when the view is shown.
	 */
	private void setTalkStatus() {
		Device device = getDevice();
		if (device.getDeviceAbility().isSupportTwoWayTalk() && device.isIpOrBindToServer()) {
			// 支持双向对讲
			getV().showOrHideView(3, true);
			// 显示对讲具体模式
			getV().showTalkMode(device.getTalkMode());
		} else {
			getV().showOrHideView(3, false);
		}
	}
}

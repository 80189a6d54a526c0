/*
 * Drives the main device config screen. queryCurrentState shows the name and renders the section
 * views at once, then renders them again after DeviceHelper's bind check calls back and, if
 * needed, after a full info fetch. Rename and delete go through the model; a successful rename
 * also updates the device and its channels locally and posts a MessageDeviceChangeEvent. Each
 * visibility helper maps device flags to one showOrHideView id.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import org.greenrobot.eventbus.EventBus;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.helper.ShareHelper;
import com.taltalia.qvlib.util.LogUtil;

public class DeviceConfigPresenter extends BaseDevicePresenter<DeviceConfigContract.Model, DeviceConfigContract.View>
	implements DeviceConfigContract.Presenter {

	public DeviceConfigPresenter(DeviceConfigContract.Model model, DeviceConfigContract.View view) {
		super(model, view);
	}

	/**
	 * The name is shown only for a non-null device, but showAllInfo reads the device without that
	 * check.
	 */
	@Override
	public void queryCurrentState() {
		if (getDevice() != null) {
			getV().showName(getDevice().getDeviceName());
		}
		showAllInfo();
		DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity(), getDevice(), () -> {
			LogUtil.i("check");
			// The bind check's callback can arrive after the view has detached, so it stops here
			// before touching the view.
			if (!isViewAttached()) return;
			showAllInfo();
			// A full info fetch runs only while the device lacks its config ability info; the
			// listener's lambda then runs showAllInfo again.
			if (!getDevice().haveQueryConfigAbilityInfo()){
				getV().showLoading();
				DeviceHelper.getInstance().getDeviceAllInfo(
						getDevice(),
						getSuccessSimpleLoadListener(resultCode -> showAllInfo()));
			}
		});
	}

	/**
	 * The name must be non-null. An empty name shows the empty-input message and never reaches the
	 * model.
	 */
	@Override
	public void modifyDeviceName(String name) {
		if (name.length() == 0) {
			showInputEmpty();
			return;
		}

		getV().showLoading();
		// The callback works on this captured device reference.
		Device device = getDevice();
		getM().modifyDeviceName(name, resultCode -> {
			// The local name and channels change on success even if the view has since detached,
			// keeping stored data in line with the result.
			if (resultCode == 0) {
				device.setDeviceName(name);
				device.update();
				if (device.isHaveMultiChannel()) {
					// Channels get 1-based suffixes. For example, the name Cam with two channels
					// gives Cam:1 and Cam:2.
					for (int i = 1; i <= device.getChannelList().size(); i++) {
						Channel channel = device.getChannelList().get(i - 1);
						channel.setChanName(name + ":" + i);
						channel.update();
					}
				} else {
					device.getOnlyChannel().setChanName(name);
					device.getOnlyChannel().update();
				}
			}
			// All view work comes after this attach check; the data updates above have already
			// run.
			if (!isViewAttached()) return;
			getV().hideLoading();
			if (resultCode == 0) {
				// Other listeners learn of the change through the event, keyed by the device cid.
				EventBus.getDefault().post(new MessageDeviceChangeEvent(device.getCid(), false));
				getV().showName(device.getDeviceName());
			} else {
				getV().showResult(resultCode);
			}
		});
	}

	/**
	 * Result code 0 calls showDeleteSuccess; any other code goes to showError together with the
	 * delete_failed string.
	 */
	@Override
	public void deleteDevice() {
		getV().showLoading();
		getM().deleteDevice(getSimpleLoadListener(resultCode -> {
			if (resultCode == 0) {
				getV().showDeleteSuccess();
			} else {
				getV().showError(resultCode, R.string.delete_failed);
			}
		}));
	}

	/**
	 * Recomputes views 1, 4, 5, 6 and 7 from the current device each time, so repeated calls give
	 * the same result for the same state.
	 */
	private void showAllInfo() {
		setControlStatus();
		setAlarmStatus();
		setRecordStatus();
		setAdvanceStatus();
		setDetailStatus();
	}

	/**
	 * View 2 follows ShareHelper.isCanShare for the current device.
	 */
	private void setShareStatus() {
		Device device = getDevice();
		getV().showOrHideView(2, ShareHelper.isCanShare(device));
	}

	/**
	 * The name can be edited only when isIpOrBindToServer() is true and the device is not in local
	 * mode.
	 */
	private void setNameStatus() {
		Device device = getDevice();
		if (!(!device.isIpOrBindToServer() || device.isLocalMode())) {
			getV().showNameStatus(true);
		} else {
			getV().showNameStatus(false);
		}
	}

	/**
	 * View 1 is shown only for device model 2 that is not shared and has isIpOrBindToServer()
	 * true.
	 */
	private void setControlStatus() {
		Device device = getDevice();
		if (getDevice().getDeviceModel() != 2) {
			getV().showOrHideView(1, false);
			return;
		}
		if (!device.isShareDevice() && device.isIpOrBindToServer()) {
			getV().showOrHideView(1, true);
		} else {
			getV().showOrHideView(1, false);
		}
	}

	/**
	 * View 4 follows the same rule as view 1, with the checks in a different order.
	 */
	private void setAlarmStatus() {
		Device device = getDevice();
		if (device.isShareDevice() || !device.isIpOrBindToServer()) {
			getV().showOrHideView(4, false);
		} else {
			if (device.getDeviceModel() != 2) {
				getV().showOrHideView(4, false);
				return;
			}
			getV().showOrHideView(4, true);
		}
	}

	/**
	 * View 5 adds one more condition to the view 4 rule: devices whose ability is
	 * isOnlyAlarmRecord() hide it.
	 */
	private void setRecordStatus() {
		Device device = getDevice();
		if (device.isShareDevice() || !device.isIpOrBindToServer() || device.getDeviceModel() != 2 || device.getDeviceAbility().isOnlyAlarmRecord()) {
			getV().showOrHideView(5, false);
		} else {
			getV().showOrHideView(5, true);
		}
	}

	/**
	 * View 9 is hidden in every case.
	 */
	private void setBatterStatus() {
		Device device = getDevice();
		getV().showOrHideView(9, false);
	}

	/**
	 * View 6 depends only on isIpOrBindToServer(), so shared devices can show it.
	 */
	private void setAdvanceStatus() {
		Device device = getDevice();
		if (!device.isIpOrBindToServer()) {
			getV().showOrHideView(6, false);
		} else {
			getV().showOrHideView(6, true);
		}
	}

	/**
	 * View 7 uses the same single condition as view 6.
	 */
	private void setDetailStatus() {
		Device device = getDevice();
		if (!device.isIpOrBindToServer()) {
			getV().showOrHideView(7, false);
		} else {
			getV().showOrHideView(7, true);
		}
	}

	/**
	 * View 8 is hidden in local mode and shown otherwise.
	 */
	private void setDeleteStatus() {
		Device device = getDevice();
		if (device.isLocalMode()) {
			getV().showOrHideView(8, false);
		} else {
			getV().showOrHideView(8, true);
		}
	}

}

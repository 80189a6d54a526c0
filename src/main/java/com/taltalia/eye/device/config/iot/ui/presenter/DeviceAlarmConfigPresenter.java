/*
 * Drives the alarm settings screen. queryStatus shows or hides four alarm views from the device's
 * ability flags and, for devices without the new alarm setting, loads all info to decide whether
 * the whole view is shown. queryAlarm opens DeviceAlarmDetailActivity and sets an intent_type
 * extra chosen by the selected view.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import android.content.Intent;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetailActivity;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.DeviceAbility;

public class DeviceAlarmConfigPresenter extends BaseDevicePresenter<DeviceAlarmConfigContract.Model, DeviceAlarmConfigContract.View>
	implements DeviceAlarmConfigContract.Presenter{

	public DeviceAlarmConfigPresenter(DeviceAlarmConfigContract.Model model, DeviceAlarmConfigContract.View view) {
		super(model, view);
	}

	/**
	 * Views 0 to 3 follow motion, cry detection, human detection and PIR support, one flag each.
	 */
	@Override
	public void queryStatus() {
		DeviceAbility deviceAbility = getDevice().getDeviceAbility();

		getV().showOrHideView(0, deviceAbility.isSupportMotion());
		getV().showOrHideView(1, deviceAbility.isSupportCryDetection());
		getV().showOrHideView(2, deviceAbility.isSupportHumanDetection());
		getV().showOrHideView(3, deviceAbility.isSupportPir());

		// With the new alarm setting flag, no info fetch runs, and only the four views set above
		// change.
		if (deviceAbility.isSupportNewAlarmSetting()) return;
		// PIR support alone does not start the fetch. On result code 0 the view is shown; any
		// other code hides it.
		if ((deviceAbility.isSupportMotion() || deviceAbility.isSupportCryDetection() || deviceAbility.isSupportHumanDetection())) {
			getV().showLoading();
			getM().getAllInfo(getSimpleLoadListener(resultCode -> {
				if (resultCode == 0) {
					getV().showView();
				} else {
					getV().hideView();
				}
			}));
		}
	}

	/**
	 * Maps the type to an intent_type extra: 0 gives 2, 1 gives 21, 2 gives 23, 3 gives 6. Any
	 * other type still opens the activity, just without the extra.
	 */
	@Override
	public void queryAlarm(int type) {
		getV().showAlarmQuery(DeviceAlarmDetailActivity.class, intent -> {
			switch (type) {
				case 0:
					intent.putExtra("intent_type", 2);
					break;
				case 1:
					intent.putExtra("intent_type", 21);
					break;
				case 2:
					intent.putExtra("intent_type", 23);
					break;
				case 3:
					intent.putExtra("intent_type", 6);
					break;
				default:
					break;
			}
		});
	}
}

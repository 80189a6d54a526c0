/*
 * Device control screen that lists toggles and settings rows for the device whose uid arrives in
 * the intent. On every resume it asks the presenter for all info; processLogic either shows the
 * offline panel or queries the live state. The view methods show or hide rows by numeric key, set
 * switch states and show the SD card and infrared states. The infrared mode is chosen through
 * PublicChooseActivity and returned via onActivityResult to the presenter. The volume and
 * summer-time screens receive the same uid extra.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.core.ui.activity.PublicChooseActivity;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceControlBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceControlModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceControlPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.QvNetUtil;

public class DeviceControlActivity extends BaseDeviceActivity<DciActivityDeviceControlBinding, DeviceControlContract.Presenter> implements DeviceControlContract.View {
	/**
	 * Request code matched in onActivityResult to pick out the infrared chooser's result.
	 */
	private static final int FUNCTION_CHOOSE_INFRARED_LIGHT_MODE = 0;
	/**
	 * Forwarded unchanged to the volume and summer-time screens; it stays null if the launching
	 * intent had no such extra.
	 */
	private String uId;

	/**
	 * Last mode shown by showInfraredLight, passed to the chooser as the preselected index; the
	 * default 0 is the night entry.
	 */
	private int currentInfraredLightMode = 0;

	@Override
	public void initView(Bundle bundle) {
		setTitlebar(getString(R.string.key_device_control));
		uId = getIntent().getStringExtra("intent_device_uid");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or unrelated results are ignored; a missing choice extra falls back to 0, the
		// night mode.
		if (requestCode == FUNCTION_CHOOSE_INFRARED_LIGHT_MODE && resultCode == Activity.RESULT_OK && data != null) {
			getP().setInfraredLightMode(data.getIntExtra("intent_ret_choose", 0));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so values changed in the sub-screens are shown on return.
		getP().showAllInfo();
	}

	@Override
	public void processLogic() {
		super.processLogic();
		// When offline, the settings are hidden behind the retry panel; the live state is queried
		// only when connected.
		if (!QvNetUtil.isNetworkConnected(mContext)) {
			hideView();
			showMessage(R.string.key_network_unavailable);
		} else {
			getP().queryCurrentState();
		}
	}

	@Override
	public void setListener() {
		super.setListener();

		// Returning true consumes every touch on the offline panel, so controls underneath cannot
		// be reached through it.
		binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((view, motionEvent) -> true);

		binding.ovVideo.setOnClickListener(v -> getP().videoSwitch());

		binding.ovVideoFlip.setOnClickListener(v -> getP().videoFlipSwitch());

		binding.ovLedControl.setOnClickListener(v -> getP().ledSwitch());

		binding.ovSdCard.setOnClickListener(v -> startActivityOnBind(DeviceTfCardConfigActivity.class));

		// Reboot runs only after the user confirms the dialog.
		binding.btReboot.setOnClickListener(v -> MyDialog2.Builder.ShowCommonDialog(mContext, R.string.key_device_restart, () -> getP().reboot()));

		binding.ovInfraredLight.setOnClickListener(v -> switchInfraredLightMode());

		binding.ovVolumeSetting.setOnClickListener(v -> {
			Intent intent = new Intent(this, DeviceVolumSettingActivity.class);
			intent.putExtra("intent_device_uid", uId);
			startActivity(intent);
		});

		binding.ovSummerTimeSetting.setOnClickListener(view -> {
			Intent intent = new Intent(this, SummerTimeSettingActivity.class);
			intent.putExtra("intent_device_uid", uId);
			startActivity(intent);
		});

		// Retry only queries again; the panel stays visible until showView is called.
		binding.clNetworkUnavailable.btRetry1.setOnClickListener(view -> {
			if (!QvNetUtil.isNetworkConnected(mContext)) {
				showMessage(R.string.key_network_unavailable);
			} else {
				getP().queryCurrentState();
			}
		});
	}

	private void switchInfraredLightMode() {
		startActivityForResult(PublicChooseActivity.class, FUNCTION_CHOOSE_INFRARED_LIGHT_MODE, i -> {
			i.putExtra("intent_title", getString(R.string.key_infrared_light));
			// Items are in the order night, daylight, automatic, matching indexes 0, 1 and 2 in
			// showInfraredLight, so the returned index maps straight to a mode.
			i.putExtra("intent_items", new String[]{
					String.format(getString(R.string.key_mode_x), getString(R.string.key_night)),
					String.format(getString(R.string.key_mode_x), getString(R.string.key_daylight)),
					String.format(getString(R.string.key_mode_x), getString(R.string.key_automatic))});
			i.putExtra("intent_current_choose", currentInfraredLightMode);
		});
	}

	@Override
	public void hideView() {
		binding.svWindow.setVisibility(View.GONE);
		binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
	}

	@Override
	public void showInfraredLight(int visibility, boolean isClickable) {
		// The visibility argument carries the mode index 0 to 2; any other value is still stored
		// but leaves the label unchanged.
		currentInfraredLightMode = visibility;
		// One flag controls both the arrow and the click, so a locked mode shows no arrow and
		// cannot open the chooser.
		binding.ovInfraredLight.setShowArrow(isClickable);
		binding.ovInfraredLight.setClickable(isClickable);
		switch (visibility) {
			case 0:
				binding.ovInfraredLight.setNameEnd(R.string.key_night);
				break;
			case 1:
				binding.ovInfraredLight.setNameEnd(R.string.key_daylight);
				break;
			case 2:
				binding.ovInfraredLight.setNameEnd(R.string.key_automatic);
				break;
		}
	}

	@Override
	public void showLedSwitch(boolean status) {
		binding.ovLedControl.setSwitchStatus(status);
	}

	@Override
	public void showOrHideView(int key, boolean visibility) {
		// false maps to GONE, so hidden rows take no space; keys 0 to 8 each pick one row, and any
		// other key does nothing.
		int visibility1 = visibility ? View.VISIBLE : View.GONE;
		switch (key) {
			case 0:
				binding.ovVideo.setVisibility(visibility1);
				break;
			case 1:
				binding.ovVideoFlip.setVisibility(visibility1);
				break;
			case 2:
				binding.ovLedControl.setVisibility(visibility1);
				break;
			case 3:
				binding.ovSdCard.setVisibility(visibility1);
				break;
			case 4:
				binding.btReboot.setVisibility(visibility1);
				break;
			case 5:
				binding.ovInfraredLight.setVisibility(visibility1);
				break;
			case 6:
				binding.ovSmartSwitch.setVisibility(visibility1);
				break;
			case 7:
				binding.ovVolumeSetting.setVisibility(visibility1);
				break;
			case 8:
				binding.ovSummerTimeSetting.setVisibility(visibility1);
				break;
			default:
				break;
		}
	}

	@Override
	public void showRebootSuccess() {
		showMessage(R.string.key_device_reboot);
	}

	@Override
	public void showSdCardStatus(boolean isClick, boolean isErrorVisible, String status) {
		// The error icon appears only when isErrorVisible is true; otherwise 0 is passed instead
		// of a drawable.
		binding.ovSdCard.setIcon(isErrorVisible ? R.drawable.preview_btn_sderror : 0);
		// When not clickable, tapping the SD card row does not open the TF card screen.
		binding.ovSdCard.setClickable(isClick);
		binding.ovSdCard.setNameEnd(status);
	}

	@Override
	public void showVideoFlipSwitch(boolean status) {
		binding.ovVideoFlip.setSwitchStatus(status);
	}

	@Override
	public void showVideoSwitch(boolean status) {
		binding.ovVideo.setSwitchStatus(status);
	}

	@Override
	public void showView() {
		// Reverses hideView by showing the settings and hiding the offline panel.
		binding.svWindow.setVisibility(View.VISIBLE);
		binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
	}

	@Override
	public DeviceControlContract.Presenter createPresenter() {
		return new DeviceControlPresenter(new DeviceControlModel(), this);
	}

	@Override
	protected DciActivityDeviceControlBinding getViewBinding() {
		return DciActivityDeviceControlBinding.inflate(getInflater());
	}
}

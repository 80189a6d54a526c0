/*
 * Device detail screen showing uid, model, IP address, firmware version and battery. The flow
 * matches the control screen: resume asks the presenter to show the info, and processLogic either
 * shows the offline panel or queries the live state. The view methods fill each row and hide rows
 * by numeric key. The IP and version rows navigate to route paths when clicked, and whether they
 * are clickable is set by the info methods.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceDetailBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceDetailModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceDetailPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;

import java.util.Locale;

public class DeviceDetailActivity extends BaseDeviceActivity<DciActivityDeviceDetailBinding, DeviceDetailContract.Presenter> implements DeviceDetailContract.View {

	@Override
	public void initView(Bundle bundle) {
		setTitlebar(getString(R.string.device_device_detail));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so changes made on the IP or upgrade screens show on return.
		getP().showDeviceInfo();
	}

	@Override
	public void processLogic() {
		super.processLogic();
		// When offline, the details are hidden behind the retry panel; the live state is queried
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
		// Consuming every touch keeps rows under the offline panel from being tapped.
		binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((view, motionEvent) -> true);

		// Fires only while showIpAddressInfo has made the row clickable; the extra string is
		// passed along with the route.
		binding.ovIpAddress.setOnClickListener(v -> navigationView("/deviceConfig/staticIpActivity", "IOT_IPC"));

		binding.ovVersion.setOnClickListener(v -> navigationView("/deviceConfig/cloudUpgradeIpActivity"));

		// Retry only queries again; the panel stays until showView is called.
		binding.clNetworkUnavailable.btRetry1.setOnClickListener(view -> {
			if (!QvNetUtil.isNetworkConnected(mContext)) {
				showMessage(R.string.key_network_unavailable);
			} else {
				getP().queryCurrentState();
			}
		});
	}

	@Override
	public void showBatterInfo(int batterIcon, int batterLevel) {
		// Locale.ENGLISH keeps ASCII digits whatever the device locale, and %% gives a literal
		// percent, so 85 becomes "85%".
		String subName = String.format(Locale.ENGLISH, "%d%%", batterLevel);
		binding.ovBatter.setEndIcon(batterIcon);
		binding.ovBatter.setSubName(subName);

	}

	@Override
	public void showIpAddressInfo(boolean isClickable, String ip) {
		binding.ovIpAddress.setClickable(isClickable);
		binding.ovIpAddress.setSubName(ip);
		// The arrow follows clickability, so a locked IP row shows no arrow.
		binding.ovIpAddress.setShowArrow(isClickable);
	}

	@Override
	public void showModelInfo(String deviceModel) {
		binding.ovDeviceModel.setSubName(deviceModel);
	}

	@Override
	public void showOrHideView(int key, boolean visibility) {
		// Keys 0 to 3 map to model, IP, version and battery; other keys are ignored, and false
		// uses GONE to remove the row's space.
		int visibility1 = visibility ? View.VISIBLE : View.GONE;
		switch (key) {
			case 0:
				binding.ovDeviceModel.setVisibility(visibility1);
				break;
			case 1:
				binding.ovIpAddress.setVisibility(visibility1);
				break;
			case 2:
				binding.ovVersion.setVisibility(visibility1);
				break;
			case 3:
				binding.ovBatter.setVisibility(visibility1);
				break;
			default:
				break;
		}
	}

	@Override
	public void showUid(String UId) {
		binding.ovUid.setSubName(UId);
	}

	@Override
	public void showVersionInfo(int status, boolean isDoingUpgrade, String deviceVersion) {
		LogUtil.i("showDeviceVersion status = " + status);
		binding.ovVersion.setSubName(deviceVersion);
		// The version row's clickability follows isDoingUpgrade and does not depend on status.
		binding.ovVersion.setClickable(isDoingUpgrade);
		// Each branch sets both the end icon and the end text, so nothing from a previous call
		// remains: status 2 or 7 shows the upgrading text, 4 shows the new-version icon, and any
		// other status clears both.
		switch (status) {
			case 2:
			case 7:
				binding.ovVersion.setNameEnd(getString(R.string.key_upgrading));
				binding.ovVersion.setEndIcon(null);
				break;
			case 4:
				binding.ovVersion.setEndIcon(R.drawable.publico_icon_new_version);
				binding.ovVersion.setNameEnd(null);
				break;
			default:
				binding.ovVersion.setEndIcon(null);
				binding.ovVersion.setNameEnd(null);
				break;
		}
	}

	@Override
	public void hideView() {
		binding.svWindow.setVisibility(View.GONE);
		binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
	}

	@Override
	public void showView() {
		binding.svWindow.setVisibility(View.VISIBLE);
		binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
	}

	@Override
	public DeviceDetailContract.Presenter createPresenter() {
		return new DeviceDetailPresenter(new DeviceDetailModel(), this);
	}

	@Override
	protected DciActivityDeviceDetailBinding getViewBinding() {
		return DciActivityDeviceDetailBinding.inflate(getInflater());
	}
}

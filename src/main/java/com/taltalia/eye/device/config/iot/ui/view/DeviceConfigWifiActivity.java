/*
 * Shows the Wi-Fi networks a device can see and lets the user switch it to one of them. The first
 * load comes from processLogic and reloads come from pull-to-refresh; both ask the presenter for
 * the network list. The view methods then fill the shared list, the current-network row, the
 * refresh spinner and the success exit. A tap on a listed network, or on the manual button, opens
 * a dialog that sends an SSID and password to the presenter's setWifi.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceConfigWifiBinding;
import com.taltalia.eye.device.config.iot.ui.adapter.DeviceWifiListAdapter;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigWifiContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceConfigWifiModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceConfigWifiPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfigWifiActivity extends BaseDeviceActivity<DciActivityDeviceConfigWifiBinding, DeviceConfigWifiContract.Presenter> implements DeviceConfigWifiContract.View {

	/**
	 * Handed to the adapter in initView and never reassigned, so showWifiList must refill this
	 * same instance for the adapter to see new data.
	 */
	private List<QvDeviceWifiInfo> list = new ArrayList<>();
	private DeviceWifiListAdapter adapter;

	@Override
	public void initView(Bundle bundle) {
		setTitlebar(getString(com.taltalia.eye.device.config.iot.R.string.key_wifi_switch));

		// setListener registers the item click on adapter, so it depends on this assignment having
		// run first.
		adapter = new DeviceWifiListAdapter(mContext, list);
		binding.rvList.setAdapter(adapter);
		binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
	}


	@Override
	public void processLogic() {
		super.processLogic();
		// Same request that pull-to-refresh sends, so the first load and later reloads share one
		// path.
		getP().getWifiList();
	}

	@Override
	public void setListener() {
		super.setListener();

		binding.srlMain.setOnRefreshListener(() -> {
			getP().getWifiList();
		});

		adapter.setOnItemClickListener(info -> {
			LogUtil.i("info: " + info.toString());
			showChangeWifi(info);
		});

		binding.btManual.setOnClickListener(v -> {
			showInputWifiInfo();
		});
	}


	@Override
	public void showCurrentStatus(String currentSSID, int signStrength, Boolean isEncrypt) {
		// A null or empty SSID hides the current-network row; INVISIBLE rather than GONE keeps its
		// space so the layout does not shift.
		if (TextUtils.isEmpty(currentSSID)) {
			binding.llCurrent.setVisibility(View.INVISIBLE);
		} else {
			binding.llCurrent.setVisibility(View.VISIBLE);
			binding.tvCurrent.setText(currentSSID);
			DeviceHelper.getInstance().showDeviceSign(signStrength, binding.ivSign);
			// A null encryption flag counts as encrypted, so the lock icon is shown unless the
			// flag is explicitly false.
			binding.ivLock.setVisibility((isEncrypt == null || isEncrypt) ? View.VISIBLE : View.INVISIBLE);
		}

	}

	@Override
	public void showRefresh(boolean isRefresh) {
		binding.srlMain.setRefreshing(isRefresh);
	}

	@Override
	public void showSetWifiSuccess() {
		showMessage(R.string.key_config_success);
		// Success closes the screen, so no list refresh follows a successful switch.
		finish();
	}

	@Override
	public void showWifiList(List<QvDeviceWifiInfo> list) {
		// The parameter shadows the field; clearing and refilling the field in place keeps the
		// reference the adapter holds.
		this.list.clear();
		this.list.addAll(list);
		adapter.notifyDataSetChanged();
	}


	@Override
	public DeviceConfigWifiContract.Presenter createPresenter() {
		return new DeviceConfigWifiPresenter(new DeviceConfigWifiModel(), this);
	}

	@Override
	protected DciActivityDeviceConfigWifiBinding getViewBinding() {
		return DciActivityDeviceConfigWifiBinding.inflate(getInflater());
	}

	private void showChangeWifi(QvDeviceWifiInfo info) {
		// The tapped network's SSID is inserted into the localized title.
		String title = String.format(getString(R.string.key_switch_device_network), info.getSsid());
		// Encrypted networks get a password dialog, while open ones get a plain confirm that sends
		// an empty password.
		if (info.isEncrypt()) {
			MyDialog2 dialog = new MyDialog2(mContext);
			dialog.setTitle(title);
			dialog.setEditHintText(R.string.key_enter_password);
			dialog.setShowOrHideEdit(true);
			dialog.setPositiveClickListener(R.string.general_confirm, () -> {
				// An empty password leaves the dialog open with no message; any password of one
				// character or more is accepted.
				if (dialog.getEditText().length() < 1) {
					return;
				}
				// The dialog is dismissed before setWifi is called, so a failing request does not
				// leave it on screen.
				dialog.dismiss();
				getP().setWifi(info.getSsid(), dialog.getEditText());
			});
			dialog.show();

		} else {
			// Open networks send "" as the password.
			MyDialog2.Builder.GenerateCommonDialog(mContext, title, () -> getP().setWifi(info.getSsid(), "")).show();
		}

	}

	/**
	 * Builds the manual-entry form in code as an SSID field above a masked password field.
	 */
	private void showInputWifiInfo() {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText editSSID = new EditText(mContext);
		editSSID.setTextColor(getResources().getColor(R.color.public_text));
		editSSID.setHintTextColor(getResources().getColor(R.color.public_text_hint));
		editSSID.setHint(R.string.key_ssid);
		final EditText passwordEd = new EditText(mContext);
		passwordEd.setTextColor(getResources().getColor(R.color.public_text));
		passwordEd.setHintTextColor(getResources().getColor(R.color.public_text_hint));
		passwordEd.setHint(R.string.pwd_register);
		passwordEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		layout.addView(editSSID);
		layout.addView(passwordEd);

		new AlertDialog.Builder(mContext)
				.setView(layout)
				.setPositiveButton(R.string.general_confirm, (dialog, which) -> {
					String ssid = editSSID.getText().toString();
					String password = passwordEd.getText().toString();
					// Both fields are required, so this path cannot join an open network, which
					// needs an empty password.
					if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
						showMessage(R.string.general_input_empty);
					} else {
						getP().setWifi(ssid, password);
					}
				})
				.setNegativeButton(R.string.cancel, (dialog, which) -> {
				})
				.show();
	}
}

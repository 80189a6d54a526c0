/*
 * Form for the router's Wi-Fi name and password. Each time the screen resumes or regains focus, it
 * asks the presenter for the current Wi-Fi info through a shared click filter, and fills the
 * fields from showCurrentWifiInfo. The user can switch networks in the system Wi-Fi settings or in
 * the in-app list. Next passes the raw field texts to presenter.setWifi, and the presenter answers
 * through the show methods with an error message, the voice setup page or the AP notice. The
 * save-password checkbox mirrors a flag kept by the presenter.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddRouterInfoBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddRouterInfoModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddRouterInfoPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvlib.util.QvToastUtil;

public class DeviceAddRouterInfoActivity
         extends BaseDeviceAddActivity<DncActivityDeviceAddRouterInfoBinding, DeviceAddRouterInfoContract.Presenter>
        implements DeviceAddRouterInfoContract.View {

    /**
     * Shared by the onResume and onWindowFocusChanged paths through getCurrentWifi; whenever
     * filter() returns true the fetch is skipped.
     */
    private final QvClickFilter filter = new QvClickFilter(500);

    @Override
    public void processLogic() {
        super.processLogic();
        // The soft keyboard is hidden at start so it does not open over the form before the fields
        // are filled.
        hideSoftInput();
    }

    @Override
    protected DncActivityDeviceAddRouterInfoBinding getViewBinding() {
        return DncActivityDeviceAddRouterInfoBinding.inflate(getInflater());
    }

    @Override
    public DeviceAddRouterInfoContract.Presenter createPresenter() {
        return new DeviceAddRouterInfoPresenter(new DeviceAddRouterInfoModel(), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data carrying a "device_add_info" extra copies its target name and refetches the current
        // Wi-Fi. Data without that extra does nothing, and a result with no data at all closes
        // this screen.
        if (data != null) {
            DeviceAddInfo wifiSetInfo = data.getParcelableExtra("device_add_info");
            if (wifiSetInfo != null) {
                deviceAddInfo.setTargetName(wifiSetInfo.getTargetName());
                getP().getCurrentWifiInfo();
            }
        } else {
            finish();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();
    }

    @Override
    public void setListener() {
        super.setListener();

        setTopMoveView(binding.tbMain);

        // The initial checked state is set before the listener is attached, so restoring it does
        // not call setAppIsSavePassword.
        binding.cbSavePassword.setChecked(getP().isAppIsSavePassword());
        binding.cbSavePassword.setOnCheckedChangeListener((buttonView, isChecked) -> getP().setAppIsSavePassword(isChecked));
        binding.etSsid.setEndClickListener(view -> switchWifi());

        // The texts are passed unchecked; the presenter's verdict comes back through the show
        // methods below.
        binding.btNext.setOnClickListener(view -> getP().setWifi(binding.etSsid.getInputText(), binding.etPassword.getInputText()));

        binding.clBackground.setOnClickListener(view -> hideSoftInput());

    }


    @Override
    protected void onResume() {
        super.onResume();
        getCurrentWifi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getCurrentWifi();
        }
    }

    private void getCurrentWifi() {
        //防误点
        if (filter.filter()) {
            return;
        }
        getP().getCurrentWifiInfo();
    }

    private void switchWifi() {
        // On Android Q and later, or when AppConfig forbids fine location, the system Wi-Fi
        // settings are opened, and a failed start is only logged. Otherwise the in-app list opens
        // with "switch_phone_wifi" set to 1.
        if (QvSystemUtil.IsAndroidQ() || AppConfig.IS_FORBID_ACCESS_FINE_LOCATION) {
            try {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        } else {
            startActivity(DeviceWifiListActivity.class, intent -> intent.putExtra("switch_phone_wifi", 1));
        }
    }

    @Override
    public void showCurrentWifiInfo(String currentWifiName, String currentWifiPwd) {
        LogUtil.i("showCurrentWifiInfo");
        // The change is measured against the field text before it is overwritten. For example, a
        // field showing "A" with "B" as the current network gives true. An empty current name
        // still counts as a change when the field has text, but it leaves the SSID field
        // unchanged.
        boolean isWifiChange = !binding.etSsid.getInputText().equals(currentWifiName);
        if (!TextUtils.isEmpty(currentWifiName)) {
            binding.etSsid.setEditText(currentWifiName);
        }
        if (TextUtils.isEmpty(currentWifiPwd)) {
            // Without a stored password, the password field is cleared only when the network
            // changed, so a password typed for the same network is kept; focus then goes to the
            // password field for input.
            if (isWifiChange) {
                binding.etPassword.setEditText("");
            }
            binding.etPassword.requestFocus();
        } else {
            // With a stored password, the field is filled only when the network changed; focus
            // then moves to the background and the keyboard is hidden, since both fields now have
            // values.
            if (isWifiChange) {
                binding.etPassword.setEnabled(false);
                binding.etPassword.setEditText(currentWifiPwd);
                binding.etPassword.setEnabled(true);
            }
            binding.clBackground.requestFocus();
            hideSoftInput();
        }
    }

    @Override
    public void showNetworkUnavailable() {
        showMessage(R.string.key_network_unavailable);
    }

    @Override
    public void showPasswordTooShort() {
        showMessage(R.string.key_password_too_short_hint);
    }

    @Override
    public void showApWifiSet(boolean isBindAccessKey) {
        // 当前不多于AP信息的配网，暂不实现
        QvToastUtil.showS("Currently,Ap configuration is not supported");
    }

    @Override
    public void showVoiceWifiSet() {
        // Taken when the presenter picks the voice-based Wi-Fi setup.
        startActivity(DeviceAddVoiceWifiSetActivity.class);
    }
}

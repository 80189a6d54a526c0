/*
 * Lists scanned Wi-Fi networks for the device-add flow and acts on a tap according to the mode
 * passed in the intent. The presenter loads scans through getWifiList, and showWifiList copies the
 * results into the same list object the adapter holds. In the switch-phone mode, a tap asks the
 * presenter to connect the phone and may lead to a password or failure dialog. In the target mode,
 * the chosen SSID is returned in the result intent. onResume always rechecks the current Wi-Fi.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceWifiListBinding;
import com.taltalia.eye.device.net.config.ui.adapter.WifiListAdapter;
import com.taltalia.eye.device.net.config.ui.contract.DeviceWifiListContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceWifiListModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceWifiListPresenter;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceWifiListActivity extends BaseDeviceAddActivity<DncActivityDeviceWifiListBinding, DeviceWifiListContract.Presenter> implements DeviceWifiListContract.View {

    /**
     * The intent extra key for the mode. It holds one of the three MODE values, and MODE_DEFAULT
     * is used when the extra is absent.
     */
    public static final String INTENT_MODE = "switch_phone_wifi";
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SWITCH_PHONE_WIFI = 1;
    public static final int MODE_GET_TARGET_WIFI = 2;
    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled in place,
     * never replaced.
     */
    private List<ScanResult> wifiList = new ArrayList<>();
    private WifiListAdapter wifiListAdapter;
    private int setType;
    private String uid;
    private int mode;

    @Override
    protected DncActivityDeviceWifiListBinding getViewBinding() {
        return DncActivityDeviceWifiListBinding.inflate(getInflater());
    }

    @Override
    public void hideRefresh() {
        binding.srlMain.setRefreshing(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_wifi_setup));
        mode = getIntent().getIntExtra(INTENT_MODE, MODE_DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 10 and RESULT_OK triggers a fresh scan list.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            getP().getWifiList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().checkCurrentWifi();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Defaults to 1 when the extra is missing. In this class both values are only logged.
        setType = getIntent().getIntExtra("intent_wifi_set_type", 1);
        uid = getIntent().getStringExtra("intent_device_uid");
        LogUtil.i("setType: " + setType + " uid: " + uid);
        wifiListAdapter = new WifiListAdapter(this, wifiList);
        // The adapter must exist before getWifiList, because showWifiList calls notifyData on it.
        binding.lvDevices.setAdapter(wifiListAdapter);
        getP().getWifiList();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.srlMain.setColorSchemeResources(
                android.R.color.holo_blue_bright
                , android.R.color.holo_green_light
                , android.R.color.holo_orange_light
                , android.R.color.holo_red_light);
        binding.srlMain.setOnRefreshListener(() -> getP().getWifiList());
        binding.lvDevices.setOnItemClickListener((parent, view, position, id) -> {
            // In MODE_DEFAULT, or any other value, a tap does nothing.
            switch (mode) {
                case MODE_SWITCH_PHONE_WIFI:
                    getP().connectTargetWifi(wifiList.get(position));
                    break;
                case MODE_GET_TARGET_WIFI:
                    // Stores the SSID as returned by GetRealSsid in deviceAddInfo. The result is
                    // sent with RESULT_CANCELED, so the caller has to read the data extra whatever
                    // the result code is.
                    deviceAddInfo.setTargetName(QvWifiUtil.GetRealSsid(wifiList.get(position).SSID));
                    Intent intent = new Intent();
                    intent.putExtra("device_add_info", deviceAddInfo);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    break;
            }
        });
    }

    @Override
    public void showConnectWifiFailDialog(boolean passwordIsABC, String currentSSID) {
        final MyDialog2 dialog = new MyDialog2(this);
        // With passwordIsABC set, only an acknowledging button is offered. Otherwise the user can
        // open the system Wi-Fi settings.
        if (passwordIsABC) {
            dialog.setMessage(getString(R.string.key_router_password_hint));
            dialog.setPositiveClickListener(getString(R.string.key_yes), dialog::dismiss);
        } else {
            dialog.setMessage(getString(R.string.key_router_connect_fail_hint) + "\n" + currentSSID);
            dialog.setPositiveClickListener(getString(R.string.key_yes), () -> {
                dialog.dismiss();
                // Starting the settings screen can throw if nothing handles that action, so the
                // exception is logged and the dialog stays closed.
                try {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            });

            dialog.setNegativeClickListener(getString(R.string.key_no), dialog::dismiss);
        }
        // Not cancelable, so only the buttons close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showConnectWifiSuccess() {
        LogUtil.i("showConnectWifiSuccess");
        finish();
    }

    @Override
    public void showGetWifiListFail(String error) {
        binding.lvDevices.setVisibility(View.GONE);
        binding.tvWarning.setVisibility(View.VISIBLE);
        binding.ivWarning.setVisibility(View.VISIBLE);
        binding.tvWarning.setText(error);
    }

    @Override
    public void showInputPasswordDialog(ScanResult scanResult) {
        final MyDialog2 dialog = new MyDialog2(this);
        dialog.setTitle(getString(R.string.key_input_router_password_hint));
        dialog.setEditHintText("");
        dialog.setPositiveClickListener(getString(R.string.key_yes), () -> {
            dialog.dismiss();
            // The typed text is read after dismiss and passed with the scan result to the
            // presenter's connect call.
            String password = dialog.getEditText();
            getP().connectTargetWifi(scanResult, password);
        });
        dialog.setShowOrHideEdit(true);
        dialog.setNegativeClickListener(getString(R.string.key_no), dialog::dismiss);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showRefresh() {
        binding.srlMain.setRefreshing(true);
    }

    @Override
    public void showWifiList(List<ScanResult> scanResults) {
        binding.lvDevices.setVisibility(View.VISIBLE);
        binding.tvWarning.setVisibility(View.GONE);
        binding.ivWarning.setVisibility(View.GONE);
        // Clears and refills the list the adapter holds, so an empty scan result shows an empty
        // list rather than the warning.
        wifiList.clear();
        wifiList.addAll(scanResults);
        wifiListAdapter.notifyData();
    }

    @Override
    public DeviceWifiListContract.Presenter createPresenter() {
        return new DeviceWifiListPresenter(new DeviceWifiListModel(), this);
    }

}

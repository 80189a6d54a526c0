/*
 * Lets the user view and change a device's IP settings, choosing automatic assignment or entering
 * an IP, gateway and subnet mask by hand. On start it checks the phone's network: with no
 * connection it swaps the form for a network-unavailable layer, and otherwise it asks the
 * presenter to load the current settings, which come back through showNetworkSettingStatus. Save
 * validates the three fields locally before handing them, with the auto flag, to the presenter.
 * showConfigSuccess writes the new IP into the result Intent and closes the screen. The index and
 * device type read from the launching Intent are passed on every presenter call.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetStaticIpBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.config.ui.model.DeviceSetStaticIpModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceSetStaticIpPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.util.QvNetUtil;

@Route(path = "/deviceConfig/staticIpActivity")
public class DeviceSetStaticIpActivity extends BaseDeviceActivity<DcActivityDeviceSetStaticIpBinding, DeviceSetStaticIpContract.Presenter> implements DeviceSetStaticIpContract.View {
    private String typeExtra;
    private int index;
    private String ipRules = "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}";

    @Override
    public void hideView() {
        // hideView and showView mirror each other, so exactly one of the settings scroll view and
        // the network-unavailable layer is visible.
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_manager_ip_config));
        typeExtra=getIntent().getStringExtra("intent_device_type");
        // Defaults to 1 when the caller supplies no index.
        index = getIntent().getIntExtra("index",1);
        // The launching Intent itself becomes the result data, so extras put on it afterwards,
        // here and in showConfigSuccess, are what the caller gets back, even if the user leaves
        // without saving.
        setResult(AppConst.RESULT_CODE_DEVICE_CONTROL, getIntent());
        // Until a save succeeds, the returned ip-config extra carries the incoming address type
        // unchanged.
        getIntent().putExtra("intent_device_control_ip_config",getIntent().getStringExtra("intent_ip_address_type"));
    }


    public boolean isIp(String ipAddress) {
        // String.matches needs the whole input to fit ipRules, so trailing spaces or a fifth octet
        // fail.
        return ipAddress.matches(ipRules);
    }

    @Override
    public void processLogic() {
        // Without a connection no settings are requested; only the retry button triggers the fetch
        // again.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
            return;
        }
        getP().getDeviceNetWorkSetting(index,typeExtra);
    }

    @Override
    public void setListener() {
        // swallow touches so the views beneath the network-unavailable layer don't react
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);
        // Automatic mode disables the three fields; manual mode enables them and puts the cursor
        // at the end of the IP field.
        binding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_auto_set) {
                binding.etIp.setEnabled(false);
                binding.etSubMask.setEnabled(false);
                binding.etGateway.setEnabled(false);

            } else if (checkedId == R.id.rb_manual_set) {
                binding.etIp.setEnabled(true);
                binding.etSubMask.setEnabled(true);
                binding.etGateway.setEnabled(true);
                binding.etIp.setSelection(binding.etIp.getText().length());
                binding.etIp.requestFocus();

            }
        });

        binding.btSave.setOnClickListener((v) -> {

            // Checks run in order IP, gateway, mask, then shared prefix, and the first failure
            // stops the save with its own message; they run whichever mode is checked.
            if (!isIp(binding.etIp.getText().toString())) {
                ToastUtils.showS(getString(R.string.key_config_ipaddress_format_error));
            } else if (!isIp(binding.etGateway.getText().toString())) {
                ToastUtils.showS(getString(R.string.key_config_gateway_format_error));
            } else if (!isIp(binding.etSubMask.getText().toString())) {
                ToastUtils.showS(getString(R.string.operation_fail));
            } else if (!(binding.etIp.getText().toString().substring(0,binding.etIp.getText().toString().lastIndexOf(".")).equals(
                binding.etGateway.getText().toString().substring(0,binding.etGateway.getText().toString().lastIndexOf(".")))
            )) {
                // ip and gateway must share the first three octets
                ToastUtils.showS(getString(R.string.operation_fail));
            } else {

                getP().setDeviceNetworkSetting(index,typeExtra,binding.rgType.getCheckedRadioButtonId() == R.id.rb_auto_set
                        , binding.etIp.getText().toString(), binding.etGateway.getText().toString(), binding.etSubMask.getText().toString());
            }
        });

        binding.llBackground.setOnClickListener(v -> hideSoftInput());

        binding.clNetworkUnavailable.btRetry1.setOnClickListener(view -> {
            // Retries the fetch directly, without the connectivity check that processLogic does
            // first.
            getP().getDeviceNetWorkSetting(index,typeExtra);
        });
    }


    @Override
    public void showConfigSuccess() {
        showMessage(R.string.operation_success);
        // Replaces the address-type value stored at start with the IP just saved, and adds the
        // index alongside it.
        getIntent().putExtra("intent_device_control_ip_config",binding.etIp.getText().toString());
        getIntent().putExtra("index",index);
        finish();
    }

    @Override
    public void showNetworkSettingStatus(boolean autoSet, String ip, String gateway, String mask) {
        // Setting both buttons lets rgType's change listener apply the enabled state for the
        // chosen mode; ip must be non-null because its length places the cursor.
        binding.rbAutoSet.setChecked(autoSet);
        binding.rbManualSet.setChecked(!autoSet);
        binding.etIp.setText(ip);
        binding.etIp.setSelection(ip.length());
        binding.etGateway.setText(gateway);
        binding.etSubMask.setText(mask);
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

    @Override
    public DeviceSetStaticIpContract.Presenter createPresenter() {
        return new DeviceSetStaticIpPresenter(new DeviceSetStaticIpModel(), this);
    }

    @Override
    protected DcActivityDeviceSetStaticIpBinding getViewBinding() {
        return DcActivityDeviceSetStaticIpBinding.inflate(getInflater());
    }
}

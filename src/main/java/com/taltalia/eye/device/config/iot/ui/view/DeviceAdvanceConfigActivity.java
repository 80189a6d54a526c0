/*
 * Shows a device's advanced settings screen and forwards the user's choices to its presenter. The
 * presenter gets the current state in processLogic, then drives the screen back through
 * showOrHideView, showTalkMode, showView, hideView and showWifiConfig. The talk-mode picker is a
 * bottom dialog built in initView and wired in setListener, so initView has to run before
 * setListener and showTalkMode. Wi-Fi configuration is handed to the injected
 * DeviceNetConfigService when one is present.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAdvanceConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAdvanceConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceAdvanceConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceAdvanceConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.MyBottomDialog;

public class DeviceAdvanceConfigActivity extends BaseDeviceActivity<DciActivityDeviceAdvanceConfigBinding, DeviceAdvanceConfigContract.Presenter> implements DeviceAdvanceConfigContract.View {

    /**
     * Index 0 is the key_hold_talk label and index 1 is the key_full_duplex_speech label, and each
     * index equals the talk mode value used with the presenter.
     */
    private String[] talkModeRes;
    private MyBottomDialog bottomDialogTalkMode;

    /**
     * Assigned by DeviceAdvanceConfigActivity$$ARouter$$Autowired.inject and checked for null in
     * showWifiConfig before use.
     */
    @Autowired
    DeviceNetConfigService deviceNetConfigService;

    @Override
    public void hideView() {
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_advanced_settings));

        bottomDialogTalkMode = new MyBottomDialog(this);
        bottomDialogTalkMode.setTitleInfo(getString(R.string.key_intercom_way));
        talkModeRes = new String[]{
                getString(R.string.key_hold_talk),
                getString(R.string.key_full_duplex_speech),
        };
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();

        // Any picked index other than 1 becomes mode 0, so 0 sends 0 and 1 sends 1.
        bottomDialogTalkMode.setListener(talkMode -> {
            if (talkMode != 1) {
                getP().setTalkMode(0);
            } else {
                getP().setTalkMode(1);
            }
        });

        // Password change is opened by its ARouter path, while Wi-Fi config is opened by class.
        binding.ovModifyPassword.setOnClickListener(v ->
                navigationView("/deviceConfig/passwordModifyActivity"));

        binding.ovWifiConfig.setOnClickListener(v -> startActivity(DeviceConfigWifiActivity.class));

        binding.btTimeSync.setOnClickListener(v -> getP().timeSync());

        binding.ovSelectVoiceModel.setOnClickListener(v -> bottomDialogTalkMode.show());
    }

    @Override
    public void showOrHideView(int type, boolean isShow) {
        // Type codes 0 to 6 each select one row; any other code matches no case and changes
        // nothing.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        switch (type) {
            case 0:
                binding.ovModifyPassword.setVisibility(visibility);
                break;
            case 1:
                binding.ovUnlockSettings.setVisibility(visibility);
                break;
            case 2:
                binding.ovWifiConfig.setVisibility(visibility);
                break;
            case 3:
                binding.ovSelectVoiceModel.setVisibility(visibility);
                break;
            case 4:
                binding.btTimeSync.setVisibility(visibility);
                break;
            case 5:
                binding.ovSelectShortcut.setVisibility(visibility);
                break;
            case 6:
                binding.ovSelectThumb.setVisibility(visibility);
                break;
        }
    }

    @Override
    public void showTalkMode(int talkMode) {
        // Any mode other than 1 shows the hold-to-talk label and preselects index 0 in the dialog,
        // which keeps the label and the dialog's selection in step.
        if (talkMode != 1) {
            binding.ovSelectVoiceModel.setNameEnd(talkModeRes[0]);
            bottomDialogTalkMode.setData(talkModeRes, 0);
        } else {
            binding.ovSelectVoiceModel.setNameEnd(talkModeRes[1]);
            bottomDialogTalkMode.setData(talkModeRes, 1);
        }
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showWifiConfig(DeviceAddInfo deviceAddInfo) {
        // With no service bound, the request is silently dropped.
        if(deviceNetConfigService!=null){
            Intent intent = createIntent();
            // The device info travels to the service under the "device_add_info" extra on an
            // intent built by createIntent.
            intent.putExtra("device_add_info", deviceAddInfo);
            deviceNetConfigService.configure(this,intent);
        }
    }

    @Override
    public DeviceAdvanceConfigContract.Presenter createPresenter() {
        return new DeviceAdvanceConfigPresenter(new DeviceAdvanceConfigModel(), this);
    }

    @Override
    protected DciActivityDeviceAdvanceConfigBinding getViewBinding() {
        return DciActivityDeviceAdvanceConfigBinding.inflate(getInflater());
    }
}

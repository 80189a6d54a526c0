/*
 * Drives the voice-based Wi-Fi setup screen in the device-add flow. The presenter reports progress
 * through showConfigStatus, showCountdownInfo and showConfigSuccess, and the activity switches the
 * icon animation, buttons and status text to match. The status text is built in a shared
 * StringBuilder that each new phase clears, while a failure appends to it. A volume listener warns
 * when media volume is below half of its maximum. Voice configuration is switched on in
 * processLogic and off in onDestroy.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddVoiceWifiSetBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddVoiceWifiSetContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddVoiceWifiSetModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddVoiceWifiSetPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTextUtil;
import com.taltalia.qvlib.util.QvVolumeUtil;

public class DeviceAddVoiceWifiSetActivity extends BaseDeviceAddActivity<DncActivityDeviceAddVoiceWifiSetBinding, DeviceAddVoiceWifiSetContract.Presenter> implements DeviceAddVoiceWifiSetContract.View {

    /**
     * Created in setListener and unregistered in onDestroy, so setListener must run before the
     * activity is destroyed.
     */
    private QvVolumeUtil volumeHelper;
    /**
     * Holds the text for tvStatus across showConfigStatus calls, so a failure can add to the last
     * phase message.
     */
    private StringBuilder sbConfigInfo = new StringBuilder();
    /**
     * Together with isBinding, records which animation is loaded, so the set-icon helpers can skip
     * reloading one that is already playing.
     */
    private boolean isConfig = true;
    private boolean isBinding = false;

    /**
     * Filled by ARouter injection; it may stay null, and each use below checks for that.
     */
    @Autowired
    DeviceAddService deviceAddService;

    @Override
    protected DncActivityDeviceAddVoiceWifiSetBinding getViewBinding() {
        return DncActivityDeviceAddVoiceWifiSetBinding.inflate(getInflater());
    }

    @Override
    public DeviceAddVoiceWifiSetContract.Presenter createPresenter() {
        return new DeviceAddVoiceWifiSetPresenter(new DeviceAddVoiceWifiSetModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar(false);
        setRightBackBtn();
        // The right title-bar button asks before cancelling, the same as the back key.
        mTitlebar.getRightImageButton().setOnClickListener(v -> showCancelAddDialog());
        deviceAddInfo.getDeviceConfigInfo().getCategory();
        String configHintString;
        configHintString = getString(R.string.key_add_device_voice_hint);
        binding.btVoiceSendFail.setText(R.string.key_add_device_voice_connect_fail);
        try {
            // Highlights the span from the first double quote to the last one, both quotes
            // included. If the string has no quote, indexOf returns -1 and substring throws, so
            // the catch shows plain text.
            QvTextUtil.ClickBlock clickBlock = new QvTextUtil.ClickBlock(configHintString.substring(configHintString.indexOf("\""), configHintString.lastIndexOf("\"") + 1), false, R.color.colorPrimary, null);
            QvTextUtil.setClickText(binding.configHint, configHintString, clickBlock);
        } catch (Exception e) {
            binding.configHint.setText(configHintString);
            LogUtil.printStackTrace(e);
        }
        // The next button starts unclickable and becomes clickable only in the failure state.
        binding.btNext.setClickable(false);
    }

    @Override
    public void onBackPressed() {
        showCancelAddDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops voice configuration before the volume receiver is unregistered and the base class
        // tears down.
        getP().voiceConfigSwitch(false);
        volumeHelper.unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Starts voice configuration only after the base setup in super.processLogic.
        getP().voiceConfigSwitch(true);
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.btVoiceSendSuccess.setOnClickListener(v -> getP().sendVoiceSuccess());
        // When the device failed to hear the voice, this leads to the reset screen and closes this
        // step.
        binding.btVoiceSendFail.setOnClickListener(v -> {
            startActivity(DeviceAddResetActivity.class);
            finish();
        });
        // In the failure state this button reads "reconfigure". During the countdown it shows the
        // numbers.
        binding.btNext.setOnClickListener(v -> reconfigure());
        volumeHelper = new QvVolumeUtil(this);
        volumeHelper.setVolumeChangeListener(volume -> {
            int maxVolume = volumeHelper.getMaxMusicVolume();
            LogUtil.i("onVolumeChanged current: " + volume + "  max: " + maxVolume);
            if (binding.tvVolumeHint.getVisibility() != View.GONE) {
                // The hint shows when volume is below half of the maximum. For example, with max
                // 15, volume 7 gives 14 < 15, so the hint is visible; volume 8 gives 16 >= 15, so
                // it is hidden. Once status 1 sets it to GONE, this check leaves it gone.
                binding.tvVolumeHint.setVisibility(volume * 2 >= maxVolume ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // Applies the same rule to the volume at startup, before any change event arrives.
        int currentVolume = volumeHelper.getCurrentMusicVolume();
        int maxVolume = volumeHelper.getMaxMusicVolume();
        LogUtil.i("currentVolume: " + currentVolume + "  maxVolume: " + maxVolume);
        if (binding.tvVolumeHint.getVisibility() != View.GONE) {
            binding.tvVolumeHint.setVisibility(currentVolume * 2 >= maxVolume ? View.INVISIBLE : View.VISIBLE);
        }
        volumeHelper.registerReceiver();
    }

    @Override
    public void showConfigStatus(boolean configStatus, int status) {
        // -1 is the failure status; it keeps the previous text and appends to it
        if (status != -1) {
            // Because the builder was just cleared, the status 1 and status 2 texts start with a
            // newline.
            sbConfigInfo.delete(0, sbConfigInfo.length());
        }
        switch (status) {
            // sending data
            case 0:
                setConfigIcon();
                sbConfigInfo.append(getString(R.string.key_device_config_status_send_data));
                binding.configHint.setVisibility(View.VISIBLE);
                binding.tvStatus.setVisibility(View.GONE);
                binding.btNext.setVisibility(View.GONE);
                binding.btVoiceSendSuccess.setVisibility(View.VISIBLE);
                binding.btVoiceSendFail.setVisibility(View.VISIBLE);
                binding.llAddFailHint.getRoot().setVisibility(View.GONE);
                break;
            // waiting for the device to come online
            case 1:
                setQueryIcon(false);
                // The volume hint is no longer needed once sending is over, and GONE stops the
                // volume listener from showing it again.
                binding.tvVolumeHint.setVisibility(View.GONE);
                sbConfigInfo.append("\n").append(getString(R.string.key_device_add_wait_device_online));
                binding.configHint.setVisibility(View.GONE);
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.btNext.setVisibility(View.VISIBLE);
                binding.btVoiceSendSuccess.setVisibility(View.GONE);
                binding.btVoiceSendFail.setVisibility(View.GONE);
                binding.llAddFailHint.getRoot().setVisibility(View.GONE);
                break;
            // binding
            case 2:
                setQueryIcon(true);
                sbConfigInfo.append("\n").append(getString(R.string.key_binding));
                binding.configHint.setVisibility(View.GONE);
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.btNext.setVisibility(View.VISIBLE);
                binding.btVoiceSendSuccess.setVisibility(View.GONE);
                binding.btVoiceSendFail.setVisibility(View.GONE);
                binding.llAddFailHint.getRoot().setVisibility(View.GONE);
                break;
            // failed
            case -1:
                setFailIcon();
                // This adds to the last phase message. For example, the wait-online text becomes
                // that text followed by two spaces and the fail string.
                sbConfigInfo.append("  ").append(getString(R.string.key_fail));
                binding.configHint.setVisibility(View.GONE);
                binding.tvStatus.setVisibility(View.GONE);
                binding.btNext.setText(R.string.key_reconfigure);
                binding.btNext.setVisibility(View.VISIBLE);
                binding.btNext.setClickable(true);
                binding.btVoiceSendSuccess.setVisibility(View.GONE);
                binding.btVoiceSendFail.setVisibility(View.GONE);
                binding.llAddFailHint.getRoot().setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        binding.tvStatus.setText(sbConfigInfo.toString());
    }

    @Override
    public void showConfigSuccess(boolean isSuccess) {
        // The service receives this activity and an intent from createIntent to carry on the flow.
        // Without the service, or on failure, the user returns to the main screen.
        if (isSuccess) {
            //配置成功
            if (deviceAddService != null) {
                deviceAddService.configDevice(this, createIntent());
            } else {
                backToMain();
            }
        } else {
            backToMain();
        }
    }

    @Override
    public void showCountdownInfo(int count) {
        // Shows the remaining count on the next button.
        binding.btNext.setText(String.valueOf(count));
    }

    private void setConfigIcon() {
        // Reloads and restarts the voice animation only when the query animation was showing or
        // nothing is playing, so repeated status 0 calls do not restart it.
        if (!isConfig || !binding.ivIcon.isAnimating()) {
            isConfig = true;
            deviceAddInfo.getDeviceConfigInfo().getCategory();
            binding.ivIcon.setAnimation(R.raw.lottie_iot_voice_config);
            binding.ivIcon.setVisibility(View.VISIBLE);
            binding.ivIcon.playAnimation();
        }
    }

    private void setQueryIcon(boolean isBinding) {
        // Reloads when coming from the config animation, when it has stopped, or when switching
        // between query and binding. For example, a status 1 followed by status 2 swaps to the
        // binding animation.
        if (isConfig || !binding.ivIcon.isAnimating() || this.isBinding != isBinding) {
            isConfig = false;
            this.isBinding = isBinding;
            binding.ivIcon.setVisibility(View.VISIBLE);
            // If the service is null, the previously loaded animation is played again.
            if (deviceAddService != null) {
                if (isBinding) {
                    binding.ivIcon.setAnimation(deviceAddService.getLottieBindingRes(deviceAddInfo));
                } else {
                    binding.ivIcon.setAnimation(deviceAddService.getLottieQueryRes(deviceAddInfo));
                }
            }
            binding.ivIcon.playAnimation();
        }
    }

    private void setFailIcon() {
        // Pauses the animation before hiding it, and clears nothing, so a later set-icon call
        // reloads it because isAnimating is then false.
        binding.ivIcon.pauseAnimation();
        binding.ivIcon.setVisibility(View.GONE);
    }
}

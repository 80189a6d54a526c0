/*
 * Shows the device reset instructions under a titled bar. Its single button returns RESULT_OK and
 * closes the screen, and DeviceAddResetActivity treats that result as a tap on its own Next
 * button.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.os.Bundle;

import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddResetHintBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetHintContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddResetHintModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddResetHintPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;

public class DeviceAddResetHintActivity
        extends TitlebarBaseActivity<DncActivityDeviceAddResetHintBinding, DeviceAddResetHintContract.Presenter>
        implements DeviceAddResetHintContract.View {
    @Override
    public void processLogic() {
        // Adds nothing to the base class's processLogic.
        super.processLogic();
    }

    @Override
    protected DncActivityDeviceAddResetHintBinding getViewBinding() {
        return DncActivityDeviceAddResetHintBinding.inflate(getInflater());
    }

    @Override
    public DeviceAddResetHintContract.Presenter createPresenter() {
        return new DeviceAddResetHintPresenter(new DeviceAddResetHintModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_reset));
    }

    @Override
    public void setListener() {
        setRightBackBtn();

        binding.btResetSuccess.setOnClickListener(view -> {
            // The result has to be set before finish() so the calling activity receives RESULT_OK
            // in onActivityResult.
            setResult(RESULT_OK);
            finish();
        });
    }
}

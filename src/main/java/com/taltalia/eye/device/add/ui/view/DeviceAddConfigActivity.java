/*
 * Final step of adding a device, where the user names it, either by tapping a preset room button
 * that copies its label into the field or by typing. Save passes the trimmed name to the
 * presenter. The showConfigCompleted view callback returns to the main screen, while
 * showConfigPassword only closes this screen. Back, the cancel button and completion all lead to
 * backToMain rather than to the previous step.
 */
package com.taltalia.eye.device.add.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddConfigBinding;
import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddConfigModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.widget.MyClearEditView;

public class DeviceAddConfigActivity extends BaseDeviceActivity<DaActivityDeviceAddConfigBinding, DeviceAddConfigContract.Presenter> implements DeviceAddConfigContract.View, View.OnClickListener {
    private MyClearEditView etName;
    private Button btSave;

    @Override
    protected boolean isInitNeedChannel() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar(false);
        setRightBtn(R.drawable.publico_selector_btn_cancel, view -> backToMain());
        etName = binding.etName;
        btSave = binding.btSave;
        // Save starts disabled and is enabled by the input listener only while the field holds
        // text.
        btSave.setEnabled(false);
    }

    @Override
    public void showConfigCompleted() {
        backToMain();
    }

    @Override
    public void showConfigPassword() {
        // Unlike completion, this only closes this screen and doesn't go back to main.
        finish();
    }

    @Override
    public void setListener() {
        // Any non-empty input enables Save, even when it is only spaces.
        etName.setOnInputChangeListener(s -> btSave.setEnabled(s.length() > 0));
        InputCheckHelper.setDeviceNameInputFilter(etName.getEtInput());
        binding.btLiving.setOnClickListener(this);
        binding.btBed.setOnClickListener(this);
        binding.btFront.setOnClickListener(this);
        binding.btGarden.setOnClickListener(this);
        binding.btBack.setOnClickListener(this);
        binding.btOffice.setOnClickListener(this);
        binding.btSave.setOnClickListener(this);
        binding.clBackground.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // System back skips the earlier add steps and returns to the main screen.
        backToMain();
    }

    @Override
    public void onClick(View v) {
        // One shared handler for all the buttons and the background, told apart by view id.
        int id = v.getId();
        if (id == R.id.bt_living || id == R.id.bt_bed
                || id == R.id.bt_front || id == R.id.bt_garden
                || id == R.id.bt_back || id == R.id.bt_office) {
            // The six preset buttons use their own label as the suggested device name.
            etName.setEditText(((Button) v).getText().toString());
        } else if (id == R.id.bt_save) {
            getP().modifyDeviceName(etName.getInputText().trim());
        } else if (id == R.id.cl_background) {
            // Tapping outside the inputs dismisses the keyboard.
            hideSoftInput();
        }
    }

    @Override
    protected DaActivityDeviceAddConfigBinding getViewBinding() {
        return DaActivityDeviceAddConfigBinding.inflate(getInflater());
    }

    @Override
    public DeviceAddConfigContract.Presenter createPresenter() {
        return new DeviceAddConfigPresenter(new DeviceAddConfigModel(), this);
    }

}

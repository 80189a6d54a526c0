/*
 * Serves as the device configuration menu, which links to control, alarm, video program, advanced,
 * detail and third-party push screens. The device uid is read from the "intent_device_uid" extra
 * in initView(Bundle) and forwarded only to the control and third-party push screens. processLogic
 * asks the presenter for the current state, and the presenter then toggles rows through
 * showOrHideView. The third-party push row is shown only when the device's ability says it
 * supports third-party alarm push. A confirmed delete goes to the presenter, which reports back
 * through showDeleteSuccess.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

public class DeviceConfigActivity extends BaseDeviceActivity<DciActivityDeviceConfigBinding, DeviceConfigContract.Presenter> implements DeviceConfigContract.View {

    /**
     * Stays null if the launching intent carried no uid extra.
     */
    private String uId;

    private void initView() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the private no-argument initView, not the initView(Bundle) override that sets the
        // title and uid.
        initView();
    }

    @Override
    public void processLogic() {
        // Rows appear or hide only after the presenter answers through showOrHideView.
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        // Control and third-party push receive the uid explicitly, while the other rows start
        // their screens by class with no extras.
        binding.ovControl.setOnClickListener(v -> {
            Intent intent = new Intent(this, DeviceControlActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });
        binding.ovAlarmSetting.setOnClickListener(v -> startActivity(DeviceAlarmConfigActivity.class));
        binding.ovVideoProgram.setOnClickListener(v -> startActivity(DeviceVideoProgramActivity.class));
        binding.ovAdvanceSetting.setOnClickListener(v -> startActivity(DeviceAdvanceConfigActivity.class));
        binding.ovDetail.setOnClickListener(v -> startActivity(DeviceDetailActivity.class));
        binding.ovThirdPushSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, DeviceThirdAppPushActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });
    }

    @Override
    public void showBatterInfo(int status, int percent) {

    }

    @Override
    public void showDeleteSuccess() {
        // A successful delete leaves this menu and returns to the main screen.
        backToMain();
    }

    @Override
    public void showName(String name) {

    }

    @Override
    public void showNameStatus(boolean isOnline) {

    }

    @Override
    public void showOrHideView(int type, boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        // Only codes 1, 4, 5, 6 and 7 are handled, so codes such as 0, 2 or 3 do nothing. The
        // third-party push row is never toggled here.
        switch (type) {
            case 1:
                binding.ovControl.setVisibility(visibility);
                break;
            case 4:
                binding.ovAlarmSetting.setVisibility(visibility);
                break;
            case 5:
                binding.ovVideoProgram.setVisibility(visibility);
                break;
            case 6:
                binding.ovAdvanceSetting.setVisibility(visibility);
                break;
            case 7:
                binding.ovDetail.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    @Override
    public DeviceConfigPresenter createPresenter() {
        return new DeviceConfigPresenter(new DeviceConfigModel(), this);
    }

    @Override
    protected DciActivityDeviceConfigBinding getViewBinding() {
        return DciActivityDeviceConfigBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_remote_configuration));
        // A missing extra or a uid absent from DeviceManager's map yields a null device, and the
        // push row then keeps its layout visibility.
        uId = getIntent().getStringExtra("intent_device_uid");
        Device device = DeviceManager.getDeviceMap().get(uId);
        // The null checks guard each step of the chain. The row is only ever made visible here,
        // never hidden.
        if (device != null && device.getDeviceAbility() != null && device.getDeviceAbility().isSupportThirdAlarmPush()) {
            binding.ovThirdPushSetting.setVisibility(View.VISIBLE);
        }
    }

    private void showDeleteDialog() {
        MyDialog2 dialog = new MyDialog2(this);
        dialog.setMessage(getResources().getString(R.string.device_delete));
        // The dialog is dismissed before deleteDevice runs, and only the confirm button triggers
        // deletion.
        dialog.setPositiveClickListener(getResources().getString(R.string.general_confirm), () -> {
            dialog.dismiss();
            getP().deleteDevice();
        });
        dialog.show();
    }
}

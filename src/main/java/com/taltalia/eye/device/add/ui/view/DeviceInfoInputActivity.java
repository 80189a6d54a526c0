/*
 * Collects a device UID or IP and a password, enables the confirm button from per-field non-empty
 * checks, and starts adding the device. processLogic reads intent extras to choose between typed
 * UID entry, a UID passed in, and manual IP entry. On confirm, the input is validated and startAdd
 * builds an id for the duplicate check. It then either asks the presenter to add an IP device or
 * fills a DeviceAddInfo for network configuration or the status query screen. The presenter
 * reports IP success through showAddIpIotDeviceSucceedView, and qvObservable holds a pending cloud
 * check that is stopped on a new confirm or on destroy.
 */
package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceInfoInputBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceInfoInputContract;
import com.taltalia.eye.device.add.ui.model.DeviceInfoInputModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceInfoInputPresenter;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.eye.publico.widget.MyTitleBackground;
import com.taltalia.publico.entity.QvObservable;

public class DeviceInfoInputActivity extends BaseDeviceAddActivity<DaActivityDeviceInfoInputBinding, DeviceInfoInputContract.Presenter>
        implements DeviceInfoInputContract.View {
    /**
     * Request code matched in onActivityResult, where a RESULT_OK reply re-runs the cloud
     * add-ability check on the current UID.
     */
    private final static int REQUEST_CODE = 1;
    private Button btConfirm;
    private TextView tvHint;
    private TextView tvIpAdd;
    private MyClearEditView etUid;
    private MyPasswordEditView etPassword;
    private MyClearEditView etIp;
    private MyTitleBackground tbMain;

    private DeviceConfigInfo deviceConfigInfo;
    /**
     * Handle to the cloud add-ability check started in onActivityResult. It is kept so that a new
     * confirm click or onDestroy can stop it before its callback calls startAdd.
     */
    private QvObservable qvObservable;
    /**
     * Latest result of each field's non-empty check, written by the InputCheckHelper callbacks and
     * combined by checkStatus.
     */
    private boolean enableUid, enablePassword, enableIp;

    /**
     * Set from the intent_is_manual_ip_add extra, so it is true in the instance opened by
     * jumpToManualIpAddView; there the IP field is shown and its text becomes the device id.
     */
    private boolean isManualIpAdd = false;

    @Autowired
    DeviceNetConfigService deviceNetConfigService;

    /**
     * Enables confirm only when the fields that count in the current mode are non-empty. Manual IP
     * entry needs the IP and the password, other IP add types need only the password, and UID
     * entry needs the UID and the password. For example, in manual IP mode with an IP typed but no
     * password, enableIp is true and enablePassword is false, so the button stays disabled.
     */
    private void checkStatus() {
        boolean checkEnable = false;
        if (isIpAddType()) {
            if (isManualIpAdd) {
                checkEnable = enableIp && enablePassword;
            } else {
                checkEnable = enablePassword;
            }
        } else {
            checkEnable = enableUid && enablePassword;
        }
        btConfirm.setEnabled(checkEnable);
    }

    @Override
    protected DaActivityDeviceInfoInputBinding getViewBinding() {
        return DaActivityDeviceInfoInputBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();

        tbMain = binding.tbMain;
        etUid = binding.etUid;
        etPassword = binding.etPassword;
        btConfirm = binding.btConfirm;
        tvHint = binding.tvHint;
        tvIpAdd = binding.deviceTvIpAdd;
        etIp = binding.etIp;
    }

    @Override
    public void processLogic() {
        super.processLogic();

        String uid = getIntent().getStringExtra("intent_device_uid");
        deviceConfigInfo = getIntent().getParcelableExtra("device_config_info");

        isManualIpAdd = getIntent().getBooleanExtra("intent_is_manual_ip_add", false);
        etIp.setVisibility(isManualIpAdd ? View.VISIBLE : View.GONE);
        // Manual IP entry starts from the presenter's default IP device info, which startAdd later
        // fills with the typed IP and password.
        if (isManualIpAdd) {
            deviceAddInfo = getP().getManualIpAddDefaultIotDeviceAddInfo();
        }

        // When a UID is passed in, or in any IP add type, the UID field is filled and hidden, so
        // only the password is asked for (plus the IP in manual mode).
        if (isIpAddType() || !TextUtils.isEmpty(uid)) {
            etUid.setEditText(uid);
            etUid.setVisibility(View.GONE);
            tvHint.setText(R.string.key_check_code_device_add_input_password_hint);
        } else {
            tvHint.setText(R.string.key_check_code_device_add_input_hint);
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        binding.btConfirm.setOnClickListener(v -> {
            String uid = etUid.getInputText();
            String password = etPassword.getInputText();

            // A UID shorter than 4 characters or an empty password is rejected. IP add types have
            // no UID (the IP stands in for it), so only the password is checked there.
            if ((!isIpAddType() && (uid.isEmpty() || uid.length() < 4)) || password.isEmpty()) {
                showMessage(R.string.key_uid_input_error);
                return;
            }

            // Stops a cloud check still pending from onActivityResult so that it cannot start a
            // second add alongside this one.
            if (qvObservable != null) {
                qvObservable.stop();
            }

            // startAdd runs only when the account login check passes.
            if (DeviceAddHelper.getInstance().checkAccountLoginStatus(mContext, 1)) {
                startAdd();
            }
        });

        binding.clBackground.setOnClickListener(view -> hideSoftInput());

        binding.deviceTvIpAdd.setOnClickListener(view -> jumpToManualIpAddView());

        setTopMoveView(tbMain);

        InputCheckHelper.setNotEmptyCheck(etUid, getString(R.string.general_input_empty), t -> {
            enableUid = t;
            checkStatus();
        });
        InputCheckHelper.setDeviceUidInputFilter(etUid.getEtInput());

        InputCheckHelper.setNotEmptyCheck(etPassword, getString(R.string.general_input_empty), t -> {
            enablePassword = t;
            checkStatus();
        });
        InputCheckHelper.setQvDeviceAuthCodeInputFilter(etPassword.getEtInput());

        InputCheckHelper.setNotEmptyCheck(etIp, getString(R.string.general_input_empty), t -> {
            enableIp = t;
            checkStatus();
        });

        // Sets the initial state before any field callback has fired; all three flags start false,
        // so the button starts disabled.
        checkStatus();
    }

    @Override
    public void jumpToManualIpAddView() {
        addType = 4; //点击手动输入IP，跳到IP输入界面时，添加类型应都是手动输入

        // The new instance reads this extra in processLogic, shows the IP field and loads the
        // default IP device info.
        startActivity(DeviceInfoInputActivity.class, intent -> {
            intent.putExtra("intent_is_manual_ip_add", true);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String uid = etUid.getInputText();
            qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(this, uid, o -> startAdd());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qvObservable != null) {
            qvObservable.stop();
        }
    }

    /**
     * The duplicate-check id depends on the mode. Manual IP mode uses the typed IP, and other IP
     * types use the IP already in deviceAddInfo. UID entry uses the typed UID, or the UID already
     * in deviceAddInfo when the field is empty. If the helper reports the device as already added,
     * the method stops here with a message. Otherwise IP types go to the presenter and UID types
     * get a fresh DeviceAddInfo.
     */
    private void startAdd() {
        String uid = etUid.getInputText();
        String authCode = etPassword.getInputText();
        String ip = etIp.getInputText();

        String id;
        if (isIpAddType()) {
            // 纯IP添加时用IP作id判断重复
            id = isManualIpAdd ? ip : deviceAddInfo.getIp();
        } else {
            if (TextUtils.isEmpty(uid)) {
                uid = deviceAddInfo.getUid();
            }
            id = uid;
        }
        boolean isExistDevice = !DeviceAddHelper.getInstance().checkDeviceAddAble(this, id);
        if (isExistDevice) {
            showMessage(R.string.device_exist);
            return;
        }
        if (isIpAddType()) {
            deviceAddInfo.setCloudType(1); //设置云类型
            deviceAddInfo.setAuthCode(authCode);
            // In manual IP mode the typed IP also becomes the UID, matching the id used for the
            // duplicate check.
            if (isManualIpAdd) {
                deviceAddInfo.setIp(ip);
                deviceAddInfo.setUid(ip);
            }
            getP().addIpIotDevice(deviceAddInfo); //IP设备添加
        } else {
            deviceAddInfo = new DeviceAddInfo();
            deviceAddInfo.setApPassword(uid);
            deviceAddInfo.setUid(uid);
            deviceAddInfo.setAuthCode(authCode);
            deviceAddInfo.setType(deviceConfigInfo != null ? deviceConfigInfo.getAlias() : "");
            deviceAddInfo.setDeviceConfigInfo(deviceConfigInfo);
            // Add type 2 hands off to the network configuration service when the lookup found one;
            // other add types open the status query screen.
            if (addType == 2) {
                if (deviceNetConfigService != null) {
                    deviceNetConfigService.configure(this, createIntent());
                }
            } else {
                startActivity(DeviceAddStatusQueryActivity.class);
            }
        }
    }

    @Override
    public void showAddIpIotDeviceSucceedView(@NonNull String deviceId) {
        // The device id reported by the presenter is passed on as the UID extra for the config
        // screen.
        Intent intent = new Intent(this, DeviceAddConfigActivity.class);
        intent.putExtra("intent_device_uid", deviceId);
        startActivity(intent);
    }

    @Override
    public DeviceInfoInputContract.Presenter createPresenter() {
        return new DeviceInfoInputPresenter(new DeviceInfoInputModel(), this);
    }

}

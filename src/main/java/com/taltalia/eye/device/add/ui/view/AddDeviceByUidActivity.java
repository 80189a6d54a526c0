/*
 * Lets the user add a device by typing its cloud ID or scanning a QR code, and shows an IP-add
 * link when the app config allows it. Both the QR and the typed paths check the account login
 * first, passing a request code so that onActivityResult can pick the flow back up after login.
 * After login it runs a cloud add-ability check whose callback re-enters the add step. The
 * typed-ID, QR and IP routes each open AddDeviceActivity under REQUEST_CODE_ADD_DEVICE. The
 * qvObservable field holds the latest cloud check and is stopped before a new attempt and on
 * destroy.
 */
package com.taltalia.eye.device.add.ui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceByUidBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.AddDeviceByUidContract;
import com.taltalia.eye.device.add.ui.model.AddDeviceByUidModel;
import com.taltalia.eye.device.add.ui.presenter.AddDeviceByUidPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.widget.MyButtonEditText;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTextUtil;

public class AddDeviceByUidActivity extends TitlebarBaseActivity<DaActivityAddDeviceByUidBinding, AddDeviceByUidContract.Presenter>
        implements AddDeviceByUidContract.View {
    private static final int REQUEST_CODE_QR_SCAN = 1;
    private static final int REQUEST_CODE_ADD_DEVICE = 2;
    private static final int REQUEST_CODE_QR_LOGIN = 3;
    private static final int REQUEST_CODE_MANUAL_LOGIN = 4;

    private MyButtonEditText etUid;
    private TextView tvIpAdd;
    private TextView tvTip;
    /**
     * Set from the QR scan result and kept across the login round trip, so the
     * REQUEST_CODE_QR_LOGIN branch can still use it.
     */
    private DeviceAddInfo devBindInfo;
    /**
     * Handle for the running cloud add-ability check, replaced each time a new check starts.
     */
    private QvObservable qvObservable;

    @Override
    public void jumpToAddDevice(DeviceAddInfo devBindInfo) {
        if (devBindInfo == null) return;

        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        intent.putExtra("deviceBindQrCodeInfo", devBindInfo);
        startActivityForResult(intent, REQUEST_CODE_ADD_DEVICE);
    }

    private void addDeviceByIp() {
        Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("device_add_type_ip", true);
        // Forwards the caller's device type, defaulting to 6 when the launching intent carried
        // none.
        intent.putExtra("device_type", getIntent().getIntExtra("device_type", 6));
        startActivityForResult(intent, REQUEST_CODE_ADD_DEVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_QR_SCAN:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        devBindInfo = data.getParcelableExtra("deviceBindQrCodeInfo");
                        if (devBindInfo != null) {
                            // Stops an earlier cloud check first, so its callback can't open a
                            // second add screen for a stale ID.
                            if (qvObservable != null) {
                                qvObservable.stop();
                            }
                            // When not logged in, this is skipped and the REQUEST_CODE_QR_LOGIN
                            // case below continues once that request returns.
                            if (DeviceAddHelper.getInstance().checkAccountLoginStatus(mContext, REQUEST_CODE_QR_LOGIN)) {
                                jumpToAddDevice(this.devBindInfo);
                            }
                        }
                    }
                }
                break;
            case REQUEST_CODE_ADD_DEVICE:
                if (resultCode == RESULT_OK) {
                    finish();
                } else if (resultCode == 100) {
                    setResult(100, data);
                    finish();
                }
                break;
            case REQUEST_CODE_QR_LOGIN:
                if (resultCode == RESULT_OK) {
                    // The callback reads the devBindInfo field when it fires, not its value at
                    // this point.
                    qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(this, devBindInfo.getUid(), (code) -> jumpToAddDevice(devBindInfo));
                } else {
                    // A cancelled login drops the scanned info, so a later result can't reuse it.
                    this.devBindInfo = null;
                }
                break;
            case REQUEST_CODE_MANUAL_LOGIN:
                if (resultCode == RESULT_OK) {
                    String uid = etUid.getText().toString().trim();
                    // The callback goes back through dealClickBtnNext, so the field is read again
                    // and the empty and login checks run once more.
                    qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(this, uid, (code) -> dealClickBtnNext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qvObservable != null)
            qvObservable.stop();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.add_dev));
        etUid = binding.deviceEtUid;
        tvIpAdd = binding.tvDeviceIpAdd;
        tvTip = binding.deviceTvAddDevTip;
        initWidget();
    }

    private void initWidget() {
        // For this one application id the add-device tip is hidden.
        if (App.Companion.getInstances().getApplicationId().equals("com.vguard.eyepro")) {
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void processLogic() {
        // INVISIBLE rather than GONE, so the link's layout space stays when IP adding is off.
        tvIpAdd.setVisibility(AppConfig.IP_ADD_VSU_MODE == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        binding.clBackground.setOnClickListener((v) -> hideSoftInput());
        InputCheckHelper.setDeviceUidInputFilter(etUid);
        etUid.setOnClickButtonEnd((v) -> jumpToScanQrCode());
        QvTextUtil.setClickText(tvIpAdd, getString(R.string.key_add_ip_device), new QvTextUtil.ClickBlock(getString(R.string.key_add_ip_device),
                true, R.color.public_text, view -> addDeviceByIp()));
        binding.deviceBtNext.setOnClickListener((v) -> {
            // Cancels any cloud check still pending from a login round trip before starting fresh.
            if (qvObservable != null) {
                qvObservable.stop();
            }
            dealClickBtnNext();
        });
    }

    /**
     * An empty trimmed ID only shows a prompt; otherwise a logged-in user goes straight on, and a
     * logged-out one resumes under REQUEST_CODE_MANUAL_LOGIN.
     */
    private void dealClickBtnNext() {
        String uid = etUid.getText().toString().trim();
        if (TextUtils.isEmpty(uid)) {
            showMessage(R.string.device_input_cloud_id);
        } else if (DeviceAddHelper.getInstance().checkAccountLoginStatus(mContext, REQUEST_CODE_MANUAL_LOGIN)) {
            jumpToAddDevice(uid);
        }
    }

    @Override
    protected DaActivityAddDeviceByUidBinding getViewBinding() {
        return DaActivityAddDeviceByUidBinding.inflate(getInflater());
    }

    @Override
    public AddDeviceByUidContract.Presenter createPresenter() {
        return new AddDeviceByUidPresenter(new AddDeviceByUidModel(), this);
    }

    @Override
    public void jumpToAddDevice(String uId) {
        // The add screen opens only when the helper accepts this ID.
        if (DeviceAddHelper.getInstance().checkDeviceAddAble(this, uId)) {
            Intent intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra("dev_uId", uId);
            startActivityForResult(intent, REQUEST_CODE_ADD_DEVICE);
        }
    }

    @Override
    public void jumpToScanQrCode() {
        // The scanner opens from the permission callback, so only after the camera launch path
        // allows it.
        QvPermissionUtils.launchCamera(getActivity(), () -> {
            Intent intent = new Intent(getActivity(), DeviceQrCodeScanActivity.class);
            intent.putExtra("support_qr_type", 65535);
            startActivityForResult(intent, REQUEST_CODE_QR_SCAN);
        });
    }

}

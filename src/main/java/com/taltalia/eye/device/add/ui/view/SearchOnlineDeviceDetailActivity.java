/*
 * Shows the details of a device found by an online search and sends the user into the ID or IP add
 * flow for it. processLogic copies the shared device from DeviceAddVariate and reads the
 * isVsuDevice extra. Every click handler dereferences that device, so processLogic must run first.
 * The ID-add button goes through a login check to jumpToAddDevicePage. A login that returns later
 * resumes the flow in onActivityResult through a cloud check held in qvObservable. The IP-add
 * label goes through dealClickIpAddBtn to jumpToAddIpDeviceView, choosing the forwarding or
 * direct-connection page.
 */
package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.device.add.databinding.DaActivitySearchOnlineDeviceDetailBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDeviceDetailContract;
import com.taltalia.eye.device.add.ui.model.SearchOnlineDeviceDetailModel;
import com.taltalia.eye.device.add.ui.presenter.SearchOnlineDeviceDetailPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.QvTextUtil;

public class SearchOnlineDeviceDetailActivity
        extends TitlebarBaseActivity<DaActivitySearchOnlineDeviceDetailBinding, SearchOnlineDeviceDetailContract.Presenter>
        implements SearchOnlineDeviceDetailContract.View {
    /**
     * onActivityResult matches this request code, and only with RESULT_OK does it start the cloud
     * add check.
     */
    private static final int REQUEST_CODE_LOGIN = 0x04;
    /**
     * Set from DeviceAddVariate in processLogic, which finishes the activity when it is null, so
     * later handlers can use it directly.
     */
    private Device device;
    /**
     * Comes from the "isVsuDevice" intent extra, default false; true selects the forwarding paths
     * and false the direct-connection paths.
     */
    private boolean isVsuDevice;
    /**
     * Holds the pending cloud check started after login; it is stopped before a new ID-add click
     * and in onDestroy so its callback cannot fire late.
     */
    private QvObservable qvObservable;

    private void checkAndSet(LinearLayout view, TextView textView, String value) {
        if (TextUtils.isEmpty(value) || "0.0.0.0".equals(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    private void dealClickIpAddBtn() {
        // The add-able check is keyed on the device IP here, whereas the ID path keys it on the
        // cid.
        if (!DeviceAddHelper.getInstance().checkDeviceAddAble(this, device.getIp())) {
            return;
        }
        // A direct-connection device must report direct connection support to be added by IP;
        // forwarding devices skip this check.
        if (!isVsuDevice && !device.isSupportDirectConn()) {
            showMessage(R.string.key_device_ip_add_no_support);
            return;
        }
        jumpToAddIpDeviceView(isVsuDevice);
    }

    private void jumpToAddDevicePage() {
        // When the helper rejects this cid the method does nothing more.
        if (!DeviceAddHelper.getInstance().checkDeviceAddAble(this, device.getCid())) {
            return;
        }

        // 转发设备：跳转添加设备页面
        if (isVsuDevice) {
            Intent intent = new Intent(this, AddDeviceActivity.class);
            // The forwarding add page gets the device through the shared DeviceAddVariate, not
            // through the intent.
            DeviceAddVariate.setDevice(device);
            startActivity(intent);
        } else {
            // 直连设备：跳转用户信息填写页面
            Intent intent = new Intent(this, DeviceInfoInputActivity.class);
            intent.putExtra("intent_device_uid", device.getCid());
            // The config info is passed on only if this activity's own intent carried one;
            // otherwise the input page gets just the uid.
            final DeviceConfigInfo configInfo = getIntent().getParcelableExtra("device_config_info");
            if (configInfo != null) {
                intent.putExtra("device_config_info", configInfo);
            }
            startActivity(intent);
        }
    }

    private void showDeviceInfo() {
        // The uid is always shown; the other rows pass through checkAndSet and may be hidden.
        binding.tvUid.setText(device.getCid());
        checkAndSet(binding.llModel, binding.tvModel, device.getDeviceType());
        checkAndSet(binding.llFirmware, binding.tvFirmware, device.getCurrentVersion());
        checkAndSet(binding.llIp, binding.tvIp, device.getIp());
        checkAndSet(binding.llMask, binding.tvMask, device.getMask());
        checkAndSet(binding.llGateway, binding.tvGateway, device.getGateWay());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_device_detail));
        // Renders the whole IP-add label through QvTextUtil as one click block in the public_text
        // colour; setListener attaches the tap handling.
        QvTextUtil.ClickBlock ipAddBlock = new QvTextUtil.ClickBlock(getString(R.string.key_add_ip_device), true, R.color.public_text, null);
        QvTextUtil.setClickText(binding.tvIpAdd, getString(R.string.key_add_ip_device), ipAddBlock);
    }

    /**
     * @param isVsuDevice 是否是转发设备， true： 启动转发设备流程，false: 启动直连设备流程。
     */
    @Override
    public void jumpToAddIpDeviceView(boolean isVsuDevice) {
        // Exactly one branch below fills this, and it is started at the end.
        Intent deviceAddIntent;

        if (isVsuDevice) {
            deviceAddIntent = new Intent(this, AddDeviceActivity.class);
            deviceAddIntent.putExtra("device_add_type_ip", true);
            // Passes device_type from this activity's intent on to the add page, using 6 when the
            // extra is absent.
            final int deviceType = getIntent().getIntExtra("device_type", 6);
            deviceAddIntent.putExtra("device_type", deviceType);
            DeviceAddVariate.setDevice(device);
        } else {
            // The direct branch builds its DeviceAddInfo from the LAN search info kept in
            // DeviceAddVariate rather than from the device field.
            final DeviceLanSearchInfo searchInfo = DeviceAddVariate.getDeviceLanSearchInfo();
            DeviceAddInfo deviceAddInfo = new DeviceAddInfo(5,
                            searchInfo,
                            false);
            deviceAddIntent = new Intent(this, DeviceInfoInputActivity.class);
            deviceAddIntent.putExtra("device_add_info", deviceAddInfo);
            deviceAddIntent.putExtra("intent_device_add_type", 4);
            deviceAddIntent.putExtra("intent_device_uid", device.getCid());
            deviceAddIntent.putExtra("intent_device_uid", deviceAddInfo.getUid());
        }
        startActivity(deviceAddIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ID-add flow continues only after a successful login started with REQUEST_CODE_LOGIN.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            showLoading();
            // The loading indicator covers the asynchronous check, whose callback opens the add
            // page; the handle is kept so it can be stopped.
            qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(this, device.getCid(), isSuccess -> jumpToAddDevicePage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the cloud check if it is still pending when the activity goes away.
        if (qvObservable != null) {
            qvObservable.stop();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();

        // This must run before showDeviceInfo and before any click; a null device ends the
        // activity at once.
        device = DeviceAddVariate.getDevice();
        if (device == null) {
            finish();
            return;
        }

        isVsuDevice = getIntent().getBooleanExtra("isVsuDevice", false);
        // The label is hidden, keeping its space, only for forwarding devices when
        // AppConfig.IP_ADD_VSU_MODE is 0; in every other case it is visible.
        binding.tvIpAdd.setVisibility((isVsuDevice && AppConfig.IP_ADD_VSU_MODE == 0)
                ? View.INVISIBLE : View.VISIBLE);

        showDeviceInfo();
    }

    @Override
    public void setListener() {
        super.setListener();

        binding.btIdAdd.setOnClickListener(v -> {
            // Stops any cloud check left from an earlier login return, so only this click's path
            // goes on.
            if (qvObservable != null) {
                qvObservable.stop();
            }
            // When the helper returns true the add page opens at once; otherwise the flow can
            // resume only from onActivityResult.
            if (DeviceAddHelper.getInstance().checkAccountLoginStatus(mContext, REQUEST_CODE_LOGIN)) {
                jumpToAddDevicePage();
            }
        });

        binding.tvIpAdd.setOnClickListener(v -> dealClickIpAddBtn());
    }

    @Override
    public SearchOnlineDeviceDetailContract.Presenter createPresenter() {
        // The presenter gets a fresh model and this activity as its view.
        return new SearchOnlineDeviceDetailPresenter(new SearchOnlineDeviceDetailModel(), this);
    }

    @Override
    protected DaActivitySearchOnlineDeviceDetailBinding getViewBinding() {
        return DaActivitySearchOnlineDeviceDetailBinding.inflate(getInflater());
    }
}

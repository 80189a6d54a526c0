/*
 * First step of adding a device after a reset. It shows the reset instructions and, on Next, makes
 * sure location service is on and then asks PermissionUtil for location permission, with
 * presenter.next() as the callback. When location is off, it shows the Play Services location
 * dialog or a fallback dialog that opens system settings; both come back through onActivityResult,
 * which reruns the permission and next step once location is on. The "not reset" link opens the
 * hint screen, and an OK result from it replays the Next tap. Presenter callbacks lead to the
 * router info page, the standalone mode dialog, or handing a found LAN device to DeviceAddService.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddResetBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddResetModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddResetPresenter;
import com.taltalia.eye.device.net.config.ui.view.dialog.StandaloneModeDialog;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.util.PermissionUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

public class DeviceAddResetActivity
        extends BaseDeviceAddActivity<DncActivityDeviceAddResetBinding, DeviceAddResetContract.Presenter>
        implements DeviceAddResetContract.View {

    /**
     * Request codes matched in onActivityResult; each value must stay distinct, and must also
     * differ from the literal 10 handled there.
     */
    private static final int REQUEST_CODE_CONFIG = 0;
    private static final int REQUEST_CODE_HINT = 1;
    private static final int REQUEST_CODE_LOCATION_OPEN_SETTING = 2;

    @Override
    public void processLogic() {
        super.processLogic();
        // The presenter is initialised only after the base class has finished its own
        // processLogic.
        getP().init();
    }

    @Override
    protected DncActivityDeviceAddResetBinding getViewBinding() {
        return DncActivityDeviceAddResetBinding.inflate(getInflater());
    }

    @Override
    public DeviceAddResetContract.Presenter createPresenter() {
        return new DeviceAddResetPresenter(new DeviceAddResetModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();
    }

    @Override
    public void setListener() {
        setRightBackBtn();

        binding.btNext.setOnClickListener(view -> {
            // Location service is checked first; the permission request and presenter.next() run
            // only when it is already on, and otherwise each route resumes from onActivityResult.
            if (!QvWifiUtil.CheckLocationService()) {
                LogUtil.i("location failed");
                if (QvWifiUtil.isGooglePlayServiceAvailable(this)) {
                    QvWifiUtil.DisplayLocationSettingsRequest(this);
                } else {
                    // Fallback when Google Play services are unavailable: the dialog's confirm
                    // action opens the system location settings, and the result comes back under
                    // REQUEST_CODE_LOCATION_OPEN_SETTING.
                    MyDialog2.Builder.ShowCommonDialog(this, R.string.key_device_add_open_location, () -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQUEST_CODE_LOCATION_OPEN_SETTING);
                    });
                }
            } else {
                PermissionUtil.INSTANCE.location(mContext, () -> getP().next());
            }
        });
        // The hint screen returns RESULT_OK from its button, and that result is handled under
        // REQUEST_CODE_HINT below.
        binding.tvNotReset.setOnClickListener(view -> startActivityForResult(DeviceAddResetHintActivity.class, REQUEST_CODE_HINT));
    }

    @Override
    public void showHint(int type) {
        // A type of -1 shows only the reset text block and hides the link. Any other type shows
        // the looping animation; types 0 and 1 keep the layout's text and link, while every other
        // value, for example 2, switches to the monitor text and hides the link.
        if (type == -1) {
            // 显示重置提示
            binding.svHint.setVisibility(View.VISIBLE);
            binding.tvNotReset.setVisibility(View.INVISIBLE);
        } else {
            // 显示带有lottie动画与文字的步骤演示
            binding.tvHintTxt.setVisibility(View.VISIBLE);
            binding.ivHintImg.setVisibility(View.VISIBLE);
            if (type != 0 && type != 1) {
                binding.tvHintTxt.setText(R.string.key_device_reset_hint_monitor);
                binding.tvNotReset.setVisibility(View.INVISIBLE);
            }
            binding.ivHintImg.setAnimation(R.raw.lottie_iot_reset);
            binding.ivHintImg.setRepeatCount(LottieDrawable.INFINITE);
            binding.ivHintImg.playAnimation();
        }
    }

    @Override
    public void showChooseConfigWay() {
        // 当前不多于AP信息的配网，暂不实现
        QvToastUtil.showS("Currently,Ap configuration is not supported");
    }

    @Override
    public void jumpToInputRouterInfoPage() {
        // Taken when the presenter chooses entering router details as the way to configure the
        // network.
        startActivity(DeviceAddRouterInfoActivity.class);
    }

    @Override
    public void showSearchStandaloneDeviceSucceedView(DeviceLanSearchInfo deviceSearchInfo) {
        RouterService.DeviceAdd(deviceAddService -> {
            // deviceAddInfo is replaced before createIntent() runs, and that intent is what
            // addIpDevice receives.
            deviceAddInfo = new DeviceAddInfo(5, deviceSearchInfo, true);
            Intent intent = createIntent();
            deviceAddService.addIpDevice(mContext, intent);
        });
    }

    @Override
    public void showStandaloneModeDialog() {
        // The dialog's custom Next button starts the presenter's hotspot device search.
        new StandaloneModeDialog(getContext())
                .setCustomNextOnClickListener(view -> getP().searchHotspotDevice())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CONFIG:
                // A cancelled result with data updates the default config type from the "type_add"
                // extra, using 0 when it is missing. A cancelled result without data only logs,
                // and any other result code closes this screen.
                if (resultCode == RESULT_CANCELED) {
                    if (data == null) {
                        LogUtil.e("data is null!");
                        return;
                    }
                    deviceAddInfo.getDeviceConfigInfo().setConfigDefault(data.getIntExtra("type_add", 0));
                } else {
                    finish();
                }
                break;


            case REQUEST_CODE_HINT:
                if (resultCode == RESULT_OK) {
                    // performClick replays the whole Next handler, so the location service and
                    // permission checks still run after the hint screen.
                    if (binding.btNext != null) {
                        binding.btNext.performClick();
                    }
                }
                break;
            case REQUEST_CODE_LOCATION_OPEN_SETTING:
                // On return from system settings, the flow continues only if location is now on;
                // otherwise the user stays here and can tap Next again.
                if (QvWifiUtil.CheckLocationService()) {
                    PermissionUtil.INSTANCE.location(mContext, () -> getP().next());
                }
                break;
            // result of the location settings request
            case 10:
                LogUtil.i("location failed:" + resultCode);
                // Only RESULT_OK continues to the permission request and presenter.next(); a
                // cancel is only logged.
                switch (resultCode) {
                    case RESULT_OK:
                        LogUtil.i("location request success");
                        PermissionUtil.INSTANCE.location(mContext, () -> getP().next());
                        break;
                    case RESULT_CANCELED:
                        LogUtil.i("location request cancel");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}

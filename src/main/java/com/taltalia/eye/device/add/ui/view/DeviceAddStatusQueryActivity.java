/*
 * Shows the add status of a device and lets the user act on it. processLogic starts the
 * presenter's queryStatus, and the presenter answers through one of the show* callbacks. Each
 * callback rewrites the same hint text, the bottom button's text and click action, and the status
 * and type icons. Button taps call back into the presenter (queryStatus, bindDevice,
 * connectDevice, checkDeviceAddType), so the screen moves between the querying view and a result
 * view. The inherited deviceAddInfo supplies the config used to pick icons and is forwarded to
 * later screens. The cached views are set only in initView, so it must run before any show*
 * callback.
 */
package com.taltalia.eye.device.add.ui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddStatusQueryBinding;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddStatusQueryModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddStatusQueryPresenter;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvlib.util.QvToastUtil;

public class DeviceAddStatusQueryActivity
        extends BaseDeviceAddActivity<DaActivityDeviceAddStatusQueryBinding, DeviceAddStatusQueryContract.Presenter>
        implements DeviceAddStatusQueryContract.View {

    // 待搜索或添加
    private LottieAnimationView ivStatus;
    // "搜索中"
    private TextView tvQuerying;
    // 提示文字
    private TextView tvHint;
    // 底部按钮
    private Button btBottom;
    // 重设密码提示
    private TextView tvResetHint;
    // 在线或不在线状态图标显示
    private ImageView ivStatusStatus;
    // 设备类型图标
    private ImageView ivDeviceTypeIcon;

    /**
     * Filled by DeviceAddStatusQueryActivity$$ARouter$$Autowired.inject; showQuerying checks it
     * for null before asking it for the search animation.
     */
    @Autowired
    DeviceAddService deviceAddService;
    /**
     * Filled by the same inject; showDeviceOffline falls back to backToMain when it is null.
     */
    @Autowired
    DeviceNetConfigService deviceNetConfigService;

    @Override
    protected DaActivityDeviceAddStatusQueryBinding getViewBinding() {
        return DaActivityDeviceAddStatusQueryBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();
        ivStatus = binding.ivStatus;
        tvQuerying = binding.tvQuerying;
        tvHint = binding.tvHint;
        btBottom = binding.btBottom;
        tvResetHint = binding.tvResetHint;
        ivStatusStatus = binding.ivStatusStatus;
        ivDeviceTypeIcon = binding.ivDeviceTypeIcon;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. With result code 0 and data present, "type_add" (default
        // 0) becomes the config default and the presenter re-evaluates the add type. Null data
        // only logs and keeps the screen open. Any other result code closes the screen.
        switch (requestCode) {
            case 0:
                if (resultCode == 0) {
                    if (data == null) {
                        LogUtil.e("data is null!");
                        break;
                    }
                    int place = data.getIntExtra("type_add", 0);
                    deviceAddInfo.getDeviceConfigInfo().setConfigDefault(place);
                    getP().setAddType();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The query starts only after the base class set-up in super.processLogic has run.
        getP().queryStatus();
    }

    @Override
    public void showQueryFail() {
        tvHint.setText(R.string.key_ret_connect_service_fail);
        tvHint.setVisibility(View.VISIBLE);
        tvQuerying.setVisibility(View.GONE);
        Glide.with(this).load(R.drawable.device_add_status_status_offline).into(ivStatusStatus);
        btBottom.setText(R.string.key_retry);
        // Retry re-runs the same query the screen started with.
        btBottom.setOnClickListener(v -> getP().queryStatus());
        btBottom.setVisibility(View.VISIBLE);
        // Swaps the search animation for the offline badge and the device-type icon.
        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
    }

    @Override
    public void showDeviceAdded() {
        tvHint.setText(R.string.device_exist);
        showCannotAddView();
    }

    @Override
    public void showDeviceOffline(boolean needNetConfig) {
        Glide.with(this).load(R.drawable.device_add_status_status_offline).into(ivStatusStatus);
        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
        // When network config is needed, this screen hands its own intent to the config service
        // and closes. Without that service it returns to the main screen instead.
        if (needNetConfig) {
            if (deviceNetConfigService!=null) {
                deviceNetConfigService.configure(this, getIntent());
                finish();
            } else {
                backToMain();
            }
        } else {
            tvQuerying.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            // The message depends on the phone's own connectivity: with a connection the device is
            // reported offline, otherwise a network error is shown.
            int id = QvNetUtil.isNetworkConnected(getContext()) ? R.string.sdk_device_offline : R.string.networkerro;
            tvHint.setText(id);
            btBottom.setText(R.string.general_confirm);
            btBottom.setOnClickListener(v -> finish());
            btBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a toast is shown; the layout stays as it was.
     */
    @Override
    public void showChooseConfigWay() {
        QvToastUtil.showS("Currently,Ap configuration is not supported");
    }

    @Override
    public void showDeviceOnline(boolean needResetPassword) {
        Glide.with(this).load(R.drawable.device_add_status_status_online).into(ivStatusStatus);
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(R.string.key_add_device_online);
        // A null password makes the first bind attempt use no password; showPasswordError later
        // retries with the entered one.
        btBottom.setOnClickListener(v -> getP().bindDevice(null));
        btBottom.setVisibility(View.VISIBLE);
        btBottom.setText(R.string.key_add);
        // The reset-password hint appears only when needResetPassword is true. Tapping it asks the
        // presenter to re-check the add type with true.
        tvResetHint.setVisibility(needResetPassword ? View.VISIBLE : View.GONE);
        tvResetHint.setOnClickListener(v -> getP().checkDeviceAddType(true));
        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
    }

    /**
     * Same layout as showDeviceOnline, but with a different hint, and the reset hint is always
     * hidden.
     */
    @Override
    public void showDeviceAddAble() {
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.device_add_status_status_online).into(ivStatusStatus);
        tvHint.setText(R.string.key_add_device_add_directly);
        btBottom.setOnClickListener(v -> getP().bindDevice(null));
        btBottom.setVisibility(View.VISIBLE);
        btBottom.setText(R.string.key_add);
        tvResetHint.setVisibility(View.GONE);
        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void showDeviceBound(boolean anonymous, String remark) {
        String content;
        // There are four messages, chosen by anonymous × remark present. For example, anonymous
        // with remark "Hall" formats "Hall" into the key_sdk_device_bind_by_others2 pattern. A
        // null remark picks a fixed string with no placeholder.
        if (anonymous) {
            if (remark != null) {
                String format = getString(R.string.key_sdk_device_bind_by_others2);
                content = String.format(format, remark);
            } else {
                content = getString(R.string.key_sdk_device_bind_by_others_null_name);
            }
        } else {
            if (remark != null) {
                String format = getString(R.string.key_sdk_device_bind_by_others);
                content = String.format(format, remark);
            } else {
                content = getString(R.string.key_sdk_device_bind_by_null_name);
            }
        }
        tvHint.setText(content);
        showCannotAddView();
    }

    @Override
    public void showQuerying() {
        tvQuerying.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        btBottom.setVisibility(View.GONE);
        tvResetHint.setVisibility(View.GONE);
        // Without the service, the view keeps whatever animation it already had, but it still
        // loops and plays.
        if (deviceAddService!=null) {
            ivStatus.setAnimation(deviceAddService.getLottieSearchRes(deviceAddInfo));
        }
        // The animation loops until showCannotAddView cancels it. Other result views only hide it
        // through showDeviceType(true).
        ivStatus.setRepeatCount(LottieDrawable.INFINITE);
        ivStatus.playAnimation();
        showDeviceType(false);
    }

    @Override
    public void showBindSuccess(boolean bindAndAdd) {
        // bindAndAdd continues to DeviceAddConfigActivity and drops this screen from the stack;
        // otherwise the flow returns to the main screen.
        if (bindAndAdd) {
            startActivity(DeviceAddConfigActivity.class);
            finish();
        } else {
            backToMain();
        }
    }

    @Override
    public void showDirectAdd() {
        // QvRxJavaUtils.Wait is called with 2 before moving on. The null check on btBottom gates
        // the switch to AddDeviceActivity, which receives deviceAddInfo under
        // "deviceBindQrCodeInfo".
        QvRxJavaUtils.Wait(2, () -> {
            if (btBottom!=null) {
                startActivity(AddDeviceActivity.class, intent -> {
                    intent.putExtra("deviceBindQrCodeInfo", deviceAddInfo);
                });
                finish();
            }
        });
    }

    @Override
    public void showConnectDeviceFail(boolean needPassword) {
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.device_add_status_status_offline).into(ivStatusStatus);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
        tvHint.setText(R.string.key_ret_connect_device_fail);
        // Retry reconnects with a null password. When a password is needed, the dialog below
        // supplies one instead.
        btBottom.setOnClickListener(v -> getP().connectDevice(null));
        btBottom.setVisibility(View.VISIBLE);
        tvResetHint.setVisibility(View.GONE);
        showDeviceType(true);
        // The dialog cannot be cancelled by back or outside touch and accepts up to 16 characters.
        // Empty input leaves it open. Otherwise it closes and reconnects with the entered text.
        if (needPassword) {
            showMessage(R.string.PASS_ERROR);
            MyDialog2 dialog = new MyDialog2(mContext);
            dialog.setTitle(R.string.key_enter_password);
            dialog.setEtInputMaxLength(16);
            dialog.setCancelable(false);
            dialog.setShowOrHideEdit(true);
            dialog.setEditHintText(R.string.key_password_length_hint);
            dialog.setPositiveClickListener(R.string.general_confirm, () -> {
                String input = dialog.getEditText();
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                dialog.dismiss();
                getP().connectDevice(input);
            });
            dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
            dialog.show();

        }
    }

    /**
     * Unlike the connect-failure dialog, this one sets no cancel button and does not call
     * setCancelable. The entered password goes to bindDevice rather than connectDevice. Empty
     * input also leaves it open.
     */
    @Override
    public void showPasswordError() {
        showMessage(R.string.PASS_ERROR);
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(R.string.key_enter_password);
        dialog.setEtInputMaxLength(16);
        dialog.setShowOrHideEdit(true);
        dialog.setEditHintText(R.string.key_password_length_hint);
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            String input = dialog.getEditText();
            if (TextUtils.isEmpty(input)) {
                return;
            }
            dialog.dismiss();
            getP().bindDevice(input);
        });
        dialog.show();
    }

    @Override
    public void showDeviceNeverOnline() {
        // Shows only an info dialog; the rest of the layout is left unchanged.
        MyDialog2.Builder.GenerateInfoDialog(this, R.string.key_sdk_device_never_online).show();
    }

    /**
     * Shared end state for a device that cannot be added: the confirm button just closes the
     * screen. The animation is stopped and replaced by the static device-type icon in the same
     * ImageView. showDeviceType(false) keeps that view visible and hides the separate badge and
     * type icon.
     */
    private void showCannotAddView() {
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        btBottom.setText(R.string.general_confirm);
        btBottom.setOnClickListener(v -> finish());
        btBottom.setVisibility(View.VISIBLE);
        showDeviceType(false);
        ivStatus.cancelAnimation();
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivStatus);
    }

    /**
     * Maps a device category to a type icon. 0, 1, 3 and 4 map to IoT; 6–10 map to IPC; 5 and 11
     * map to XVR. Any other category, such as 2, and a null config both keep
     * device_add_status_online. For example, category 8 yields device_add_status_type_ipc.
     */
    public int getDeviceAddTypeIcon(DeviceConfigInfo deviceConfigInfo) {
        int resId = R.drawable.device_add_status_online;
        if (deviceConfigInfo != null) {
            switch (deviceConfigInfo.getCategory()) {
                case 0:
                case 3:
                case 4:
                case 1:
                    resId = R.drawable.device_add_status_type_iot;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    resId = R.drawable.device_add_status_type_ipc;
                    break;
                case 5:
                case 11:
                    resId = R.drawable.device_add_status_type_xvr;
                    break;
                default:
                    break;
            }
        } else {
            LogUtil.i("device category is null");
        }
        return resId;
    }

    /**
     * true hides the animation as INVISIBLE, so it still holds its layout space, and shows the
     * badge and type icon. false shows the animation and removes both icons as GONE.
     */
    private void showDeviceType(boolean value) {
        ivStatus.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
        ivDeviceTypeIcon.setVisibility(value ? View.VISIBLE : View.GONE);
        ivStatusStatus.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public DeviceAddStatusQueryContract.Presenter createPresenter() {
        // The presenter gets this activity as its view, which is how the show* callbacks are
        // reached.
        return new DeviceAddStatusQueryPresenter(new DeviceAddStatusQueryModel(), this);
    }

}

/*
 * Changes a device's verification code, either replacing the current one or setting one during an
 * initialization flow, as chosen by the launching Intent. The confirm button stays disabled until
 * both the old-code check (or the old field being hidden) and the new/confirm pair check report
 * valid, tracked in statusOld and statusNew. A confirm sends the old and new input to the
 * presenter, which reports back through showModifySuccess; when the phone is offline the
 * network-unavailable layer appears and its retry button resubmits. Device-change events for this
 * device are forwarded to a listener the presenter installs, and an event that arrives before that
 * listener is replayed when it is set.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDevVerificationCodeModifyBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.config.ui.model.DeviceVerifyCodeModifyModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceVerifyCodeModifyPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.util.LanguageUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/deviceConfig/passwordModifyActivity")
public class DeviceVerificationCodeModifyActivity extends BaseDeviceActivity<DcActivityDevVerificationCodeModifyBinding, DeviceVerificationCodeModifyContract.Presenter> implements DeviceVerificationCodeModifyContract.View {
    /**
     * statusOld and statusNew are the two halves of the confirm gate; checkStatus enables the
     * button only when both are true.
     */
    private boolean statusOld;
    private boolean statusNew;
    /**
     * Set only for TYPE_INIT; it changes back navigation, the title bar and where a success leads.
     */
    private boolean isInit;
    private boolean isShareDevice;
    /**
     * Latches a matching device-change event so setDeviceStateChangeListener can replay it if no
     * listener was set yet; cleared on each confirm tap.
     */
    private boolean isDeviceChangeMessage;
    private DeviceVerificationCodeModifyContract.DeviceStateChangeListener deviceStateChangeListener;
    int modifyType;
    public static final String INTENT_MODIFY_TYPE = "intent_modify_type";
    public static final String INTENT_IS_SHARE_DEVICE = "intent_is_share_device";
    public static final int TYPE_DEVICE = 0;   //修改设备密码
    public static final int TYPE_UNLOCK = 1;   //修改解锁密码
    public static final int TYPE_INIT = 3;     //初始化

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts disabled because both status flags begin false.
        binding.btConfirm.setEnabled(false);
        if (LanguageUtil.isRussian()) {
            binding.cevConfirm.setEtHintTextSize(10);
        }
    }

    @Override
    public void onBackPressed() {
        // In the init flow back goes to backToMain instead of the previous screen.
        if (isInit) {
            backToMain();
        } else {
            super.onBackPressed();

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeMessage(MessageDeviceChangeEvent deviceChangeEvent) {
        LogUtil.i("onDeviceChangeMessage");
        // Only events whose uid equals this device's cid count; others are ignored.
        if (device.getCid().equals(deviceChangeEvent.getUid())) {
            isDeviceChangeMessage = true;
            if (deviceStateChangeListener != null)
                deviceStateChangeListener.onChange();
        }
    }

    private void checkStatus() {
        binding.btConfirm.setEnabled(statusOld && statusNew);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // A missing type defaults to 0, TYPE_DEVICE; every value other than TYPE_INIT, TYPE_UNLOCK
        // included, takes the first branch below.
        modifyType = getIntent().getIntExtra(INTENT_MODIFY_TYPE, 0);
        isShareDevice = getIntent().getBooleanExtra(INTENT_IS_SHARE_DEVICE, false);
        getP().setDevice(modifyType);
        InputCheckHelper.OnCheckListener listener = b -> {
            statusNew = b;
            checkStatus();
        };
        // Both branches install the same new/confirm check; only the hint text and the isInit flag
        // differ.
        if (modifyType != TYPE_INIT) {
            InputCheckHelper.setDeviceVerificationCodeCheck(device, binding.cevNew, binding.cevConfirm, listener);
            binding.tvHint.setText(R.string.key_modify_check_code);
        } else {
            isInit = true;
            InputCheckHelper.setDeviceVerificationCodeCheck(device, binding.cevNew, binding.cevConfirm, listener);
            binding.tvHint.setText(R.string.key_check_code_init_pwd_hint);
        }

        // The title bar call gets false in the init flow, which also gets a right-hand back
        // button.
        setTransparentTitleBar(!isInit);
        if (isInit) {
            setRightBackBtn();
        }
    }

    @Override
    public void setDeviceStateChangeListener(DeviceVerificationCodeModifyContract.DeviceStateChangeListener deviceStateChangeListener) {
        this.deviceStateChangeListener = deviceStateChangeListener;
        // Replays an event that arrived before this listener existed.
        if (isDeviceChangeMessage) {
            deviceStateChangeListener.onChange();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Scrolls to the bottom while the soft keyboard is up and back to the top when it hides.
        QvSoftKeyBoardListener.SetListener(this, (show, height) -> {
            if (show)
                binding.svWindow.smoothScrollTo(0, binding.svWindow.getHeight());
            else {
                binding.svWindow.smoothScrollTo(0, 0);
            }
        });
        binding.btConfirm.setOnClickListener(v -> {
            // Clears the latch so an event from before this submit is not replayed to a listener
            // set afterwards.
            isDeviceChangeMessage = false;
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
            } else {
                // Only the old and new fields are sent; the confirm field takes part only in the
                // input check.
                getP().modify(binding.cevOld.getInputText(), binding.cevNew.getInputText());
            }
        });
        binding.llBackground.setOnClickListener(v -> hideSoftInput());
        // swallow touches so the views beneath the network-unavailable layer don't react
        binding.clNetworkUnavailable.getRoot().setOnTouchListener((v, event) -> true);
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry rechecks connectivity, hides the layer only when online, and resubmits the
                // current inputs.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable);
                    binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
                    getP().modify(binding.cevOld.getInputText(), binding.cevNew.getInputText());
                }

            }
        });
    }

    @Override
    public void showModifySuccess() {
        showMessage(R.string.general_modify_success);
        // A shared device just closes; otherwise the init flow returns to the main screen and a
        // normal change finishes with RESULT_OK.
        if (isShareDevice) {
            finish();
        } else {
            if (isInit) {
                backToMain();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void showOrHideOldPassword(boolean show) {
        // When the old-code field is hidden, statusOld is forced true so only the new/confirm
        // check gates the button.
        binding.cevOld.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            InputCheckHelper.setNotEmptyCheck(binding.cevOld, b -> {
                statusOld = b;
                checkStatus();
            });
        } else {
            statusOld = true;
        }
    }

    @Override
    public boolean useEventBus() {
        // Returns true so this screen takes part in the event bus that delivers
        // onDeviceChangeMessage.
        return true;
    }

    @Override
    public DeviceVerificationCodeModifyContract.Presenter createPresenter() {
        return new DeviceVerifyCodeModifyPresenter(new DeviceVerifyCodeModifyModel(), this);
    }

    @Override
    protected DcActivityDevVerificationCodeModifyBinding getViewBinding() {
        return DcActivityDevVerificationCodeModifyBinding.inflate(getInflater());
    }
}

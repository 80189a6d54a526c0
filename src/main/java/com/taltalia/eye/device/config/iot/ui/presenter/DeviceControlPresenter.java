/*
 * Drives the device control screen: it fetches all device info, then shows or hides each settings
 * row and fills in its value from the cached Device. Rows are addressed by fixed indices passed to
 * showOrHideView: 0 video switch, 1 flip, 2 LED, 3 SD card, 4 reboot, 5 infrared, 6 smart switch,
 * 7 voice control, 8 summer time. Each toggle derives the new value from the cached Device and
 * sends it through the model. Only on success does it write the value back and redraw that row, so
 * the cache holds what the device accepted. reboot checks connectivity before calling the model.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;

public class DeviceControlPresenter extends BaseDevicePresenter<DeviceControlContract.Model, DeviceControlContract.View>
        implements DeviceControlContract.Presenter {

    public DeviceControlPresenter(DeviceControlContract.Model model, DeviceControlContract.View v) {
        super(model, v);
    }

    @Override
    public void queryCurrentState() {
        getV().showLoading();
        // On failure the whole view is hidden and no rows are drawn.
        getM().getDeviceAllInfo(getSimpleLoadListener(errorCode -> {
            if (errorCode == 0) {
                getV().showView();
                showAllInfo();
            }
            else {
                getV().hideView();
            }
        }));
    }

    @Override
    public void showAllInfo() {
        // Makes no model call; it redraws every row from whatever the last query or toggle stored
        // on the Device.
        showVideoStatus();
        showVideoFlipStatus();
        showLedStatus();
        showSdStatus();
        showRebootStatus();
        showInfraredLight();
        showSmartSwitch();
        showVoiceControl();
        showSummertimeConfig();
    }

    @Override
    public void videoFlipSwitch() {
        getV().showLoading();
        // The flip state is sent as an int: currently flipped sends 0, otherwise 1. The callback
        // converts back with status == 1, and videoSwitch follows the same scheme.
        int status = getDevice().isScreenFlip() ? 0 : 1;
        getM().setScreenFlipState(status, getSuccessSimpleLoadListener(o -> {
            getDevice().setScreenFlip(status == 1);
            showVideoFlipStatus();
        }));
    }

    @Override
    public void ledSwitch() {
        getV().showLoading();
        // The negated value is captured so the callback stores exactly what was sent.
        boolean status = !getDevice().isLedLightEnable();
        getM().setLedLightState(status, getSuccessSimpleLoadListener(o -> {
            getDevice().setLedLightEnable(status);
            showLedStatus();
        }));
    }

    @Override
    public void videoSwitch() {
        getV().showLoading();
        int status = getDevice().isVideoSwitch() ? 0 : 1;
        getM().setVideoSwitchState(status, getSuccessSimpleLoadListener(o -> {
            getDevice().setVideoSwitch(status == 1);
            showVideoStatus();
        }));
    }

    @Override
    public void setInfraredLightMode(int mode) {
        getV().showLoading();
        getM().setInfraredLightMode(mode, getSuccessSimpleLoadListener(o -> {
            // The mode is stored unchanged; showInfraredLight treats a negative mode as invalid.
            getDevice().setInfraredLightMode(mode);
            showInfraredLight();
        }));
    }

    private void showVideoStatus() {
        Device device = getDevice();
        // The video switch, flip, SD card and reboot rows appear only for device model 2. The LED
        // and infrared rows depend on ability flags instead.
        if (device.getDeviceModel() == 2) {
            getV().showOrHideView(0, true);
            getV().showVideoSwitch(device.isVideoSwitch());
        }
        else {
            getV().showOrHideView(0, false);
        }
    }

    private void showVideoFlipStatus() {
        Device device = getDevice();
        if (device.getDeviceModel() == 2) {
            getV().showOrHideView(1, true);
            getV().showVideoFlipSwitch(device.isScreenFlip());
        }
        else {
            getV().showOrHideView(1, false);
        }

    }

    private void showLedStatus() {
        Device device = getDevice();
        if (device.getDeviceAbility().isSupportLedLight()) {
            getV().showOrHideView(2, true);
            getV().showLedSwitch(device.isLedLightEnable());
        }
        else {
            getV().showOrHideView(2, false);
        }

    }

    private void showSdStatus() {
        Device device = getDevice();

        if (device.getDeviceModel() == 2) {
            getV().showOrHideView(3, true);
            String state = device.getSdCardState();
            // A null or empty state is drawn as no card with the error flag set.
            if (TextUtils.isEmpty(state)) {
                getV().showSdCardStatus(false, true, getString(R.string.key_no_sd_card));
                return;
            }

            // && binds tighter than ||, so a state with exactly one "/" counts as a card, such as
            // the "1.5GB/29.12GB" form built by the TF card presenter. Any other text counts as a
            // card too, unless it is the no-card or formatting text.
            boolean hasSd = state.split("/").length == 2
                    || !state.equals(getString(R.string.key_no_sd_card))
                    && !state.equals(getString(R.string.key_device_manager_format_sd_formatting));

            String noSdCard = getString(R.string.key_no_sd_card);
            String notFormat = getString(R.string.key_device_manager_format_sd_not_format);
            String formatError = getString(R.string.key_device_manager_format_sd_card_error);
            // error is set for the no-card, not-formatted and card-error texts. The formatting
            // text is therefore neither an error nor a present card.
            boolean error = state.equals(noSdCard)
                    || state.equals(notFormat)
                    || state.equals(formatError);

            getV().showSdCardStatus(hasSd, error, state);
        }
        else {
            getV().showOrHideView(3, false);
        }

    }

    private void showRebootStatus() {
        Device device = getDevice();
        if (device.getDeviceModel() == 2) {
            getV().showOrHideView(4, true);
        }
        else {
            getV().showOrHideView(4, false);
        }
    }

    private void showInfraredLight() {
        Device device = getDevice();
        if (device.getDeviceAbility().isSupportInfraredLight()) {
            getV().showOrHideView(5, true);
            // The second argument tells the view whether the mode is valid, meaning >= 0; a mode
            // of -1 passes false.
            getV().showInfraredLight(device.getInfraredLightMode(), device.getInfraredLightMode() >= 0);
        }
        else {
            getV().showOrHideView(5, false);
        }

    }

    private void showSmartSwitch() {
        // The row is always hidden, and the fetched Device is not used.
        getDevice();
        getV().showOrHideView(6, false);
    }

    private void showVoiceControl() {
        Device device = getDevice();
        // The row's visibility comes directly from getConfigState(24).
        boolean show = device.getConfigState(24);
        getV().showOrHideView(7, show);
    }

    @Override
    public void reboot() {
        LogUtil.i("reboot");

        boolean netState = QvNetUtil.isNetworkConnected(getContext());
        // Local mode skips the online check; otherwise an offline device is blocked. No network
        // blocks the reboot in either case, and the message then names the network error rather
        // than the offline device.
        if ((!getDevice().isLocalMode() && !getDevice().isShowOnline()) || !netState) {
            int error = netState ? R.string.sdk_device_offline : R.string.networkerro;
            getV().showMessage(error);
            return;
        }

        getV().showLoading();
        getM().reboot(getSimpleLoadListener(errorCode -> {
            // The error code is only logged; showRebootSuccess is called for whatever code
            // arrives.
            LogUtil.i("reboot ret: " + errorCode);
            getV().showRebootSuccess();
        }));
    }

    private void showSummertimeConfig() {
        Device device = getDevice();
        // The summer time row is visible exactly when the Device reports a summer time config.
        getV().showOrHideView(8, device.isSummerTimeConfig());
    }
}

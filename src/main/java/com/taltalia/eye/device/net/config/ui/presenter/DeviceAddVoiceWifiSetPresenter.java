/*
 * Runs sound-wave Wi-Fi configuration and the device binding that follows it.
 * voiceConfigSwitch(true) plays the voice data if it hasn't been sent yet, polls the device's
 * online status and starts a countdown from 150. voiceConfigSwitch(false) stops all three and any
 * P2P bind. Online status 100 means the voice was received; any other status means the device is
 * online. Add type 2 then ends with success; otherwise status 1 binds over LAN and any other
 * status binds over P2P. The flags needSendVoice, deviceIsOnline and isConfig, together with
 * configStatus, decide where a retry picks up.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddVoiceWifiSetContract;
import com.taltalia.eye.publico.helper.DeviceAddHelper;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvCountDownUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class DeviceAddVoiceWifiSetPresenter extends BaseDeviceAddPresenter<DeviceAddVoiceWifiSetContract.Model, DeviceAddVoiceWifiSetContract.View> implements DeviceAddVoiceWifiSetContract.Presenter {

    /**
     * Cleared on every queryDeviceStateSwitch call, so at most one status poll is subscribed.
     */
    private final CompositeDisposable compositeDisposableQueryState = new CompositeDisposable();

    /**
     * Created on the first countdown and reused; it is released whenever configuration is switched
     * off.
     */
    private QvCountDownUtil countDownUtil;

    /**
     * The current P2P bind. It is stopped before being replaced, on destroy, and whenever the
     * countdown is switched off.
     */
    private QvObservable qvObservable;

    /**
     * The last status passed to showStatus: 0 while sending voice, 1 while waiting to come online,
     * 2 while binding, -1 after a failure or a timeout. retry acts only on -1.
     */
    private int configStatus = -1;

    /**
     * Cleared once the voice is received, so a retry goes on without playing it again.
     */
    private boolean needSendVoice = true;
    /**
     * Set to true once the device reports online; nothing here clears it, so from then on a retry
     * goes straight to binding.
     */
    private boolean deviceIsOnline = false;
    /**
     * The latest switch state; bindDevice checks it so that no bind starts after configuration has
     * been switched off.
     */
    private boolean isConfig = false;

    public DeviceAddVoiceWifiSetPresenter(DeviceAddVoiceWifiSetContract.Model model, DeviceAddVoiceWifiSetContract.View view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qvObservable != null) {
            qvObservable.stop();
        }
    }

    @Override
    public void voiceConfigSwitch(boolean isConfig) {
        LogUtil.i("voiceConfigSwitch: " + isConfig);
        DeviceAddInfo deviceAddInfo = getDeviceAddInfo();
        this.isConfig = isConfig;
        if (isConfig) {
            // The LAN search time is set to match the countdown start while configuring, and to 0
            // when stopping.
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(150);
            DeviceHelper.getInstance().addQuery(deviceAddInfo.getUid());
            // For example, a retry after the voice was received but before the device came online
            // shows status 1 and polls again, without replaying the voice.
            if (needSendVoice) {
                showStatus(0, true);
                String sourceName = deviceAddInfo.getTargetName();
                LogUtil.i("send data : " + sourceName);
                getM().voicePlay();
                queryDeviceStateSwitch(true);
            } else {
                if(!deviceIsOnline) {
                    showStatus(1, true);
                    queryDeviceStateSwitch(true);
                } else {
                    showStatus(2, true);
                    bindDevice();
                }
            }
        } else {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
            getM().voiceStop();
            queryDeviceStateSwitch(false);
        }
        // The countdown follows the switch in both directions; switching off also releases the
        // counter and stops any P2P bind.
        countDownSwitch(isConfig);

    }

    @Override
    public void sendVoiceSuccess() {
        // Both steps run before the view check, so the flag and the stopped playback hold even
        // when the view is gone.
        needSendVoice = false;
        getM().voiceStop();
        if (!isViewAttached()) {
            return;
        }
        showStatus(1, false);
        // Add type 2 ends once the voice is received: configuration is switched off and success is
        // shown with false.
        if (getAddType() == 2) {
            getV().showMessage(R.string.sdk_ret_success);
            voiceConfigSwitch(false);
            getV().showConfigSuccess(false);
        }
    }

    @Override
    public void retry() {
        // Any status other than -1 means a run is under way or has succeeded, so retry does
        // nothing then.
        if (configStatus == -1) {
            voiceConfigSwitch(true);
        }
    }

    private void bindDevice() {
        LogUtil.i("bindDevice");
        // Skips binding when configuration was switched off in the meantime, for example by the
        // countdown reaching zero.
        if (!isViewAttached() || !isConfig) {
            return;
        }
        if (qvObservable != null) {
            qvObservable.stop();
        }
        qvObservable = new QvObservable();
        DeviceAddHelper.getInstance().bindDeviceWithP2P(getDeviceAddInfo(), qvObservable, retCode -> {
            if (!isViewAttached()) {
                return;
            }
            // A result of 0 ends with success. Any other code is shown and sets the status to -1,
            // which lets retry start again.
            if (retCode == 0) {
                voiceConfigSwitch(false);
                getV().showConfigSuccess(true);
            } else {
                voiceConfigSwitch(false);
                getV().showResult(retCode);
                showStatus(-1, false);
            }
        });
    }

    private void queryDeviceStateSwitch(boolean active) {
        LogUtil.i("queryDeviceStateSwitch: " + active);
        // Clearing first disposes the earlier subscription, so both on and off end any running
        // poll.
        compositeDisposableQueryState.clear();
        if (active) {
            DeviceAddHelper.getInstance().queryDeviceOnlineStatus(getDeviceAddInfo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<Integer>(compositeDisposableQueryState) {
                        @Override
                        public void onNext(@NonNull Integer onlineType) {
                            super.onNext(onlineType);
                            // 100 marks that the device heard the voice. Every other value is
                            // passed on as an online type.
                            if (onlineType == 100) {
                                // 声波处理
                                sendVoiceSuccess();
                            } else {
                                dealWithDeviceOnline(onlineType);
                            }
                        }
                    });
        }
    }

    private void dealWithDeviceOnline(int onlineType) {
        LogUtil.i("dealWithDeviceOnline: " + onlineType);
        // The flag is set and polling stopped before the view check, so a later retry goes
        // straight to binding.
        deviceIsOnline = true;
        queryDeviceStateSwitch(false);

        if (!isViewAttached()) {
            return;
        }
        if (getAddType() == 2) {
            getV().showMessage(R.string.sdk_ret_success);
            voiceConfigSwitch(false);
            getV().showConfigSuccess(false);
            return;
        }
        // Online type 1 binds over LAN and reports success at once. Any other type, including the
        // 0 sent by the countdown, marks the voice as done, shows status 2 and starts a P2P bind.
        if (onlineType != 1) {
            sendVoiceSuccess();
            showStatus(2, false);
            bindDevice();
        } else {
            DeviceAddHelper.getInstance().bindDeviceWithLan(getDeviceAddInfo());
            voiceConfigSwitch(false);
            getV().showConfigSuccess(true);
        }
    }

    private void showStatus(int status, boolean show) {
        LogUtil.i("showStatus: " + status + " " + show);
        // The status is recorded even when the view is gone, so retry still sees it.
        configStatus = status;
        if (!isViewAttached()) {
            return;
        }
        getV().showConfigStatus(show, status);
    }

    private void countDownSwitch(boolean active) {
        LogUtil.i("countDownSwitch: " + active);
        if (active) {
            if (countDownUtil == null) {
                countDownUtil = new QvCountDownUtil();
            }
            getV().showCountdownInfo(150);
            countDownUtil.setTimeOut(150);
            countDownUtil.setListener(new QvCountDownUtil.Listener() {
                @Override
                public void onCount(int countDown) {
                    // At zero, configuration is switched off first, which releases this same
                    // counter. Because countDown > 0 is then false, status -1 follows.
                    if (countDown == 0) {
                        voiceConfigSwitch(false);
                    }
                    if (!isViewAttached()) {
                        countDownSwitch(false);
                        return;
                    }
                    // At 61, a device that DeviceAddHelper reports as always online is handled as
                    // online type 0, which leads to a P2P bind unless the add type is 2.
                    if (countDown == 61 && DeviceAddHelper.getInstance().isAlwaysOnline()) {
                        dealWithDeviceOnline(0);
                    }
                    if (countDown > 0) {
                        getV().showCountdownInfo(countDown);
                    } else {
                        showStatus(-1, false);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
            countDownUtil.start();
        } else {
            if (countDownUtil != null) {
                countDownUtil.release();
            }
            if (qvObservable != null) {
                qvObservable.stop();
            }

        }
    }
}

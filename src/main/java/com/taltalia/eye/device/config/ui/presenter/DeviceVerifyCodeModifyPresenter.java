/*
 * Presenter for changing either the device auth code or the unlock password, chosen by modifyType
 * in setDevice. setDevice must run before modify, because it decides the path and may supply a
 * default old code. After an auth-code change, the device is updated and, for local LAN mode, the
 * LAN cache is updated too. Off LAN, success is reported either when the view signals a device
 * state change or after a 30-second timer, whichever comes first. Each one cancels the other.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.SpLanCacheUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DeviceVerifyCodeModifyPresenter extends BaseDevicePresenter<DeviceVerificationCodeModifyContract.Model, DeviceVerificationCodeModifyContract.View> implements DeviceVerificationCodeModifyContract.Presenter {
    /**
     * Timer subscription for the off-LAN wait, kept so that a state change or a repeat call can
     * cancel it.
     */
    private Disposable disposableWait;
    /**
     * Non-null only when setDevice found a default auth code; it then replaces the old password
     * the user typed.
     */
    private String oldPassword;
    /**
     * Value 1 selects the unlock-password path; any other value changes the auth code.
     */
    private int modifyType;

    public DeviceVerifyCodeModifyPresenter(DeviceVerificationCodeModifyContract.Model m, DeviceVerificationCodeModifyContract.View v) {
        super(m, v);
    }

    private void modifyAuthCode(String oldCode, String newCode, SimpleLoadListener listener) {
        LogUtil.i("modifyAuthCode");
        Device device = getDevice();
        getM().modify(oldCode, newCode, code -> {
            if (code != 0) {
                listener.onResult(code);
                return;
            }

            // The new code is set before update(), so the stored device and the LAN cache below
            // both get it.
            device.setAuthCode(newCode);
            device.update();
            if (device.isLanConnect()) {
                // Only local mode caches the LAN auth info; LAN without local mode reports success
                // without caching.
                if (device.isLocalMode())
                    SpLanCacheUtil.getInstance().setLanAuthInfo(device.getLanModeId(), device.getIp(), device.getAuthCode());
                listener.onResult(0);
            } else {
                // Cancels a timer left from an earlier call, so one listener is never completed by
                // an old timer.
                if(disposableWait != null && !disposableWait.isDisposed()) disposableWait.dispose();
                // report success after 30 s even if the device state change is never reported
                Observable.timer(30, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the state-change listener below can cancel this timer.
                        disposableWait = d;
                    }

                    @Override
                    public void onNext(Long code) {
                        // Clears the view's listener so a later state change cannot report success
                        // a second time.
                        if (isViewAttached()) getV().setDeviceStateChangeListener(null);
                        listener.onResult(0);
                    }
                });

                if (isViewAttached())
                    getV().setDeviceStateChangeListener(() -> {
                        LogUtil.i("setDeviceStateChangeListener");
                        if(disposableWait != null && !disposableWait.isDisposed()) disposableWait.dispose();
                        // Sets a no-op listener rather than null, unlike the timer path.
                        if (isViewAttached()) getV().setDeviceStateChangeListener(() -> {});
                        listener.onResult(0);
                    });
            }
        });
    }

    private void modifyUnlockPassword(String oldCode, String newCode, SimpleLoadListener listener){
        LogUtil.i("modifyUnlockPassword");
        // No device fields are updated for an unlock-password change; only the code is passed on.
        getM().modifyUnlock(oldCode, newCode, code -> listener.onResult(code));
    }

    @Override
    public void modify(String oldPass, String newPass) {
        getV().showLoading(true);
        // Example: with a default code stored, the user's oldPass is ignored and oldPassword is
        // sent.
        String oldAuthCode = oldPassword == null ? oldPass : oldPassword;
        SimpleLoadListener textListener = code -> {
            // A result that arrives after the view detaches is dropped, and the loading indicator
            // stays as it is.
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (code == 0) {
                getV().showModifySuccess();
            } else {
                getV().showResult(code);
            }
        };

        if (modifyType != 1) {
            modifyAuthCode(oldAuthCode, newPass, textListener);
        } else {
            modifyUnlockPassword(oldAuthCode, newPass, textListener);
        }
    }

    @Override
    public void setDevice(int modifyType) {
        this.modifyType = modifyType;
        Device device = getDevice();
        // A default old code is looked up only for the auth-code path, never for the unlock
        // password.
        if (this.modifyType != 1 && device.isDefaultAuthCode())
            oldPassword = device.getDefaultOutAuthCode();
        LogUtil.i("old is default: " + (oldPassword != null));
        // The old-password field is shown only when no default code was found.
        getV().showOrHideOldPassword(oldPassword == null);
    }
}

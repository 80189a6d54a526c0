/*
 * Validates a device card, then runs the add flow as one RxJava chain against the model. The bind
 * state decides whether the online state is queried, the online status decides whether the add
 * goes ahead, and weak-bind cloud devices fetch a reset code first through connectDevice. Each
 * failure becomes an Exception carrying a localized message for CustomObserver. On success, stream
 * settings are stored in DeviceManager before the view is updated.
 */
package com.taltalia.eye.device.add.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.exception.UnsupportDeviceException;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class AddDevicePresenter extends BasePresenter<AddDeviceContract.Model, AddDeviceContract.View>
        implements AddDeviceContract.Presenter {

    /**
     * Written only on the upper-limit branches of the first stage, and read only on the
     * upper-limit branch of the second, so each read sees the value set during the same call.
     */
    private String accountName = null;

    public AddDevicePresenter(AddDeviceContract.Model m, AddDeviceContract.View v) {
        super(m, v);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is shown. For
     * example, a card with neither a name nor a UID shows only input_device_name. Cloud cards need
     * an auth code, other cards need a username and password, and a UID that DeviceManager already
     * knows is rejected last.
     */
    private boolean checkDeviceAddInput(@NonNull DeviceCard addInput) {
        if (TextUtils.isEmpty(addInput.getDevName())) {
            getV().showMessage(R.string.input_device_name);
            return false;
        }
        if (TextUtils.isEmpty(addInput.getuId())) {
            getV().showMessage(R.string.device_input_cloud_id);
            return false;
        }
        if (addInput.isQvCloudDevice()) {
            if (TextUtils.isEmpty(addInput.getOutAuthCode())) {
                getV().showMessage(R.string.device_input_auth_code);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(addInput.getUsername())) {
                getV().showMessage(R.string.input_username);
                return false;
            }
            if (TextUtils.isEmpty(addInput.getPassword())) {
                getV().showMessage(R.string.input_pwd);
                return false;
            }
        }
        if (DeviceManager.getDevice(addInput.getuId()) != null) {
            getV().showMessage(R.string.device_exist);
            return false;
        }
        return true;
    }

    /**
     * A null info or a null weak-bind flag counts as not supported, so only an explicit true
     * passes.
     */
    private boolean isSupportWeekBind(QvDeviceBindInfo info) {
        return info != null && info.getSupportWeakBind() != null && info.getSupportWeakBind();
    }

    /**
     * Fetches the reset code for the UID and auth code, stores it on the card, and only then adds
     * the device. A 401 failure maps to sdk_device_code_error; any other failure maps to the
     * generic connect-failure message.
     */
    private Observable<String> connectDevice(DeviceCard addInput) {
        return getM().getResetCode(addInput.getuId(), addInput.getOutAuthCode())
            .flatMap((Function<QvResult<QvResetInfo>, ObservableSource<String>>) result -> {
                if (result.retSuccess()) {
                    addInput.setResetCode(result.getResult().getCode());
                    return getM().addDevice(addInput);
                } else {
                    int resId = result.getCode() == 401
                        ? R.string.sdk_device_code_error
                        : R.string.key_ret_connect_device_fail;
                    String msg = getContext().getString(resId);
                    return Observable.error(new Exception(msg));
                }
            });
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void addDevice(@NonNull DeviceCard addInput) {
        if (!checkDeviceAddInput(addInput)) {
            return;
        }
        getM().queryDevBindState(addInput.getuId(), addInput.isHsCloudDevice(), addInput.isIpAdd())
            .flatMap((Function<QvDeviceBindInfo, ObservableSource<Integer>>) info -> {
                // Both flags are stored on the card because the second stage reads them from the
                // card, not from info.
                addInput.setSupportWeekBind(info.getSupportWeakBind());
                addInput.setUpperLimit(info.isUpperLimit());
                // Below the limit, cloud devices not added by IP check their online state, and all
                // other cards continue as status 1. At the limit, only weak-bind devices go on to
                // the online check; the rest fail, with the binding account named when it is
                // known.
                if (!info.isUpperLimit()) {
                    if (addInput.isQvCloudDevice() && !addInput.isIpAdd()) {
                        return getM().queryDevOnlineState(addInput.getuId());
                    } else {
                        return Observable.just(1);
                    }
                } else if (isSupportWeekBind(info)) {
                    accountName = info.getBindingAccount();
                    return getM().queryDevOnlineState(addInput.getuId());
                } else {
                    if ((accountName = info.getBindingAccount()) != null) {
                        String msg = String.format(getContext().getString(R.string.key_sdk_device_bind_by_others), accountName);
                        return Observable.error(new Exception(msg));
                    } else {
                        String msg = getString(R.string.key_sdk_device_bind_by_null_name);
                        return Observable.error(new Exception(msg));
                    }
                }
            }).flatMap((Function<Integer, ObservableSource<String>>) status -> {
                // Any status other than 1 ends with the offline message. With status 1, a card at
                // its upper limit still fails here: a weak-bind device at its limit passes the
                // first stage, reports 1, and then gets key_sdk_device_bind_by_others2.
                if (status == 1) {
                    // 不是本账号设备, 设备已经绑定
                    if (addInput.isUpperLimit()) {
                        String msg;
                        if (accountName != null) {
                            msg = String.format(getContext().getString(R.string.key_sdk_device_bind_by_others2), accountName);
                        } else {
                            msg = getString(R.string.key_sdk_device_bind_by_others2);
                        }
                        return Observable.error(new Exception(msg));
                    }
                    // For cloud cards not added by IP, a null weak-bind flag fails with the
                    // never-online message, true routes through connectDevice to get a reset code
                    // first, and false adds directly. All other cards add directly.
                    if (addInput.isQvCloudDevice() && !addInput.isIpAdd()) {
                        if (addInput.getSupportWeekBind() == null) {
                            String msg = getContext().getString(R.string.sdk_err_device_never_online);
                            return Observable.error(new Exception(msg));
                        } else if (addInput.getSupportWeekBind()) {
                            return connectDevice(addInput);
                        } else {
                            return getM().addDevice(addInput);
                        }
                    } else {
                        return getM().addDevice(addInput);
                    }
                } else {
                    String msg = QvBaseApp.getInstance().getString(R.string.sdk_device_offline);
                    return Observable.error(new Exception(msg));
                }
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CustomObserver<String>(this,
                QvBaseApp.getInstance().getString(R.string.device_add_device_success)) {

                @Override
                public void onCustomError(Throwable e) {
                    // The base handling runs first; the unsupported-device view is shown only
                    // while the view is still attached.
                    super.onCustomError(e);
                    if (!isViewAttached()) {
                        return;
                    }
                    if (e instanceof UnsupportDeviceException) {
                        getV().showAddUnsupportedDeviceView();
                    }
                }

                @SuppressLint("WrongConstant")
                @Override
                public void onCustomNext(String cid) {
                    super.onCustomNext(cid);
                    addInput.setQvDeviceCid(cid);

                    // DeviceManager is updated before the view check, so the stream settings are
                    // stored even if the view has gone. The channel count is copied back only when
                    // DeviceManager already holds a device for this cid.
                    String qvDeviceCid = addInput.getQvDeviceCid();
                    DeviceManager.modifyDevPreviewStream(qvDeviceCid, addInput.getPreviewStream());
                    DeviceManager.modifyDevPlaybackStream(qvDeviceCid, addInput.getPlaybackStream());
                    Device device = DeviceManager.getDevice(qvDeviceCid);
                    if (device != null) {
                        addInput.setChannelNum(device.getChannelNum());
                    }

                    if (!isViewAttached()) {
                        return;
                    }
                    getV().showAddDeviceSucceedView(addInput);
                }
            });
    }


}

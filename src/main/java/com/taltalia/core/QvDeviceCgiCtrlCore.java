/*
 * Holds one native CGI control handle for a device and sends commands through it: presets, reboot,
 * LED state, alarm output and alarm events, channel count and types, record search and system
 * info. A constructor gathers the connection settings, mostly from a QvDevice. createCgiCtrl turns
 * them into a URL and stores the native handle in mAddr. Each request then runs its QvJniFunc call
 * on a new thread and passes the result to a listener on the Android main thread.
 * deleteDeviceCtrlCore clears the shared CompositeDisposable that every request registers in, then
 * frees the handle; it shares this object's monitor with the native calls. Static helpers check
 * ability responses and pack ability flags into a Base64 string.
 */
package com.taltalia.core;

import android.text.TextUtils;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceCgiCtrlCore {
    /**
     * Last URL built by createCgiCtrl, credentials included; null until that method has run.
     */
    private String url;
    private String mIp;
    private int mCgiPort;
    private String mUsername;
    private String mPassword;
    /**
     * Native handle from deviceCgiCtrlCreat; 0 means no handle, which is what isCreated tests and
     * what makes every request answer FAIL_CONNECT_DEVICE_FAIL at once.
     */
    private long mAddr;
    /**
     * Only read by createCgiCtrl, and only when isLocalMode is false, to pick an encryption path
     * segment instead of plain /tdkcgi.
     */
    private boolean isEncrypted;
    private int deviceModel;
    private int cloudType;
    private boolean isLocalMode;
    /**
     * Chooses "https" or "http" as the URL scheme in createCgiCtrl; no setter exists, so only a
     * constructor decides it.
     */
    private boolean isHttpsEnable;
    /**
     * Holds the subscription of every request, so deleteDeviceCtrlCore can drop results that have
     * not yet been delivered.
     */
    private CompositeDisposable mDisposables;

    /**
     * Starts with the loopback address and port 0, so createCgiCtrl returns -10007 until
     * setCgiPort supplies a positive port.
     */
    public QvDeviceCgiCtrlCore() {
        mIp = "127.0.0.1";
        mCgiPort = 0;
        mUsername = "adminapp";
        mPassword = "";
        mAddr = 0;
        isEncrypted = false;
        deviceModel = QvDevice.DEVICE_MODEL_UNKNOWN;
        cloudType = QvDevice.CLOUD_TYPE_QV;
        isLocalMode = false;
        isHttpsEnable = true;
        mDisposables = new CompositeDisposable();
    }

    /**
     * Applies the same defaults as the no-argument constructor, then replaces the address, port
     * and credentials with the arguments; encryption stays off unless setEncryption is called, and
     * https stays on.
     */
    public QvDeviceCgiCtrlCore(String mIp, int mCgiPort, String mUsername, String mPassword) {
        this.mIp = "127.0.0.1";
        this.mCgiPort = 0;
        this.mUsername = "adminapp";
        this.mPassword = "";
        mAddr = 0;
        isEncrypted = false;
        deviceModel = QvDevice.DEVICE_MODEL_UNKNOWN;
        cloudType = QvDevice.CLOUD_TYPE_QV;
        isLocalMode = false;
        isHttpsEnable = true;
        mDisposables = new CompositeDisposable();
        this.mIp = mIp;
        this.mCgiPort = mCgiPort;
        this.mUsername = mUsername;
        this.mPassword = mPassword;
    }

    public QvDeviceCgiCtrlCore(@NonNull QvDevice device) {
        // Index -1 is passed on to getDeviceConfigPassword to choose the password.
        this(device, -1);
    }

    /**
     * Takes the address, port, credentials, encryption mode and scheme from the device, and its
     * ability record from QvOpenSDK. The index picks which configured password is used.
     */
    public QvDeviceCgiCtrlCore(@NonNull QvDevice device, int index) {
        mIp = "127.0.0.1";
        mCgiPort = 0;
        mUsername = "adminapp";
        mPassword = "";
        mAddr = 0;
        isEncrypted = false;
        deviceModel = QvDevice.DEVICE_MODEL_UNKNOWN;
        cloudType = QvDevice.CLOUD_TYPE_QV;
        isLocalMode = false;
        isHttpsEnable = true;
        mDisposables = new CompositeDisposable();
        mIp = device.getUseIp();
        mCgiPort = device.getCgiPort();
        // A device reached by P2P is reached through the local port of its CGI mapping.
        if (!device.isLocalMode() && !device.isLanConnect() && !TextUtils.isEmpty(device.getUmid())) {
            // A null or non-positive mapped port leaves the device's own IP and CGI port in place;
            // only a positive one switches to loopback.
            Integer port = NetworkPortUtil.getDevCgiPort(device.getUmid(), true);
            if (port != null && port > 0) {
                mIp = "127.0.0.1";
                mCgiPort = port;
            }
        }
        mUsername = device.getUsername();
        mPassword = device.getDeviceConfigPassword(index);
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        // HS devices without ability data fall back to the CGI type: any type other than 2 counts
        // as encrypted. With ability data, the AES flag alone decides. Other devices use only the
        // SHA256 flag and count as unencrypted when no ability record exists.
        if (device.isHsDevice()) {
            if (deviceAbility == null || TextUtils.isEmpty(deviceAbility.getData())) {
                isEncrypted = device.getCgiType() != 2;
            } else {
                isEncrypted = deviceAbility.getSupportStatus(QvDeviceAbility.TYPE_CGI_ENCRYPT_AES);
            }
        } else {
            isEncrypted = deviceAbility != null && deviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256);
        }
        deviceModel = device.getDeviceModel();
        cloudType = device.getCloudType();
        isLocalMode = device.isLocalMode();

        // HS-cloud devices and VSU models take the scheme from the device: a CGI scheme of 0 means
        // http and any other value means https.
        if (cloudType == QvDevice.CLOUD_TYPE_HS || deviceModel == QvDevice.DEVICE_MODEL_VSU) {
            isHttpsEnable = device.getCgiScheme() != 0;
        } else {
            // For other devices, the scheme follows SDKConfig.CGI_PROTOCOL whenever any listed
            // condition holds, for example local mode or empty transparent base data.
            if (device.isLocalMode() || device.getCloudType() != QvDevice.CLOUD_TYPE_QV || device.getDeviceModel() != QvDevice.DEVICE_MODEL_VSU || TextUtils.isEmpty(device.getTransparentBasedata()) || device.getQvDeviceAbility().isOpenHttpsEnable()) {
                isHttpsEnable = "https".equals(SDKConfig.CGI_PROTOCOL);
            } else {
                isHttpsEnable = false;
            }
        }
    }

    /**
     * Template for the request methods that follow. It answers FAIL_CONNECT_DEVICE_FAIL at once
     * when there is no handle. Otherwise the native call runs on a new thread inside locked, and
     * its code is mapped by convertCgiError and delivered on the main thread. If the handle is
     * deleted before the call runs, locked emits nothing and the listener is never called.
     */
    public void addPreset(int channelNo, final int presetNo, final SimpleLoadListener listener) {
        if (!isCreated()) {
            listener.onResult(SDKStatus.FAIL_CONNECT_DEVICE_FAIL);
            return;
        }
        Observable.create(locked((ObservableOnSubscribe<Integer>) emitter -> {
            int ret = convertCgiError(QvJniFunc.addPresetByCgi(mAddr, channelNo, presetNo));
            LogUtil.d("addPreset ret = " + ret);
            emitter.onNext(ret);
            emitter.onComplete();
        })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here is what lets deleteDeviceCtrlCore dispose a pending
                        // request and drop a result that has not yet arrived on the main thread.
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(Integer result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error becomes 401 or -1 for the listener; see dealOnError.
                        dealOnError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public int createCgiCtrl() {
        if (mCgiPort <= 0) return -10007;
        int ret = 0;
        if (mAddr != 0) return ret;
        String protocol = isHttpsEnable ? "https" : "http";
        // The stored password goes through QvDeviceCtrlCore.getCorrectPassword before it is put
        // into the URL, and the log masking below matches that adjusted form.
        String correctPassword = QvDeviceCtrlCore.getCorrectPassword(mPassword);
        // An encryption path segment is chosen only when encryption is on and the device is not in
        // local mode: passwordencryption for VSU models or HS cloud, and pwdencryp otherwise.
        if (isEncrypted && !isLocalMode) {
            if (deviceModel == QvDevice.DEVICE_MODEL_VDP) {
                url = protocol + "://" + mUsername + ":" + correctPassword + "@" + mIp + ":" + mCgiPort + "/tdkcgi/pwdencryp";
            } else if (deviceModel == QvDevice.DEVICE_MODEL_VSU || cloudType == QvDevice.CLOUD_TYPE_HS) {
                url = protocol + "://" + mUsername + ":" + correctPassword + "@" + mIp + ":" + mCgiPort + "/tdkcgi/passwordencryption";
            } else {
                url = protocol + "://" + mUsername + ":" + correctPassword + "@" + mIp + ":" + mCgiPort + "/tdkcgi/pwdencryp";
            }
        } else {
            url = protocol + "://" + mUsername + ":" + correctPassword + "@" + mIp + ":" + mCgiPort + "/tdkcgi";
        }
        mAddr = QvJniFunc.deviceCgiCtrlCreat(url);
        // the password is masked in the log
        LogUtil.i("createCgiCtrl url = " + url.replace(":" + correctPassword + "@", ":***@"));
        // A zero handle from the native side is reported as -1 and leaves isCreated false.
        if (mAddr == 0) {
            ret = -1;
        }
        return ret;
    }

    /**
     * Clearing the handle lets createCgiCtrl build a new one; a second delete does nothing. It
     * takes the lock of the requests' native calls, so it waits for a running one.
     */
    public synchronized void deleteDeviceCtrlCore() {
        // clear() disposes the subscriptions but keeps the container usable, so requests made
        // after a later createCgiCtrl can still register.
        getDisposables().clear();
        if (isCreated()) {
            QvJniFunc.deviceCgiCtrlDelete(mAddr);
            mAddr = 0;
        }
    }

    /**
     * Same flow as addPreset, with the result logged at info level.
     */
    public void deletePreset(int channelNo, int presetNo, final SimpleLoadListener listener) {
        if (!isCreated()) {
            listener.onResult(SDKStatus.FAIL_CONNECT_DEVICE_FAIL);
            return;
        }
        Observable.create(locked((ObservableOnSubscribe<Integer>) emitter -> {
            int ret = convertCgiError(QvJniFunc.deletePresetByCgi(mAddr, channelNo, presetNo));
            LogUtil.i("deletePreset ret = " + ret);
            emitter.onNext(ret);
            emitter.onComplete();
        })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(Integer result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dealOnError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike the preset calls, the native reboot code is passed to the listener as is, without
     * convertCgiError.
     */
    public void deviceReboot(final SimpleLoadListener listener) {
        if (!isCreated()) {
            listener.onResult(SDKStatus.FAIL_CONNECT_DEVICE_FAIL);
            return;
        }
        Observable.create(locked((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(QvJniFunc.deviceCGICtrlReboot(mAddr));
            emitter.onComplete();
        })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(Integer result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dealOnError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Like deviceReboot, this delivers the raw native code, not a converted one.
     */
    public void deviceSetLedState(boolean ledState, final SimpleLoadListener listener) {
        if (!isCreated()) {
            listener.onResult(SDKStatus.FAIL_CONNECT_DEVICE_FAIL);
            return;
        }
        Observable.create(locked((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(QvJniFunc.deviceCGICtrlSetLEDState(mAddr, ledState));
            emitter.onComplete();
        })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(Integer result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dealOnError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The work is produced by QvNetDeviceCoreHelper, which receives this object and the handle.
     * Only main-thread delivery, disposal and error mapping are set up here; the call is not
     * wrapped in locked by this method.
     */
    public void getAlarmEventList(int alarmInType, boolean isPolling, final LoadListener<List<QvAlarmEvent>> listener) {
        if (!isCreated()) {
            listener.onResult(new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL));
            return;
        }
        QvNetDeviceCoreHelper.getInstance().getAlarmEventList(this, mAddr, alarmInType, isPolling)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<List<QvAlarmEvent>>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull QvResult<List<QvAlarmEvent>> result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dealOnError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The native call fills alarmOutList. The list is sent together with the converted code
     * whatever that code is, so callers should check the code before trusting the list.
     */
    public void getAlarmOutConfig(final LoadListener<List<QvAlarmOut>> listener) {
        if (!isCreated()) {
            listener.onResult(new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL));
            return;
        }
        Observable.create(locked((ObservableOnSubscribe<QvResult<List<QvAlarmOut>>>) emitter -> {
            ArrayList<QvAlarmOut> alarmOutList = new ArrayList<>();
            int ret = convertCgiError(QvJniFunc.queryAlarmOutConfigByCgi(mAddr, alarmOutList));
            LogUtil.i("getAlarmOutConfig ret = " + ret);
            emitter.onNext(new QvResult<>(ret, alarmOutList));
            emitter.onComplete();
        })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<List<QvAlarmOut>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(QvResult<List<QvAlarmOut>> result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dealOnError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The native call fills the channel list, which is paired with the converted code as in
     * getAlarmOutConfig. getChannelType builds on this method.
     */
    public void getAllChannelType(final LoadListener<List<QvDevice.Channel>> listener) {
        if (!isCreated()) {
            listener.onResult(new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL));
            return;
        }
        Observable.create(locked((ObservableOnSubscribe<QvResult<List<QvDevice.Channel>>>) emitter -> {
            ArrayList<QvDevice.Channel> channels = new ArrayList<>();
            int ret = convertCgiError(QvJniFunc.queryAllChannelTypeByCgi(mAddr, channels));
            LogUtil.i("getAllChannelType ret = " + ret);
            emitter.onNext(new QvResult<>(ret, channels));
            emitter.onComplete();
        })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<List<QvDevice.Channel>>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.Nullable Disposable disposable) {
                        getDisposables().add(disposable);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.Nullable QvResult<List<QvDevice.Channel>> channelListResult) {
                        listener.onResult(channelListResult);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.Nullable Throwable throwable) {
                        dealOnError(throwable, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The native call returns either a channel count or an error code.
     */
    public void getChannelNum(final LoadListener<Integer> listener) {
        if (!isCreated()) {
            listener.onResult(new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL));
            return;
        }
        Observable.create(locked((ObservableOnSubscribe<QvResult<Integer>>) emitter -> {
            int ret = QvJniFunc.queryChannelNumByCgi(mAddr);
            QvResult<Integer> qvResult;
            // Negative values and 401 are converted and sent without a count. Any other value is a
            // success count raised to at least 1: 0 becomes 1, and 4 stays 4.
            if (ret < 0 || ret == 401) {
                qvResult = new QvResult<>(convertCgiError(ret));
            } else {
                qvResult = new QvResult<>(0, Math.max(ret, 1));
            }
            LogUtil.i("getChannelNum ret = " + ret + " ,result code = " + qvResult.getCode()
                    + " ,channelNum = " + qvResult.getResult());
            emitter.onNext(qvResult);
            emitter.onComplete();
        })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<Integer>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable e) {
                        getDisposables().add(e);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull QvResult<Integer> channelNumResult) {
                        listener.onResult(channelNumResult);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dealOnError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reuses getAllChannelType, so the answer arrives on the main thread. Type 3 is the fallback
     * when the request fails or no channel matches, and the request's code is passed through
     * unchanged.
     */
    public void getChannelType(int channelNo, final LoadListener<Integer> listener) {
        if (!isCreated()) {
            listener.onResult(new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL));
            return;
        }
        getAllChannelType(result -> {
            int channelType = 3;
            if (result.getCode() == 0) {
                List<QvDevice.Channel> channels = result.getResult();
                // A channel number larger than the list size skips the search. With channels 1 to
                // 4, asking for 5 gives 3, while asking for 2 gives channel 2's type when it is
                // listed.
                if (channelNo <= channels.size()) {
                    for (QvDevice.Channel channel : channels) {
                        if (channel.getChannel() == channelNo) {
                            channelType = channel.getChannelType();
                            break;
                        }
                    }
                }
            }
            listener.onResult(new QvResult<>(result.getCode(), channelType));
        });
    }

    public void getRecordSearch(long startTime, int recordType, boolean beep, int mode, int condition, final LoadListener<String> listener) {
        if (!isCreated()) {
            listener.onResult(new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL));
            return;
        }
        Observable.create(locked((ObservableOnSubscribe<String>) emitter -> {
            int cgiRecordType;
            // A recordType of 2 with beep set is sent to the device as 1; every other combination
            // is sent unchanged, and beep then has no effect.
            if (recordType == 2 && beep) {
                cgiRecordType = 1;
            } else {
                cgiRecordType = recordType;
            }
            // RxJava 2 turns a null onNext into an error, so a null string from the native call
            // reaches dealOnError and the listener gets -1.
            emitter.onNext(QvJniFunc.getRecordSearchByCgi(mAddr, startTime, cgiRecordType, mode, condition));
            emitter.onComplete();
        })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(String result) {
                        listener.onResult(new QvResult<>(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dealOnError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getSystemInfo(final LoadListener<QvSystemInfo> listener) {
        if (!isCreated()) {
            listener.onResult(new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL));
            return;
        }
        // The native code is not converted on the worker thread; onNext below does that on the
        // main thread.
        Observable.create(locked((ObservableOnSubscribe<QvResult<QvSystemInfo>>) emitter -> {
            QvSystemInfo info = new QvSystemInfo();
            emitter.onNext(new QvResult<>(QvJniFunc.getSystemInfoByCGI(mAddr, info), info));
            emitter.onComplete();
        })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<QvSystemInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(QvResult<QvSystemInfo> result) {
                        // Only code 0 passes the filled info. Any other code is converted and sent
                        // without the info object.
                        if (result.getCode() == 0) {
                            listener.onResult(result);
                        } else {
                            int ret = convertCgiError(result.getCode());
                            listener.onResult(new QvResult<>(ret));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same 401/-1 mapping as dealOnError, written inline.
                        if ("401".equals(e.getMessage())) {
                            LogUtil.i("auth code error");
                            listener.onResult(new QvResult<>(401));
                        } else {
                            LogUtil.printStackTrace(e);
                            listener.onResult(new QvResult<>(-1));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * True when the body reports an error or lacks content or its system section. abilityInfo and
     * its body must not be null, since both are read without a check.
     */
    public static boolean isNoSupportNewEncryptProtocol(SystemNewAbilityInfoResp abilityInfo) {
        if (abilityInfo.getBody().getError() != 0
                || abilityInfo.getBody().getContent() == null
                || abilityInfo.getBody().getContent().getSystem() == null) {
            return true;
        }
        return false;
    }

    /**
     * Packs ability fields into a 14-byte flag array and returns it Base64-encoded; a null ability
     * gives an empty string. A field only sets its bit when it equals "1" exactly, and null or
     * other values leave it clear. Example: talk in and out both "1", speechStatus 1, everything
     * else absent and prId 0 gives data[2] = 0x04 and data[10] = 0x20, with all other bytes zero.
     */
    public static String convertToTransparentNewAbility(SystemNewAbilityInfoResp.Ability ability, int speechStatus, int prId) {
        if (null == ability) return "";
        byte[] data = new byte[14];
        SystemNewAbilityInfoResp.Talk talk = ability.getTalk();
        if (talk != null && "1".equals(talk.getTalkIn()) && "1".equals(talk.getTalkOut())) {
            data[2] |= 0x04;//双向音频
        }
        SystemNewAbilityInfoResp.AlarmLink alarmLink = ability.getAlarmLink();
        if (alarmLink != null && null != alarmLink.getActionMask()) {
            if ("1".equals(alarmLink.getActionMask().getSmartLight())) {
                data[6] |= 0x02;
            }
            if ("1".equals(alarmLink.getActionMask().getAlarmOut())) {
                data[6] |= 0x80;
            }
        }
        // The same data[6] bit as the action-mask alarm output is also set from the alarm-in
        // ability. This happens only when the action mask, or its alarm-out field, is missing.
        if ((null == alarmLink || (null == alarmLink.getActionMask() || (null == alarmLink.getActionMask().getAlarmOut())))
                && ability.getAlarm() != null
                && ability.getAlarm().getAlarmAbility() != null
                && "1".equals(ability.getAlarm().getAlarmAbility().getAlarmIn())) {
            data[6] |= 0x80;//报警输出
        }
        SystemNewAbilityInfoResp.Optional optional = ability.getOptional();
        if (optional != null) {
            SystemNewAbilityInfoResp.Msk3 msk3 = optional.getMsk3();
            if (msk3 != null) {
                if ("1".equals(msk3.getAbility_zerochannelpreview())) {
                    data[6] |= 0x20;
                }
                if ("1".equals(msk3.getAbility_backward())) {
                    data[7] |= 0x08;
                    data[7] |= 0x04; //倒退功能
                }
            }

            SystemNewAbilityInfoResp.Msk4 msk4 = optional.getMsk4();
            // This bit works the other way round from the rest: it is set when msk4 or its field
            // is missing, or equals "0". Because it sits inside the optional check, a missing
            // optional section leaves it clear.
            if (msk4 == null || null == msk4.getAbility_cli2ipc() || "0".equals(msk4.getAbility_cli2ipc())) {
                data[13] |= 0x20;
            }
        }

        if (ability.getRecord() != null && ability.getRecord().getRecStreamType() != null && "1".equals(ability.getRecord().getRecStreamType().getAbility_mutex())) {
            data[7] |= 0x01;
        }

        if (speechStatus == 1) {
            data[10] |= 0x20; //段标语音
        }

        // Any nonzero prId, negative ones included, sets the data[11] bit.
        if (prId != 0) {
            data[11] |= 0x01;
        }
        return Base64.encode(data);
    }

    /**
     * Same check as isNoSupportNewEncryptProtocol, for the older SystemAbilityInfoResp format; the
     * same non-null precondition applies.
     */
    public static boolean isNoSupportEncryptProtocol(SystemAbilityInfoResp abilityInfo) {
        if (abilityInfo.getBody().getError() != 0
                || abilityInfo.getBody().getContent() == null
                || abilityInfo.getBody().getContent().getSystem() == null) {
            return true;
        }
        return false;
    }

    /**
     * Builds the same 14-byte layout as convertToTransparentNewAbility from the older response
     * type, whose optional sections are named Mask_3 and Mask_4. Changes to the bit layout need to
     * be made in both methods.
     */
    public static String convertToTransparentAbility(SystemAbilityInfoResp.Ability ability, int speechStatus, int prId) {
        if (null == ability) return "";
        byte[] data = new byte[14];
        SystemAbilityInfoResp.Talk talk = ability.getTalk();
        if (talk != null && "1".equals(talk.getTalkIn()) && "1".equals(talk.getTalkOut())) {
            data[2] |= 0x04;//双向音频
        }
        SystemAbilityInfoResp.AlarmLink alarmLink = ability.getAlarmLink();
        if (alarmLink != null && null != alarmLink.getActionMask()) {
            if ("1".equals(alarmLink.getActionMask().getSmartLight())) {
                data[6] |= 0x02;
            }
            if ("1".equals(alarmLink.getActionMask().getAlarmOut())) {
                data[6] |= 0x80;
            }
        }
        if ((null == alarmLink || (null == alarmLink.getActionMask() || (null == alarmLink.getActionMask().getAlarmOut())))
                && ability.getAlarm() != null
                && ability.getAlarm().getAlarmAbility() != null
                && "1".equals(ability.getAlarm().getAlarmAbility().getAlarmIn())) {
            data[6] |= 0x80;//报警输出
        }
        SystemAbilityInfoResp.Optional optional = ability.getOptional();
        if (optional != null) {
            SystemAbilityInfoResp.Mask_3 mask_3 = optional.getMask_3();
            if (mask_3 != null) {
                if ("1".equals(mask_3.getAbility_zerochannelpreview())) {
                    data[6] |= 0x20;
                }
                if ("1".equals(mask_3.getAbility_backward())) {
                    data[7] |= 0x08;
                    data[7] |= 0x04; //倒退功能
                }
            }

            SystemAbilityInfoResp.Mask_4 mask_4 = optional.getMask_4();
            if (mask_4 == null || null == mask_4.getAbility_cli2ipc() || "0".equals(mask_4.getAbility_cli2ipc())) {
                data[13] |= 0x20;
            }
        }

        if (ability.getRecord() != null && ability.getRecord().getRecStreamType() != null && "1".equals(ability.getRecord().getRecStreamType().getAbility_mutex())) {
            data[7] |= 0x01;
        }

        if (speechStatus == 1) {
            data[10] |= 0x20; //段标语音
        }

        if (prId != 0) {
            data[11] |= 0x01;
        }
        return Base64.encode(data);
    }

    /**
     * Used by the request methods to turn native CGI results into SDK codes. The mapping itself
     * lives in QvNetDeviceCoreHelper's static convertCgiError.
     */
    public static int convertCgiError(int ret) {
        QvNetDeviceCoreHelper.getInstance();
        return QvNetDeviceCoreHelper.convertCgiError(ret);
    }

    /**
     * Same flow as addPreset. The config object goes straight to the native call, which reads it
     * on the worker thread.
     */
    public void setAlarmOutConfig(QvAlarmOut alarmOutConfigInfo, final SimpleLoadListener listener) {
        if (!isCreated()) {
            listener.onResult(SDKStatus.FAIL_CONNECT_DEVICE_FAIL);
            return;
        }
        Observable.create(locked((ObservableOnSubscribe<Integer>) emitter -> {
            int ret = convertCgiError(QvJniFunc.setAlarmOutConfigByCgi(mAddr, alarmOutConfigInfo));
            LogUtil.i("setAlarmOutConfig ret = " + ret);
            emitter.onNext(ret);
            emitter.onComplete();
        })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(Integer result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dealOnError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates the container lazily if it is null, so registration never fails even though every
     * constructor already sets it.
     */
    private CompositeDisposable getDisposables() {
        if (null == mDisposables) {
            mDisposables = new CompositeDisposable();
        }
        return mDisposables;
    }


    /**
     * Returns an empty string instead of null when createCgiCtrl has not built a URL.
     */
    private String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * True from a successful createCgiCtrl until the next deleteDeviceCtrlCore.
     */
    private boolean isCreated() {
        return mAddr != 0;
    }

    /**
     * Runs a request's native call under the lock that deleteDeviceCtrlCore takes, and not at all
     * once the handle has been deleted (its subscription is disposed by then).
     */
    private <T> ObservableOnSubscribe<T> locked(ObservableOnSubscribe<T> source) {
        return emitter -> {
            synchronized (this) {
                if (isCreated()) source.subscribe(emitter);
            }
        };
    }

    /**
     * Like the other setters below, this only affects the next createCgiCtrl after the handle has
     * been deleted, because an existing handle makes createCgiCtrl return early.
     */
    public void setCgiPort(int mCgiPort) {
        this.mCgiPort = mCgiPort;
    }

    /**
     * The flag is ignored in local mode, where createCgiCtrl always uses the plain path.
     */
    public void setEncryption(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public void setIp(String mIp) {
        this.mIp = mIp;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    /**
     * Only an error whose message is exactly "401" is reported as 401. Everything else, including
     * a null message, prints the stack trace and reports -1.
     */
    private void dealOnError(Throwable e, SimpleLoadListener listener) {
        LogUtil.e("dealCgiCtrl onError = " + e.getMessage());
        if ("401".equals(e.getMessage())) {
            LogUtil.i("auth code error");
            listener.onResult(401);
        } else {
            LogUtil.printStackTrace(e);
            listener.onResult(-1);
        }
    }

    /**
     * Same mapping as the SimpleLoadListener overload, with the code wrapped in a QvResult that
     * carries no data.
     */
    private <T> void dealOnError(Throwable e, LoadListener<T> listener) {
        LogUtil.e("dealCgiCtrl onError = " + e.getMessage());
        if ("401".equals(e.getMessage())) {
            LogUtil.i("auth code error");
            listener.onResult(new QvResult<>(401));
        } else {
            LogUtil.printStackTrace(e);
            listener.onResult(new QvResult<>(-1));
        }
    }
}

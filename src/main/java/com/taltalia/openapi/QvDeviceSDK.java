/*
 * One shared instance turns uid-based calls into calls on a device API. check looks the device up
 * and reports a failed or empty lookup to the listener. Otherwise it hands the chosen API, the
 * device and a retry handle to the caller's CheckCallBack. Every delegating method here uses the
 * no-retry form. Upgrade and storage format start with one call and then poll on one-second
 * timers, giving up after 30 s without a good answer. The port and address helpers block, and
 * Wi-Fi by sound keeps its one playing thread in a volatile field that the stop call clears.
 */
package com.taltalia.openapi;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.openapi.impl.QvDeviceDefaultApi;
import com.taltalia.openapi.impl.QvDeviceIotControlApi;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.openapi.impl.QvDeviceOldApi;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Device configuration and control by uid. Each call looks the device up, picks the device API
 * that serves it (getDeviceApi) and hands the call on; a device not found answers -10006.
 */
public class QvDeviceSDK extends QvBaseSDK {
    /**
     * Attempts are counted from 0, and only attempts below this value may start another, so a call
     * with retry is made at most three times.
     */
    private static final int MAX_RETRY = 2;
    /**
     * Shared fallback for a null device and for devices that none of the other APIs serves.
     */
    private final QvDeviceInterface defaultApi = new QvDeviceDefaultApi();
    /**
     * The thread now playing Wi-Fi sound, or null. It is volatile because the playing thread reads
     * it to decide whether to keep looping, while other threads replace or clear it.
     */
    private volatile Thread voiceThread;

    private QvDeviceSDK() {
    }

    public static QvDeviceSDK getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates the instance once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final QvDeviceSDK INSTANCE = new QvDeviceSDK();
    }

    /**
     * LT cloud devices go through the compat manager, IoT-controllable devices through the IoT
     * control, devices marked for the old protocol through the binary control channel, QV devices
     * through the CGI API; others (HS cloud devices) support none of these calls.
     */
    public QvDeviceInterface getDeviceApi(QvDevice device) {
        // The order of the checks decides for a device that matches several. An LT device goes to
        // the LT API even if it is also IoT-controllable or marked for the old API.
        if (device == null) return defaultApi;
        if (device.isLtDevice()) return QvDeviceLtApi.getInstance();
        if (device.isCanIotControl()) return QvDeviceIotControlApi.getInstance();
        if (device.isUseOldApi()) return QvDeviceOldApi.getInstance();
        if (device.isQvDevice()) return QvDeviceApi.getInstance();
        return defaultApi;
    }

    /**
     * These forms pass retry false, so the onRetry handed to the callback does nothing.
     */
    public void checkDevice(String uid, SimpleLoadListener listener, CheckCallBack callback) {
        checkDevice(uid, false, listener, callback);
    }

    public <T> void checkDevice(String uid, LoadListener<T> listener, CheckCallBack callback) {
        checkDevice(uid, false, listener, callback);
    }

    public void checkDevice(String uid, boolean retry, SimpleLoadListener listener, CheckCallBack callback) {
        // Adapts a code-only listener: only the result's code is passed on, whatever data the
        // result carries.
        checkDevice(uid, retry, (LoadListener<Object>) result -> listener.onResult(result.getCode()), callback);
    }

    /**
     * With retry, the callee may call onRetry (up to twice) to have the device looked up and the
     * call made again, e.g. after its port went stale; without it onRetry does nothing.
     */
    public <T> void checkDevice(String uid, boolean retry, LoadListener<T> listener, CheckCallBack callback) {
        // The first attempt is number 0.
        check(uid, retry, 0, listener, callback);
    }

    private <T> void check(String uid, boolean retry, int count, LoadListener<T> listener, CheckCallBack callback) {
        // None of the overloads above takes two arguments, so this is the lookup inherited from
        // QvBaseSDK, whose result carries the QvDevice.
        checkDevice(uid, result -> {
            QvDevice device = result.getResult();
            if (!result.retSuccess() || device == null) {
                // A failed lookup passes its own code on, and a lookup that succeeds without a
                // device reports -10006. In both cases the callback is not called.
                listener.onResult(new QvResult<>(result.retSuccess() ? -10006 : result.getCode()));
                return;
            }
            callback.onCheck(getDeviceApi(device), device, new CheckCallBack.OnRetryCallBack() {
                @Override
                public int getCount() {
                    // Which attempt this is, 0 for the first.
                    return count;
                }

                @Override
                public void onRetry(int retryCount) {
                    // Honoured only with retry on and count below MAX_RETRY. Attempt 0 can start
                    // attempt 1 and attempt 1 can start attempt 2; attempt 2 can start none. Each
                    // accepted retry resets the uid's port through NetworkPortUtil, then looks the
                    // device up and picks the API again.
                    if (retry && count < MAX_RETRY) {
                        NetworkPortUtil.resetPort(uid);
                        check(uid, true, count + 1, listener, callback);
                    }
                }
            });
        });
    }

    /**
     * Stops any Wi-Fi-by-sound playback.
     */
    public void clean() {
        configWifiByVoiceStop();
    }

    //region calls not named as in QvDeviceInterface
    public void addPTZPresetEx(String uid, String name, LoadListener<String> listener) {
        // Adds a preset by name, unlike addPreset, which takes a channel and a preset index.
        checkDevice(uid, listener, (api, device, retry) -> api.addPTZPreset(device, name, listener));
    }

    public void setDeviceReboot(String uid, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.deviceReboot(device, listener));
    }

    public void getVideoConfigurationFpsInfo(String uid, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getVideoConfigurationFPSInfo(device, content, listener));
    }

    public void queryDeviceFisheyeState(String uid, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getDeviceFisheyeState(device, listener));
    }

    /** The alarm settings of one alarm type (motion, human, cry … detection). */
    public void getAlarmDetailConfig(String uid, int type, LoadListener<QvAlarmConfig> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmConfig(device, type, listener));
    }

    public void setAlarmDetailConfig(String uid, QvAlarmConfig config, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setAlarmConfig(device, config, listener));
    }

    /** Switches motion detection of alarm item id on or off. */
    public void setMotionDetection(String uid, boolean enable, int id, SimpleLoadListener listener) {
        // Only the enable flag is given; the other three constructor values are null, and the id
        // is set on the config afterwards.
        QvAlarmConfig config = new QvAlarmConfig(enable, null, null, null);
        config.setId(id);
        setMotionDetection(uid, config, listener);
    }

    /** Switches human detection on or off; siren and alarm light stay as they are. */
    public void setHumanDetection(String uid, boolean enable, SimpleLoadListener listener) {
        setHumanDetection(uid, new QvAlarmConfig(enable, null, null, null), listener);
    }

    /** A search of the channel param names by its id (from 1); the device API's search counts channels from 0. */
    public void getRecord(String uid, QvSearchParam param, LoadListener<QvSearchMedia> listener) {
        QvSearchParam search = param.newInstance();
        // The device API counts channels from 0, so a ChNo of 1 is sent as 0. The search runs on
        // the object newInstance returned, with the flag false.
        search.setChNo(param.getChNo() - 1);
        checkDevice(uid, listener, (api, device, retry) -> api.getRecord(device, false, search, listener));
    }

    /** LAN check of a device being added (not yet in the list): can it be reached at ip and the given port with authCode. */
    public void checkDeviceConnectable(String ip, int port, String authCode, SimpleLoadListener listener) {
        // Goes straight to QvDeviceApi without a lookup, so neither -10006 nor routing by device
        // kind applies.
        QvDeviceApi.getInstance().checkDeviceConnectable(ip, port, authCode, listener);
    }

    public void modifyAuthCode(String uid, String oldPwd, String newPwd, SimpleLoadListener listener) {
        // The user name sent is the one stored on the looked-up device.
        checkDevice(uid, listener, (api, device, retry) -> api.modifyAuthCode(device, device.getUsername(), oldPwd, newPwd, listener));
    }

    /** The reset code of a device being added (not yet in the list), reached by uid and authCode. */
    public void getResetInfo(String uid, String authCode, LoadListener<QvResetInfo> listener) {
        // A device already known by uid is used as it is. Otherwise a new QvDevice carries only
        // the uid, the auth code and the QV cloud type, and getDeviceApi picks the API from that.
        // No lookup is made, so -10006 cannot come back here.
        QvDevice device = QvVariates.getDirectDevice(uid);
        if (device == null) {
            device = new QvDevice();
            device.setUmid(uid);
            device.setAuthCode(authCode);
            device.setCloudType(QvDevice.CLOUD_TYPE_QV);
        }
        getDeviceApi(device).getResetInfo(device, listener);
    }

    /** Sets the phone's time zone on the device (LT devices sync through their cloud). */
    public void timeSync(String uid, boolean webCloudOk, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> {
            // LT devices call timeSync on QvDeviceLtApi directly; every other device gets the
            // phone's current time zone through setTimeZone.
            if (device.isLtDevice()) {
                QvDeviceLtApi.getInstance().timeSync(device, listener);
            } else {
                api.setTimeZone(device, QvTimeZone.getCurrentTimeZone(), listener);
            }
        });
    }

    /** Starts the upgrade and reports its progress until done; stop() on the answer ends polling. */
    public QvObservable startUpgrade(String uid, QvProgressCallBack callBack) {
        // Returned at once. The caller keeps it to stop the polling, and the polling stores its
        // next scheduled ask in it.
        QvObservable observable = new QvObservable();
        // A failed lookup or a non-zero start answer goes to onFail. A start answer of 0 starts no
        // polling if the caller has already stopped.
        checkDevice(uid, callBack::onFail, (api, device, retry) -> api.startUpgrade(device, code -> {
            if (code != 0) {
                callBack.onFail(code);
            } else if (!observable.isStop()) {
                pollUpgrade(api, device, observable, callBack, System.currentTimeMillis());
            }
        }));
        return observable;
    }

    public QvObservable getUpgradeProcess(String uid, QvProgressCallBack callBack) {
        QvObservable observable = new QvObservable();
        // Polls an upgrade that is already running without starting one; its 30 s window starts
        // now.
        checkDevice(uid, callBack::onFail, (api, device, retry) -> pollUpgrade(api, device, observable, callBack, System.currentTimeMillis()));
        return observable;
    }

    /**
     * Formats storage index, then asks for its state each second: 100 while it formats, 101 once
     * the card is back in order (success); any other answer fails. Failed asks are retried until
     * 30 s pass without an answer.
     */
    public void formatDeviceStorage(String uid, int index, QvProgressCallBack callBack) {
        // A non-zero answer to the format command fails at once; 0 starts the one-second state
        // polling with the window starting now.
        checkDevice(uid, callBack::onFail, (api, device, retry) -> api.formatDeviceStorage(device, index, code -> {
            if (code != 0) {
                callBack.onFail(code);
            } else {
                pollFormat(api, device, index, callBack, System.currentTimeMillis());
            }
        }));
    }

    private void pollFormat(QvDeviceInterface api, QvDevice device, int index, QvProgressCallBack callBack, long lastAnswer) {
        // getStorageFormatProcess returns its answer directly, so it is asked on an IO thread
        // after a one-second delay, and the answer is handled on the main thread.
        Observable.timer(1, TimeUnit.SECONDS, Schedulers.io())
                .map(t -> api.getStorageFormatProcess(device, index))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (state == 101) {
                        callBack.onSuccess();
                    } else if (state == 100) {
                        callBack.onProgress(state);
                        // Each answer of 100 restarts the 30 s window, because it passes the
                        // current time as lastAnswer.
                        pollFormat(api, device, index, callBack, System.currentTimeMillis());
                    } else {
                        callBack.onFail(state);
                    }
                }, e -> {
                    // Errors keep the time of the last 100 answer, so the window is measured from
                    // it. Example: the last answer comes at 5 s and errors follow each second; the
                    // first error after 35 s fails with -1.
                    if (System.currentTimeMillis() - lastAnswer > 30_000) {
                        callBack.onFail(-1);
                    } else {
                        pollFormat(api, device, index, callBack, lastAnswer);
                    }
                });
    }

    private void pollUpgrade(QvDeviceInterface api, QvDevice device, QvObservable observable, QvProgressCallBack callBack, long lastProgress) {
        // LT devices hand the whole progress loop to the LT API once, with the start time and the
        // observable; nothing below runs for them.
        if (device.isLtDevice()) {
            QvDeviceLtApi.getInstance().startLtUpgrade(device, lastProgress, observable, callBack);
            return;
        }
        api.getUpgradeProcess(device, result -> {
            // Once stopped, late answers are ignored and no further timer is set.
            if (observable.isStop()) return;
            long time = lastProgress;
            if (result.retSuccess() && result.getResult() != null) {
                int value = result.getResult();
                // Any value of 100 or more counts as finished.
                if (value >= 100) {
                    callBack.onSuccess();
                    return;
                }
                callBack.onProgress(value);
                // A progress answer restarts the 30 s window, even when the value has not changed.
                time = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastProgress > 30_000) {
                // A failed ask, including a success without a value, fails with its code only
                // after 30 s without a progress answer; earlier failures are asked again a second
                // later. Example: progress comes at 10 s and failures follow; the first failure
                // after 40 s ends the loop.
                callBack.onFail(result.getCode());
                return;
            }
            // An effectively final copy for the lambda below.
            long last = time;
            // The observable holds the next scheduled ask.
            observable.setDisposable(Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> pollUpgrade(api, device, observable, callBack, last)));
        });
    }
    //endregion

    //region ports and addresses (blocking, for worker threads)
    /** Waits for the device's P2P port (stream port when stream is true); -1 when none came. */
    public int queryDevicePort(QvDevice device, boolean stream) {
        if (device == null) return -1;
        // Polls CONNECT_DEVICE_TIMEOUT * 3 times with 300 ms pauses; a value of 10 would give 30
        // polls and about 9 s of waiting. A value of 0 or less skips the loop and returns -1.
        for (int i = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3; i > 0; i--) {
            Integer port = NetworkPortUtil.getDevicePort(device.getUmid(), stream);
            if (port != null) return port;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and gives up early with -1.
                Thread.currentThread().interrupt();
                break;
            }
        }
        return -1;
    }

    public int queryDeviceStreamPort(QvDevice device) {
        return queryDevicePort(device, true);
    }

    /** The IP address a device host name resolves to, "" when it does not resolve. */
    public String queryDomainParsedIp(String host) {
        if (TextUtils.isEmpty(host)) return "";
        try {
            // Blocks during the name lookup. An IP literal comes back as given, and only the first
            // address is used when the name has several.
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            LogUtil.e("resolve " + host + ": " + e);
            return "";
        }
    }

    public void preConnect(String uid) {
        QvDevicePreConnectHelper.getInstance().preConnect(uid);
    }
    //endregion

    //region QR code and voice helpers
    /**
     * Decrypts the content of a device-retrieval QR code: Base64 of AES/ECB data under the key
     * (its MD5 as the AES key). Returns the plain bytes Base64-encoded, "" when it cannot be read.
     */
    public String decryptForVSURetrieve(String content, int length, String key) {
        try {
            // Only the first length characters are decoded; a shorter content is used whole.
            String text = content.length() > length ? content.substring(0, length) : content;
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The 16-byte MD5 digest of the UTF-8 key text serves as an AES-128 key.
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            // Bad Base64, a wrong key or bad padding throws into the catch below, which returns an
            // empty string.
            byte[] plain = cipher.doFinal(android.util.Base64.decode(text, android.util.Base64.DEFAULT));
            // NO_WRAP keeps the result on one line.
            return android.util.Base64.encodeToString(plain, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return "";
        }
    }

    /** The security code for a device password recovery: MD5 over code, OEM and device answer. */
    public String makeSecurityCode(int recoveryCode, String oemId, String result) {
        try {
            // The digest input is the three values joined by "&"; code 12, OEM id "A" and answer
            // "B" give "12&A&B".
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((recoveryCode + "&" + oemId + "&" + result).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Only the first 4 digest bytes are used, each as two upper-case hex digits, so the
            // code always has 8 characters; a byte 0x0A gives "0A".
            for (int i = 0; i < 4; i++) sb.append(String.format("%02X", digest[i]));
            return sb.toString();
        } catch (Exception e) {
            // Reached only if MD5 is not available.
            return "";
        }
    }

    /**
     * Plays the Wi-Fi settings as sound for a device listening on its microphone: "uid\nssid\npwd",
     * each 4-bit nibble one 60 ms tone (1000 + 150 * nibble Hz), repeated until stopped.
     */
    public void configWifiByVoiceStart(String uid, String ssid, String password) {
        // Stopping first keeps at most one playing thread; the old thread no longer finds itself
        // in the field and ends.
        configWifiByVoiceStop();
        byte[] data = (uid + "\n" + ssid + "\n" + password).getBytes(StandardCharsets.UTF_8);
        // Building and playing the tones run off the calling thread.
        Thread thread = new Thread(() -> playVoice(data), "voice-wifi");
        // Assigned before start, so the new thread finds itself in the field on its first loop
        // check.
        voiceThread = thread;
        thread.start();
    }

    public void configWifiByVoiceStop() {
        Thread thread = voiceThread;
        // The field is cleared before the interrupt, so the thread also ends at its next loop
        // check if the interrupt does not land in sleep.
        voiceThread = null;
        if (thread != null) thread.interrupt();
    }

    private void playVoice(byte[] data) {
        // At 44100 Hz a 60 ms tone is 2646 samples.
        int rate = 44100, toneSamples = rate * 60 / 1000;
        // Two tones per byte: 10 bytes give 20 tones, or 52920 samples.
        short[] pcm = new short[data.length * 2 * toneSamples];
        int pos = 0;
        for (byte b : data) {
            // High nibble first, then low. The masks keep negative bytes in 0 to 15.
            for (int nibble : new int[]{(b >> 4) & 0xF, b & 0xF}) {
                // Nibble 0 plays at 1000 Hz and nibble 15 at 3250 Hz.
                double freq = 1000 + 150 * nibble;
                for (int i = 0; i < toneSamples; i++) {
                    // An amplitude of 12000 stays inside the 16-bit range, and each tone starts
                    // its sine at phase 0.
                    pcm[pos++] = (short) (Math.sin(2 * Math.PI * freq * i / rate) * 12000);
                }
            }
        }
        AudioTrack track = null;
        try {
            // Static mode with a buffer the size of all the PCM bytes, two per sample, so the
            // whole message is written once and replayed.
            track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2, AudioTrack.MODE_STATIC);
            track.write(pcm, 0, pcm.length);
            // Loops while this thread is still the registered one; a stop or a new start ends it.
            while (voiceThread == Thread.currentThread()) {
                // Stopping and reloading the static data rewinds the buffer, so each round plays
                // from the first sample.
                track.stop();
                track.reloadStaticData();
                track.play();
                // Waits for one playback plus a 1 s pause: 52920 samples take 1200 ms, so a round
                // starts every 2.2 s. An interrupt here ends the loop through the catch.
                Thread.sleep(pcm.length * 1000L / rate + 1000);
            }
        } catch (Exception e) {
            LogUtil.i("voice config stopped: " + e);
        } finally {
            // The track is released on every exit path.
            if (track != null) track.release();
        }
    }
    //endregion

    //region QvDeviceInterface calls by uid
    public void modifyUnlockPassword(String uid, String oldPwd, String newPwd, SimpleLoadListener listener) {
        // Every delegate from here on uses the no-retry lookup. A missing device reaches the
        // listener as -10006 or the lookup's code, and then the device API is not called.
        checkDevice(uid, listener, (api, device, retry) -> api.modifyUnlockPassword(device, oldPwd, newPwd, listener));
    }

    public void getDeviceGeneralSettingInfo(String uid, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getDeviceGeneralSettingInfo(device, listener));
    }

    public void setDeviceGeneralSettingInfo(String uid, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setDeviceGeneralSettingInfo(device, info, listener));
    }

    public void setDeviceVsuRecordConfigInfo(String uid, List<QvDeviceRecordConfigInfo> configInfos, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setDeviceVsuRecordConfigInfo(device, configInfos, listener));
    }

    public void getLockConfigInfo(String uid, LoadListener<List<QvDeviceLockInfo>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getLockConfigInfo(device, listener));
    }

    public void setLockConfigInfo(String uid, List<QvDeviceLockInfo> infos, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setLockConfigInfo(device, infos, listener));
    }

    public void getVoiceInfo(String uid, LoadListener<QvDeviceVoiceInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getVoiceInfo(device, listener));
    }

    public void setVoiceInfo(String uid, int operateType, int type, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setVoiceInfo(device, operateType, type, listener));
    }

    public void deleteVoiceInfo(String uid, List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.deleteVoiceInfo(device, files, listener));
    }

    public void addVoiceFile(String uid, String token, File file, SimpleLoadListener listener) {
        // The token goes to the device API unchanged, together with the file.
        checkDevice(uid, listener, (api, device, retry) -> api.addVoiceFile(device, token, file, listener));
    }

    public void modifyVoiceInfoName(String uid, List<QvDeviceVoiceInfo.File> names, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.modifyVoiceInfoName(device, names, listener));
    }

    public void getVoiceFileUrl(String uid, QvDeviceVoiceInfo.File voiceFile, LoadListener<String> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getVoiceFileUrl(device, voiceFile, listener));
    }

    public void getSoundLightConfig(String uid, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getSoundLightConfig(device, channel, listener));
    }

    public void getAlarmVideoLostV(String uid, int channel, LoadListener<QvAlarmVideoLostVInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmVideoLostV(device, channel, listener));
    }

    public void setAlarmProgram(String uid, List<QvDeviceAlarmProgramInfo> infos, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setAlarmProgram(device, infos, listener));
    }

    public void setAlarmMotionDetectionV(String uid, QvAlarmMotionDetectionVInfo vInfo, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setAlarmMotionDetectionV(device, vInfo, listener));
    }

    public void getDeviceRecordConfigInfo(String uid, int channel, LoadListener<QvDeviceRecordConfigInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getDeviceRecordConfigInfo(device, channel, listener));
    }

    public void deviceSetLedState(String uid, boolean enable, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.deviceSetLedState(device, enable, listener));
    }

    public void getAlarmVoiceConfig(String uid, int channel, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmVoiceConfig(device, channel, listener));
    }

    /**
     * The form without a channel; the overload taking a channel calls the API's channel form.
     */
    public void setAlarmOutConfig(String uid, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setAlarmOutConfig(device, alarmOut, listener));
    }

    /**
     * The form without a channel; the overload with a channel asks the API for that channel only.
     */
    public void getAlarmOutConfig(String uid, LoadListener<List<QvAlarmOut>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmOutConfig(device, listener));
    }

    public void getAlarmChannel(String uid, LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmChannel(device, listener));
    }

    public void setDeviceFillLightModeState(String uid, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setDeviceFillLightModeState(device, request, listener));
    }

    public void getDeviceFillLightModeState(String uid, int chn, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getDeviceFillLightModeState(device, chn, listener));
    }

    public void getFpsRangeInfo(String uid, String deviceCurrentStream, String deviceCurrentResolution, LoadListener<FpsRangeInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getFpsRangeInfo(device, deviceCurrentStream, deviceCurrentResolution, listener));
    }

    public void getIsSupportAlarmVoiceInfo(String uid, int channel, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getIsSupportAlarmVoiceInfo(device, channel, listener));
    }

    public void getIsSupportFillLightModeInfo(String uid, int channel, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getIsSupportFillLightModeInfo(device, channel, listener));
    }

    /**
     * Addresses the preset by channel and index; addPTZPresetEx adds one by name.
     */
    public void addPreset(String uid, int channel, int presetIndex, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.addPreset(device, channel, presetIndex, listener));
    }

    /**
     * Takes presets as strings; deletePreset removes one by channel and index.
     */
    public void deletePTZPreset(String uid, List<String> presets, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.deletePTZPreset(device, presets, listener));
    }

    public void deletePreset(String uid, int channel, int presetIndex, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.deletePreset(device, channel, presetIndex, listener));
    }

    /**
     * Sends the format command and reports only its answer, with no polling of the format state;
     * the QvProgressCallBack overload does the polling.
     */
    public void formatDeviceStorage(String uid, int index, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.formatDeviceStorage(device, index, listener));
    }

    /**
     * Calls the API's two-argument form; the overload below adds a flag.
     */
    public void getAlarmEventList(String uid, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmEventList(device, channel, listener));
    }

    /**
     * The flag goes through unchanged to the API's three-argument form.
     */
    public void getAlarmEventList(String uid, int channel, boolean flag, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmEventList(device, channel, flag, listener));
    }

    public void getAlarmInputInfo(String uid, int channel, LoadListener<List<QvAlarmInputInfo>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmInputInfo(device, channel, listener));
    }

    public void getAlarmMotionDetectionV(String uid, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmMotionDetectionV(device, channel, listener));
    }

    public void getAlarmOutConfig(String uid, int channel, LoadListener<List<QvAlarmOut>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmOutConfig(device, channel, listener));
    }

    public void getAlarmProgram(String uid, LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getAlarmProgram(device, listener));
    }

    public void getChannelType(String uid, int channel, LoadListener<Integer> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getChannelType(device, channel, listener));
    }

    public void getDeviceAlarmEventList(String uid, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getDeviceAlarmEventList(device, listener));
    }

    public void getDeviceAllInfo(String uid, LoadListener<QvDeviceAllInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getDeviceAllInfo(device, listener));
    }

    public void getDeviceNetWorkCloud(String uid, LoadListener<String> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getDeviceNetWorkCloud(device, listener));
    }

    public void getDeviceNetWorkCloudQrcode(String uid, LoadListener<String> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getDeviceNetWorkCloudQrcode(device, listener));
    }

    public void getFishEyeVSUAlarmProgram(String uid, int channel, int type, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getFishEyeVSUAlarmProgram(device, channel, type, listener));
    }

    public void getFishEyeVideoLostOrVideoShelterInfo(String uid, int channel, int type, LoadListener<QvAlarmVideoLostInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getFishEyeVideoLostOrVideoShelterInfo(device, channel, type, listener));
    }

    public void getHardwareInfo(String uid, LoadListener<QvDeviceHardwareInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getHardwareInfo(device, listener));
    }

    public void getPIRConfig(String uid, LoadListener<QvDevicePIRConfigInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getPIRConfig(device, listener));
    }

    public void getPTZPreset(String uid, LoadListener<List<QvPTZPresetInfo>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getPTZPreset(device, listener));
    }

    public void getPushMessageInfo(String uid, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getPushMessageInfo(device, listener));
    }

    /**
     * Passes param and its channel unchanged, unlike getRecord(uid, param), which shifts the
     * channel to count from 0.
     */
    public void getRecord(String uid, boolean flag, QvSearchParam param, LoadListener<QvSearchMedia> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getRecord(device, flag, param, listener));
    }

    public void getRecordSearch(String uid, long time, int channel, int type, int value, LoadListener<String> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getRecordSearch(device, time, channel, type, value, listener));
    }

    public void getStorageInfo(String uid, LoadListener<QvDeviceStorageInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getStorageInfo(device, listener));
    }

    public void getSystemAudioAbility(String uid, LoadListener<Integer> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getSystemAudioAbility(device, listener));
    }

    public void getSystemInfo(String uid, LoadListener<QvSystemInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getSystemInfo(device, listener));
    }

    public void getUpgradeStatus(String uid, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getUpgradeStatus(device, listener));
    }

    public void getUpgradeVersion(String uid, LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getUpgradeVersion(device, listener));
    }

    public void getVSUAlarmProgram(String uid, int channel, int type, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getVSUAlarmProgram(device, channel, type, listener));
    }

    /**
     * The flag is a boxed Boolean and is passed on as it is, null included.
     */
    public void getVideoConfigurationInfo(String uid, Boolean flag, String value, LoadListener<QvVideoConfigInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getVideoConfigurationInfo(device, flag, value, listener));
    }

    public void getVideoLostOrVideoShelterInfo(String uid, int channel, int type, LoadListener<QvAlarmVideoLostInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getVideoLostOrVideoShelterInfo(device, channel, type, listener));
    }

    public void getVolumeInfo(String uid, LoadListener<QvDeviceVolumeInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getVolumeInfo(device, listener));
    }

    public void getVsuNetworkConfig(String uid, String value, LoadListener<List<QvNetworkConfigInfo>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getVsuNetworkConfig(device, value, listener));
    }

    public void getWifiList(String uid, LoadListener<List<QvDeviceWifiInfo>> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getWifiList(device, listener));
    }

    public void getfishEyeAlarmMotionDetectionV(String uid, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.getfishEyeAlarmMotionDetectionV(device, channel, listener));
    }

    public void setAlarmInputInfo(String uid, QvAlarmInputInfo info, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setAlarmInputInfo(device, info, listener));
    }

    /**
     * Channel form of setAlarmOutConfig; the form without a channel calls the API's two-argument
     * method.
     */
    public void setAlarmOutConfig(String uid, int channel, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setAlarmOutConfig(device, channel, alarmOut, listener));
    }

    public void setAlarmVideoLostV(String uid, QvAlarmVideoLostVInfo vInfo, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setAlarmVideoLostV(device, vInfo, listener));
    }

    public void setAlarmVoiceConfig(String uid, QvAlarmVoiceInfo info, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setAlarmVoiceConfig(device, info, listener));
    }

    public void setCryDetection(String uid, boolean enable, int channel, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setCryDetection(device, enable, channel, listener));
    }

    public void setDeviceFisheyeState(String uid, int channel, String mode, String value, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setDeviceFisheyeState(device, channel, mode, value, listener));
    }

    /**
     * Also the target of setHumanDetection(uid, enable), which fills only the enable flag.
     */
    public void setHumanDetection(String uid, QvAlarmConfig config, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setHumanDetection(device, config, listener));
    }

    public void setHumanTrace(String uid, boolean enable, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setHumanTrace(device, enable, listener));
    }

    public void setInfraredLight(String uid, int mode, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setInfraredLight(device, mode, listener));
    }

    /**
     * Also the target of setMotionDetection(uid, enable, id).
     */
    public void setMotionDetection(String uid, QvAlarmConfig config, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setMotionDetection(device, config, listener));
    }

    public void setMoveDetectionInfo(String uid, boolean enable, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setMoveDetectionInfo(device, enable, listener));
    }

    public void setNetworkConfig(String uid, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setNetworkConfig(device, info, listener));
    }

    /**
     * The same info type as setNetworkConfig, but with a channel, sent through the API's separate
     * setNetworkConfiguration.
     */
    public void setNetworkConfiguration(String uid, int channel, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setNetworkConfiguration(device, channel, info, listener));
    }

    public void setPIRConfig(String uid, QvDevicePIRConfigInfo info, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setPIRConfig(device, info, listener));
    }

    public void setPTZPreset(String uid, String preset, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setPTZPreset(device, preset, listener));
    }

    public void setPushMessageInfo(String uid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setPushMessageInfo(device, info, listener));
    }

    /**
     * The channel form; the overload below has no channel and calls the API's two-argument form.
     */
    public void setScreenFlipState(String uid, int channel, int state, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setScreenFlipState(device, channel, state, listener));
    }

    /**
     * Without a channel; the device API decides what that covers.
     */
    public void setScreenFlipState(String uid, int state, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setScreenFlipState(device, state, listener));
    }

    public void setSoundLightConfig(String uid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setSoundLightConfig(device, info, listener));
    }

    public void setVSUAlarmProgram(String uid, List<QvDeviceVSUAlarmProgramInfo> infos, int type, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setVSUAlarmProgram(device, infos, type, listener));
    }

    public void setVideoConfigurationInfo(String uid, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setVideoConfigurationInfo(device, channel, listener));
    }

    public void setVideoLostOrVideoShelterInfo(String uid, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setVideoLostOrVideoShelterInfo(device, type, info, listener));
    }

    /**
     * The channel and the whole program list go together in one call.
     */
    public void setVideoProgram(String uid, int channel, List<QvDeviceVideoProgramInfo> infos, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setVideoProgram(device, channel, infos, listener));
    }

    public void setVideoSwitchState(String uid, int state, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setVideoSwitchState(device, state, listener));
    }

    public void setVolumeInfo(String uid, QvDeviceVolumeInfo info, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setVolumeInfo(device, info, listener));
    }

    /**
     * Sends SSID and password through the device API; configWifiByVoiceStart plays them as sound
     * instead.
     */
    public void setWifiInfo(String uid, String ssid, String password, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, device, retry) -> api.setWifiInfo(device, ssid, password, listener));
    }
    //endregion
}

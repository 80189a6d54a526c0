/*
 * Gives the app one place to read and change settings on networked devices, and to scan for and
 * provision new ones. Each public method turns its arguments into a request on one of three
 * singletons: HttpDeviceJsonManager, HttpDeviceManager or QvDeviceCore. The request is an RxJava
 * Observable that is handed, with the caller's listener, to the inherited doRxJavaFunction. Some
 * methods wrap the listener to remap codes or to convert the payload before the caller sees it.
 * Others go through doDeviceControl, which opens a QvDeviceCgiCtrlCore for one call and deletes it
 * when that call reports. Calls that carry passwords check the device's cached SHA-256 ability and
 * encode the password first; Wi-Fi setup in AP mode chains scanDevices into the private
 * configWifiByAp.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * No instance fields are declared, so every request depends only on its arguments, and calls for
 * different devices share no state held here.
 */
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

    /**
     * Private, so the only instance is the one SingletonHolder creates; super() runs the
     * QvBaseImpl constructor before anything else.
     */
    private QvDeviceApi() {
        super();
    }

    /**
     * Holder idiom: the JVM initializes SingletonHolder, and so constructs the instance, on the
     * first getInstance call. Class initialization runs at most once, so even concurrent first
     * calls get a single object.
     */
    private static class SingletonHolder {
        private static final QvDeviceApi instance = new QvDeviceApi();
    }

    /**
     * Returns the shared instance; all callers use the same object.
     */
    public static QvDeviceApi getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void setLightStatus(QvDevice qvDevice, int status, SimpleLoadListener listener) {
        // The status value is forwarded unchanged, and the Integer the JSON manager emits is what
        // doRxJavaFunction reports to the listener.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setLightStatus(qvDevice, status);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    /**
     * 获取门锁信息
     *
     * @param qvDevice 设备信息
     */
    @Override
    public void getLockConfigInfo(QvDevice qvDevice, LoadListener<List<QvDeviceLockInfo>> listener) {
        // The lock list from the JSON manager's getLockInfo is forwarded as is, with no filtering,
        // sorting or mapping here.
        Observable<List<QvDeviceLockInfo>> observable = HttpDeviceJsonManager.getInstance().getLockInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceSmartSwitchInfo(QvDevice qvDevice, LoadListener<QvDeviceSmartSwitchInfo> listener) {
        // Reads the smart-switch state from the JSON manager and forwards it unchanged to the
        // listener.
        Observable<QvDeviceSmartSwitchInfo> observable = HttpDeviceJsonManager.getInstance().getDeviceSmartSwitchInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void addSmartSwitch(QvDevice qvDevice, int roomId, SimpleLoadListener listener) {
        // roomId is forwarded without any range check; whether it names an existing room is left
        // to the request.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().addSmartSwitch(qvDevice, roomId);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void deleteSmartSwitch(QvDevice qvDevice, int hostId, int switchId, SimpleLoadListener listener) {
        // hostId and switchId together select the switch to delete; both go to the JSON manager
        // untouched.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().deleteSmartSwitch(qvDevice, hostId, switchId);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void smartSwitchControl(QvDevice qvDevice, QvDeviceSmartSwitchControl qvDeviceSmartSwitchControl, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().smartSwitchControl(qvDevice, qvDeviceSmartSwitchControl);
        // The caller's listener is wrapped so one code is translated before delivery: -104 reaches
        // the caller as -10024, while every other code, including 0, passes through unchanged.
        doRxJavaFunction(qvDevice, new SimpleLoadListener() {
            @Override
            public void onResult(int code) {
                if (code == -104) {
                    listener.onResult(-10024);
                } else {
                    listener.onResult(code);
                }
            }
        }, observable);
    }

    @Override
    public void setInfraredLight(QvDevice qvDevice, int irMode, SimpleLoadListener listener) {
        // irMode is passed to the JSON manager as given; this method does not check which values
        // are allowed.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setInfraredLight(qvDevice, irMode);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setEnhancePtzRangeState(QvDevice qvDevice, QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener listener) {
        // The whole range-state object is forwarded; the JSON manager builds the request from it.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setEnhancePtzRangeState(qvDevice, qvEnhancePtzRangeState);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setF1State(QvDevice qvDevice, String password, SimpleLoadListener listener) {

        // Reads the ability cached for this device by QvOpenSDK. A null ability means it is not
        // known, and is treated the same as "no SHA-256 support", so the password then goes out as
        // plain text.
        QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(qvDevice);
        final int typeOfPwdEncrypted = (ability != null && ability.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256) ? 1 : 0);//0=unencrypted;1=sha256
        if (typeOfPwdEncrypted == 1) {
            // Encodes the password with QvEncrypt.EncodeDevicePassword only when SHA-256 is
            // supported; otherwise the string the caller passed is sent.
            password = QvEncrypt.EncodeDevicePassword(password);
        }

        Observable<Integer> observable = QvDeviceCore.getInstance().setF1State(qvDevice, password);
        // The listener is wrapped by QvOpenComHelper.dealWithUnlockResult, the same wrapper
        // deviceUnlock uses, so both unlock paths report their results through the same
        // translation.
        doRxJavaFunction(qvDevice, QvOpenComHelper.dealWithUnlockResult(listener), observable);
    }

    @Override
    public void deviceUnlock(QvDevice qvDevice, int ch, int index, String password, SimpleLoadListener listener) {
        // Uses the same password rule as setF1State: encode only when the cached ability reports
        // SHA-256 support, plain text otherwise or when no ability is cached.
        QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(qvDevice);
        final int typeOfPwdEncrypted = (ability != null && ability.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256) ? 1 : 0);//0=unencrypted;1=sha256
        if (typeOfPwdEncrypted == 1) {
            password = QvEncrypt.EncodeDevicePassword(password);
        }

        // ch and index select the lock target and reach QvDeviceCore without bounds checks.
        Observable<Integer> observable = QvDeviceCore.getInstance().deviceUnlock(qvDevice, ch, index, password);
        doRxJavaFunction(qvDevice, QvOpenComHelper.dealWithUnlockResult(listener), observable);
    }

    @Override
    public void setAlarmStatus(QvDevice qvDevice, int status, String password, SimpleLoadListener listener) {
        QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(qvDevice);
        // Same ability check as the unlock methods; arming and disarming need the password in
        // whichever form the device accepts.
        final int typeOfPwdEncrypted = (ability != null && ability.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256) ? 1 : 0);//0=unencrypted;1=sha256
        if (typeOfPwdEncrypted == 1) {
            password = QvEncrypt.EncodeDevicePassword(password);
        }

        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setAlarmStatus(qvDevice, status, password);
        // Two codes are remapped before they reach the caller: -5 becomes -10037 and -3 becomes
        // -10028. Success and every other code are forwarded unchanged.
        doRxJavaFunction(qvDevice, new SimpleLoadListener() {
            @Override
            public void onResult(int code) {
                if (code == -5) {
                    listener.onResult(-10037);
                } else if (code == -3) {
                    listener.onResult(-10028);
                } else {
                    listener.onResult(code);
                }
            }
        }, observable);
    }

    @Override
    public void getSmartLightInfo(QvDevice qvDevice, LoadListener<List<QvSmartLightInfo>> listener) {
        // Returns the list of smart-light entries from the JSON manager without conversion.
        Observable<List<QvSmartLightInfo>> observable = HttpDeviceJsonManager.getInstance().getSmartLightInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setSmartLightInfo(QvDevice qvDevice, List<QvSmartLightInfo> infoList, SimpleLoadListener listener) {
        // The whole list is sent in one request; an empty list is not rejected here.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setSmartLightInfo(qvDevice, infoList);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceLightInfo(QvDevice qvDevice, LoadListener<QvDeviceLightInfo> listener) {
        // Forwards the device light info from the JSON manager unchanged.
        Observable<QvDeviceLightInfo> observable = HttpDeviceJsonManager.getInstance().getDeviceLightInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void checkDeviceConnectable(String devIp, int cgiPort, String password,SimpleLoadListener listener){
        // Probes a device known only by address. A throwaway QvDevice is built with a fixed
        // username and the CGI port, and its password is always encoded with EncodeDevicePassword,
        // independent of any ability flag.
        QvDevice tempDevice = new com.taltalia.publico.entity.QvDevice();
        tempDevice.setIp(devIp);
        tempDevice.setUsername("adminapp2");
        tempDevice.setPassword(QvEncrypt.EncodeDevicePassword(password));
        tempDevice.setCgiPort(cgiPort);
        // getDeviceSecret is observed on the Android main thread, so the listener runs there. Any
        // emitted device counts as success and yields 0; the device itself is not passed on.
        QvDeviceCore.getInstance().getDeviceSecret(tempDevice).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QvDevice>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QvDevice qvDevice) {
                listener.onResult(0);
            }

            @Override
            public void onError(Throwable e) {
                // The check is on the exception message text: only a message that is exactly "401"
                // yields 401. A message such as "401 Unauthorized", or a null message, falls into
                // the -1 branch.
                if ("401".equals(e.getMessage())) {
                    LogUtil.i("auth code error");
                    listener.onResult(401);
                } else {
                    LogUtil.printStackTrace(e);
                    listener.onResult(-1);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void checkDeviceConnectableWithInfo(final QvDevice tempDevice, final LoadListener<QvDevice> listener) {
        // Unlike checkDeviceConnectable, the caller supplies the prepared device, so its username
        // and password are used exactly as given, with no encoding here. On success the device
        // emitted by getDeviceSecret is wrapped in a QvResult for the caller.
        QvDeviceCore.getInstance().getDeviceSecret(tempDevice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QvDevice qvDevice) {
                        listener.onResult(new QvResult<>(qvDevice));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same message rule as checkDeviceConnectable: the literal "401" maps to
                        // code 401, and anything else maps to -1, with the stack trace logged.
                        if ("401".equals(e.getMessage())) {
                            LogUtil.i("auth code error");
                            listener.onResult(new QvResult<QvDevice>(401));
                        } else {
                            LogUtil.printStackTrace(e);
                            listener.onResult(new QvResult<QvDevice>(-1));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void addOrDeleteRoom(QvDevice qvDevice, boolean isAdd, String roomName, int roomId, SimpleLoadListener listener) {
        // isAdd picks adding or deleting, but roomName and roomId are both forwarded in either
        // case; this method does not choose between them.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().addOrDeleteRoom(qvDevice, isAdd, roomName, roomId);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void modifySmartSwitchName(QvDevice qvDevice, QvDeviceModifySmartSwitchName qvDeviceModifySmartSwitchName, SimpleLoadListener listenner) {
        // The rename payload is forwarded as built by the caller; note the parameter name spelling
        // listenner is only local.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().modifySmartSwitchName(qvDevice, qvDeviceModifySmartSwitchName);
        doRxJavaFunction(qvDevice, listenner, observable);
    }

    @Override
    public void modifyDeviceRoomLightName(QvDevice qvDevice, List<QvDeviceModifyRoomLightName> qvDeviceModifyRoomNameList, SimpleLoadListener listener) {
        // Renames several room lights in one request; the list is passed through unchanged.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().modifyDeviceRoomLightName(qvDevice, qvDeviceModifyRoomNameList);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void modifyDeviceRoomName(QvDevice qvDevice, List<QvDeviceModifyRoomName> qvDeviceModifyRoomNameList, SimpleLoadListener listener) {
        // Renames several rooms in one request using the caller's list.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().modifyDeviceRoomName(qvDevice, qvDeviceModifyRoomNameList);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void bindChannelDevice(QvDevice qvDevice, String lockId, String channel, SimpleLoadListener listener) {
        // lockId and channel are strings here and are forwarded without parsing or validation.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().bindChannelDevice(qvDevice, lockId, channel);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void callElevator(QvDevice qvDevice, int floor, SimpleLoadListener listener) {
        // The floor number goes to the JSON manager as is; no range check happens in this method.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().callElevator(qvDevice, floor);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setLockConfigInfo(QvDevice qvDevice, List<QvDeviceLockInfo> qvDeviceLockInfoList, SimpleLoadListener listener) {
        // Writes the whole lock list back in one request, using the JSON manager's setLockInfo.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setLockInfo(qvDevice, qvDeviceLockInfoList);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getBabysitterState(QvDevice qvDevice, LoadListener<QvBabysitterState> listener) {
        // Reads the babysitter state object through the JSON manager.
        Observable<QvBabysitterState> observable = HttpDeviceJsonManager.getInstance().getBabysitterState(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setBabysitterState(QvDevice qvDevice, QvBabysitterState qvBabysitterState, SimpleLoadListener listener) {
        // The caller's state object is sent as the complete new setting.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setBabysitterState(qvDevice, qvBabysitterState);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getEnhancePtzRangeState(QvDevice qvDevice, LoadListener<QvEnhancePtzRangeState> listener) {
        // Reads the enhanced PTZ range state; setEnhancePtzRangeState sends the same type back.
        Observable<QvEnhancePtzRangeState> observable = HttpDeviceJsonManager.getInstance().getEnhancePtzRangeState(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getPushMessageInfo(QvDevice qvDevice, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        // Pulls the third-party push configuration from getThirdPushConfigInfo on the JSON
        // manager.
        Observable<QvAlarmQueryThirdPushInfo> observable = HttpDeviceJsonManager.getInstance().getThirdPushConfigInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    /**
     * 设置推送消息
     *
     * @param qvDevice           设备信息
     * @param qvAlarmQueryThirdPushInfo Push信息
     */
    @Override
    public void setPushMessageInfo(QvDevice qvDevice, QvAlarmQueryThirdPushInfo qvAlarmQueryThirdPushInfo, SimpleLoadListener listener) {
        // Writes the push configuration back with setThirdPushConfigInfo, the counterpart of
        // getPushMessageInfo.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setThirdPushConfigInfo(qvDevice, qvAlarmQueryThirdPushInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getFpsEx(QvDevice qvDevice, LoadListener<Integer> listener) {
        // The frame rate comes back as a bare Integer from the JSON manager, not as an info
        // object.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().getFpsEx(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setFpsEx(QvDevice qvDevice, int fps, SimpleLoadListener listener) {
        // Sends a single fps value through the JSON manager; setFps below uses QvDeviceCore and a
        // per-channel info object instead.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setFpsEx(qvDevice, fps);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setFps(QvDevice qvDevice, QvDeviceFpsInfo qvDeviceFpsInfo, int ch, SimpleLoadListener listener) {
        // Per-channel frame rate update through QvDeviceCore; ch picks the channel and is not
        // checked here.
        Observable<Integer> observable = QvDeviceCore.getInstance().setFps(qvDevice, qvDeviceFpsInfo, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getHardwareInfo(QvDevice qvDevice, LoadListener<QvDeviceHardwareInfo> listener) {
        // Hardware details come from the JSON manager and are forwarded unchanged.
        Observable<QvDeviceHardwareInfo> observable = HttpDeviceJsonManager.getInstance().getHardwareInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getResetInfo(QvDevice qvDevice, LoadListener<QvResetInfo> listener) {
        // Delegates to getResetCode on the JSON manager; the QvResetInfo it emits goes to the
        // listener.
        Observable<QvResetInfo> observable = HttpDeviceJsonManager.getInstance().getResetCode(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceTimeTitle(QvDevice qvDevice, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        // Reads the on-screen time title entries through QvDeviceCore.
        Observable<List<QvDeviceTimeTitleInfo>> observable = QvDeviceCore.getInstance().getDeviceTimeTitle(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getFishEyeDeviceOsdInfo(QvDevice qvDevice, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        // Issues the same QvDeviceCore.getDeviceTimeTitle request as getDeviceTimeTitle, so for a
        // given device both methods deliver the same list.
        Observable<List<QvDeviceTimeTitleInfo>> observable = QvDeviceCore.getInstance().getDeviceTimeTitle(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmConfig(QvDevice qvDevice, int channel, LoadListener<QvAlarmConfig> listener) {
        // channel selects whose alarm config is read; setAlarmConfig takes the channel inside the
        // QvAlarmConfig instead.
        Observable<QvAlarmConfig> observable = HttpDeviceJsonManager.getInstance().getAlarmConfig(qvDevice, channel);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setAlarmConfig(QvDevice qvDevice, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener) {
        // The whole QvAlarmConfig is sent, including its own channel information.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setAlarmConfig(qvDevice, qvAlarmConfig);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice qvDevice, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        // Reads the general settings through QvDeviceCore, which setDeviceGeneralSettingInfo
        // writes back with the same type.
        Observable<QvDeviceGeneralSettingInfo> observable = QvDeviceCore.getInstance().getDeviceGeneralSettingInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice qvDevice, QvDeviceGeneralSettingInfo qvDeviceGeneralSettingInfo, SimpleLoadListener listener) {
        // The caller's settings object is sent as the complete new configuration.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceGeneralSettingInfo(qvDevice, qvDeviceGeneralSettingInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceRecordConfigInfo(QvDevice qvDevice, int channel, LoadListener<QvDeviceRecordConfigInfo> listener) {
        // Reads the recording configuration for one channel through QvDeviceCore.
        Observable<QvDeviceRecordConfigInfo> observable = QvDeviceCore.getInstance().getDeviceRecordConfigInfo(qvDevice, channel);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setDeviceRecordConfigInfo(QvDevice qvDevice, QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo, SimpleLoadListener listener) {
        // Writes one recording configuration; the VSU variant further down takes a list instead.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceRecordConfigInfo(qvDevice, qvDeviceRecordConfigInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice qvDevice,List<String> qrCodeIds,SimpleLoadListener listener) {
        // All listed QR code ids are deleted in a single request; an empty or duplicate list is
        // forwarded as is.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().deleteUnlockQrCodes(qvDevice,qrCodeIds);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice qvDevice, LoadListener<QvDeviceUnlockQrCodeInfo> listener){
        // Reads the unlock QR code info from the JSON manager.
        Observable<QvDeviceUnlockQrCodeInfo> observable = HttpDeviceJsonManager.getInstance().getUnlockQrCodeInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void createUnlockQrCodeInfo(QvDevice qvDevice,QvDeviceCreateUnlockQrCodeInfo qvDeviceQrCodeInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        // Unlike most setters, creation returns a response object rather than a bare code, and
        // that object reaches the listener.
        Observable<QvDeviceCreateUnlockQrCodeInfoResp> observable = HttpDeviceJsonManager.getInstance().createUnlockQrCodeInfo(qvDevice,qvDeviceQrCodeInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice qvDevice, QvDeviceModifyUnlockQrCodeName qvDeviceModifyUnlockQrCodeName, SimpleLoadListener listener) {
        // Forwards the rename request for an unlock QR code unchanged.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().modifyUnlockQrCodeName(qvDevice, qvDeviceModifyUnlockQrCodeName);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setPIRConfig(QvDevice qvDevice, QvDevicePIRConfigInfo qvDevicePIRConfigInfo, SimpleLoadListener listener) {
        // Sends the PIR configuration object as the new setting.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setPIRConfig(qvDevice, qvDevicePIRConfigInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getPIRConfig(QvDevice qvDevice, LoadListener<QvDevicePIRConfigInfo> listener) {
        // Reads the PIR configuration through the JSON manager.
        Observable<QvDevicePIRConfigInfo> observable = HttpDeviceJsonManager.getInstance().getPIRConfig(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAttachmentInfo(QvDevice qvDevice, LoadListener<QvDeviceAttachmentInfo> listener) {
        // Attachment info is read through QvDeviceCore, not the HTTP managers.
        Observable<QvDeviceAttachmentInfo> observable = QvDeviceCore.getInstance().getAttachmentInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getSystemAudioAbility(QvDevice qvDevice, LoadListener<Integer> listener) {
        // The audio ability comes back as an Integer from HttpDeviceManager.
        Observable<Integer> observable = HttpDeviceManager.getInstance().getSystemAudioAbility(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceAbility(QvDevice qvDevice, LoadListener<DeviceSystemAudioResp> listener) {
        // Despite the method name, the result type is DeviceSystemAudioResp, as produced by
        // HttpDeviceManager.getDeviceAbility.
        Observable<DeviceSystemAudioResp> observable = HttpDeviceManager.getInstance().getDeviceAbility(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceAbilityInfo(QvDevice qvDevice, LoadListener<QvDeviceAbilityInfo> listener) {
        // Uses QvDeviceCore, so this ability object is a different type and source from
        // getDeviceAbility above.
        Observable<QvDeviceAbilityInfo> observable = QvDeviceCore.getInstance().getDeviceAbilityInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceAllInfo(QvDevice qvDevice, LoadListener<QvDeviceAllInfo> listener) {
        // getChannelNum reuses this call to fetch the device ability string for devices that are
        // not HS devices.
        Observable<QvDeviceAllInfo> observable = QvDeviceCore.getInstance().getDeviceAllInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setSoundLightConfig(QvDevice qvDevice, QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo, SimpleLoadListener listener) {
        // Sound and light alarm settings go through HttpDeviceManager; the info object carries its
        // own channel.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setSoundLightConfig(qvDevice, qvDeviceSoundLightControlInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getSoundLightConfig(QvDevice qvDevice, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        // channel selects which sound and light configuration is read.
        Observable<QvDeviceSoundLightControlInfo> observable = HttpDeviceManager.getInstance().getSoundLightConfig(qvDevice, channel);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setSubDeviceName(QvDevice qvDevice, String deviceSN, String deviceName, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setSubDeviceName(qvDevice, deviceSN, deviceName);
        // Remaps a single code: -103 reaches the caller as -10023, and all other codes pass
        // through unchanged.
        doRxJavaFunction(qvDevice, new SimpleLoadListener() {
            @Override
            public void onResult(int code) {
                if (code == -103) {
                    listener.onResult(-10023);
                } else {
                    listener.onResult(code);
                }
            }
        }, observable);
    }

    @Override
    public void getFpsRangeInfo(QvDevice qvDevice, String minFps, String maxFps, LoadListener<FpsRangeInfo> listener) {
        // The fps bounds are passed as strings, as received, with no numeric parsing here.
        Observable<FpsRangeInfo> observable = HttpDeviceManager.getInstance().getFpsRangeInfo(qvDevice, minFps, maxFps);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setWifiInfo(QvDevice qvDevice, String wifi, String password, SimpleLoadListener listener) {
        // The SSID and password are Base64-encoded from their bytes in the platform default
        // charset before sending. A null wifi or password throws NullPointerException before any
        // request is built.
        String ssid = Base64.encode(wifi.getBytes());
        String pwd = Base64.encode(password.getBytes());
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceWifiInfo(qvDevice, ssid, pwd);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmEventList(QvDevice qvDevice, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        // Convenience overload that always asks for alarm audio by passing hasAlarmAudio as true.
        getAlarmEventList(qvDevice, channel, true, listener);
    }

    @Override
    public void getAlarmEventList(QvDevice qvDevice, int channel, boolean hasAlarmAudio, LoadListener<List<QvAlarmEvent>> listener) {
        // Goes through a short-lived CGI control core bound to the channel instead of an
        // Observable; the lambda issues the request, and doDeviceControl deletes the core when the
        // result arrives.
        DeviceControlCallBack<List<QvAlarmEvent>> callback = (deviceCore, resultListener) ->
                deviceCore.getAlarmEventList(channel, hasAlarmAudio, resultListener);
        doDeviceControl(qvDevice, channel, listener, callback);
    }

    @Override
    public void setAlarmEventList(QvDevice qvDevice, int channel, List<QvAlarmEvent> qvAlarmEventList, SimpleLoadListener listener) {
        // Writes the event list for one channel through QvDeviceCore's setQvAlarmEventList.
        Observable<Integer> observable = QvDeviceCore.getInstance().setQvAlarmEventList(qvDevice, channel, qvAlarmEventList);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice qvDevice, LoadListener<List<QvAlarmEvent>> listener) {
        // Reads the device-wide event list, with no channel argument, through QvDeviceCore.
        Observable<List<QvAlarmEvent>> observable = QvDeviceCore.getInstance().getDeviceAlarmEventList(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmChannel(QvDevice qvDevice, LoadListener<QvAlarmChannelInfo> listener) {
        // Reads the alarm channel info through QvDeviceCore.
        Observable<QvAlarmChannelInfo> observable = QvDeviceCore.getInstance().getAlarmChannel(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setAlarmChannel(QvDevice qvDevice, String channel, String value, SimpleLoadListener listener) {
        // Both channel and value are strings and are forwarded without conversion.
        Observable<Integer> observable = QvDeviceCore.getInstance().setAlarmChannel(qvDevice, channel, value);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getWifiList(QvDevice qvDevice, LoadListener<List<QvDeviceWifiInfo>> listener) {
        // Returns the Wi-Fi networks the device reports, as a list from QvDeviceCore.
        Observable<List<QvDeviceWifiInfo>> observable = QvDeviceCore.getInstance().getWifiList(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceNetWorkCloud(QvDevice qvDevice, LoadListener<String> listener) {
        // The cloud network value arrives as a plain String from QvDeviceCore.
        Observable<String> observable = QvDeviceCore.getInstance().getDeviceNetWorkCloud(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceNetWorkCloudQrcode(QvDevice qvDevice, LoadListener<String> listener) {
        // Same String-returning pattern, using QvDeviceCore's getDeviceNetWorkCloudqrcode.
        Observable<String> observable = QvDeviceCore.getInstance().getDeviceNetWorkCloudqrcode(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setNetworkConfig(QvDevice qvDevice, QvNetworkConfigInfo qvNetworkConfigInfo, SimpleLoadListener listener) {
        // The new addressing is written into the object returned by qvDevice.getNewInstance().
        // That object, not qvDevice, is what is sent and passed to doRxJavaFunction. Static fields
        // are copied even when DHCP is on.
        QvDevice tempDevice = qvDevice.getNewInstance();
        tempDevice.setDhcp(qvNetworkConfigInfo.isDhcp());
        tempDevice.setIpAddress(qvNetworkConfigInfo.getIpaddress());
        tempDevice.setGateway(qvNetworkConfigInfo.getGateway());
        tempDevice.setSubmask(qvNetworkConfigInfo.getSubMask());
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceNetworkConfig(tempDevice);
        doRxJavaFunction(tempDevice, listener, observable);
    }

    @Override
    public void setNetworkConfiguration(QvDevice qvDevice, int cardNum, QvNetworkConfigInfo qvNetworkConfigInfo, SimpleLoadListener listener) {
        // Like setNetworkConfig, but it also carries name and MAC and selects the network card
        // with cardNum.
        QvDevice tempDevice = qvDevice.getNewInstance();
        tempDevice.setName(qvNetworkConfigInfo.getName());
        tempDevice.setDhcp(qvNetworkConfigInfo.isDhcp());
        tempDevice.setIpAddress(qvNetworkConfigInfo.getIpaddress());
        tempDevice.setMac(qvNetworkConfigInfo.getMac());
        tempDevice.setSubmask(qvNetworkConfigInfo.getSubMask());
        tempDevice.setGateway(qvNetworkConfigInfo.getGateway());
        // The dual-card string is set only when non-null, so a null in qvNetworkConfigInfo leaves
        // whatever the new instance already had.
        if (qvNetworkConfigInfo.getDualNetworkCardStr() != null) {
            tempDevice.setDualNetworkCardStr(qvNetworkConfigInfo.getDualNetworkCardStr());
        }
        // The CGI scheme is copied from qvDevice explicitly onto the instance that is sent.
        tempDevice.setCgiScheme(qvDevice.getCgiScheme());
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceNetworkConfiguration(tempDevice, cardNum);
        doRxJavaFunction(tempDevice, listener, observable);
    }

    @Override
    public void getNetworkConfig(QvDevice qvDevice, LoadListener<QvNetworkConfigInfo> listener) {
        Observable<QvDevice> observable = QvDeviceCore.getInstance().getDeviceNetworkConfig(qvDevice);
        // The core emits a QvDevice, and the wrapper converts it to the QvNetworkConfigInfo the
        // interface promises.
        doRxJavaFunction(qvDevice, new LoadListener<QvDevice>() {
            @Override
            public void onResult(QvResult<QvDevice> result) {
                // On failure only the code is forwarded, with no payload, and no conversion is
                // attempted.
                if (!result.retSuccess()) {
                    listener.onResult(new QvResult<>(result.getCode()));
                    return;
                }
                QvDevice returnDevice = result.getResult();
                QvNetworkConfigInfo returnInfo = new QvNetworkConfigInfo();
                // The DHCP flag fills both setDHCPMode and setDhcp, while getIp and getIpAddress
                // fill setIp and setIpaddress respectively, so either pair of fields reads the
                // device's own values.
                returnInfo.setDHCPMode(returnDevice.isDhcp());
                returnInfo.setIp(returnDevice.getIp());
                returnInfo.setGateway(returnDevice.getGateway());
                returnInfo.setSubMask(returnDevice.getSubmask());
                returnInfo.setName(returnDevice.getName());
                returnInfo.setDhcp(returnDevice.isDhcp());
                returnInfo.setIpaddress(returnDevice.getIpAddress());
                returnInfo.setMac(returnDevice.getMac());
                listener.onResult(new QvResult<>(returnInfo));
            }
        }, observable);
    }

    @Override
    public void getVsuNetworkConfig(QvDevice qvDevice, String devName, LoadListener<List<QvNetworkConfigInfo>> listener) {
        Observable<List<QvDevice>> observable = QvDeviceCore.getInstance().getDeviceVsuNetworkConfig(qvDevice, devName);
        // Applies the getNetworkConfig conversion to every returned device, in order; devName
        // tells the core which entries to query.
        doRxJavaFunction(qvDevice, new LoadListener<List<QvDevice>>() {
            @Override
            public void onResult(QvResult<List<QvDevice>> result) {
                // A failed query forwards only its code, so the caller gets no partial list.
                if (!result.retSuccess()) {
                    listener.onResult(new QvResult<>(result.getCode()));
                    return;
                }
                List<QvNetworkConfigInfo> returnInfo = new ArrayList<>();
                List<QvDevice> devices = result.getResult();
                for (int i = 0; i < devices.size(); i++) {
                    QvNetworkConfigInfo info = new QvNetworkConfigInfo();
                    info.setDHCPMode(devices.get(i).isDhcp());
                    info.setIp(devices.get(i).getIp());
                    info.setGateway(devices.get(i).getGateway());
                    info.setSubMask(devices.get(i).getSubmask());
                    info.setName(devices.get(i).getName());
                    info.setDhcp(devices.get(i).isDhcp());
                    info.setIpaddress(devices.get(i).getIpAddress());
                    info.setMac(devices.get(i).getMac());
                    // The dual-card string is copied only when present, unlike the other fields,
                    // which are copied unconditionally.
                    if (devices.get(i).getDualNetworkCardStr() != null) {
                        info.setDualNetworkCardStr(devices.get(i).getDualNetworkCardStr());
                    }
                    returnInfo.add(info);
                }
                // An empty device list still reports success, with an empty list.
                listener.onResult(new QvResult<>(returnInfo));
            }
        }, observable);
    }

    @Override
    public void getDeviceFisheyeState(QvDevice qvDevice, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        // Returns the fisheye channel section of the HttpDeviceManager response rather than the
        // whole response.
        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> observable = HttpDeviceManager.getInstance().getDeviceFisheyeState(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setDeviceFisheyeState(QvDevice qvDevice, int channel, String installMode, String windowMode, SimpleLoadListener listener) {
        // installMode and windowMode are strings passed through unchanged for the given channel.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setDeviceFisheyeState(qvDevice, channel, installMode, windowMode);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getFishEyeVideoLostOrVideoShelterInfo(QvDevice qvDevice, int channel, int sensorIndex, LoadListener<QvAlarmVideoLostInfo> listener) {
        // sensorIndex selects the fisheye sensor in addition to the channel.
        Observable<QvAlarmVideoLostInfo> observable = HttpDeviceManager.getInstance().getFishEyeVideoLostOrVideoShelterInfo(qvDevice, channel, sensorIndex);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getIsSupportAlarmVoiceInfo(QvDevice qvDevice, int ch, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        // Returns only the Ability part of the alarm-voice support response for channel ch.
        Observable<DeviceIsSupportAlarmVoiceResp.Ability> observable = HttpDeviceManager.getInstance().getIsSupportAlarmVoiceInfo(qvDevice, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmVoiceConfig(QvDevice qvDevice, int channel, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        // Reads the alarm voice configuration for one channel through HttpDeviceManager.
        Observable<QvDeviceAlarmVoiceInfo> observable = HttpDeviceManager.getInstance().getAlarmVoiceConfig(qvDevice, channel);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice qvDevice, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener) {
        // Writes the alarm voice configuration; the info object carries the channel.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setAlarmVoiceConfig(qvDevice, alarmVoiceInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getIsSupportFillLightModeInfo(QvDevice qvDevice, int ch, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        // Returns the channel section of the fill-light support response for channel ch.
        Observable<DeviceIsSupportFillLightModeResp.Body.Content.Channel> observable = HttpDeviceManager.getInstance().getIsSupportFillLightModeInfo(qvDevice, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getDeviceFillLightModeState(QvDevice qvDevice, int ch, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
        // Reads the current fill-light mode for channel ch.
        Observable<DeviceFillLightModeResp.Body.Content.Channel> observable = HttpDeviceManager.getInstance().getDeviceFillLightModeState(qvDevice, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice qvDevice, DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener) {
        // The request object is built by the caller and sent as is.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setDeviceFillLightModeState(qvDevice, deviceFillLightModeRequest);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setDeviceUnBindState(QvDevice qvDevice, DeviceUnBindRequest deviceUnBindRequest, SimpleLoadListener listener) {
        // Unbinding uses a caller-built request object, forwarded unchanged through
        // HttpDeviceManager's setDeviceUnbindState.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setDeviceUnbindState(qvDevice, deviceUnBindRequest);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getChannelNum(QvDevice qvDevice, LoadListener<Integer> listener) {
        // Runs on a temporary CGI control core with no channel (-1). A failed channel query is
        // reported immediately; a successful one may wait for an extra request first.
        DeviceControlCallBack<Integer> callback = new DeviceControlCallBack<Integer>() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, LoadListener<Integer> resultListener) {
                deviceCore.getChannelNum(result -> {
                    if (result.retSuccess()) {
                        // HS devices get the count straight away; other devices first fetch their
                        // full info so the ability string can be stored on qvDevice.
                        if (qvDevice.isHsDevice()) {
                            resultListener.onResult(result);
                        } else {
                            // store the device ability reported by the full device info before returning
                            getDeviceAllInfo(qvDevice, result1 -> {
                                // The stored ability is replaced only by a non-empty string;
                                // TextUtils.isEmpty treats null and "" alike. The original channel
                                // count is still delivered if this lookup fails.
                                if (result1.retSuccess() && !TextUtils.isEmpty(result1.getResult().getDevAbility())) {
                                    LogUtil.i("set qv protocol ability");
                                    qvDevice.setTransparentBasedata(result1.getResult().getDevAbility());
                                }
                                // The count is reported only after getDeviceAllInfo answers, so
                                // the control core stays open across both requests.
                                resultListener.onResult(result);
                            });
                        }
                    } else {
                        resultListener.onResult(result);
                    }
                });
            }
        };
        doDeviceControl(qvDevice, listener, callback);
    }


    @Override
    public void getChannelNumNew(QvDevice qvDevice, LoadListener<Integer> listener) {
        // Observable-based channel count through QvDeviceCore; unlike getChannelNum, it does not
        // fetch or store the ability string.
        Observable<Integer> observable = QvDeviceCore.getInstance().getChannelNumNew(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setCryDetection(QvDevice qvDevice, boolean open, int ch, SimpleLoadListener listener) {
        // Calls QvDeviceCore.setCryingDetection, the same call setCryingDetection makes further
        // down.
        Observable<Integer> observable = QvDeviceCore.getInstance().setCryingDetection(qvDevice, open, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setVideoProgram(QvDevice qvDevice, int recordType, List<QvDeviceVideoProgramInfo> videoProgramInfos, SimpleLoadListener listener) {
        // Builds the nested request body: VideoProgramContent holds a channel, the channel holds a
        // recordconfig, and the recordconfig holds an optional schedule.
        VideoProgramContent videoProgramContent = new VideoProgramContent();
        VideoProgramContent.Channel channel = new VideoProgramContent.Channel();
        videoProgramContent.setChannel(channel);
        VideoProgramContent.Recordconfig recordconfig = new VideoProgramContent.Recordconfig();
        channel.setRecordconfig(recordconfig);
        // recordType 0 means manual recording and sends no schedule, so videoProgramInfos is never
        // read and may then be null.
        if (recordType == 0) {
            recordconfig.setRecordcontrol("manual");
        } else {
            recordconfig.setRecordcontrol("schedule");
            VideoProgramContent.Schedule schedule = new VideoProgramContent.Schedule();
            recordconfig.setSchedule(schedule);
            // Any other recordType sends a schedule built from every non-null entry; entries are
            // visited in list order.
            for (int i = 0; i < videoProgramInfos.size(); i++) {
                QvDeviceVideoProgramInfo videoProgramInfo = videoProgramInfos.get(i);
                if (videoProgramInfo != null) {
                    VideoProgramContent.VideoTime videoTime = new VideoProgramContent.VideoTime();
                    // Type 1 tags each range "md,alarm" and type 2 tags it "standard"; any other
                    // non-zero value leaves the type unset.
                    if (recordType == 1) {
                        videoTime.setType("md,alarm");
                    } else if (recordType == 2) {
                        videoTime.setType("standard");
                    }
                    // Times arrive as "HH:mm" and are sent with seconds appended, so a start of
                    // "08:30" becomes "08:30:00".
                    // (times read back from the device come as "HH:mm:ss": only "HH:mm" is used)
                    videoTime.setStart(videoProgramInfo.getStartTime().substring(0, 5) + ":00");
                    // getStartTime and getEndTime must hold at least five characters, or substring
                    // throws StringIndexOutOfBoundsException.
                    String endTime = videoProgramInfo.getEndTime().substring(0, 5);
                    // An end of "23:59" becomes "23:59:59", so the range closes at the last second
                    // of the day. Any other end, such as "18:00:12", is cut to "18:00" and sent as
                    // "18:00:00".
                    if (endTime.equals("23:59")) {
                        videoTime.setEnd(endTime + ":59");
                    } else {
                        videoTime.setEnd(endTime + ":00");
                    }
                    // Days 1 to 7 map to Monday through Sunday. Any other value builds the time
                    // range but attaches it to no day, so that entry is dropped without an error.
                    int day = videoProgramInfo.getDay();
                    if (day == 1) {
                        VideoProgramContent.Monday monday = new VideoProgramContent.Monday();
                        monday.setTime(videoTime);
                        schedule.setMonday(monday);
                    } else if (day == 2) {
                        VideoProgramContent.Tuesday tuesday = new VideoProgramContent.Tuesday();
                        tuesday.setTime(videoTime);
                        schedule.setTuesday(tuesday);
                    } else if (day == 3) {
                        VideoProgramContent.Wednesday wednesday = new VideoProgramContent.Wednesday();
                        wednesday.setTime(videoTime);
                        schedule.setWednesday(wednesday);
                    } else if (day == 4) {
                        VideoProgramContent.Thursday thursday = new VideoProgramContent.Thursday();
                        thursday.setTime(videoTime);
                        schedule.setThursday(thursday);
                    } else if (day == 5) {
                        VideoProgramContent.Friday friday = new VideoProgramContent.Friday();
                        friday.setTime(videoTime);
                        schedule.setFriday(friday);
                    } else if (day == 6) {
                        VideoProgramContent.Saturday saturday = new VideoProgramContent.Saturday();
                        saturday.setTime(videoTime);
                        schedule.setSaturday(saturday);
                    } else if (day == 7) {
                        VideoProgramContent.Sunday sunday = new VideoProgramContent.Sunday();
                        sunday.setTime(videoTime);
                        schedule.setSunday(sunday);
                    }
                }
            }
        }
        // The assembled content goes to QvDeviceCore even when the schedule ends up with no day
        // set.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceVideoProgram(qvDevice, videoProgramContent);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setVideoSwitchState(QvDevice qvDevice, int i, SimpleLoadListener listener) {
        // The switch value i is forwarded unchanged to QvDeviceCore.
        Observable<Integer> observable = QvDeviceCore.getInstance().setVideoSwitchState(qvDevice, i);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setMoveDetectionInfo(QvDevice qvDevice, boolean open, SimpleLoadListener listener) {
        // The open flag goes to QvDeviceCore as a boolean; no channel is involved.
        Observable<Integer> observable = QvDeviceCore.getInstance().setMoveDetectionInfo(qvDevice, open);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setHumanTrace(QvDevice qvDevice, boolean open, SimpleLoadListener listener) {
        // Enables or disables human tracing with the same boolean-only shape as
        // setMoveDetectionInfo.
        Observable<Integer> observable = QvDeviceCore.getInstance().setHumanTraceInfo(qvDevice, open);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void modifyAuthCode(QvDevice qvDevice, String userName, String oldAuthCode, String newAuthCode, SimpleLoadListener listener) {
        QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(qvDevice);
        // A null ability counts as no SHA-256 support, so both codes are then sent as typed.
        boolean isObscured = ability != null && ability.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256);

        String oldPwd = isObscured ? QvEncrypt.EncodeDevicePassword(oldAuthCode) : oldAuthCode;
        String newPwd = isObscured ? QvEncrypt.EncodeDevicePassword(newAuthCode) : newAuthCode;
        // The raw new code is passed alongside the possibly encoded one, so the core has both
        // forms regardless of isObscured.
        String Pwd = newAuthCode;

        Observable<Integer> observable = QvDeviceCore.getInstance()
                .modifyDevOuterAuthCode(qvDevice, userName, oldPwd, newPwd, isObscured, Pwd)
                .map(new Function<QvDevice, Integer>() {
                    @Override
                    public Integer apply(QvDevice returnDevice) throws Exception {
                        return 0;
                    }
                });
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmInputInfo(QvDevice qvDevice, int ch, LoadListener<List<QvAlarmInputInfo>> listener) {
        // Returns the alarm input list for channel ch from HttpDeviceManager.
        Observable<List<QvAlarmInputInfo>> observable = HttpDeviceManager.getInstance().getAlarmInputConfigInfo(qvDevice, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setAlarmInputInfo(QvDevice qvDevice, QvAlarmInputInfo alarmInputInfo, SimpleLoadListener listener) {
        // Writes one alarm input entry; the info object identifies which input.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setAlarmInputConfigInfo(qvDevice, alarmInputInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getVideoLostOrVideoShelterInfo(QvDevice qvDevice, int ch, int type, LoadListener<QvAlarmVideoLostInfo> listener) {
        // type selects between the video-lost and video-shelter settings for channel ch.
        Observable<QvAlarmVideoLostInfo> observable = HttpDeviceManager.getInstance().getVideoLostOrVideoShelterConfigInfo(qvDevice, ch, type);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice qvDevice, int ch, QvAlarmVideoLostInfo alarmVideoLostInfo, SimpleLoadListener listener) {
        // Writes the chosen setting back for channel ch, using the same info type the getter
        // returns.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setVideoLostOrVideoShelterConfigInfo(qvDevice, ch, alarmVideoLostInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void addVoiceFile(QvDevice qvDevice, String filePath, File file, SimpleLoadListener listener) {
        // Both the target path string and the local File are forwarded; the upload itself is done
        // by the JSON manager.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().addVoiceFile(qvDevice, filePath, file);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void deleteVoiceInfo(QvDevice qvDevice, List<QvDeviceVoiceInfo.File> voiceFiles, SimpleLoadListener listener) {
        // Deletes every listed voice file in one request.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().deleteVoiceInfo(qvDevice, voiceFiles);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void modifyVoiceInfoName(QvDevice qvDevice, List<QvDeviceVoiceInfo.File> voiceFiles, SimpleLoadListener listener) {
        // Renames voice files using the names already set on the listed entries.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().modifyVoiceInfoName(qvDevice, voiceFiles);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getVoiceFileUrl(QvDevice qvDevice, QvDeviceVoiceInfo.File voiceFile, LoadListener<String> listener) {
        // Maps to the JSON manager's getAudioFileUrl; the URL comes back as a String.
        Observable<String> observable = HttpDeviceJsonManager.getInstance().getAudioFileUrl(qvDevice, voiceFile);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getRecordFileUrl(QvDevice qvDevice, QvMediaFile mediaFile, LoadListener<String> listener) {
        // Resolves a playback URL for a recorded media file through the JSON manager.
        Observable<String> observable = HttpDeviceJsonManager.getInstance().getRecordFileUrl(qvDevice, mediaFile);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getChannelType(QvDevice qvDevice, int ch, LoadListener<Integer> listener) {
        // Uses a control core bound to ch, and the same ch is passed to getChannelType on that
        // core.
        DeviceControlCallBack<Integer> callback = new DeviceControlCallBack<Integer>() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, LoadListener<Integer> resultListener) {
                deviceCore.getChannelType(ch, resultListener);
            }
        };
        doDeviceControl(qvDevice, ch, listener, callback);
    }

    @Override
    public void getVoiceInfo(QvDevice qvDevice, LoadListener<QvDeviceVoiceInfo> listener) {
        Observable<QvDeviceVoiceInfo> observable = HttpDeviceJsonManager.getInstance().getVoiceInfo(qvDevice);
        doRxJavaFunction(qvDevice, new LoadListener<QvDeviceVoiceInfo>() {
            @Override
            public void onResult(QvResult<QvDeviceVoiceInfo> result) {
                // The code is rewritten on the same QvResult object before forwarding; any payload
                // is left untouched.
                if (result.getCode() == -15) {//设备不支持
                    result.setCode(-10030);
                }
                listener.onResult(result);
            }
        }, observable);
    }

    @Override
    public void setVoiceInfo(QvDevice qvDevice, int type, int index, SimpleLoadListener listener) {
        // type and index are forwarded as given; this method does not validate their combination.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setVoiceInfo(qvDevice, type, index);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getVolumeInfo(QvDevice qvDevice, LoadListener<QvDeviceVolumeInfo> listener) {
        // Reads the volume settings from the JSON manager.
        Observable<QvDeviceVolumeInfo> observable = HttpDeviceJsonManager.getInstance().getVolumeInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setVolumeInfo(QvDevice qvDevice, QvDeviceVolumeInfo volumeInfo, SimpleLoadListener listener) {
        // Sends the complete volume object as the new setting.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setVolumeInfo(qvDevice, volumeInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getSmartLightInfo(QvDevice qvDevice, int roomId, LoadListener<QvDeviceSmartLightInfo> listener) {
        // Room-scoped smart light read through QvDeviceCore, unlike the list-based overload above,
        // which uses the JSON manager.
        Observable<QvDeviceSmartLightInfo> observable = QvDeviceCore.getInstance().getSmartLightInfo(qvDevice, roomId);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setSmartLightInfo(QvDevice qvDevice, String roomName, int color, int brightness, long ledState, SimpleLoadListener listener) {
        // color, brightness and ledState (a long) are sent with the room name; nothing is
        // range-checked here.
        Observable<Integer> observable = QvDeviceCore.getInstance().setSmartLightInfo(qvDevice, roomName, color, brightness, ledState);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setSmartLightMode(QvDevice qvDevice, int roomId, int mode, int value, SimpleLoadListener listener) {
        // mode and value are forwarded for roomId; their meaning is decided by QvDeviceCore.
        Observable<Integer> observable = QvDeviceCore.getInstance().setSmartLightMode(qvDevice, roomId, mode, value);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setAlarmVideoLostV(QvDevice qvDevice, QvAlarmVideoLostVInfo qvAlarmVideoLostVInfo, SimpleLoadListener listener) {
        // Writes the video-lost settings object through QvDeviceCore.
        Observable<Integer> observable = QvDeviceCore.getInstance().setAlarmVideoLostV(qvDevice, qvAlarmVideoLostVInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmVideoLostV(QvDevice qvDevice, int ch, LoadListener<QvAlarmVideoLostVInfo> listener) {
        // Reads the video-lost settings for channel ch through QvDeviceCore.
        Observable<QvAlarmVideoLostVInfo> observable = QvDeviceCore.getInstance().getAlarmVideoLostV(qvDevice, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmMotionDetectionV(QvDevice qvDevice, int ch, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        // Reads motion detection settings for channel ch through QvDeviceCore.
        Observable<QvAlarmMotionDetectionVInfo> observable = QvDeviceCore.getInstance().getAlarmMotionDetectionV(qvDevice, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice qvDevice, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, SimpleLoadListener listener) {
        // Writes motion detection settings; the object carries the channel.
        Observable<Integer> observable = QvDeviceCore.getInstance().setAlarmMotionDetectionV(qvDevice, qvAlarmMotionDetectionVInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setAlarmMotionDetectionContentSupportMutex(QvDevice qvDevice, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, SimpleLoadListener listener) {
        // Same input type as setAlarmMotionDetectionV, but sent through QvDeviceCore's separate
        // mutex-aware call.
        Observable<Integer> observable = QvDeviceCore.getInstance().setAlarmMotionDetectionContentSupportMutex(qvDevice, qvAlarmMotionDetectionVInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getfishEyeAlarmMotionDetectionV(QvDevice qvDevice, int ch, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        // Fisheye variant of the motion detection read, also keyed by ch.
        Observable<QvAlarmMotionDetectionVInfo> observable = QvDeviceCore.getInstance().getfishEyeAlarmMotionDetectionV(qvDevice, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setMotionDetection(QvDevice qvDevice, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener) {
        // Motion detection sensitivity is written through HttpDeviceManager from a QvAlarmConfig.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setMotionDetectionSensitivity(qvDevice, qvAlarmConfig);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getSystemInfo(QvDevice qvDevice, LoadListener<QvSystemInfo> listener) {
        // The system info request runs on a temporary control core opened without a channel.
        DeviceControlCallBack<QvSystemInfo> callback = new DeviceControlCallBack<QvSystemInfo>() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, LoadListener<QvSystemInfo> resultListener) {
                deviceCore.getSystemInfo(resultListener);
            }
        };

        doDeviceControl(qvDevice, listener, callback);
    }

    @Override
    public void getAllChannelType(QvDevice qvDevice, LoadListener<List<QvDevice.Channel>> listener) {
        // Every channel's type is fetched in one request on a channel-less control core.
        DeviceControlCallBack<List<QvDevice.Channel>> callback = new DeviceControlCallBack<List<QvDevice.Channel>>() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, LoadListener<List<QvDevice.Channel>> resultListener) {
                deviceCore.getAllChannelType(resultListener);
            }
        };

        doDeviceControl(qvDevice, listener, callback);
    }

    @Override
    @Deprecated
    public void getAlarmOutConfig(QvDevice qvDevice, LoadListener<List<QvAlarmOut>> listener) {
        // Forwards with channel -1, the same value the no-channel doDeviceControl overloads use.
        getAlarmOutConfig(qvDevice, -1, listener);
    }

    @Override
    public void getAlarmOutConfig(QvDevice qvDevice, int ch, LoadListener<List<QvAlarmOut>> listener) {
        // ch only binds the control core; getAlarmOutConfig on the core itself takes no channel.
        DeviceControlCallBack<List<QvAlarmOut>> callback = new DeviceControlCallBack<List<QvAlarmOut>>() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, LoadListener<List<QvAlarmOut>> resultListener) {
                deviceCore.getAlarmOutConfig(resultListener);
            }
        };

        doDeviceControl(qvDevice, ch, listener, callback);
    }

    @Override
    @Deprecated
    public void setAlarmOutConfig(QvDevice qvDevice, QvAlarmOut qvAlarmOut, SimpleLoadListener listener) {
        // Deprecated form that delegates with channel -1.
        setAlarmOutConfig(qvDevice, -1, qvAlarmOut, listener);
    }

    @Override
    public void setAlarmOutConfig(QvDevice qvDevice, int ch, QvAlarmOut qvAlarmOut, SimpleLoadListener listener) {
        // As with the getter, ch affects only the control core; the QvAlarmOut is sent as given.
        SimpleDeviceControlCallBack callBack = new SimpleDeviceControlCallBack() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, SimpleLoadListener resultListener) {
                deviceCore.setAlarmOutConfig(qvAlarmOut, resultListener);
            }
        };
        doDeviceControl(qvDevice, ch, listener, callBack);
    }

    @Override
    public void setAlarmProgramEx(QvDevice qvDevice, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener) {
        // Writes the extended alarm schedule from a QvAlarmConfig through HttpDeviceManager.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setAlarmProgramEx(qvDevice, qvAlarmConfig);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmProgramEx(QvDevice qvDevice, LoadListener<QvAlarmConfig> listener) {
        // Reads back through HttpDeviceManager's getAlarmMotionDetectionScheduleEx, the
        // counterpart of setAlarmProgramEx.
        Observable<QvAlarmConfig> observable = HttpDeviceManager.getInstance().getAlarmMotionDetectionScheduleEx(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmDisarm(QvDevice qvDevice, LoadListener<GetAlarmDisarmContent> listener) {
        // Reads the arm and disarm state through the JSON manager.
        Observable<GetAlarmDisarmContent> observable = HttpDeviceJsonManager.getInstance().getAlarmDisarmInfo(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void closeDefenseZoneAlarmTriggered(QvDevice qvDevice, String channel, SimpleLoadListener listener) {
        // The zone channel is a string and is forwarded unchanged.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().closeDefenseZoneAlarmTriggered(qvDevice, channel);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmDisarmNumber(QvDevice qvDevice, LoadListener<GetAlarmDisarmChannelContent> listener) {
        // Returns per-channel arm and disarm data through getAlarmDisarmChannel.
        Observable<GetAlarmDisarmChannelContent> observable = HttpDeviceJsonManager.getInstance().getAlarmDisarmChannel(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setAlarmDisarm(QvDevice qvDevice, SetAlarmDisarmRequest content, SimpleLoadListener listener) {
        // The caller builds the full request object, which is sent as is.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setAlarmDisarmInfo(qvDevice, content);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getAlarmProgram(QvDevice qvDevice, LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        // The program list comes from QvDeviceCore's getAlarmMotiondetectionSchedule.
        Observable<List<QvDeviceAlarmProgramInfo>> observable = QvDeviceCore.getInstance().getAlarmMotiondetectionSchedule(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setAlarmProgram(QvDevice qvDevice, List<QvDeviceAlarmProgramInfo> qvDeviceAlarmProgramInfoList, SimpleLoadListener listener) {
        // Writes the whole program list in one request.
        Observable<Integer> observable = QvDeviceCore.getInstance().setAlarmProgram(qvDevice, qvDeviceAlarmProgramInfoList);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getVSUAlarmProgram(QvDevice qvDevice, int ch, int type, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        // ch and type together select which schedule list is read.
        Observable<List<QvDeviceVSUAlarmProgramInfo>> observable = QvDeviceCore.getInstance().getVSUAlarmMotiondetectionSchedule(qvDevice, ch, type);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void setVSUAlarmProgram(QvDevice qvDevice, List<QvDeviceVSUAlarmProgramInfo> qvDeviceVSUAlarmProgramInfoList, int ch, SimpleLoadListener listener) {
        // Writes the schedule list for channel ch.
        Observable<Integer> observable = QvDeviceCore.getInstance().setVSUAlarmProgram(qvDevice, qvDeviceVSUAlarmProgramInfoList, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getFishEyeVSUAlarmProgram(QvDevice qvDevice, int ch, int type, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        // Fisheye counterpart of getVSUAlarmProgram, with the same ch and type arguments.
        Observable<List<QvDeviceVSUAlarmProgramInfo>> observable = QvDeviceCore.getInstance().getFishEyeVSUAlarmProgram(qvDevice, ch, type);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void startUpgrade(QvDevice qvDevice, SimpleLoadListener listener) {
        // Only starts the upgrade; progress and status are read with the methods that follow.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceUpgrade(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public int getUpgradeProcess(QvDevice qvDevice) throws IOException {
        // Synchronous variant: it returns the progress straight from QvDeviceCore on the calling
        // thread, with no listener or scheduler, and lets IOException escape.
        return QvDeviceCore.getInstance().getDeviceUpgradeDirectProcess(qvDevice);
    }

    @Override
    public void getUpgradeProcess(QvDevice qvDevice, LoadListener<Integer> listener) {
        // Observable variant of the same progress read, reported through the listener.
        Observable<Integer> observable = QvDeviceCore.getInstance().getDeviceUpgradeProcess(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getUpgradeStatus(QvDevice qvDevice, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        // Reads the upgrade status object through QvDeviceCore.
        Observable<QvDeviceUpgradeStatusInfo> observable = QvDeviceCore.getInstance().getDeviceUpgradeStatus(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void getUpgradeVersion(QvDevice qvDevice, LoadListener<QvDeviceLatestVersionInfo> listener) {
        // Asks QvDeviceCore for the latest version information.
        Observable<QvDeviceLatestVersionInfo> observable = QvDeviceCore.getInstance().getDeviceLatestVersion(qvDevice);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void deviceReboot(QvDevice qvDevice, SimpleLoadListener listener) {
        // The reboot request goes through a channel-less control core that is deleted once the
        // reboot result is reported.
        SimpleDeviceControlCallBack callback = new SimpleDeviceControlCallBack() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, SimpleLoadListener resultListener) {
                deviceCore.deviceReboot(resultListener);
            }
        };
        doDeviceControl(qvDevice, listener, callback);
    }

    @Override
    public void deviceSetLedState(QvDevice qvDevice, boolean isOpen, SimpleLoadListener listener) {
        // isOpen is captured by the callback and sent when the control core is ready.
        SimpleDeviceControlCallBack callBack = new SimpleDeviceControlCallBack() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, SimpleLoadListener resultListener) {
                deviceCore.deviceSetLedState(isOpen, resultListener);
            }
        };
        doDeviceControl(qvDevice, listener, callBack);
    }

    @Override
    public void getRecord(QvDevice qvDevice, boolean new_alarm, QvSearchParam qvSearchParam, LoadListener<QvSearchMedia> listener) {
        // Channel and stream changes are applied to the object returned by newInstance, and that
        // object is what is searched with.
        QvSearchParam tempQvSearchParam = qvSearchParam.newInstance();
        int RealChNo = qvSearchParam.getChNo();
        // With new_alarm the channel is shifted down by one, so chNo 3 is searched as channel 2;
        // otherwise it is used unchanged.
        tempQvSearchParam.setChNo(new_alarm ? RealChNo - 1 : RealChNo);

        // For media type 1 on a device that can only record one stream, any stream type other than
        // 1 is forced to 1. For example, streamType 0 becomes 1.
        boolean isOnlyMainStreamVod = qvDevice.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SINGLE_STREAM_RECORD);
        if (tempQvSearchParam.getMediaType() == 1 && tempQvSearchParam.getStreamType() != 1
                && isOnlyMainStreamVod) {
            LogUtil.i("only support main stream record, change stream type");
            tempQvSearchParam.setStreamType(1);
        }
        // new_alarm also chooses the core call: getRecord when true, getRecordEx when false.
        if (new_alarm) {
            Observable<QvSearchMedia> observable = QvDeviceCore.getInstance().getRecord(qvDevice, tempQvSearchParam);
            doRxJavaFunction(qvDevice, listener, observable);
        } else {
            Observable<QvSearchMedia> observable = QvDeviceCore.getInstance().getRecordEx(qvDevice, tempQvSearchParam);
            doRxJavaFunction(qvDevice, listener, observable);
        }
    }

    @Override
    public void getAlarmRecord(QvDevice qvDevice, QvSearchParam qvSearchParam, LoadListener<QvSearchMedia> listener) {
        // Protocol type 0 uses getDeviceRecordAlarm, and every other protocol type uses
        // getAlarmRecordEx; the search parameters are passed unchanged in both cases.
        if (qvDevice.getProtocolType() == 0) {
            Observable<QvSearchMedia> observable = QvDeviceCore.getInstance().getDeviceRecordAlarm(qvDevice, qvSearchParam);
            doRxJavaFunction(qvDevice, listener, observable);
        } else {
            Observable<QvSearchMedia> observable = QvDeviceCore.getInstance().getAlarmRecordEx(qvDevice, qvSearchParam);
            doRxJavaFunction(qvDevice, listener, observable);
        }
    }

    @Override
    public void scanDevices(final LoadListener<List<QvDevice>> listener) {
        final Observable<List<QvDevice>> observable = Observable.create(new ObservableOnSubscribe<List<QvDevice>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QvDevice>> emitter) throws Exception {
                // The LAN search runs on an IO thread because of subscribeOn(Schedulers.io());
                // results are delivered on the main thread.
                List<QvDevice> devices = QvDeviceCore.getInstance().getLanSearchDevices();
                // A null list from the search throws in this loop, and Observable.create routes
                // that exception to onError, so the caller gets an empty list.
                for (QvDevice dev : devices) {
                    LogUtil.i("device: type" + dev.getDevName() + " oemId = " + dev.getOemid()+" port = "+dev.getCgiPort()+" ip = "+dev.getIp()+
                            " passwordSHA256 = "+dev.getPasswordSHA256()+ " uid = "+dev.getUmid());
                }
                emitter.onNext(devices);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<List<QvDevice>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<QvDevice> result) {
                // Success is always reported with code 0 and the device list as found, possibly
                // empty.
                listener.onResult(new QvResult<>(0, result));
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.printStackTrace(e);
                // Errors still carry an empty list instead of null, so callers can read the result
                // without a null check.
                listener.onResult(new QvResult<>(-1, new ArrayList<QvDevice>()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void configWifiByAp(String apIPAddress, String deviceSN, String wifiSSID, String wifiPassword, LoadListener<QvSetWifiRetInfo> listener) {
        // Provisioning starts with a LAN scan to decide which address and credentials to use.
        scanDevices(new LoadListener<List<QvDevice>>() {
            @Override
            public void onResult(QvResult<List<QvDevice>> result) {
                // An empty list covers both "no device found" and "scan failed", because
                // scanDevices reports errors with an empty list.
                if (result.getResult().size() == 0) {
                    // Falls back to the device's AP address on port 443, using the fixed service
                    // username and the serial encoded with EncodeDevicePassword. Only if that
                    // fails does it retry with the default credential pair, and that second result
                    // goes to the caller whatever it is.
                    configWifiByAp("192.168.111.1", 443,wifiSSID, wifiPassword, "adminapp2",QvEncrypt.EncodeDevicePassword(deviceSN), new LoadListener<QvSetWifiRetInfo>() {
                        @Override
                        public void onResult(QvResult<QvSetWifiRetInfo> result) {
                            if (result.retSuccess()) {
                                listener.onResult(result);
                            } else {
                                configWifiByAp("192.168.111.1", 443,wifiSSID, wifiPassword, "admin","admin", listener);
                            }
                        }
                    });
                } else {
                    // Only the first scanned device is configured. A passwordSHA256 of 1 selects
                    // the encoded-serial credentials, and any other value selects the default
                    // pair.
                    QvDevice qvDevice = result.getResult().get(0);
                    if (qvDevice.getPasswordSHA256()==1){
                        configWifiByAp(qvDevice.getIp(), qvDevice.getPort(), wifiSSID, wifiPassword, "adminapp2",QvEncrypt.EncodeDevicePassword(deviceSN),listener);
                        qvDevice.setUsername("adminapp2");
                        qvDevice.setPassword(QvEncrypt.EncodeDevicePassword(deviceSN));
                    }else {
                        configWifiByAp(qvDevice.getIp(), qvDevice.getPort(), wifiSSID, wifiPassword, "admin","admin", listener);
                    }
                }
            }
        });
    }

    @Override
    public void setCryingDetection(QvDevice qvDevice, boolean check, int ch, SimpleLoadListener listener) {
        // Same QvDeviceCore.setCryingDetection call as setCryDetection, with check as the on or
        // off flag.
        Observable<Integer> observable = QvDeviceCore.getInstance().setCryingDetection(qvDevice, check, ch);
        doRxJavaFunction(qvDevice, listener, observable);
    }


    @Override
    public void getRecordSearch(QvDevice qvDevice, long recordType, int searchRange, int recType, int advancedQuery, LoadListener<String> listener) {
        // Runs on a channel-less control core, and reads the single-stream ability flag when the
        // request is issued.
        DeviceControlCallBack<String> callback = new DeviceControlCallBack<String>() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, LoadListener<String> resultListener) {
                deviceCore.getRecordSearch(recordType, searchRange, qvDevice.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SINGLE_STREAM_RECORD),
                        recType, advancedQuery, resultListener);
            }
        };
        doDeviceControl(qvDevice, listener, callback);
    }

    @Override
    public void setSummerTime(QvDevice device, boolean isDistribute, SimpleLoadListener listener) {
        // The boolean is converted to 1 or 0 before it goes to QvDeviceCore.
        Observable<Integer> observable = QvDeviceCore.getInstance().setSummerTime(device, isDistribute ? 1 : 0);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setTimeZone(QvDevice device, String position, String username, SimpleLoadListener listener) {
        // The overload with a username forwards it with the position; the other overload omits it.
        Observable<Integer> observable = QvDeviceCore.getInstance().setTimeZone(device, position, username);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setTimeZone(QvDevice device, String position, SimpleLoadListener listener) {
        // Same as the overload above, without a username.
        Observable<Integer> observable = QvDeviceCore.getInstance().setTimeZone(device, position);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void addPreset(QvDevice qvDevice, int ch, int idx, SimpleLoadListener listener) {
        // Adding a preset by index goes through a control core bound to ch.
        SimpleDeviceControlCallBack callback = new SimpleDeviceControlCallBack() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, SimpleLoadListener resultListener) {
                deviceCore.addPreset(ch, idx, resultListener);
            }
        };
        doDeviceControl(qvDevice, ch, listener, callback);
    }

    @Override
    public void deletePreset(QvDevice qvDevice, int ch, int idx, SimpleLoadListener listener) {
        // Deleting a preset by index uses the same control-core path as addPreset.
        SimpleDeviceControlCallBack callBack = new SimpleDeviceControlCallBack() {
            @Override
            public void onControl(QvDeviceCgiCtrlCore deviceCore, SimpleLoadListener resultListener) {
                deviceCore.deletePreset(ch, idx, resultListener);
            }
        };
        doDeviceControl(qvDevice, ch, listener, callBack);
    }

    @Override
    public void setPTZPreset(QvDevice device, String presetId, SimpleLoadListener listener) {
        // Moves to a preset identified by its string id through QvDeviceCore, unlike the
        // index-based addPreset.
        Observable<Integer> observable = QvDeviceCore.getInstance().setPTZPresetPosition(device, presetId);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void addPTZPreset(QvDevice device, String presetName, LoadListener<String> listener) {
        // The preset name is Base64-encoded from its bytes in the default charset; the listener
        // receives the String that setPTZPresetEx emits.
        String name = Base64.encode(presetName.getBytes());
        Observable<String> observable = HttpDeviceManager.getInstance().setPTZPresetEx(device, name);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getPTZPreset(QvDevice device, LoadListener<List<QvPTZPresetInfo>> listener) {
        Observable<List<GetPTZPresetResp.Preset>> observable = QvDeviceCore.getInstance().getPTZPreset(device);
        doRxJavaFunction(device, new LoadListener<List<GetPTZPresetResp.Preset>>() {
            @Override
            public void onResult(QvResult<List<GetPTZPresetResp.Preset>> result) {
                // Checks getCode() != 0 directly, so any non-zero code ends here with no list.
                if (result.getCode() != 0) {
                    listener.onResult(new QvResult<>(result.getCode()));
                    return;
                }
                List<QvPTZPresetInfo> qvPTZPresetInfos = new ArrayList<>();
                for (GetPTZPresetResp.Preset preset : result.getResult()) {
                    QvPTZPresetInfo qvPTZPresetInfo = new QvPTZPresetInfo();
                    qvPTZPresetInfo.setId(preset.getPresetId());
                    try {
                        // A name that fails to decode is logged and left unset, but the preset is
                        // still added with its id, so the list keeps one entry per preset.
                        qvPTZPresetInfo.setName(new String(Base64.decode(preset.getPresetName())));
                    } catch (Exception e) {
                        LogUtil.printStackTrace(e);
                    }
                    qvPTZPresetInfos.add(qvPTZPresetInfo);
                }
                // Presets keep the order in which the core returned them.
                listener.onResult(new QvResult<>(qvPTZPresetInfos));
            }
        }, observable);
    }

    @Override
    public void deletePTZPreset(QvDevice device, List<String> presetIds, SimpleLoadListener listener) {
        // All listed ids are removed in one request.
        Observable<Integer> observable = QvDeviceCore.getInstance().deletePTZPreset(device, presetIds);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setPtzTourStart(QvDevice device, int ch, int tourId, SimpleLoadListener listener) {
        // Starts PTZ tour tourId on channel ch through HttpDeviceManager.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setPtzTourStart(device, ch, tourId);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setPtzTourStop(QvDevice device, int ch, int tourId, SimpleLoadListener listener) {
        // Stops tour tourId on channel ch; the arguments mirror setPtzTourStart.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setPtzTourStop(device, ch, tourId);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getVideoConfigurationInfo(QvDevice device, Boolean isMainChannel, String channelOrder, LoadListener<QvVideoConfigInfo> listener) {
        // isMainChannel is a boxed Boolean and is forwarded as is, including null.
        Observable<QvVideoConfigInfo> observable = HttpDeviceManager.getInstance().getVideoConfigInfo(device, isMainChannel, channelOrder);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel videoConfigInfo, SimpleLoadListener listener) {
        // Sends one channel's video configuration through HttpDeviceManager.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setVideoConfigInfo(device, videoConfigInfo);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content fpsInfoReq, LoadListener<QvChannelFpsInfo> listener) {
        // The request content object selects which fps information is returned.
        Observable<QvChannelFpsInfo> observable = HttpDeviceManager.getInstance().getVideoConfigFpsInfo(device, fpsInfoReq);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void checkUnlockPassword(QvDevice device, String psw, SimpleLoadListener listener) {
        // The password is sent as given; unlike modifyUnlockPassword, no ability-based encoding
        // happens here.
        Observable<Integer> observable = QvDeviceCore.getInstance().checkUnlockPassword(device, psw);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getStorageInfo(QvDevice device, LoadListener<QvDeviceStorageInfo> listener) {
        // Reads storage details through HttpDeviceManager.
        Observable<QvDeviceStorageInfo> observable = HttpDeviceManager.getInstance().getStorageInfo(device);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice qvDevice, List<QvDeviceRecordConfigInfo> qvDeviceRecordConfigInfo, SimpleLoadListener listener) {
        // Writes a list of recording configs in one request, unlike the single-object
        // setDeviceRecordConfigInfo.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceVsuRecordConfigInfo(qvDevice, qvDeviceRecordConfigInfo);
        doRxJavaFunction(qvDevice, listener, observable);
    }

    @Override
    public void modifyUnlockPassword(QvDevice device, String oldPsw, String newPsw, SimpleLoadListener listener) {
        QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
        // Both the old and the new password are encoded when the device supports SHA-256, so the
        // two always travel in the same form.
        final int typeOfPwdEncrypted = (ability != null && ability.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256) ? 1 : 0);//0=unencrypted;1=sha256
        if (typeOfPwdEncrypted == 1) {
            oldPsw = QvEncrypt.EncodeDevicePassword(oldPsw);
            newPsw = QvEncrypt.EncodeDevicePassword(newPsw);
        }

        Observable<Integer> observable = QvDeviceCore.getInstance().setUnlockPassword(device, oldPsw, newPsw);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void formatDeviceStorage(QvDevice device, int tfIndex, SimpleLoadListener listener) {
        // Starts formatting the storage slot tfIndex; progress is read with
        // getStorageFormatProcess.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceTfCardFormat(device, tfIndex);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public int getStorageFormatProcess(QvDevice device, int tfIndex) throws IOException {
        // Synchronous progress read for slot tfIndex; it runs on the calling thread and may throw
        // IOException.
        return QvDeviceCore.getInstance().getTfCardFormatProcess(device, tfIndex);
    }

    @Override
    public void setScreenFlipState(QvDevice device, int screenFlipMode, SimpleLoadListener listener) {
        // Flip mode for the default channel; the overload below adds ch.
        Observable<Integer> observable = QvDeviceCore.getInstance().setScreenFlipState(device, screenFlipMode);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setScreenFlipState(QvDevice device, int ch, int screenFlipMode, SimpleLoadListener listener) {
        // Channel-specific flip mode, forwarded to QvDeviceCore unchanged.
        Observable<Integer> observable = QvDeviceCore.getInstance().setScreenFlipState(device, ch, screenFlipMode);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setHumanDetection(QvDevice device, QvAlarmConfig content, SimpleLoadListener listener) {
        // Human detection settings are sent as a QvAlarmConfig through HttpDeviceManager.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setHumanDetection(device, content);
        doRxJavaFunction(device, listener, observable);
    }


    /**
     * Only the listener and observable are forwarded, to the inherited two-argument
     * doRxJavaFunction; the device argument is not used there.
     */
    private <T> void doRxJavaFunction(QvDevice device, LoadListener<T> listener, Observable<T> observable) {
        doRxJavaFunction(listener, observable);
    }

    /**
     * Overload resolution picks this form whenever the listener is a SimpleLoadListener and the
     * observable emits Integer.
     */
    private void doRxJavaFunction(QvDevice device, SimpleLoadListener listener, Observable<Integer> observable) {
        doRxJavaFunction(listener, observable);
    }

    /**
     * An implementation issues one request on the given control core and must report through
     * resultListener, because that listener is what deletes the core.
     */
    interface DeviceControlCallBack<T> {
        void onControl(QvDeviceCgiCtrlCore deviceCore, LoadListener<T> resultListener);
    }

    /**
     * Channel-less form: it binds the control core to channel -1.
     */
    private void doDeviceControl(QvDevice device, SimpleLoadListener listener, SimpleDeviceControlCallBack callback) {
        doDeviceControl(device, -1, listener, callback);
    }

    /**
     * Integer-code counterpart of DeviceControlCallBack, with the same rule that results must go
     * through resultListener.
     */
    interface SimpleDeviceControlCallBack {
        void onControl(QvDeviceCgiCtrlCore deviceCore, SimpleLoadListener resultListener);
    }

    /**
     * Generic channel-less form, also using channel -1.
     */
    private <T> void doDeviceControl(QvDevice device, LoadListener<T> listener, DeviceControlCallBack<T> callback) {
        doDeviceControl(device, -1, listener, callback);
    }

    private <T> void doDeviceControl(QvDevice device, int ch, LoadListener<T> listener, DeviceControlCallBack<T> callback) {
        // A new control core is created for each call, so separate requests never share one.
        QvDeviceCgiCtrlCore ctrlCore = new QvDeviceCgiCtrlCore(device, ch);
        int nRet = ctrlCore.createCgiCtrl();
        // A non-zero code from createCgiCtrl is reported as the result, and the core is still
        // deleted, so the callback never runs on a failed setup.
        if (nRet != 0) {
            ctrlCore.deleteDeviceCtrlCore();
            listener.onResult(new QvResult<>(nRet));
            return;
        }
        // The listener passed to the callback deletes the core before forwarding, so the core
        // stays open exactly until the request reports; if the callback never reports, it is never
        // deleted.
        callback.onControl(ctrlCore, result -> {
            ctrlCore.deleteDeviceCtrlCore();
            listener.onResult(result);
        });
    }

    private void doDeviceControl(QvDevice device, int ch, SimpleLoadListener listener, SimpleDeviceControlCallBack callback) {
        QvDeviceCgiCtrlCore ctrlCore = new QvDeviceCgiCtrlCore(device, ch);
        int nRet = ctrlCore.createCgiCtrl();
        // Same setup-failure rule as the generic form: delete the core, report the code, skip the
        // callback.
        if (nRet != 0) {
            ctrlCore.deleteDeviceCtrlCore();
            listener.onResult(nRet);
            return;
        }
        // Deletes the core first and then hands the raw int result to the caller.
        callback.onControl(ctrlCore, new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                ctrlCore.deleteDeviceCtrlCore();
                listener.onResult(result);
            }
        });
    }

    private void configWifiByAp(String ip, int port,String ssid, String password, String username, String userPwd, LoadListener<QvSetWifiRetInfo> listener) {
        // Builds a throwaway QvDevice from the address, port and credentials that the public
        // configWifiByAp picked.
        QvDevice qvDevice = new com.taltalia.publico.entity.QvDevice();
        qvDevice.setIp(ip);
        // A port of 0 is replaced by 443, so a scanned device without a port still gets a concrete
        // port.
        qvDevice.setPort(port==0?443:port);
        qvDevice.setUsername(username);
        qvDevice.setPassword(userPwd);
        // Set to 1 for every call, whichever credential pair is passed.
        qvDevice.setTypeOfPwdEncrypted(1);//指定密码传输类型

        // SSID and password are Base64-encoded from their bytes in the default charset.
        // setWifiInfoEx then emits a QvSetWifiRetInfo, which reaches the listener.
        String sssid = Base64.encode(ssid.getBytes());
        String pwd = Base64.encode(password.getBytes());
        Observable<QvSetWifiRetInfo> observable = HttpDeviceManager.getInstance().setWifiInfoEx(qvDevice, sssid, pwd);
        doRxJavaFunction(qvDevice, listener, observable);
    }
}

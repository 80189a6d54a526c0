package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Device HTTP settings calls. request* methods build a request through DeviceRequestHelp and send
 * it with the given DeviceApi. deal* methods turn a response body into one onNext plus onComplete
 * when the error is 0, or an EmitterUtils error with the body's code otherwise. create* methods
 * wrap a deal* method in an Observable.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * On error 0 the raw vionoff value is mapped through getVideoSwitchState before it is emitted.
     */
    private void dealVideoSwitchStateResp(VideoSwitchStateRes videoSwitchStateRes, ObservableEmitter emitter) throws Exception {
        if (videoSwitchStateRes.getBody().getError() == 0) {
            QvDeviceVideoSwitchState qvDeviceVideoSwitchState = new QvDeviceVideoSwitchState();
            qvDeviceVideoSwitchState.setState(getVideoSwitchState(videoSwitchStateRes.getBody().getContent().getVionoff().getValue()));
            emitter.onNext(qvDeviceVideoSwitchState);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, videoSwitchStateRes.getBody().getError());
        }
    }


    private static ObservableSource requestWifiList(QvDevice device, DeviceApi api) throws Exception {
        return api.getWifiList(DeviceRequestHelp.getWifiList(device));
    }

    /**
     * Entries with a null or empty SSID are dropped. The list is sized to the raw count, so it may
     * hold fewer items than its capacity.
     */
    private static void dealWifiListResp(GetWifiListResp respone, ObservableEmitter emitter) throws Exception {
        GetWifiListResp.Body body = respone.getBody();
        if (body.getError() == 0) {
            GetWifiListResp.Content content = body.getContent();
            List<QvDeviceWifiInfo> list = new ArrayList<>(content.getWifiList().size());

            for (GetWifiListResp.Wifi w : content.getWifiList()) {
                if (TextUtils.isEmpty(w.getSsid())) {
                    continue;
                }
                QvDeviceWifiInfo wifiInfo = new QvDeviceWifiInfo();
                wifiInfo.setId(w.getId());
                wifiInfo.setSsid(w.getSsid());
                // An RSSI that is not an integer is only logged. The entry is still added with the
                // rssi left as QvDeviceWifiInfo's default.
                try {
                    wifiInfo.setRssi(Integer.parseInt(w.getRssi()));
                } catch (Exception e) {
                    LogUtil.i(e.toString());
                }
                //设备返回值：1不加密
                wifiInfo.setEncrypt(!"1".equalsIgnoreCase(w.getEncrypt()));
                list.add(wifiInfo);
            }

            emitter.onNext(list);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, body.getError());
        }
    }

    private static ObservableSource createWifiListObservable(GetWifiListResp respone) throws Exception {
        return Observable.create(emitter -> dealWifiListResp(respone, emitter));
    }

    private static ObservableSource requestFishEyeAlarmMotionDetectionV(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getfishEyeAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, channel));
    }

    /**
     * Emission for the fish-eye motion detection response is left to
     * dealGetFishEyeAlarmMotionDetectionVResp.
     */
    private void emitFishEyeAlarmMotionDetectionV(GetFishEyeAlarmMotionDetectionVResp respone, ObservableEmitter emitter) throws Exception {
        dealGetFishEyeAlarmMotionDetectionVResp(emitter, respone);
    }

    private ObservableSource createFishEyeAlarmMotionDetectionVObservable(GetFishEyeAlarmMotionDetectionVResp respone) throws Exception {
        return Observable.create(emitter -> emitFishEyeAlarmMotionDetectionV(respone, emitter));
    }

    private static ObservableSource requestModifyDevOuterAuthCode(QvDevice device, String authCode, String newPassword, String oldPassword, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, authCode, newPassword, oldPassword));
    }

    /**
     * On success the emitted value is the error code itself, which is always 0.
     */
    private static void dealModifyDevOuterAuthCodeResp(ModifyDevOuterAuthCodeResp respone, ObservableEmitter emitter) throws Exception {
        int error = respone.getBody().getError();
        if (error == 0) {
            emitter.onNext(error);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource createModifyDevOuterAuthCodeObservable(ModifyDevOuterAuthCodeResp respone) throws Exception {
        return Observable.create(emitter -> dealModifyDevOuterAuthCodeResp(respone, emitter));
    }

    /**
     * Same request as above, with isEncrypt also passed to the request builder.
     */
    private static ObservableSource requestModifyDevOuterAuthCodeWithFlag(QvDevice device, String authCode, String newPassword, String oldPassword, boolean isEncrypt, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, authCode, newPassword, oldPassword, isEncrypt));

    }

    /**
     * Delegates to getDeviceSecretForModifyPwd, which is given the emitter to complete or fail.
     */
    private void emitDeviceSecretForModifyPwd(QvDevice device, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(device, emitter);
    }

    /**
     * Builds a fresh QvDevice holding only the returned secret fields. A null or empty key, tdc or
     * synctime is stored as "", so subscribers never see null for these three.
     */
    private static void emitModifiedDeviceSecret(int error, ModifyDevOuterAuthCodeResp.Body body, ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            QvDevice mDevice = new QvDevice();
            String key = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String synctime = body.getContent().getSynctime();
            mDevice.setDataEncodeKey(TextUtils.isEmpty(key) ? "" : key);
            mDevice.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            mDevice.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(mDevice);
            emitter.onComplete();
        }
    }

    /**
     * A success whose content carries no tdc does not mean the change is done. In that case the
     * secret is fetched in a second step instead. Any other outcome, including errors, is decoded
     * straight from this response.
     */
    private ObservableSource handleModifyDevOuterAuthCodeResp(QvDevice device, String newPassword, String oldPassword, ModifyDevOuterAuthCodeResp respone) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = respone.getBody();
        int error = body.getError();
        // The && short-circuits, so getContent() is only read when error is 0.
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            // These writes change the caller's device object itself, and they happen before the
            // returned Observable is subscribed. The new password becomes the auth code, the old
            // one the password, with a fixed username for the follow-up request.
            device.setAuthCode(newPassword);
            device.setPassword(oldPassword);
            device.setUsername("adminapp2");
            return Observable.create(emitter -> emitDeviceSecretForModifyPwd(device, emitter));
        } else {
            return Observable.create(emitter -> emitModifiedDeviceSecret(error, body, emitter));
        }
    }

    //保存更改后设备的信息
    private static void emitModifiedDevice(QvDevice device, QvDevice mDevice, String newPassword, ObservableEmitter emitter) throws Exception {
        if (!TextUtils.isEmpty(device.getPassword())) {
            mDevice.setPassword(device.getPassword());
            mDevice.setDataEncodeKey(device.getDataEncodeKey());
            mDevice.setAuthCode(newPassword);
            //修改授权码使用新返回数据
            mDevice.setPwdExpiredTime(device.getPwdExpiredTime());
            // Marks mDevice as no longer using the default outer auth code once a new password has
            // been stored.
            mDevice.setIsDefaultOutAuthcode(0);
            mDevice.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(), device.getDataEncodeKey(), newPassword, device.getPwdExpiredTime()));
        }
        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource createModifiedDeviceObservable(QvDevice device, String newPassword, QvDevice mDevice) throws Exception {
        // The arguments are handed over in swapped order. This method's mDevice fills the first
        // (source) parameter of emitModifiedDevice and device fills the second, so fields are
        // copied from mDevice into device, and mDevice is the object emitted.
        return Observable.create(emitter -> emitModifiedDevice(mDevice, device, newPassword, emitter));
    }

    private static ObservableSource requestOpenLock(QvDevice device, int ChannelIndex, String ID, DeviceApi api) throws Exception {
        return api.openLock(DeviceRequestHelp.openLock(device, ChannelIndex, ID));
    }

    private static ObservableSource requestSetAlarmChannel(QvDevice device, String start, String stop, DeviceApi api) throws Exception {
        return api.setAlarmChannel(DeviceRequestHelp.setAlarmChannelInfo(device, start, stop));
    }

    private static ObservableSource requestSetAlarmInputConfigInfo(QvDevice device, QvAlarmInputInfo alarmInputInfo, DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(device, alarmInputInfo));
    }

    private static ObservableSource requestSetAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionContentSupportMutex(device, alarmMotionDetectionVInfo));
    }

    private static ObservableSource requestSetAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(device, alarmMotionDetectionVInfo));
    }

    private static ObservableSource requestSetAlarmProgram(QvDevice device, AlarmProgramScheduleContent alarmProgram, DeviceApi api) throws Exception {
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(device, alarmProgram));
    }

    /**
     * Fills only the motion-detection schedule of a single channel. A day left out of dayList
     * leaves that weekday's field unset, and an empty list sends an empty schedule.
     */
    private ObservableSource requestSetAlarmProgramEx(QvAlarmConfig alarmConfig, QvDevice device, DeviceApi api) throws Exception {
        AlarmProgramScheduleContent alarmProgramScheduleContent = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        alarmProgramScheduleContent.setChannel(channel);

        List<QvAlarmConfig.Day> dayList = alarmConfig.getDayList();
        for (QvAlarmConfig.Day day : dayList) {
            // week is 0-based starting at Monday, so 0 is Monday and 6 is Sunday. Other values are
            // ignored. If a week value repeats, the last day in the list wins.
            switch (day.getWeek()) {
                case 0:
                    schedule.setMonday(generateAlarmProgram(day));
                    break;
                case 1:
                    schedule.setTuesday(generateAlarmProgram(day));
                    break;
                case 2:
                    schedule.setWednesday(generateAlarmProgram(day));
                    break;
                case 3:
                    schedule.setThursday(generateAlarmProgram(day));
                    break;
                case 4:
                    schedule.setFriday(generateAlarmProgram(day));
                    break;
                case 5:
                    schedule.setSaturday(generateAlarmProgram(day));
                    break;
                case 6:
                    schedule.setSunday(generateAlarmProgram(day));
                    break;
                default:
                    break;
            }
        }
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(device, alarmProgramScheduleContent));
    }

    private static ObservableSource requestSetAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo alarmVideoLostVInfo, DeviceApi api) throws Exception {
        return api.setAlarmVideoLostV(DeviceRequestHelp.setAlarmVideoLostV(device, alarmVideoLostVInfo));
    }

    private static ObservableSource requestSetAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, DeviceApi api) throws Exception {
        return api.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(device, alarmVoiceInfo));
    }

    private static ObservableSource requestSetCryingDetection(boolean enable, int value, QvDevice device, DeviceApi api) throws Exception {
        // enable and value are wrapped as the single crydetection entry of the request content.
        return api.setCryingDetection(DeviceRequestHelp.setCryingDetection(device, new SetCryingDetectionContent(new SetCryingDetectionContent.Crydetection(enable, value))));
    }


    // keeps the api in conLossApis[0] so the following "recv" request goes through the same api
    private static ObservableSource requestSetDebugSyncTime(SimpleDateFormat sdf, DeviceApi[] conLossApis, QvDevice device, DeviceApi api) throws Exception {
        String send = sdf.format(new Date());
        conLossApis[0] = api;
        return api.setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "send", send));
    }

    /**
     * conLossApis[0] must already be set by requestSetDebugSyncTime, or this throws. A second
     * timestamp is taken after the "send" reply and sent as "recv". On failure the error code
     * becomes the message of a plain Throwable, not an EmitterUtils error.
     */
    private static ObservableSource handleSetDebugSyncTimeResp(SimpleDateFormat sdf, DeviceApi[] conLossApis, QvDevice device, ComRes comRes) throws Exception {
        if (comRes.getBody().getError() == 0) {
            String send = sdf.format(new Date());
            return conLossApis[0].setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "recv", send));
        } else {
            return Observable.error(new Throwable(String.valueOf(comRes.getBody().getError())));
        }
    }

    private static ObservableSource requestSetDeviceConnectMode(QvDevice device, int connectMode, DeviceApi api) throws Exception {

        return api.setDeviceConnectMode(DeviceRequestHelp.setConnectMode(device, connectMode));
    }


    private static ObservableSource requestSetDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest deviceFillLightModeRequest, DeviceApi api) throws Exception {

        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(device, deviceFillLightModeRequest));
    }

    private static ObservableSource requestSetDeviceFisheyeState(QvDevice device, int channel, String mode, String presetName, DeviceApi api) throws Exception {
        return api.setDeviceFisheyeState(DeviceRequestHelp.setDeviceFishEyeState(device, channel, mode, presetName));
    }

    private static ObservableSource requestSetDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo generalSettingInfo, DeviceApi api) throws Exception {

        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(device, generalSettingInfo));
    }

    private static ObservableSource requestSetDeviceNetworkConfig(QvDevice device, DeviceApi api) throws Exception {

        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfig(device));
    }

    private static ObservableSource requestSetDeviceNetworkConfiguration(QvDevice device, int networkType, DeviceApi api) throws Exception {

        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(device, networkType));
    }

    private static ObservableSource requestSetDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo recordConfigInfo, DeviceApi api) throws Exception {

        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceRecordConfigInfo(device, recordConfigInfo));
    }

    private static ObservableSource requestSetDeviceTfCardFormat(QvDevice device, int index, DeviceApi api) throws Exception {

        return api.setTfCardFormat(DeviceRequestHelp.setDeviceTfCardFormat(device, index));
    }

    private static void dealSetDeviceTfCardFormatResp(SetTfCardFormatResp setTfCardFormatResp, ObservableEmitter emitter) throws Exception {
        if (setTfCardFormatResp.getBody().getError() == 0) {
            // getFormatting() must not be null here. Only the exact, case-sensitive string "true"
            // gives 1; anything else gives 0.
            emitter.onNext(setTfCardFormatResp.getBody().getContent().getFormatting().equals("true") ? 1 : 0);
            emitter.onComplete();
        } else {
            // The device code -27 is reported to callers as -10042. All other codes pass through
            // unchanged.
            if (setTfCardFormatResp.getBody().getError() == -27) {
                EmitterUtils.onError(emitter, -10042);
            } else {
                EmitterUtils.onError(emitter, setTfCardFormatResp.getBody().getError());
            }
        }
    }

    private static ObservableSource createSetDeviceTfCardFormatObservable(SetTfCardFormatResp setTfCardFormatResp) throws Exception {
        return Observable.create(emitter -> dealSetDeviceTfCardFormatResp(setTfCardFormatResp, emitter));
    }

    private static ObservableSource requestSetDeviceUnbindState(DeviceUnBindRequest deviceUnBindRequest, DeviceApi api) throws Exception {

        return api.setDeviceUnBindState(DeviceRequestHelp.setDeviceUnBindState(deviceUnBindRequest));
    }

    private static ObservableSource requestSetDeviceUpgrade(QvDevice device, DeviceApi api) throws Exception {
        return api.setDeviceUpgrade(DeviceRequestHelp.setDeviceUpgrade(device));
    }

    private static ObservableSource requestSetDeviceVsuRecordConfigInfo(QvDevice device, List list, DeviceApi api) throws Exception {

        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(device, list));
    }

    private static ObservableSource requestSetF1State(QvDevice device, String supportF1, DeviceApi api) throws Exception {
        return api.setF1State(DeviceRequestHelp.setF1State(device, supportF1));
    }

    /**
     * Each channel's id, stream and fps are copied one to one. An empty channel list sends an
     * empty list, and number is forwarded as is.
     */
    private static ObservableSource requestSetFps(QvDeviceFpsInfo qvDeviceFpsInfo, QvDevice device, int number, DeviceApi api) throws Exception {
        List<QvDeviceFpsInfo.Channel> channelList = qvDeviceFpsInfo.getChannelList();
        ArrayList<SetFpsContent.Channel> channels = new ArrayList<>();

        for (QvDeviceFpsInfo.Channel channel : channelList) {
            channels.add(new SetFpsContent.Channel(channel.getId(), channel.getStream(), channel.getFps()));
        }
        return api.setFps(DeviceRequestHelp.setFps(device, channels, number));
    }

    private static ObservableSource requestSetHumanDetection(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, enable));
    }

    private static ObservableSource requestSetHumanDetectionWithConfig(QvDevice device, QvAlarmConfig alarmConfig, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, alarmConfig));
    }

    private static ObservableSource requestSetHumanTraceInfo(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return api.setHumanTraceInfo(DeviceRequestHelp.setHumanTraceInfo(device, enable));
    }

    private static ObservableSource requestSetMotionDetectionSensitivity(QvDevice device, int sensitivity, boolean enable, int value, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(device, sensitivity, enable, value));
    }

    private static ObservableSource requestSetMotionDetectionSensitivityWithConfig(QvDevice device, QvAlarmConfig alarmConfig, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(device, alarmConfig));
    }

    private static ObservableSource requestSetMoveDetectionInfo(QvDevice device, boolean enable, DeviceApi api) throws Exception {

        return api.setMoveDetectionInfo(DeviceRequestHelp.setMoveDetectionInfo(device, enable));
    }

    private static ObservableSource requestSetPTZPreset(QvDevice device, String presetId, DeviceApi api) throws Exception {
        return api.setPTZPreset(DeviceRequestHelp.setPTZPreset(device, presetId));

    }

    /**
     * Uses the same request as requestSetPTZPreset, sent through setPTZPresetEx, whose reply
     * carries the preset id.
     */
    private static ObservableSource requestSetPTZPresetEx(QvDevice device, String presetId, DeviceApi api) throws Exception {
        return api.setPTZPresetEx(DeviceRequestHelp.setPTZPreset(device, presetId));
    }

    private static void dealSetPTZPresetExResp(SetPTZPresetResp setPTZPresetResp, ObservableEmitter emitter) throws Exception {
        if (setPTZPresetResp.getBody().getError() == 0) {
            // A success with no content or no presetId is still treated as a failure, with code
            // -1.
            if (setPTZPresetResp.getBody().getContent() != null && setPTZPresetResp.getBody().getContent().getPresetId() != null) {
                emitter.onNext(setPTZPresetResp.getBody().getContent().getPresetId());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, -1);
            }
        } else {
            EmitterUtils.onError(emitter, setPTZPresetResp.getBody().getError());
        }
    }

    private static ObservableSource createSetPTZPresetExObservable(SetPTZPresetResp setPTZPresetResp) throws Exception {
        return Observable.create(emitter -> dealSetPTZPresetExResp(setPTZPresetResp, emitter));
    }

    private static ObservableSource requestSetPTZPresetPosition(String position, QvDevice device, DeviceApi api) throws Exception {

        return api.setPTZPresetPosition(DeviceRequestHelp.setPTZPresetPosition(device, new SetPTZPresetPositionContent.Ptz(position)));
    }

}

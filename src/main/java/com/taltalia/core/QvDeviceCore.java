package com.taltalia.core;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import io.reactivex.Observable;
import java.util.List;

/**
 * Device configuration over the device's CGI (through HttpDeviceManager), for QvDeviceApi and the
 * player. Each call returns a cold Observable; nothing is sent before it is subscribed.
 */
public class QvDeviceCore {

    private QvDeviceCore() {
    }

    public static QvDeviceCore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final QvDeviceCore INSTANCE = new QvDeviceCore();
    }

    public Observable<Integer> setTimeZone(QvDevice device, String position, String username) {
        return HttpDeviceManager.getInstance().setTimeZone(device, position, username);
    }

    public Observable<Integer> setTimeZone(QvDevice device, String position) {
        return HttpDeviceManager.getInstance().setTimeZone(device, position, "");
    }

    /** The devices' CGI has no command to write the alarm event list: answers -10025 (not supported). */
    public Observable<Integer> setQvAlarmEventList(QvDevice device, int channel, List<QvAlarmEvent> events) {
        return Observable.error(new Throwable(String.valueOf(-10025)));
    }

    /** Devices found by the LAN search (blocking). */
    public List<QvDevice> getLanSearchDevices() {
        return QvJniApi.getLanSearchDevices();
    }

    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String username, String oldPwd, String newPwd,
                                                       boolean isEncrypt, String newAuthCode) {
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(device, username, oldPwd, newPwd, isEncrypt, newAuthCode);
    }

    public Observable<Integer> checkUnlockPassword(QvDevice device, String password) {
        return HttpDeviceManager.getInstance().checkUnlockPassword(device, password);
    }

    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> keys) {
        return HttpDeviceManager.getInstance().deletePTZPreset(device, keys);
    }

    public Observable<Integer> deviceUnlock(QvDevice device, int moduleType, int lockId, String lockOffTime) {
        return HttpDeviceManager.getInstance().deviceUnlock(device, moduleType, lockId, lockOffTime);
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device) {
        return HttpDeviceManager.getInstance().getAlarmChannel(device);
    }

    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice device, int channel) {
        return HttpDeviceManager.getInstance().getAlarmMotionDetectionV(device, channel);
    }

    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice device) {
        return HttpDeviceManager.getInstance().getAlarmMotiondetectionSchedule(device);
    }

    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice device, int channel) {
        return HttpDeviceManager.getInstance().getAlarmVideoLostV(device, channel);
    }

    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getAttachmentInfo(device);
    }

    public Observable<Integer> getChannelNumNew(QvDevice device) {
        return HttpDeviceManager.getInstance().getChannelNumNew(device);
    }

    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceAlarmEventList(device);
    }

    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceAllInfo(device);
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceGeneralSettingInfo(device);
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceLatestVersion(device);
    }

    public Observable<String> getDeviceNetWorkCloudqrcode(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceNetWorkCloudqrcode(device);
    }

    public Observable<QvDevice> getDeviceNetworkConfig(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceNetworkConfig(device);
    }

    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(QvDevice device, int channelID) {
        return HttpDeviceManager.getInstance().getDeviceRecordConfigInfo(device, channelID);
    }

    public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceTimeTitle(device);
    }

    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeProcess(device);
    }

    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeStatus(device);
    }

    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device) {
        return HttpDeviceManager.getInstance().getPTZPreset(device);
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(QvDevice device, int channelId, int streamType) {
        return HttpDeviceManager.getInstance().getVSUAlarmMotiondetectionSchedule(device, channelId, streamType);
    }

    public Observable<List<QvDeviceWifiInfo>> getWifiList(QvDevice device) {
        return HttpDeviceManager.getInstance().getWifiList(device);
    }

    public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getfishEyeAlarmMotionDetectionV(device, channelId);
    }

    public Observable<Integer> setAlarmChannel(QvDevice device, String channel, String value) {
        return HttpDeviceManager.getInstance().setAlarmChannel(device, channel, value);
    }

    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo content) {
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionContentSupportMutex(device, content);
    }

    public Observable<Integer> setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo motionInfo) {
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionV(device, motionInfo);
    }

    public Observable<Integer> setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> deviceAlarmProgramInfos) {
        return HttpDeviceManager.getInstance().setAlarmProgram(device, deviceAlarmProgramInfos);
    }

    public Observable<Integer> setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo videoLost) {
        return HttpDeviceManager.getInstance().setAlarmVideoLostV(device, videoLost);
    }

    public Observable<Integer> setCryingDetection(QvDevice device, boolean isOpen, int sensitivity) {
        return HttpDeviceManager.getInstance().setCryingDetection(device, isOpen, sensitivity);
    }

    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo generalSettingInfo) {
        return HttpDeviceManager.getInstance().setDeviceGeneralSettingInfo(device, generalSettingInfo);
    }

    public Observable<Integer> setDeviceNetworkConfig(QvDevice device) {
        return HttpDeviceManager.getInstance().setDeviceNetworkConfig(device);
    }

    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int oldDer) {
        return HttpDeviceManager.getInstance().setDeviceNetworkConfiguration(device, oldDer);
    }

    public Observable<Integer> setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo recordConfigInfo) {
        return HttpDeviceManager.getInstance().setDeviceRecordConfigInfo(device, recordConfigInfo);
    }

    public Observable<Integer> setDeviceTfCardFormat(QvDevice device, int operation) {
        return HttpDeviceManager.getInstance().setDeviceTfCardFormat(device, operation);
    }

    public Observable<Integer> setDeviceUpgrade(QvDevice device) {
        return HttpDeviceManager.getInstance().setDeviceUpgrade(device);
    }

    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> recordConfigInfos) {
        return HttpDeviceManager.getInstance().setDeviceVsuRecordConfigInfo(device, recordConfigInfos);
    }

    public Observable<Integer> setF1State(QvDevice device, String state) {
        return HttpDeviceManager.getInstance().setF1State(device, state);
    }

    public Observable<Integer> setFps(QvDevice device, QvDeviceFpsInfo fps, int vsuIndex) {
        return HttpDeviceManager.getInstance().setFps(device, fps, vsuIndex);
    }

    public Observable<Integer> setHumanTraceInfo(QvDevice device, boolean openEnabled) {
        return HttpDeviceManager.getInstance().setHumanTraceInfo(device, openEnabled);
    }

    public Observable<Integer> setMoveDetectionInfo(QvDevice device, boolean enable) {
        return HttpDeviceManager.getInstance().setMoveDetectionInfo(device, enable);
    }

    public Observable<Integer> setPTZPresetPosition(QvDevice device, String index) {
        return HttpDeviceManager.getInstance().setPTZPresetPosition(device, index);
    }

    public Observable<Integer> setScreenFlipState(QvDevice device, int state) {
        return HttpDeviceManager.getInstance().setScreenFlipState(device, state);
    }

    public Observable<Integer> setScreenFlipState(QvDevice device, int state, int directionControl) {
        return HttpDeviceManager.getInstance().setScreenFlipState(device, state, directionControl);
    }

    public Observable<Integer> setSmartLightInfo(QvDevice device, String json, int lgtEnable, int sensitivity, long intervalTime) {
        return HttpDeviceManager.getInstance().setSmartLightInfo(device, json, lgtEnable, sensitivity, intervalTime);
    }

    public Observable<Integer> setSmartLightMode(QvDevice device, int index, int mode, int sens) {
        return HttpDeviceManager.getInstance().setSmartLightMode(device, index, mode, sens);
    }

    public Observable<Integer> setUnlockPassword(QvDevice device, String oldPlatformPsw, String newPlatformPsw) {
        return HttpDeviceManager.getInstance().setUnlockPassword(device, oldPlatformPsw, newPlatformPsw);
    }

    public Observable<Integer> setVideoSwitchState(QvDevice device, int state) {
        return HttpDeviceManager.getInstance().setVideoSwitchState(device, state);
    }

    public Observable<QvDevice> getDeviceSecret(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceSecret(device);
    }

    public int getDeviceUpgradeDirectProcess(QvDevice device) throws java.io.IOException {
        return HttpDeviceManager.getInstance().getDeviceUpgradeDirectProcess(device);
    }

    public int getTfCardFormatProcess(QvDevice device, int diskId) throws java.io.IOException {
        return HttpDeviceManager.getInstance().getTfCardFormatProcess(device, diskId);
    }

    public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getSmartLightInfo(device, channelId);
    }

    public Observable<String> getDeviceNetWorkCloud(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceNetWorkCLoud(device);
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmProgram(QvDevice device, int channelId, int streamType) {
        return HttpDeviceManager.getInstance().getFishEyeVSUAlarmMotiondetectionSchedule(device, channelId, streamType);
    }

    public Observable<Integer> setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramInfos, int vsuIndex) {
        return HttpDeviceManager.getInstance().setVSUAlarmMotiondetectionSchedule(device, vsuAlarmProgramInfos, vsuIndex);
    }

    public Observable<Integer> setDeviceVideoProgram(QvDevice device, VideoProgramContent program) {
        return HttpDeviceManager.getInstance().setVideoProgram(device, program);
    }

    public Observable<Integer> setDeviceWifiInfo(QvDevice device, String SSID, String password) {
        return HttpDeviceManager.getInstance().setWifiInfo(device, SSID, password);
    }

    public Observable<QvDeviceAbilityInfo> getDeviceAbilityInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getSystemAbilityInfo(device);
    }

    public Observable<QvSearchMedia> getRecord(QvDevice device, QvSearchParam param) {
        return HttpDeviceManager.getInstance().getRecordMessage(device, param);
    }

    public Observable<QvSearchMedia> getRecordEx(QvDevice device, QvSearchParam param) {
        return HttpDeviceManager.getInstance().getRecordMessage(device, param);
    }

    public Observable<QvSearchMedia> getDeviceRecordAlarm(QvDevice device, QvSearchParam param) {
        return HttpDeviceManager.getInstance().getRecordAlarmMessage(device, param);
    }

    public Observable<QvSearchMedia> getAlarmRecordEx(QvDevice device, QvSearchParam param) {
        return HttpDeviceManager.getInstance().getRecordAlarmMessage(device, param);
    }

    public Observable<Integer> setSummerTime(QvDevice device, int type) {
        return HttpDeviceManager.getInstance().setSummerTimeState(device, type);
    }

    public Observable<List<QvDevice>> getDeviceVsuNetworkConfig(QvDevice device, String value) {
        return HttpDeviceManager.getInstance().getDeviceNetworkConfigEx(device, value);
    }
}

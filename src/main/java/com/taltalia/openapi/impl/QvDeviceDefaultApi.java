/*
 * Gives every device operation a fallback answer: the error code -10025, without contacting any
 * device. Methods with a LoadListener get the code wrapped in a QvResult, and methods with a
 * SimpleLoadListener get the bare integer; each goes through one of two private helpers. The two
 * methods that return an int return -10025 directly. No fields are kept and no argument other than
 * the listener is read, so calls may come in any order and any number of times with the same
 * outcome.
 */
package com.taltalia.openapi.impl;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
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

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Because the class is public and not final, a subclass can override only the operations it can
 * carry out and inherit the -10025 answer for all the others. A caller that passes a non-null
 * listener to any listener method here gets exactly one onResult call rather than no reply, so its
 * waiting code always ends.
 */
public class QvDeviceDefaultApi extends QvBaseImpl implements QvDeviceInterface {

    // -10025: operation not supported by this device type
    private <T> void callNotSupport(LoadListener<T> listener) {
        // T is inferred from the listener's declared type, so this one helper serves
        // LoadListener<Integer>, LoadListener<List<...>> and every other payload type, and the
        // diamond builds a matching QvResult<T>. The QvResult is built from the code alone, with
        // no payload object. onResult runs synchronously on the calling thread before the public
        // method returns, and a null listener throws NullPointerException here.
        listener.onResult(new QvResult<>(-10025));
    }

    /**
     * The compiler picks this overload when the argument's static type is SimpleLoadListener and
     * the generic one when it is a LoadListener, so each public method below reaches the right
     * helper with no cast or check at runtime.
     */
    private void callNotSupport(SimpleLoadListener listener) {
        // The code reaches onResult as a plain int with no wrapper, so SimpleLoadListener callers
        // compare the argument with -10025 directly, while LoadListener callers must read it out
        // of the QvResult.
        listener.onResult(-10025);
    }

    /**
     * The pattern that every listener method below follows: the device is not read, so even a null
     * device produces the callback. T is inferred as Integer, and the listener is answered before
     * this call returns.
     */
    @Override
    public void getSystemAudioAbility(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * Write operations taking a SimpleLoadListener resolve to the int overload at compile time.
     * The index is not range-checked, so 0, -1 and 999 all lead to the same -10025 callback, and
     * nothing on a device changes.
     */
    @Override
    public void addSmartSwitch(QvDevice device, int index, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void addPreset(QvDevice device, int channel, int presetId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deletePreset(QvDevice device, int channel, int presetId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The isAdd flag selects no branch: adding and deleting a room end identically. Neither
     * roomName nor roomIndex is validated, so a null name is accepted.
     */
    @Override
    public void addOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int roomIndex, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName smartSwitchInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteSmartSwitch(QvDevice device, int index, int switchId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The password is neither compared nor sent, so a right password, a wrong one and null all
     * produce the same -10025 callback. The outcome tells the caller nothing about the lock or the
     * credentials.
     */
    @Override
    public void deviceUnlock(QvDevice device, int type, int lockID, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The only input to the QvResult is the code -10025, and no list is built here. Callers of
     * list-typed queries like this one must branch on the code before they read any data from the
     * result.
     */
    @Override
    public void getLockConfigInfo(QvDevice device, LoadListener<List<QvDeviceLockInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> list, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceRecordConfigInfo(QvDevice device, int channelId, LoadListener<QvDeviceRecordConfigInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo recordConfigInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * This parameter is named loadListener rather than listener, but it goes through the same
     * generic helper. The String payload type only fixes T for the QvResult.
     */
    @Override
    public void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> loadListener) {
        callNotSupport(loadListener);
    }

    @Override
    public void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener<String> loadListener) {
        callNotSupport(loadListener);
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> info, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void createUnlockQrCodeInfo(QvDevice device, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice device, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName info, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice device, List<String> qrCodeIds, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    /**
     * The listener is typed for a QvDevice, yet the incoming device is not echoed back. The
     * QvResult is built solely from -10025, so no connectability information comes out of this
     * call.
     */
    @Override
    public void checkDeviceConnectableWithInfo(QvDevice device, LoadListener<QvDevice> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmChannel(QvDevice device, LoadListener<QvAlarmChannelInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmDisarm(QvDevice device, LoadListener<GetAlarmDisarmContent> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmDisarmNumber(QvDevice device, LoadListener<GetAlarmDisarmChannelContent> listener) {
        callNotSupport(listener);
    }

    /**
     * updateContent is an int here and a String in setAlarmChannel below. Neither value is parsed,
     * and channelId may be null or malformed without any difference in the reply.
     */
    @Override
    public void setAlarmStatus(QvDevice device, int updateContent, String channelId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmChannel(QvDevice device, String updateContent, String channelId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest request, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void closeDefenseZoneAlarmTriggered(QvDevice device, String channelId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmConfig(QvDevice device, int alarmType, LoadListener<QvAlarmConfig> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmConfig(QvDevice device, QvAlarmConfig config, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmProgram(QvDevice device, LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> alarmProgramInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The Content argument is ignored, so every channel or stream request ends in the same -10025
     * result, with no frame-rate data.
     */
    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getIsSupportFillLightModeInfo(QvDevice device, int channel, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceFillLightModeState(QvDevice device, int channel, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        callNotSupport(listener);
    }

    /**
     * mode and position are Strings that are never parsed, so unknown or null values are not
     * rejected separately; they get the same code as valid ones.
     */
    @Override
    public void setDeviceFisheyeState(QvDevice device, int channel, String mode, String position, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getIsSupportAlarmVoiceInfo(QvDevice device, int alarmType, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmVoiceConfig(QvDevice device, int alarmType, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deviceSetLedState(QvDevice device, boolean status, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Nothing is stored between calls: after setFpsEx(device, 2, ...) this getter still reports
     * -10025 rather than 2, so a set followed by a get does not round-trip.
     */
    @Override
    public void getFpsEx(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * quality has no range check, and the value is dropped once the callback fires.
     */
    @Override
    public void setFpsEx(QvDevice device, int quality, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAllChannelType(QvDevice device, LoadListener<List<QvDevice.Channel>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceLightInfo(QvDevice device, LoadListener<QvDeviceLightInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceAbility(QvDevice device, LoadListener<DeviceSystemAudioResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setHumanTrace(QvDevice device, boolean status, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getFpsRangeInfo(QvDevice device, String fpsEnum, String resEnum, LoadListener<FpsRangeInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceSmartSwitchInfo(QvDevice device, LoadListener<QvDeviceSmartSwitchInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl control, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getWifiList(QvDevice device, LoadListener<List<QvDeviceWifiInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setWifiInfo(QvDevice device, String ssid, String pwd, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The two setTimeZone overloads end the same way, so callers may choose either one without any
     * difference in outcome.
     */
    @Override
    public void setTimeZone(QvDevice device, String timezone, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The extra timezoneInfo string is accepted and ignored, just as timezone is in the shorter
     * overload.
     */
    @Override
    public void setTimeZone(QvDevice device, String timezone, String timezoneInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setSummerTime(QvDevice device, boolean isOpen, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getVolumeInfo(QvDevice device, LoadListener<QvDeviceVolumeInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo volumeInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getVoiceInfo(QvDevice device, LoadListener<QvDeviceVoiceInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVoiceInfo(QvDevice device, int index, int id, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * The java.io.File is not opened, read or checked for existence, so a missing path raises no
     * IOException and gets the same -10025 callback as an existing one.
     */
    @Override
    public void addVoiceFile(QvDevice device, String name, File file, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> list, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> list, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void bindChannelDevice(QvDevice device, String id, String name, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * As with deviceUnlock, the password is not compared, so this method cannot confirm or deny a
     * password; every input yields -10025.
     */
    @Override
    public void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The old and new passwords are not compared with each other or stored, so a later
     * checkUnlockPassword with the new value still gets -10025.
     */
    @Override
    public void modifyUnlockPassword(QvDevice device, String oPassword, String nPassword, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void callElevator(QvDevice device, int index, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> list, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getResetInfo(QvDevice device, LoadListener<QvResetInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getNetworkConfig(QvDevice device, LoadListener<QvNetworkConfigInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setNetworkConfig(QvDevice device, QvNetworkConfigInfo config, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void addPTZPreset(QvDevice device, String presetName, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPTZPreset(QvDevice device, String presetIndex, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getPTZPreset(QvDevice device, LoadListener<List<QvPTZPresetInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void deletePTZPreset(QvDevice device, List<String> presetIndexList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPtzTourStart(QvDevice device, int channel, int tourId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPtzTourStop(QvDevice device, int channel, int tourId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * This overload has no channel, and the one below adds a channel argument. Both discard the
     * mode and report the same code.
     */
    @Override
    public void setScreenFlipState(QvDevice device, int mode, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The channel argument, spelled chnnel, is not range-checked; any int, including negative
     * ones, gives the same result as the overload without a channel.
     */
    @Override
    public void setScreenFlipState(QvDevice device, int chnnel, int mode, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Unlike most methods here, there is no device argument. No scan is started and no time
     * passes: the listener receives -10025 once, before this method returns.
     */
    @Override
    public void scanDevices(LoadListener<List<QvDevice>> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * address and port are never contacted, so there is no network I/O and no timeout. A port
     * outside 0 to 65535 or a null address is not rejected separately.
     */
    @Override
    public void checkDeviceConnectable(String address, int port, String pwd, SimpleLoadListener loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * The switch value is not applied, so turning detection on and turning it off produce
     * identical callbacks.
     */
    @Override
    public void setMoveDetectionInfo(QvDevice device, boolean isMoveDetectionSwitch, SimpleLoadListener loadListener) {
        callNotSupport(loadListener);
    }

    @Override
    public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> loadListener) {
        callNotSupport(loadListener);
    }

    @Override
    public void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> loadListener) {
        callNotSupport(loadListener);
    }

    @Override
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getChannelType(QvDevice device, int channel, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * This overload and the three-argument one later in the file, which adds isInnerId, both
     * ignore their channel or source selector and report -10025.
     */
    @Override
    public void getAlarmEventList(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmEventList(QvDevice device, int channel, List<QvAlarmEvent> eventList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The overload without a sourceId and the one with it below behave the same; no alarm outputs
     * are read from any source.
     */
    @Override
    public void getAlarmOutConfig(QvDevice device, LoadListener<List<QvAlarmOut>> listener) {
        callNotSupport(listener);
    }

    /**
     * The QvAlarmOut is not inspected, so a null out still reaches the listener with -10025.
     */
    @Override
    public void setAlarmOutConfig(QvDevice device, QvAlarmOut out, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmMotionDetectionV(QvDevice device, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The mutex variant takes the same QvAlarmMotionDetectionVInfo as setAlarmMotionDetectionV and
     * ends the same way; neither reads the info object.
     */
    @Override
    public void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmVideoLostV(QvDevice device, int channel, LoadListener<QvAlarmVideoLostVInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo alarmVideoLostVInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setLockConfigInfo(QvDevice device, List<QvDeviceLockInfo> lockInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getVideoLostOrVideoShelterInfo(QvDevice device, int sourceId, int eventMask, LoadListener<QvAlarmVideoLostInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int sourceId, int eventMask, LoadListener<QvAlarmVideoLostInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int eventMask, QvAlarmVideoLostInfo alarmVideoLostInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifyAuthCode(QvDevice device, String cwUserName, String cwNewPassword, String cwRandom, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The sensitivity has no range check: 0, 50 and -1 all end in -10025. setCryingDetection below
     * takes the same shape of arguments and behaves identically.
     */
    @Override
    public void setCryDetection(QvDevice device, boolean cryOnly, int sensitivity, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setCryingDetection(QvDevice device, boolean iCryingSwitch, int iDetectionSensitivity, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The state is not kept, so a following getBabysitterState call does not return it; it too
     * reports -10025.
     */
    @Override
    public void setBabysitterState(QvDevice device, QvBabysitterState state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setHumanDetection(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setMotionDetection(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getfishEyeAlarmMotionDetectionV(QvDevice device, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getStorageInfo(QvDevice device, LoadListener<QvDeviceStorageInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * The index is not range-checked and no storage is touched. A later getStorageFormatProcess
     * for the same index also returns -10025.
     */
    @Override
    public void formatDeviceStorage(QvDevice device, int index, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * This synchronous variant returns the code as its value instead of calling a listener.
     * IOException is declared but never thrown by this body. A loop that polls until the return
     * changes never ends here, because every call returns -10025.
     */
    @Override
    public int getStorageFormatProcess(QvDevice device, int index) throws IOException {
        return -10025;
    }

    @Override
    public void setLightStatus(QvDevice device, int status, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getSoundLightConfig(QvDevice device, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo soundLightControlInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Like getStorageFormatProcess, this returns -10025 directly and never throws the declared
     * IOException. The listener overload near the end of the file delivers the same code
     * asynchronously.
     */
    @Override
    public int getUpgradeProcess(QvDevice device) throws IOException {
        return -10025;
    }

    @Override
    public void getUpgradeVersion(QvDevice device, LoadListener<QvDeviceLatestVersionInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setInfraredLight(QvDevice device, int type, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo pirConfig, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getPIRConfig(QvDevice device, LoadListener<QvDevicePIRConfigInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * The overload with entityId and brightness and the list overload further down both report
     * -10025. brightness is a long with no bounds check.
     */
    @Override
    public void setSmartLightInfo(QvDevice device, String entityId, int switchStatus, int mode, long brightness, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * There is no device argument, and the ssid, password, country and auth strings are not sent
     * anywhere. The listener is typed for QvSetWifiRetInfo but receives a result built only from
     * the code.
     */
    @Override
    public void configWifiByAp(String ssid, String password, String contry, String auth, LoadListener<QvSetWifiRetInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getVSUAlarmProgram(QvDevice device, int channelId, int recordType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getFishEyeVSUAlarmProgram(QvDevice device, int channelId, int recordType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> list, int recordType, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmProgramEx(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmProgramEx(QvDevice device, LoadListener<QvAlarmConfig> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> list, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getPushMessageInfo(QvDevice device, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo pushInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No upgrade begins and no state is recorded, so getUpgradeStatus and both getUpgradeProcess
     * overloads answer -10025 afterwards as well.
     */
    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setNetworkConfiguration(QvDevice device, int channel, QvNetworkConfigInfo networkConfig, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getVsuNetworkConfig(QvDevice device, String channelDeviceId, LoadListener<List<QvNetworkConfigInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceAbilityInfo(QvDevice device, LoadListener<QvDeviceAbilityInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * isInnerId changes nothing here; true and false lead to the same callback as the two-argument
     * overload.
     */
    @Override
    public void getAlarmEventList(QvDevice device, int sourceId, boolean isInnerId, LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmInputInfo(QvDevice device, int alarmInputId, LoadListener<List<QvAlarmInputInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo inputInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState enhancePtzRangeState, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setSubDeviceName(QvDevice device, String subDeviceId, String deviceName, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVideoSwitchState(QvDevice device, int status, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setF1State(QvDevice device, String mode, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setFps(QvDevice device, QvDeviceFpsInfo fpsInfo, int streamNum, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * secondStream is a boxed Boolean that is never unboxed, so passing null does not throw here;
     * the call just reports -10025.
     */
    @Override
    public void getVideoConfigurationInfo(QvDevice device, Boolean secondStream, String channelId, LoadListener<QvVideoConfigInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel videoInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVideoProgram(QvDevice device, int recordType, List<QvDeviceVideoProgramInfo> videoProgramInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No reboot command is issued, so the device keeps running and the caller is told -10025 at
     * once.
     */
    @Override
    public void deviceReboot(QvDevice device, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Shares its name with the list-typed getSmartLightInfo; this overload is chosen by its int
     * alarmType argument and typed listener, yet both return the same code.
     */
    @Override
    public void getSmartLightInfo(QvDevice device, int alarmType, LoadListener<QvDeviceSmartLightInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setSmartLightMode(QvDevice device, int lightId, int mode, int handler, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmOutConfig(QvDevice device, int sourceId, LoadListener<List<QvAlarmOut>> listener) {
        callNotSupport(listener);
    }

    /**
     * Differs from the earlier setAlarmOutConfig only by sourceId, which is ignored.
     */
    @Override
    public void setAlarmOutConfig(QvDevice device,  int sourceId, QvAlarmOut out, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The listener form of getUpgradeProcess: the same -10025 as the int-returning overload, but
     * delivered through a QvResult<Integer>.
     */
    @Override
    public void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * isFishDevice selects no separate path, and searchParam is not read, so a null search
     * parameter is accepted.
     */
    @Override
    public void getRecord(QvDevice device, boolean isFishDevice, QvSearchParam searchParam, LoadListener<QvSearchMedia> loadListener) {
        callNotSupport(loadListener);
    }

    @Override
    public void getRecordFileUrl(QvDevice device, QvMediaFile recordFile, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * beginTime, type, channelId and fileId are not checked, so a zero or negative time yields the
     * same callback as a valid one.
     */
    @Override
    public void getRecordSearch(QvDevice device, long beginTime, int type, int channelId, int fileId, LoadListener<String> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * The last record query follows the same rule as getRecord: the listener receives a QvResult
     * built from -10025, with no QvSearchMedia content.
     */
    @Override
    public void getAlarmRecord(QvDevice device, QvSearchParam searchParam, LoadListener<QvSearchMedia> loadListener) {
        callNotSupport(loadListener);
    }
}

/*
 * Declares the device-control contract for a QvDevice: unlocking and unlock QR codes, voice files,
 * rooms, smart switches and lights, alarms and detection, PTZ presets and tours, record search,
 * video, network, Wi-Fi, storage, time and firmware upgrade. Two methods return an int progress
 * value and may throw IOException. Every other method is void and hands its outcome to a listener
 * argument, so callers must wait on that listener instead of reading a return value. Getters use a
 * LoadListener typed with the entity they deliver, writes use SimpleLoadListener, and a few
 * actions return a value through LoadListener. Every method except scanning, the address-based
 * connectivity check and AP Wi-Fi setup takes its target QvDevice first.
 */
package com.taltalia.openapi.api;

import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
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
 * A caller that passes a listener but ignores it has no other way to learn whether a void call
 * worked. Many getters come in pairs with a setter of the same entity type, so one fetched object
 * can be edited and passed back.
 */
public interface QvDeviceInterface {

    /**
     * operateType and lockType are raw ints, and this contract defines none of their valid values.
     * The password travels as a plain String, as it does in checkUnlockPassword and
     * modifyUnlockPassword.
     */
    void deviceUnlock(QvDevice device, int operateType, int lockType, String pwd, SimpleLoadListener listener);

    void checkUnlockPassword(QvDevice device, String pwd, SimpleLoadListener listener);

    /**
     * Takes the current and the replacement password in one call. Whether the change took effect
     * is known only from the listener.
     */
    void modifyUnlockPassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener);

    void getUnlockQrCodeInfo(QvDevice device, LoadListener<QvDeviceUnlockQrCodeInfo> listener);

    void setF1State(QvDevice device, String value, SimpleLoadListener listener);

    /**
     * Unlike the other unlock QR code calls, creation delivers a response object through a typed
     * LoadListener instead of a SimpleLoadListener.
     */
    void createUnlockQrCodeInfo(QvDevice qvDevice, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener);

    void modifyUnlockQrCodeName(QvDevice qvDevice, QvDeviceModifyUnlockQrCodeName name, SimpleLoadListener listener);

    /**
     * Removes several unlock QR codes in one call. The list holds the code strings themselves, not
     * wrapper objects.
     */
    void deleteUnlockQrCodes(QvDevice qvDevice, List<String> qrCodes, SimpleLoadListener listener);

    /**
     * Delivers the same QvDeviceGeneralSettingInfo type that setDeviceGeneralSettingInfo accepts,
     * so a read, edit and write cycle needs no conversion.
     */
    void getDeviceGeneralSettingInfo(QvDevice qvDevice, LoadListener<QvDeviceGeneralSettingInfo> listener);

    void setDeviceGeneralSettingInfo(QvDevice qvDevice, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener);

    /**
     * Writes a whole list of record configs at once, unlike setDeviceRecordConfigInfo, which
     * writes a single QvDeviceRecordConfigInfo.
     */
    void setDeviceVsuRecordConfigInfo(QvDevice qvDevice, List<QvDeviceRecordConfigInfo> configInfos, SimpleLoadListener listener);

    /**
     * Delivers a list of QvDeviceLockInfo of the same element type that setLockConfigInfo takes
     * back.
     */
    void getLockConfigInfo(QvDevice qvDevice, LoadListener<List<QvDeviceLockInfo>> listener);

    void setLockConfigInfo(QvDevice qvDevice, List<QvDeviceLockInfo> infos, SimpleLoadListener listener);

    /**
     * The nested QvDeviceVoiceInfo.File entries in this result are the inputs that
     * deleteVoiceInfo, modifyVoiceInfoName and getVoiceFileUrl expect.
     */
    void getVoiceInfo(QvDevice qvDevice, LoadListener<QvDeviceVoiceInfo> listener);

    void setVoiceInfo(QvDevice qvDevice, int operateType, int type, SimpleLoadListener listener);

    void deleteVoiceInfo(QvDevice qvDevice, List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener);

    /**
     * The File here is java.io.File, a local file to upload along with token. It is not the nested
     * QvDeviceVoiceInfo.File used by the neighbouring voice methods.
     */
    void addVoiceFile(QvDevice qvDevice, String token, File file, SimpleLoadListener listener);

    /**
     * New names are passed as QvDeviceVoiceInfo.File entries rather than bare strings, so each
     * entry carries both which file to rename and its new name.
     */
    void modifyVoiceInfoName(QvDevice qvDevice, List<QvDeviceVoiceInfo.File> names, SimpleLoadListener listener);

    /**
     * Resolves one voice file entry to a URL string delivered through the listener. It does not
     * download anything itself.
     */
    void getVoiceFileUrl(QvDevice qvDevice, QvDeviceVoiceInfo.File voiceFile, LoadListener<String> listener);

    void callElevator(QvDevice qvDevice, int type, SimpleLoadListener listener);

    void setSubDeviceName(QvDevice qvDevice, String mac, String name, SimpleLoadListener listener);

    /**
     * The boolean isAdd chooses between adding and deleting, and operate is a separate int code
     * sent with it.
     */
    void addOrDeleteRoom(QvDevice qvDevice, boolean isAdd, String roomName, int operate, SimpleLoadListener listener);

    void smartSwitchControl(QvDevice qvDevice, QvDeviceSmartSwitchControl smartSwitchControl, SimpleLoadListener listener);

    void addSmartSwitch(QvDevice qvDevice, int num, SimpleLoadListener listener);

    /**
     * Deletion takes an extra opreate code alongside num, which addSmartSwitch does not.
     */
    void deleteSmartSwitch(QvDevice qvDevice, int opreate, int num, SimpleLoadListener listener);

    void getDeviceSmartSwitchInfo(QvDevice qvDevice, LoadListener<QvDeviceSmartSwitchInfo> listener);

    void bindChannelDevice(QvDevice qvDevice, String deviceId, String smartSwitch, SimpleLoadListener listener);

    void modifySmartSwitchName(QvDevice qvDevice, QvDeviceModifySmartSwitchName deviceModifySmartSwitchName, SimpleLoadListener listener);

    void modifyDeviceRoomName(QvDevice qvDevice, List<QvDeviceModifyRoomName> content, SimpleLoadListener listener);

    /**
     * Start and stop share the same channel and tourIndex parameters, so stopping a tour needs the
     * indices that were used to start it.
     */
    void setPtzTourStart(QvDevice qvDevice, int channel, int tourIndex, SimpleLoadListener listener);

    void setPtzTourStop(QvDevice qvDevice, int channel, int tourIndex, SimpleLoadListener listener);

    void getDeviceLightInfo(QvDevice qvDevice, LoadListener<QvDeviceLightInfo> listener);

    void modifyDeviceRoomLightName(QvDevice qvDevice, List<QvDeviceModifyRoomLightName> content, SimpleLoadListener listener);

    /**
     * Reads per channel, but setSoundLightConfig takes no channel argument. Channel selection on
     * write can only come from the info object or the implementation.
     */
    void getSoundLightConfig(QvDevice qvDevice, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener);

    void getAlarmVideoLostV(QvDevice qvDevice, int channel, LoadListener<QvAlarmVideoLostVInfo> listener);

    /**
     * Takes the same QvSearchParam and delivers the same QvSearchMedia as getRecord, which adds a
     * boolean flag.
     */
    void getAlarmRecord(QvDevice qvDevice, QvSearchParam param, LoadListener<QvSearchMedia> listener);

    void setAlarmProgram(QvDevice qvDevice, List<QvDeviceAlarmProgramInfo> infos, SimpleLoadListener listener);

    void setAlarmProgramEx(QvDevice qvDevice, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener);

    /**
     * QvAlarmConfig is also taken by setAlarmProgramEx, setHumanDetection and setMotionDetection.
     * It is what getAlarmConfig and getAlarmProgramEx deliver.
     */
    void setAlarmConfig(QvDevice qvDevice, QvAlarmConfig config, SimpleLoadListener listener);

    void setAlarmMotionDetectionV(QvDevice qvDevice, QvAlarmMotionDetectionVInfo vInfo, SimpleLoadListener listener);

    void getAttachmentInfo(QvDevice qvDevice, LoadListener<QvDeviceAttachmentInfo> listener);

    void getDeviceRecordConfigInfo(QvDevice qvDevice, int channel, LoadListener<QvDeviceRecordConfigInfo> listener);

    void setDeviceRecordConfigInfo(QvDevice qvDevice, QvDeviceRecordConfigInfo configInfo, SimpleLoadListener listener);

    void deviceSetLedState(QvDevice qvDevice, boolean enable, SimpleLoadListener listener);

    void getAlarmConfig(QvDevice qvDevice, int channel, LoadListener<QvAlarmConfig> listener);

    void getAlarmVoiceConfig(QvDevice qvDevice, int channel, LoadListener<QvDeviceAlarmVoiceInfo> listener);

    void setAlarmStatus(QvDevice qvDevice, int channel, String value, SimpleLoadListener listener);

    /**
     * Deprecated. An overload that takes an explicit channel int is declared further down.
     */
    @Deprecated
    void setAlarmOutConfig(QvDevice qvDevice, QvAlarmOut alarmOut, SimpleLoadListener listener);

    /**
     * Deprecated. It returns alarm outputs without a channel argument, while the non-deprecated
     * overload takes one.
     */
    @Deprecated
    void getAlarmOutConfig(QvDevice qvDevice, LoadListener<List<QvAlarmOut>> listener);

    void setAlarmChannel(QvDevice qvDevice, String channel, String value, SimpleLoadListener listener);

    void getAlarmChannel(QvDevice qvDevice, LoadListener<QvAlarmChannelInfo> listener);

    /**
     * Pairs a QvDeviceFpsInfo with a channel. setFpsEx instead takes a bare int fps with no
     * channel, and getFpsEx reads that value back as an Integer.
     */
    void setFps(QvDevice qvDevice, QvDeviceFpsInfo fpsInfo, int channel, SimpleLoadListener listener);

    void setSummerTime(QvDevice qvDevice, boolean isSummer, SimpleLoadListener listener);

    void setDeviceFillLightModeState(QvDevice qvDevice, DeviceFillLightModeRequest request, SimpleLoadListener listener);

    /**
     * The listener receives the inner per-channel element
     * DeviceFillLightModeResp.Body.Content.Channel, not the whole response.
     */
    void getDeviceFillLightModeState(QvDevice qvDevice, int chn, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener);

    /**
     * Stream and resolution are given as strings. The valid range depends on that combination, so
     * re-query after either changes.
     */
    void getFpsRangeInfo(QvDevice qvDevice, String deviceCurrentStream, String deviceCurrentResolution, LoadListener<FpsRangeInfo> listener);

    /**
     * Delivers only the Ability part of the response for the given channel.
     */
    void getIsSupportAlarmVoiceInfo(QvDevice qvDevice, int channel, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener);

    void getIsSupportFillLightModeInfo(QvDevice qvDevice, int channel, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener);

    /**
     * Named PTZ presets use strings and return the new preset's identifier string. addPreset and
     * deletePreset instead address presets by channel and presetIndex.
     */
    void addPTZPreset(QvDevice qvDevice, String name, LoadListener<String> listener);

    void addPreset(QvDevice qvDevice, int channel, int presetIndex, SimpleLoadListener listener);

    /**
     * Needs no QvDevice: it probes a raw ip, port and password, so it can run before a device
     * object exists.
     */
    void checkDeviceConnectable(String ip, int port, String password, SimpleLoadListener listener);

    /**
     * Unlike the address-based check, this one delivers a QvDevice through the listener.
     */
    void checkDeviceConnectableWithInfo(QvDevice qvDevice, LoadListener<QvDevice> listener);

    void closeDefenseZoneAlarmTriggered(QvDevice qvDevice, String value, SimpleLoadListener listener);

    /**
     * Identifies the device only by its deviceId string and delivers a QvSetWifiRetInfo describing
     * the outcome.
     */
    void configWifiByAp(String deviceId, String ssid, String password, String value, LoadListener<QvSetWifiRetInfo> listener);

    void deletePTZPreset(QvDevice qvDevice, List<String> presets, SimpleLoadListener listener);

    void deletePreset(QvDevice qvDevice, int channel, int presetIndex, SimpleLoadListener listener);

    void deviceReboot(QvDevice qvDevice, SimpleLoadListener listener);

    /**
     * The index picks the storage to format. Pass the same index to getStorageFormatProcess to
     * follow progress.
     */
    void formatDeviceStorage(QvDevice qvDevice, int index, SimpleLoadListener listener);

    void getAlarmDisarm(QvDevice qvDevice, LoadListener<GetAlarmDisarmContent> listener);

    void getAlarmDisarmNumber(QvDevice qvDevice, LoadListener<GetAlarmDisarmChannelContent> listener);

    void getAlarmEventList(QvDevice qvDevice, int channel, LoadListener<List<QvAlarmEvent>> listener);

    /**
     * Same result type as the three-argument form; only the extra boolean flag differs.
     */
    void getAlarmEventList(QvDevice qvDevice, int channel, boolean flag, LoadListener<List<QvAlarmEvent>> listener);

    void getAlarmInputInfo(QvDevice qvDevice, int channel, LoadListener<List<QvAlarmInputInfo>> listener);

    void getAlarmMotionDetectionV(QvDevice qvDevice, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener);

    void getAlarmOutConfig(QvDevice qvDevice, int channel, LoadListener<List<QvAlarmOut>> listener);

    void getAlarmProgram(QvDevice qvDevice, LoadListener<List<QvDeviceAlarmProgramInfo>> listener);

    void getAlarmProgramEx(QvDevice qvDevice, LoadListener<QvAlarmConfig> listener);

    /**
     * Delivers every channel's type as a list, whereas getChannelType answers for one channel as
     * an Integer.
     */
    void getAllChannelType(QvDevice qvDevice, LoadListener<List<QvDevice.Channel>> listener);

    void getBabysitterState(QvDevice qvDevice, LoadListener<QvBabysitterState> listener);

    /**
     * Both this and getChannelNumNew deliver the count as an Integer through the listener.
     */
    void getChannelNum(QvDevice qvDevice, LoadListener<Integer> listener);

    void getChannelNumNew(QvDevice qvDevice, LoadListener<Integer> listener);

    void getChannelType(QvDevice qvDevice, int channel, LoadListener<Integer> listener);

    /**
     * Despite its name, the listener here receives a DeviceSystemAudioResp. getDeviceAbilityInfo
     * is the one delivering QvDeviceAbilityInfo, and getSystemAudioAbility delivers an Integer.
     */
    void getDeviceAbility(QvDevice qvDevice, LoadListener<DeviceSystemAudioResp> listener);

    void getDeviceAbilityInfo(QvDevice qvDevice, LoadListener<QvDeviceAbilityInfo> listener);

    void getDeviceAlarmEventList(QvDevice qvDevice, LoadListener<List<QvAlarmEvent>> listener);

    void getDeviceAllInfo(QvDevice qvDevice, LoadListener<QvDeviceAllInfo> listener);

    void getDeviceFisheyeState(QvDevice qvDevice, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener);

    void getDeviceNetWorkCloud(QvDevice qvDevice, LoadListener<String> listener);

    void getDeviceNetWorkCloudQrcode(QvDevice qvDevice, LoadListener<String> listener);

    void getDeviceTimeTitle(QvDevice qvDevice, LoadListener<List<QvDeviceTimeTitleInfo>> listener);

    void getEnhancePtzRangeState(QvDevice qvDevice, LoadListener<QvEnhancePtzRangeState> listener);

    /**
     * Delivers the same List of QvDeviceTimeTitleInfo as getDeviceTimeTitle.
     */
    void getFishEyeDeviceOsdInfo(QvDevice qvDevice, LoadListener<List<QvDeviceTimeTitleInfo>> listener);

    /**
     * Mirrors getVSUAlarmProgram with identical parameters and result type.
     */
    void getFishEyeVSUAlarmProgram(QvDevice qvDevice, int channel, int type, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener);

    /**
     * Mirrors getVideoLostOrVideoShelterInfo with identical parameters and result type.
     */
    void getFishEyeVideoLostOrVideoShelterInfo(QvDevice qvDevice, int channel, int type, LoadListener<QvAlarmVideoLostInfo> listener);

    void getFpsEx(QvDevice qvDevice, LoadListener<Integer> listener);

    void getHardwareInfo(QvDevice qvDevice, LoadListener<QvDeviceHardwareInfo> listener);

    void getNetworkConfig(QvDevice qvDevice, LoadListener<QvNetworkConfigInfo> listener);

    void getPIRConfig(QvDevice qvDevice, LoadListener<QvDevicePIRConfigInfo> listener);

    void getPTZPreset(QvDevice qvDevice, LoadListener<List<QvPTZPresetInfo>> listener);

    void getPushMessageInfo(QvDevice qvDevice, LoadListener<QvAlarmQueryThirdPushInfo> listener);

    void getRecord(QvDevice qvDevice, boolean flag, QvSearchParam param, LoadListener<QvSearchMedia> listener);

    void getRecordFileUrl(QvDevice qvDevice, QvMediaFile mediaFile, LoadListener<String> listener);

    /**
     * Takes a long time value plus channel, type and value ints, and delivers a String.
     */
    void getRecordSearch(QvDevice qvDevice, long time, int channel, int type, int value, LoadListener<String> listener);

    void getResetInfo(QvDevice qvDevice, LoadListener<QvResetInfo> listener);

    void getSmartLightInfo(QvDevice qvDevice, int channel, LoadListener<QvDeviceSmartLightInfo> listener);

    /**
     * This overload has no channel and delivers a list of QvSmartLightInfo. The channel overload
     * delivers a single QvDeviceSmartLightInfo.
     */
    void getSmartLightInfo(QvDevice qvDevice, LoadListener<List<QvSmartLightInfo>> listener);

    /**
     * Unlike nearly every other method, it returns progress directly and may throw IOException.
     * Each poll is a synchronous call whose exception the caller must handle.
     */
    int getStorageFormatProcess(QvDevice qvDevice, int index) throws IOException;

    void getStorageInfo(QvDevice qvDevice, LoadListener<QvDeviceStorageInfo> listener);

    void getSystemAudioAbility(QvDevice qvDevice, LoadListener<Integer> listener);

    void getSystemInfo(QvDevice qvDevice, LoadListener<QvSystemInfo> listener);

    /**
     * Synchronous form that returns progress and may throw IOException. The overload below
     * delivers the same value through a listener instead.
     */
    int getUpgradeProcess(QvDevice qvDevice) throws IOException;

    void getUpgradeProcess(QvDevice qvDevice, LoadListener<Integer> listener);

    void getUpgradeStatus(QvDevice qvDevice, LoadListener<QvDeviceUpgradeStatusInfo> listener);

    void getUpgradeVersion(QvDevice qvDevice, LoadListener<QvDeviceLatestVersionInfo> listener);

    /**
     * The int type parameter is also required by setVSUAlarmProgram, so read and write should use
     * the same type value.
     */
    void getVSUAlarmProgram(QvDevice qvDevice, int channel, int type, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener);

    /**
     * The query is described by a nested QvChannelFpsInfo.Content, and the full QvChannelFpsInfo
     * comes back.
     */
    void getVideoConfigurationFPSInfo(QvDevice qvDevice, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener);

    /**
     * flag is a boxed Boolean, unlike the primitive flags elsewhere. A null can reach an
     * implementation, which must check it before unboxing or face a NullPointerException.
     */
    void getVideoConfigurationInfo(QvDevice qvDevice, Boolean flag, String value, LoadListener<QvVideoConfigInfo> listener);

    void getVideoLostOrVideoShelterInfo(QvDevice qvDevice, int channel, int type, LoadListener<QvAlarmVideoLostInfo> listener);

    void getVolumeInfo(QvDevice qvDevice, LoadListener<QvDeviceVolumeInfo> listener);

    /**
     * Delivers a list of QvNetworkConfigInfo, while getNetworkConfig delivers a single one.
     */
    void getVsuNetworkConfig(QvDevice qvDevice, String value, LoadListener<List<QvNetworkConfigInfo>> listener);

    void getWifiList(QvDevice qvDevice, LoadListener<List<QvDeviceWifiInfo>> listener);

    /**
     * Same parameters and result type as getAlarmMotionDetectionV.
     */
    void getfishEyeAlarmMotionDetectionV(QvDevice qvDevice, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener);

    void modifyAuthCode(QvDevice qvDevice, String userName, String oldPwd, String newPwd, SimpleLoadListener listener);

    /**
     * Takes no device and delivers the discovered QvDevice objects as a list.
     */
    void scanDevices(LoadListener<List<QvDevice>> listener);

    void setAlarmDisarm(QvDevice qvDevice, SetAlarmDisarmRequest request, SimpleLoadListener listener);

    void setAlarmEventList(QvDevice qvDevice, int channel, List<QvAlarmEvent> events, SimpleLoadListener listener);

    void setAlarmInputInfo(QvDevice qvDevice, QvAlarmInputInfo info, SimpleLoadListener listener);

    /**
     * Takes the same QvAlarmMotionDetectionVInfo as setAlarmMotionDetectionV.
     */
    void setAlarmMotionDetectionContentSupportMutex(QvDevice qvDevice, QvAlarmMotionDetectionVInfo vInfo, SimpleLoadListener listener);

    void setAlarmOutConfig(QvDevice qvDevice, int channel, QvAlarmOut alarmOut, SimpleLoadListener listener);

    void setAlarmVideoLostV(QvDevice qvDevice, QvAlarmVideoLostVInfo vInfo, SimpleLoadListener listener);

    void setAlarmVoiceConfig(QvDevice qvDevice, QvAlarmVoiceInfo info, SimpleLoadListener listener);

    void setBabysitterState(QvDevice qvDevice, QvBabysitterState state, SimpleLoadListener listener);

    /**
     * setCryingDetection has an identical signature: enable comes before channel in both.
     */
    void setCryDetection(QvDevice qvDevice, boolean enable, int channel, SimpleLoadListener listener);

    void setCryingDetection(QvDevice qvDevice, boolean enable, int channel, SimpleLoadListener listener);

    /**
     * mode and value are both plain strings. The getter for this state delivers a per-channel
     * element of DeviceFishEyeSettingResp.
     */
    void setDeviceFisheyeState(QvDevice qvDevice, int channel, String mode, String value, SimpleLoadListener listener);

    void setDeviceUnBindState(QvDevice qvDevice, DeviceUnBindRequest request, SimpleLoadListener listener);

    void setEnhancePtzRangeState(QvDevice qvDevice, QvEnhancePtzRangeState state, SimpleLoadListener listener);

    void setFpsEx(QvDevice qvDevice, int fps, SimpleLoadListener listener);

    void setHumanDetection(QvDevice qvDevice, QvAlarmConfig config, SimpleLoadListener listener);

    void setHumanTrace(QvDevice qvDevice, boolean enable, SimpleLoadListener listener);

    void setInfraredLight(QvDevice qvDevice, int mode, SimpleLoadListener listener);

    void setLightStatus(QvDevice qvDevice, int status, SimpleLoadListener listener);

    void setMotionDetection(QvDevice qvDevice, QvAlarmConfig config, SimpleLoadListener listener);

    void setMoveDetectionInfo(QvDevice qvDevice, boolean enable, SimpleLoadListener listener);

    void setNetworkConfig(QvDevice qvDevice, QvNetworkConfigInfo info, SimpleLoadListener listener);

    /**
     * Same info type as setNetworkConfig, with an added channel argument.
     */
    void setNetworkConfiguration(QvDevice qvDevice, int channel, QvNetworkConfigInfo info, SimpleLoadListener listener);

    void setPIRConfig(QvDevice qvDevice, QvDevicePIRConfigInfo info, SimpleLoadListener listener);

    void setPTZPreset(QvDevice qvDevice, String preset, SimpleLoadListener listener);

    void setPushMessageInfo(QvDevice qvDevice, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener);

    /**
     * A two-argument overload sets the state without naming a channel.
     */
    void setScreenFlipState(QvDevice qvDevice, int channel, int state, SimpleLoadListener listener);

    void setScreenFlipState(QvDevice qvDevice, int state, SimpleLoadListener listener);

    /**
     * This overload passes individual mode, brightness and a long duration. The other overload
     * sends a whole list of QvSmartLightInfo.
     */
    void setSmartLightInfo(QvDevice qvDevice, String value, int mode, int brightness, long duration, SimpleLoadListener listener);

    void setSmartLightInfo(QvDevice qvDevice, List<QvSmartLightInfo> infos, SimpleLoadListener listener);

    void setSmartLightMode(QvDevice qvDevice, int channel, int mode, int value, SimpleLoadListener listener);

    void setSoundLightConfig(QvDevice qvDevice, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener);

    void setTimeZone(QvDevice qvDevice, String timeZone, SimpleLoadListener listener);

    /**
     * Adds a value string to the plain time zone overload.
     */
    void setTimeZone(QvDevice qvDevice, String timeZone, String value, SimpleLoadListener listener);

    void setVSUAlarmProgram(QvDevice qvDevice, List<QvDeviceVSUAlarmProgramInfo> infos, int type, SimpleLoadListener listener);

    /**
     * Takes the nested QvVideoConfigInfo.Channel, a part of what getVideoConfigurationInfo
     * delivers, not the whole config.
     */
    void setVideoConfigurationInfo(QvDevice qvDevice, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener);

    /**
     * The type int chooses which kind of info is written, matching the type passed to
     * getVideoLostOrVideoShelterInfo.
     */
    void setVideoLostOrVideoShelterInfo(QvDevice qvDevice, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener);

    /**
     * Writes a list of video program entries for one channel in a single call.
     */
    void setVideoProgram(QvDevice qvDevice, int channel, List<QvDeviceVideoProgramInfo> infos, SimpleLoadListener listener);

    void setVideoSwitchState(QvDevice qvDevice, int state, SimpleLoadListener listener);

    void setVolumeInfo(QvDevice qvDevice, QvDeviceVolumeInfo info, SimpleLoadListener listener);

    /**
     * Joins a network by ssid and password. getWifiList delivers the candidate networks as
     * QvDeviceWifiInfo.
     */
    void setWifiInfo(QvDevice qvDevice, String ssid, String password, SimpleLoadListener listener);

    /**
     * Only starts the upgrade. Progress, status and the latest version are read separately through
     * getUpgradeProcess, getUpgradeStatus and getUpgradeVersion.
     */
    void startUpgrade(QvDevice qvDevice, SimpleLoadListener listener);
}

/*
 * Builds the request envelopes the app sends to devices, one static builder per device command.
 * Each builder picks a command string constant, wraps an optional content object in a Body, and
 * most then hand it to initEnvelope or initSimpleEnvelope. Those pair the body with a Header from
 * initHeader, which chooses credentials from the device's type, connection mode and password
 * settings. getRecordAlarm, setWifiInfo and setDeviceUnBindState assemble their headers
 * themselves. No builder keeps anything between calls: each returns a new Envelope made from its
 * arguments and the device's current getters, so device fields must be up to date before a builder
 * runs.
 */
package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.requset.AlarmChannelListRequest;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.Body;
import com.taltalia.qvweb.device.bean.requset.ChannelIdContent;
import com.taltalia.qvweb.device.bean.requset.ChannelListRequest;
import com.taltalia.qvweb.device.bean.requset.CheckUnlockPasswordContent;
import com.taltalia.qvweb.device.bean.requset.Content;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightChannelIdContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceFishEyeSettingRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnlockContent;
import com.taltalia.qvweb.device.bean.requset.Envelope;
import com.taltalia.qvweb.device.bean.requset.GetAlarmEventCommonVContent;
import com.taltalia.qvweb.device.bean.requset.GetAlarmProgramContent;
import com.taltalia.qvweb.device.bean.requset.GetFpsContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordAlarmContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordConfigContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordMessageContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordSessionContent;
import com.taltalia.qvweb.device.bean.requset.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.requset.Header;
import com.taltalia.qvweb.device.bean.requset.ModifyDevOuterAuthCode;
import com.taltalia.qvweb.device.bean.requset.OpenLockContent;
import com.taltalia.qvweb.device.bean.requset.PtzTourContent;
import com.taltalia.qvweb.device.bean.requset.Record;
import com.taltalia.qvweb.device.bean.requset.SetAlarmChannelContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmMotionDetectionContentSupportMutex;
import com.taltalia.qvweb.device.bean.requset.SetAlarmMotionDetectionVContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmVideoLostVContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmVoiceContent;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetDebugSyncTimeContent;
import com.taltalia.qvweb.device.bean.requset.SetDeviceConnectModeContent;
import com.taltalia.qvweb.device.bean.requset.SetDeviceFormatContent;
import com.taltalia.qvweb.device.bean.requset.SetF1StateContent;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetHumanDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetHumantraceInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetMotionDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetMoveDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkConfigContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetPanTiltControlContent;
import com.taltalia.qvweb.device.bean.requset.SetRecordConfigContent;
import com.taltalia.qvweb.device.bean.requset.SetScreenFlipStateContent;
import com.taltalia.qvweb.device.bean.requset.SetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetSmartLightModeContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemGeneralContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.SetUnlockPasswordContent;
import com.taltalia.qvweb.device.bean.requset.SetWifiInfoContent;
import com.taltalia.qvweb.device.bean.requset.SummerTimeContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.requset.VideoSwitchContent;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the builders directly without creating an instance; each
 * call reads the QvDevice it is given and nothing else shared.
 */
public class DeviceRequestHelp {

    /**
     * The command strings below become the command of the Body, so editing a value changes the
     * request that the matching builder sends; the public ones are also passed in by callers, for
     * example to getVideoCodeConfig and getAlarmVideoInputV.
     */
    public static final String COMMAND_SET_ALARM_VOICE = "set.whistle.list";
    public static final String COMMAND_GET_ALARM_VOICE = "get.whistle.list";
    /**
     * This value is the same text as COMMAND_GET_DEVICE_UNLOCK, so openLock and deviceUnlock send
     * the same command and differ only in their content class.
     */
    public static final String COMMAND_OPEN_LOCK = "set.device.opendoor";
    private static final String COMMAND_SET_NETWORK_WORKMODE = "set.network.workmode";
    private static final String COMMAND_GET_NETWORK_WORKMODE = "get.network.workmode";
    public static final String COMMAND_GET_DEVICE_NETWORK_CLOUD = "get.network.cloud";
    public static final String COMMAND_GET_SOUNDANDLIGHT_STATE = "get.soundandlight.state";
    public static final String COMMAND_SET_SOUNDANDLIGHT_STATE = "set.soundandlight.state";
    //设备报警输入
    public static final String COMMAND_GET_ALARM_INPUT = "get.alarm.alarmin";
    /**
     * Sent only by setDeviceUnBindState, whose header comes from the unbind request itself rather
     * than from a QvDevice.
     */
    public static final String COMMAND_SET_USER_UNBIND = "s.user.unbinding";
    public static final String COMMAND_GET_ALARM_VIDEO_LOST = "get.alarm.videolost";
    public static final String COMMAND_SET_F1_STATE = "set.device.f1function.enable";
    /**
     * These encode commands are public because getVideoCodeConfig takes its command as a
     * parameter, so the caller chooses among them.
     */
    public static final String COMMAND_SET_VIDEO_CONFIG_INFO = "set.encode";
    public static final String COMMAND_GET_VIDEO_CONFIG_BITRATELIST_INFO = "get.encode.bitratelist";
    public static final String COMMAND_GET_VIDEO_CONFIG_FPSRANGE_INFO = "get.encode.resolution";
    public static final String COMMAND_GET_VIDEO_CONFIG_INFO = "get.encode";

    /**
     * The private commands from here on can only be sent through the builders in this class.
     */
    private static final String COMMAND_GET_WIFI_LIST = "get.wifi.list";
    private static final String COMMAND_SET_WIFI_INFO = "set.wifi.info";
    private static final String COMMAND_GET_SYSTEM_INFO = "get.system.info";
    private static final String COMMAND_GET_NETWORK_CONFIG = "get.network.config";
    private static final String COMMAND_GET_NETWORK_BASE = "get.network.base";
    private static final String COMMAND_SET_NETWORK_CONFIG = "set.network.config";
    private static final String COMMAND_SET_NETWORK_BASE = "set.network.base";
    private static final String COMMAND_GET_VIDEO_SWITCH = "get.videoswitch.vionoff";
    private static final String COMMAND_SET_VIDEO_SWITCH = "set.videoswitch.vionoff";
    private static final String COMMAND_GET_VIDEO_TIME_TITLE = "get.video.timetitle";
    private static final String COMMAND_SET_DEBUG_SYNC_TIME = "set.debug.synctime";
    private static final String COMMAND_GET_SYSTEM_GENERAL = "get.system.general";
    private static final String COMMAND_SET_SYSTEM_GENERAL = "set.system.general";
    private static final String COMMAND_GET_SMART_LIGHT_INFO = "get.smart.lightinfo";
    private static final String COMMAND_SET_SMART_LIGHT_INFO = "set.smart.lightinfo";
    private static final String COMMAND_SET_SMART_LIGHT_MODE = "set.smart.lightmode";
    private static final String COMMAND_GET_DEVICE_ALL_INFO = "get.device.status";
    private static final String COMMAND_SET_PAN_TILT_CONTROL_POSITION = "set.ptz.position";
    private static final String COMMAND_GET_PAN_TILT_CONTROL_POSITION = "get.ptz.position";
    private static final String COMMAND_GET_PTZ_PRESET = "get.ptz.preset";
    private static final String COMMAND_SET_PTZ_PRESET = "set.ptz.preset";
    private static final String COMMAND_SET_PTZ_PRESET_GOTO = "ctrl.ptz.preset.goto";
    private static final String COMMAND_SET_PTZ_PRESET_CLEAR = "set.ptz.preset.clear";
    private static final String COMMAND_GET_DEVICE_SECRET = "get.device.streamkey";
    private static final String COMMAND_GET_RECORD_SESSION = "get.record.session";
    private static final String COMMAND_GET_RECORD_MESSAGE = "get.record.message";
    private static final String COMMAND_GET_MOVEDETECTION_INFO = "get.movedetection.info";
    private static final String COMMAND_SET_MOVEDETECTION_INFO = "set.movedetection.info";
    private static final String COMMAND_GET_MOTION_DETECTION = "get.motiondetection.info";
    private static final String COMMAND_SET_MOTION_DETECTION = "set.motiondetection.info";

    /**
     * The four schedule getters and setters in this group are picked by the typealarm number in
     * getVSUAlarmProgram and setVSUAlarmProgram: 1 video lost, 2 video shelter, 3 motion
     * detection, 4 alarm input.
     */
    private static final String COMMAND_GET_ALARM_MOTION_DETECTION = "get.alarm.motiondetection";
    private static final String COMMAND_GET_ALARM_VIDEO_SHELTER = "get.alarm.videoshelter";
    private static final String COMMAND_SET_ALARM_MOTION_DETECTION = "set.alarm.motiondetection";
    private static final String COMMAND_GET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE = "get.alarm.motiondetection.schedule";
    private static final String COMMAND_SET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE = "set.alarm.motiondetection.schedule";

    // 人形侦测
    private static final String COMMAND_GET_ALARM_HUMANDETECTION = "get.alarm.humandetection";
    private static final String COMMAND_SET_ALARM_HUMANDETECTION = "set.alarm.humandetection";
    // 哭声侦测
    private static final String COMMAND_GET_ALARM_CRYDETECTION = "get.alarm.crydetection";
    private static final String COMMAND_SET_ALARM_CRYDETECTION = "set.alarm.crydetection";

    /**
     * COMMAND_SET_ALARM_VIDEO_LOST is shared by setAlarmVideoLostV and setVideoLostConfig with
     * type 0, and COMMAND_SET_ALARM_VIDEO_SHELTER is sent by setVideoLostConfig for any other
     * type.
     */
    private static final String COMMAND_SET_ALARM_INPUT = "set.alarm.alarmin";
    private static final String COMMAND_SET_ALARM_VIDEO_LOST = "set.alarm.videolost";
    private static final String COMMAND_SET_ALARM_VIDEO_SHELTER = "set.alarm.videoshelter";
    private static final String COMMAND_GET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE = "get.alarm.videoshelter.schedule";
    private static final String COMMAND_GET_DEVICE_ALARM_VIDEOLOST_SCHEDULE = "get.alarm.videolost.schedule";
    private static final String COMMAND_GET_DEVICE_ALARM_ALARMIN_SCHEDULE = "get.alarm.alarmin.schedule";
    private static final String COMMAND_SET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE = "set.alarm.videoshelter.schedule";
    private static final String COMMAND_SET_DEVICE_ALARM_VIDEOLOST_SCHEDULE = "set.alarm.videolost.schedule";
    private static final String COMMAND_SET_DEVICE_ALARM_ALARMIN_SCHEDULE = "set.alarm.alarmin.schedule";

    //升级
    private static final String COMMAND_SET_DEVICE_UPGRADE = "set.system.upgrade";
    private static final String COMMAND_GET_DEVICE_UPGRADE_PROCESS = "get.system.upgradeprocess";
    private static final String COMMAND_GET_DEVICE_UPGRADE_STATUS = "get.system.upgradestatus";
    private static final String COMMAND_GET_DEVICE_LATEST_VERSION = "get.system.upgradeversion";
    private static final String COMMAND_GET_DEVICE_INFO = "get.product.info";

    private static final String COMMAND_GET_TF_CARD_INFO = "get.tfcard.info";
    private static final String COMMAND_SET_TF_CARD_FORMAT = "set.tfcard.format";
    private static final String COMMAND_SET_DEVICE_ALARM_CHANNELLIST = "set.encode.channelname";
    private static final String COMMAND_GET_DEVICE_ALARM_CHANNELLIST = "get.encode.channelname";
    private static final String COMMAND_GET_ATTACHMENT_INFO = "get.device.attachInfo";
    private static final String COMMAND_GET_QR_CODE = "get.device.qrcode";

    /**
     * Both setTimeZone overloads send this command; one fills zone and enable, the other only the
     * daylight-saving block.
     */
    private static final String COMMAND_SET_TIME_ZONE = "set.product.time";
    private static final String COMMAND_GET_TIME_ZONE = "get.product.time";
    private static final String COMMAND_SET_SUMMER_TIME = "set.system.summertime";
    /**
     * Both modifyDevOuterAuthCode overloads send this command; they differ only in how the account
     * flag is filled.
     */
    private static final String COMMAND_MODIFY_VERIFICATION_CODE = "set.seurity.verifycode";
    private static final String COMMAND_SET_UNLOCK_PASSWORD="set.opendoor.password";
    private static final String COMMAND_CHECK_UNLOCK_PASSWORD="set.opendoor.checkpassword";

    private static final String COMMAND_GET_DEVICE_UNLOCK="set.device.opendoor";
    /**
     * COMMAND_GET_IS_SUPPORT is used by both getIsSupportAlarmVoiceInfo and
     * getIsSupportFillLightModeInfo, which build the same envelope for the same channel id.
     */
    public static final String COMMAND_GET_ILL_SETTING="g.ch.ill";
    public static final String COMMAND_SET_ILL_SETTING="s.ch.ill";
    public static final String COMMAND_GET_IS_SUPPORT="g.ch.ability";
    public static final String COMMAND_GET_IS_SUPPORT_AUDIO="g.sys.ability";
    public static final String COMMAND_GET_STORAGE_INFO="get.hdd.base";


    /**
     * One set command carries both the mirror and the rotation state, built together by
     * setScreenFlipState.
     */
    private static final String COMMAND_GET_SHAPE_MIRROR = "get.shape.mirror";
    private static final String COMMAND_SET_SHAPE_MIRROR = "set.shape.mirror";
    public static final String COMMAND_SET_PTZ_TOURID_START="set.ptz.tour.start";
    public static final String COMMAND_SET_PTZ_TOURID_STOP="set.ptz.tour.stop";
    public static final String COMMAND_GET_FISHEYE_SETTING="get.fisheye.setting";
    public static final String COMMAND_SET_FISHEYE_SETTING="set.fisheye.setting";
    private static final String COMMAND_GET_FPS = "get.encode.fps";
    private static final String COMMAND_SET_FPS = "set.encode.fps";
    private static final String COMMAND_GET_RECORD_CONFIG = "get.record.config";
    private static final String COMMAND_SET_RECORD_CONFIG = "set.record.config";
    private static final String COMMAND_GET_RECORD_ALARM_INFO = "get.record.alarmrecord";

    private static final String COMMAND_GET_HUMANTRACE_INFO = "get.humantrace.info";
    private static final String COMMAND_SET_HUMANTRACE_INFO = "set.humantrace.info";
    private static final String COMMAND_GET_SYSTEM_ABILITY = "get.system.ability";

    private static String nonce = "lE4Q1At6TBYsPGRb9ZRgLiiyE74a2OKc";

    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    private static final String CONTENT_TYPE_XML = "application/xml;charset=utf-8";

    /**
     * Takes nc, password and username from the request's unbinding object and fixes security to
     * "usernametoken", so an unbind header needs no QvDevice; unbinding must be non-null or the
     * first field access throws a NullPointerException.
     */
    protected static Header initUnbindHeader(DeviceUnBindRequest deviceUnBindRequest) {
        Header header = new Header();
        header.setNc(deviceUnBindRequest.unbinding.nc);
        header.setPassword(deviceUnBindRequest.unbinding.password);
        header.setSecurity("usernametoken");
        header.setUsername(deviceUnBindRequest.unbinding.username);


        return header;
    }

    /**
     * 初始化Header请求信息
     */
    protected static Header initHeader(QvDevice device) {
        // Uses chNo -1, the same value initEnvelope(device, body) passes, so both paths give the
        // same header for a device.
        return initHeader(device, -1);
    }

    /**
     * Chooses credentials in a fixed order: Hs devices first, then local or LAN connections, then
     * remote accounts. chNo only matters in the remote branch, where it selects the password
     * through getDeviceConfigPassword.
     */
    public static Header initHeader(QvDevice device, int chNo) {
        // This check comes first, so an Hs device gets the initHsHeader form even when it is also
        // in local mode or connected over LAN.
        if (device.isHsDevice()) {
            return initHsHeader(device);
        }
        // Local and LAN access ignore the stored username: the header always names "adminapp2" and
        // carries the auth code after QvEncrypt.EncodeDevicePassword, plus the "1" password-encode
        // flag.
        if (device.isLocalMode() || device.isLanConnect()) {
            String authCode = device.getAuthCode();
            return new Header(device.getSecurity(), "adminapp2", QvEncrypt.EncodeDevicePassword(authCode), "1");
        } else {
            // getUsername must not return null here, because equals is called on it directly and
            // would throw a NullPointerException.
            String userName = device.getUsername();
            String devPwd = device.getDeviceConfigPassword(chNo);
            if (userName.equals("adminapp2") || device.getTypeOfPwdEncrypted() == 1) {
                /**
                 * 添加passwordencode:1表示密码需要web客户端加密
                 */
                return new Header(device.getSecurity(), device.getUsername(),
                        devPwd, "1");
            }
            // Reached for a remote account that is not "adminapp2" and whose encryption type is
            // not 1; for example user "admin" with type 0 gets a three-argument header with no
            // password-encode flag.
            return new Header(device.getSecurity(), device.getUsername(), devPwd);
        }
    }

    static Envelope getDeviceInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_INFO);
    }

    public static Envelope getDeviceNetWorkCLoud(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_NETWORK_CLOUD);
    }

    static Envelope GetNetworkConfig(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_NETWORK_CONFIG);
    }

    /**
     * A deviceType of exactly "vsu" reads the base network block; any other value, including "VSU"
     * in another case, falls back to get.network.config. deviceType must be non-null because
     * equals is called on it.
     */
    static Envelope GetNetworkConfigEx(QvDevice device, String deviceType) {
        if (deviceType.equals("vsu")) {
            return initSimpleEnvelope(device, COMMAND_GET_NETWORK_BASE);
        }
        return GetNetworkConfig(device);
    }

    static Envelope GetTimeTitle(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_VIDEO_TIME_TITLE);
    }

    /**
     * The password goes into the content object and the header comes from initHeader with chNo -1,
     * so the check uses the device-level credentials.
     */
    static Envelope CheckUnlockPassword(QvDevice device, String password) {
        CheckUnlockPasswordContent content = new CheckUnlockPasswordContent(password);
        Body body = new Body(COMMAND_CHECK_UNLOCK_PASSWORD, content);
        return initEnvelope(device, body);
    }

    /**
     * Sends the old and new password together in one content object; the header again uses chNo
     * -1.
     */
    static Envelope SetUnlockPassword(QvDevice device, String oldPassword, String newPassword) {
        SetUnlockPasswordContent content = new SetUnlockPasswordContent(oldPassword, newPassword);
        Body body = new Body(COMMAND_SET_UNLOCK_PASSWORD, content);
        return initEnvelope(device, body);
    }

    static Envelope getDeviceAllInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_ALL_INFO);
    }

    static Envelope getDeviceSystemInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_SYSTEM_INFO);
    }

    static Envelope getDeviceGeneralSettingInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_SYSTEM_GENERAL);
    }

    static Envelope getVideoSwitch(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_VIDEO_SWITCH);
    }

    static Envelope getDeviceVideoProgram(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_RECORD_CONFIG);
    }

    /**
     * Turns the search parameters into a record query. The zero-based channel from getChNo is
     * shifted by one and used both as the channel text and for the header password, so getChNo 0
     * gives channel "1" and header channel 1.
     */
    static Envelope getRecordSession(QvDevice device, QvSearchParam searchParam) {
        Record record = new Record();
        int chNo = searchParam.getChNo() + 1;
        record.setFileType(CgiUtils.toCgiFileType(searchParam.mediaType));
        record.setOccurType(CgiUtils.toCgiOccurType(searchParam.recordType));
        record.setChannels(String.valueOf(chNo));
        record.setStartTime(searchParam.startTime.parseXml());
        record.setEndTime(searchParam.endTime.parseXml());
        // Stream type 1 maps to "main" and 2 to "sub"; any other value, including 0 or a negative
        // number, asks for "all" streams.
        switch (searchParam.getStreamType()) {
            case 1:
                record.setStream("main");
                break;
            case 2:
                record.setStream("sub");
                break;
            default:
                record.setStream("all");
                break;
        }
        GetRecordSessionContent bodyContent = new GetRecordSessionContent(record);
        Body body = new Body(COMMAND_GET_RECORD_SESSION, bodyContent);
        return initEnvelope(device, chNo, body);
    }


    /**
     * Delegates with chNo -1, so the header password comes from getDeviceConfigPassword(-1)
     * instead of a channel-specific one.
     */
    @Deprecated
    static Envelope getRecordMessage(QvDevice device, String id) {
        return getRecordMessage(device,-1,id);
    }
    /**
     * Only the record id is set; chNo affects the header alone, not the content.
     */
    static Envelope getRecordMessage(QvDevice device, int chNo, String id) {
        Record record = new Record();
        record.setId(id);
        GetRecordMessageContent content = new GetRecordMessageContent(record);
        Body body = new Body(COMMAND_GET_RECORD_MESSAGE, content);
        return initEnvelope(device, chNo, body);
    }

    static Envelope getSecret(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_SECRET);
    }

    /**
     * chNo goes into the content unchanged, without the +1 shift used by the record queries, and
     * the header is built with chNo -1.
     */
    static Envelope getFps(QvDevice device, int chNo, int streamType) {
        GetFpsContent.Channel channel = new GetFpsContent.Channel(chNo, streamType);
        GetFpsContent content = new GetFpsContent(channel);
        Body body = new Body(COMMAND_GET_FPS, content);
        return initEnvelope(device, body);
    }

    /**
     * The whole channel list is sent in one request together with the type value.
     */
    static Envelope setFps(QvDevice device, ArrayList<SetFpsContent.Channel> channels, int type) {
        SetFpsContent content = new SetFpsContent(channels, type);
        Body body = new Body(COMMAND_SET_FPS, content);
        return initEnvelope(device, body);
    }

    /**
     * The header and the body channel both use getChNo() + 1. For example, channel 2 gives header
     * channel 3 and body channel 3.
     */
    static Envelope getRecordAlarm(QvDevice device, QvSearchParam searchParam) {
        // Builds the header itself instead of calling initEnvelope so that the shifted channel can
        // pick the password; the result equals initEnvelope(device, getChNo() + 1, body).
        Header header = DeviceRequestHelp.initHeader(device, searchParam.getChNo() + 1);
        GetRecordAlarmContent.Record record = new GetRecordAlarmContent.Record();
        record.setFiletype(CgiUtils.toCgiFileType(searchParam.mediaType));
        record.setStream(CgiUtils.toCgiSteamType(searchParam.getStreamType()));
        record.setOccurType(CgiUtils.toCgiOccurType(searchParam.recordType));
        record.setChannel(searchParam.getChNo() + 1);
        record.setTimestamp(searchParam.startTime.parseXml());
        // Alarm details are optional; when getAlarmInfo is null, the alarm type and alarm id stay
        // unset on the record.
        if (searchParam.getAlarmInfo() != null) {
            record.setAlarmType(searchParam.getAlarmInfo().getEvent());
            record.setAlarmId(searchParam.getAlarmInfo().getAlarmId());
        }
        GetRecordAlarmContent content = new GetRecordAlarmContent(record);
        Body<GetRecordAlarmContent> body = new Body<>(COMMAND_GET_RECORD_ALARM_INFO, content);
        return new Envelope(header, body);
    }

    static Envelope getMotionDetection(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_MOTION_DETECTION);
    }

    static Envelope getMoveDetectionInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_MOVEDETECTION_INFO);
    }

    /**
     * Reads the motion-detection schedule with a GetAlarmProgramContent, the same content class
     * getAlarmChannelInfo sends for its channel-name query.
     */
    static Envelope getAlarmProgram(QvDevice device) {
        return initEnvelope(device, new Body<>(COMMAND_GET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE, new GetAlarmProgramContent()));
    }

    static Envelope getSmartLightInfo(QvDevice device, int lightNum) {
        GetSmartLightInfoContent content = new GetSmartLightInfoContent(lightNum);
        Body body = new Body(COMMAND_GET_SMART_LIGHT_INFO, content);
        return initEnvelope(device, body);
    }

    static Envelope getPTZ(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_PAN_TILT_CONTROL_POSITION);
    }

    static Envelope getPTZPreset(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_PTZ_PRESET);
    }

    static Envelope getTimeZone(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_TIME_ZONE);
    }

    /**
     * Builds its header directly from getPassword, so unlike initHeader it applies neither the Hs
     * form, the auth-code path nor the per-channel password.
     */
    static Envelope setWifiInfo(QvDevice device, String ssid, String password) {
        SetWifiInfoContent.Info info = new SetWifiInfoContent.Info(ssid, password);
        SetWifiInfoContent content = new SetWifiInfoContent(info);
        Body<SetWifiInfoContent> body = new Body<>(COMMAND_SET_WIFI_INFO, content);
        Header header;
        // 1表示密码需要web客户端加密
        int passwordencode = device.getTypeOfPwdEncrypted();
        header = new Header(device.getSecurity(), device.getUsername(), device.getPassword());
        // The flag is added when the encryption type is 1, or when a model-2 device is on LAN or
        // local mode; for example a model-2 device on LAN with type 0 gets "1", while a remote
        // model-1 device with type 0 sends no flag.
        if (passwordencode == 1 || (device.getDeviceModel() == 2 && (device.isLanConnect() || device.isLocalMode()))) {/*局域网下，web端需进行加密*/
            header.setPasswordencode("1");
            return new Envelope(header, body);
        }
        return new Envelope(header, body);
    }

    /**
     * Fills only zone and enable; the daylight-saving block is left to the other overload.
     */
    static Envelope setTimeZone(QvDevice device, String zone, String enable) {
        SetTimeZoneContent.Time time = new SetTimeZoneContent.Time(zone, enable);
        SetTimeZoneContent content = new SetTimeZoneContent(time);
        Body body = new Body(COMMAND_SET_TIME_ZONE, content);
        return initEnvelope(device, body);
    }

    /**
     * Starts from an empty Time and sets only the daylight-saving block, so zone and enable are
     * not filled.
     */
    static Envelope setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
        SetTimeZoneContent.Time time = new SetTimeZoneContent.Time();
        time.setDstset(dstset);
        SetTimeZoneContent content = new SetTimeZoneContent(time);
        Body body = new Body(COMMAND_SET_TIME_ZONE, content);
        return initEnvelope(device, body);
    }

    static Envelope getWifiList(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_WIFI_LIST);
    }

    /**
     * Only tag 1 turns summer time "on"; 0, 2 or any other value sends "off".
     */
    static Envelope setSummerTime(QvDevice device, int tag) {
        String tag1 = tag == 1 ? "on" : "off";
        SummerTimeContent.SummerTime summerTime = new SummerTimeContent.SummerTime(tag1);
        SummerTimeContent summerTimeContent = new SummerTimeContent(summerTime);
        Body body = new Body(COMMAND_SET_SUMMER_TIME, summerTimeContent);
        return initEnvelope(device, body);
    }
    
    public static Envelope getSystemAudioAbility(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_IS_SUPPORT_AUDIO);
    }

    /**
     * hasBody is a boxed Boolean, so a null value throws a NullPointerException on unboxing. True
     * sends channelNo inside a ChannelIdContent, false sends the caller's command with empty
     * content.
     */
    static Envelope getVideoCodeConfig(QvDevice device, Boolean hasBody, String command, String channelNo) {
        if (hasBody) {
            ChannelIdContent content = new ChannelIdContent(channelNo);
            Body body = new Body(command, content);
            return initEnvelope(device, body);
        } else {
            return initSimpleEnvelope(device, command);
        }
    }

    static Envelope getTfCardInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_TF_CARD_INFO);
    }

    /**
     * The format type is passed through unchanged; the header uses chNo -1 like the other setters.
     */
    static Envelope setDeviceTfCardFormat(QvDevice device, int type) {
        SetDeviceFormatContent content = new SetDeviceFormatContent(type);
        Body body = new Body(COMMAND_SET_TF_CARD_FORMAT, content);
        return initEnvelope(device, body);
    }

    /**
     * Reads DHCP, IP, mask and gateway from the device, so the caller must store the new values on
     * the device before building this request.
     */
    static Envelope setNetworkConfig(QvDevice device) {
        SetNetworkConfigContent.Network network = new SetNetworkConfigContent.Network(device.isDhcp(), device.getIpAddress(),
                device.getSubmask(), device.getGateway());
        SetNetworkConfigContent content = new SetNetworkConfigContent(network);
        Body body = new Body(COMMAND_SET_NETWORK_CONFIG, content);
        return initEnvelope(device, body);
    }
    /**
     * The JSON from getDualNetworkCardStr only decides whether a Lan entry is added. With lanId 1
     * and at least one parsed entry, or lanId 2 and at least two, one Lan is built from the
     * device's own name, DHCP flag, IP, MAC, mask and gateway.
     */
    static Envelope setNetworkConfiguration(QvDevice device,int lanId) {
        String jsons=device.getDualNetworkCardStr();
        List<QvNetworkConfigurationInfo.Lan> mLanlist=new ArrayList();
        // A null string, any lanId other than 1 or 2, or too few parsed entries leaves the list
        // empty, and the request is still sent with no Lan entries. For example, two entries with
        // lanId 2 add one Lan from the device.
        if(jsons!=null){
            // Gson throws a JsonSyntaxException on malformed JSON, and that exception escapes this
            // builder.
            GetNetworkConfigResp.Lanlist lanlist = new Gson().fromJson(jsons, GetNetworkConfigResp.Lanlist.class);
            if( lanlist!=null&&lanlist.getLan().size()>0&&lanId==1){
                if(lanId==1){
                    mLanlist.add(new QvNetworkConfigurationInfo.Lan(device.getName(), device.isDhcp(),  device.getIpAddress(), device.getMac(),device.getSubmask(), device.getGateway()));
                }else {
                    GetNetworkConfigResp.Lan lan = lanlist.getLan().get(0);
                    mLanlist.add(new QvNetworkConfigurationInfo.Lan(lan.getName(), lan.getDhcp(), lan.getIpaddress(), lan.getMac(), lan.getSubnetmask(), lan.getGateway()));

                }

            }
            if(lanlist!=null&&lanlist.getLan().size()>1&&lanId==2){
                if(lanId==2){
                    mLanlist.add(new QvNetworkConfigurationInfo.Lan(device.getName(), device.isDhcp(), device.getIpAddress(), device.getMac(), device.getSubmask(), device.getGateway()));

                }else {
                    GetNetworkConfigResp.Lan lan1 = lanlist.getLan().get(1);
                    mLanlist.add(new QvNetworkConfigurationInfo.Lan(lan1.getName(), lan1.getDhcp(), lan1.getIpaddress(), lan1.getMac(), lan1.getSubnetmask(), lan1.getGateway()));
                }
            }

        }

        // Wraps the list as Network, then Base, and sends it as set.network.base, the same block
        // GetNetworkConfigEx reads for "vsu" devices.
        QvNetworkConfigurationInfo info=new QvNetworkConfigurationInfo(new QvNetworkConfigurationInfo.Network(new QvNetworkConfigurationInfo.Base(mLanlist)));
        Body<QvNetworkConfigurationInfo> body = new Body<QvNetworkConfigurationInfo>(COMMAND_SET_NETWORK_BASE, info);
        return initEnvelope(device, body);
    }

    /**
     * Reuses the GetAlarmInputResp types as request content and sends exactly one channel;
     * info.getAlarmin() must be non-null because its fields are read three times.
     */
    static Envelope setAlarmInputConfig(QvDevice device, QvAlarmInputInfo info) {
        GetAlarmInputResp.Channel channel = new GetAlarmInputResp.Channel(info.getId(),
                new GetAlarmInputResp.Alarmin(info.getAlarmin().getEnabled(), info.getAlarmin().getType(), info.getAlarmin().getName()));
        List<GetAlarmInputResp.Channel> channels = new ArrayList<>();
        channels.add(channel);
        GetAlarmInputResp.Content content = new GetAlarmInputResp.Content(channels);
        Body body = new Body(COMMAND_SET_ALARM_INPUT, content);
        return initEnvelope(device, body);
    }

    /**
     * Only flag 1 turns video on; every other value sends "video_off".
     */
    static Envelope setVideoSwitch(QvDevice device, int flag) {
        String videoSwitch = flag == 1 ? "video_on" : "video_off";
        VideoSwitchContent.Vionoff vionoff = new VideoSwitchContent.Vionoff(videoSwitch);
        VideoSwitchContent videoSwitchContent = new VideoSwitchContent(vionoff);
        Body<VideoSwitchContent> body = new Body<>(COMMAND_SET_VIDEO_SWITCH, videoSwitchContent);
        return initEnvelope(device, body);
    }

    /**
     * Date and time are passed as strings exactly as given.
     */
    static Envelope setDebugSyncTime(QvDevice device, String date, String time) {
        SetDebugSyncTimeContent content = new SetDebugSyncTimeContent(date, time);
        Body body = new Body(COMMAND_SET_DEBUG_SYNC_TIME, content);
        return initEnvelope(device, body);
    }

    /**
     * The whole general-settings info object goes into the content unchanged.
     */
    static Envelope setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info) {
        SetSystemGeneralContent content = new SetSystemGeneralContent(info);
        Body body = new Body(COMMAND_SET_SYSTEM_GENERAL, content);
        return initEnvelope(device, body);
    }

    static Envelope setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo info) {
        SetRecordConfigContent content = new SetRecordConfigContent(info);
        Body body = new Body(COMMAND_SET_RECORD_CONFIG, content);
        return initEnvelope(device, body);
    }

    /**
     * All four light values go into one content object; level is a long while the other numbers
     * are ints.
     */
    static Envelope setSmartLightInfo(QvDevice device, String siren, int enable, int sensitivity, long level) {
        SetSmartLightInfoContent content = new SetSmartLightInfoContent(siren, enable, sensitivity, level);
        Body body = new Body(COMMAND_SET_SMART_LIGHT_INFO, content);
        return initEnvelope(device, body);
    }

    /**
     * The mode switch, time interval and millisecond values are sent together in one content
     * object.
     */
    static Envelope setSmartLightMode(QvDevice device, int smartmode_enable, int timeinterval, int millisecond) {
        SetSmartLightModeContent content = new SetSmartLightModeContent(smartmode_enable, timeinterval, millisecond);
        Body body = new Body(COMMAND_SET_SMART_LIGHT_MODE, content);
        return initEnvelope(device, body);
    }

    /**
     * The position text is wrapped in a Position object before it becomes the content.
     */
    static Envelope setPTZ(QvDevice device, String position) {
        SetPanTiltControlContent.Position position1 = new SetPanTiltControlContent.Position(position);
        SetPanTiltControlContent content = new SetPanTiltControlContent(position1);
        Body body = new Body(COMMAND_SET_PAN_TILT_CONTROL_POSITION, content);
        return initEnvelope(device, body);
    }

    /**
     * Unlike setPTZ, the position text goes straight into the content constructor, and the
     * set.ptz.preset command is used.
     */
    static Envelope setPTZPreset(QvDevice device, String position) {
        SetPTZPresetContent content = new SetPTZPresetContent(position);
        Body body = new Body(COMMAND_SET_PTZ_PRESET, content);
        return initEnvelope(device, body);
    }

    /**
     * The preset goes under the goto command, so this request moves the camera to a stored preset
     * rather than saving one.
     */
    static Envelope setPTZPresetPosition(QvDevice device, SetPTZPresetPositionContent.Ptz content) {
        SetPTZPresetPositionContent presetPositionContent = new SetPTZPresetPositionContent(content);
        Body body = new Body(COMMAND_SET_PTZ_PRESET_GOTO, presetPositionContent);
        return initEnvelope(device, body);
    }

    /**
     * The enabled flag is sent as the text "true" or "false", and the supported field is always
     * "true,false"; sensitivity is not set here.
     */
    static Envelope setMotionDetection(QvDevice device, int channel, boolean enabled) {
        SetMotionDetectionContent.MotionDetection motionDetection = new SetMotionDetectionContent.MotionDetection();
        if (enabled) {
            motionDetection.setEnabled("true");
        } else {
            motionDetection.setEnabled("false");
        }
        motionDetection.setSupported("true,false");
        SetMotionDetectionContent.Channel channel1 = new SetMotionDetectionContent.Channel(channel, motionDetection);
        SetMotionDetectionContent content = new SetMotionDetectionContent(channel1);
        Body body = new Body(COMMAND_SET_MOTION_DETECTION, content);
        return initEnvelope(device, body);
    }

    /**
     * 设置报警灵敏度
     */

    static Envelope setMotionDetectionSensitivity(QvDevice device, int channel, boolean enabled, int sensitivity) {
        SetMotionDetectionContent.MotionDetection motionDetection = new SetMotionDetectionContent.MotionDetection();
        if (enabled) {
            motionDetection.setEnabled("true");
        } else {
            motionDetection.setEnabled("false");
        }
        motionDetection.setSensitivity(sensitivity + "");
        motionDetection.setSupported("true,false");
        SetMotionDetectionContent.Channel channel1 = new SetMotionDetectionContent.Channel(channel, motionDetection);
        SetMotionDetectionContent content = new SetMotionDetectionContent(channel1);
        Body body = new Body(COMMAND_SET_MOTION_DETECTION, content);
        return initEnvelope(device, body);
    }

    /**
     * Sends only the enabled flag, under the move-detection command rather than the
     * motion-detection one.
     */
    static Envelope setMoveDetectionInfo(QvDevice device, boolean enabled) {
        SetMoveDetectionContent content = new SetMoveDetectionContent(enabled);
        Body body = new Body(COMMAND_SET_MOVEDETECTION_INFO, content);
        return initEnvelope(device, body);
    }

    /**
     * The upgrade commands carry empty content; the device is identified only by the header.
     */
    static Envelope setDeviceUpgrade(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_SET_DEVICE_UPGRADE);
    }

    static Envelope getDeviceUpgradeStatus(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_UPGRADE_STATUS);
    }

    static Envelope getDeviceUpgradeProcess(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_UPGRADE_PROCESS);
    }

    static Envelope getDeviceLatestVersion(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_LATEST_VERSION);
    }

    /**
     * Sends the caller's schedule as is, under the same command setVSUAlarmProgram uses for
     * typealarm 3.
     */
    static Envelope setAlarmProgram(QvDevice device, AlarmProgramScheduleContent content) {
        Body body = new Body(COMMAND_SET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE, content);
        return initEnvelope(device, body);
    }

    /**
     * Shares the set.record.config command with setDeviceRecordConfigInfo and
     * setDeviceVsuRecordConfigInfo; only the content class differs.
     */
    static Envelope setDeviceVideoProgram(QvDevice device, VideoProgramContent content) {
        Body body = new Body(COMMAND_SET_RECORD_CONFIG, content);
        return initEnvelope(device, body);
    }

    static Envelope getAttachmentInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_ATTACHMENT_INFO);
    }

    /**
     * Sends one channel with its name and colour.
     */
    static Envelope setAlarmChannelInfo(QvDevice device, String name, String colour) {
        SetAlarmChannelContent.Channel channel = new SetAlarmChannelContent.Channel(name, colour);
        SetAlarmChannelContent setAlarmChannelContent = new SetAlarmChannelContent(channel);
        return initEnvelope(device, new Body<>(COMMAND_SET_DEVICE_ALARM_CHANNELLIST, setAlarmChannelContent));
    }

    static Envelope getAlarmChannelInfo(QvDevice device) {
        return initEnvelope(device, new Body<>(COMMAND_GET_DEVICE_ALARM_CHANNELLIST, new GetAlarmProgramContent()));
    }

    static Envelope getDeviceQrCode(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_QR_CODE);
    }

    /**
     * Unlike getDeviceVideoProgram, which sends empty content, this one names the channel to read.
     */
    static Envelope getDeviceRecordConfigInfo(QvDevice device, int channelNo) {
        GetRecordConfigContent content = new GetRecordConfigContent(channelNo);
        Body body = new Body(COMMAND_GET_RECORD_CONFIG, content);
        return initEnvelope(device, body);
    }

    static Envelope getHumanDetection(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_ALARM_HUMANDETECTION);
    }

    /**
     * Only the enabled flag is sent; siren and alarm light are passed as null.
     */
    static Envelope setHumanDetection(QvDevice device, boolean enabled) {
        SetHumanDetectionContent content = new SetHumanDetectionContent(new SetHumanDetectionContent.Humandetection(enabled,
                null,
                null));
        return initEnvelope(device, new Body(COMMAND_SET_ALARM_HUMANDETECTION, content));
    }


    static Envelope getCryingDetection(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_ALARM_CRYDETECTION);
    }

    static Envelope setCryingDetection(QvDevice device, SetCryingDetectionContent content) {
        return initEnvelope(device, new Body(COMMAND_SET_ALARM_CRYDETECTION, content));
    }

    /**
     * userId is stored in the content's password field, and the command text is the same one
     * openLock sends.
     */
    static Envelope deviceUnlock(QvDevice device, int channelNum, int lockNum, String userId) {
        DeviceUnlockContent content=new DeviceUnlockContent();
        content.setChannelNum(channelNum);
        content.setLockNum(lockNum);
        content.setPassword(userId);
        Body body=new Body(COMMAND_GET_DEVICE_UNLOCK,content);
        return initEnvelope(device, body);
    }

    /**
     * All given presets are deleted in one request through a Presetlist wrapper.
     */
    static Envelope deletePTZPreset(QvDevice device, List<DeletePTZPresetContent.Preset>presets){
        DeletePTZPresetContent.Presetlist presetlist=new DeletePTZPresetContent.Presetlist(presets);
        DeletePTZPresetContent content=new DeletePTZPresetContent(presetlist);
        return initEnvelope(device, new Body(COMMAND_SET_PTZ_PRESET_CLEAR, content));
    }

    /**
     * The work mode number is sent unchanged.
     */
    static Envelope setConnectMode(QvDevice device,int workmode){
        SetDeviceConnectModeContent content=new SetDeviceConnectModeContent(workmode);
        return initEnvelope(device, new Body(COMMAND_SET_NETWORK_WORKMODE, content));
    }

    /**
     * The code and lock number go into one OpenLockContent; compare deviceUnlock, which sends the
     * same command with a different content class.
     */
    static Envelope openLock(QvDevice device,  int lockNo, String code) {
        OpenLockContent content = new OpenLockContent(code, lockNo);
        Body body = new Body(COMMAND_OPEN_LOCK, content);
        return initEnvelope(device, body);
    }

    /**
     * Asks for the alarm voice list of one channel by its id.
     */
    static Envelope getAlarmVoiceConfig(QvDevice device, int channelNo){
        ChannelIdContent content=new ChannelIdContent(channelNo);
        Body body=new Body(COMMAND_GET_ALARM_VOICE,content);
        return initEnvelope(device, body);
    }

    /**
     * Sends exactly one channel, built from the info's id, control value, name and whistle.
     */
    static Envelope setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info){
         SetAlarmVoiceContent content=new SetAlarmVoiceContent();
                content.setChannel(new SetAlarmVoiceContent.Channel(info.getId(),new SetAlarmVoiceContent.WhistlelistInfo(info.getCtrl(),info.getName(),info.getWhistle())));
        return initEnvelope(device, new Body(COMMAND_SET_ALARM_VOICE, content));
    }

    static Envelope getIsSupportAlarmVoiceInfo(QvDevice device, int channelId) {
        ChannelIdContent content = new ChannelIdContent(channelId);
        Body body = new Body(COMMAND_GET_IS_SUPPORT, content);
        return initEnvelope(device, body);
    }

    /**
     * channelNo -1 sends the caller's command with empty content; any other value goes to
     * getAlarmVideoLostV, which sends that same command with the channel id.
     */
    static Envelope getAlarmVideoInputV(String command,QvDevice device,int channelNo){
        if(channelNo==-1){
            return initSimpleEnvelope(device,command );
        }
        return getAlarmVideoLostV(command,device,channelNo);
    }

    /**
     * Uses GetAlarmEventCommonVContent for the channel, the same content class getVSUAlarmProgram
     * sends, instead of ChannelIdContent.
     */
    static Envelope getAlarmMotionDetectionV(QvDevice device,int channelNo){
        GetAlarmEventCommonVContent content= new GetAlarmEventCommonVContent(channelNo);
        return initEnvelope(device, new Body(COMMAND_GET_ALARM_MOTION_DETECTION, content));

    }

    /**
     * Sends whatever command it is given, not only video-lost, with a ChannelIdContent for
     * channelNo.
     */
    static Envelope getAlarmVideoLostV(String command,QvDevice device,int channelNo){
        ChannelIdContent content= new ChannelIdContent(channelNo);
        return initEnvelope(device, new Body(command, content));
    }

    static Envelope setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo info){
        SetAlarmVideoLostVContent content =new SetAlarmVideoLostVContent(info);
        return initEnvelope(device,new Body(COMMAND_SET_ALARM_VIDEO_LOST, content));
    }

    static Envelope setAlarmMotionDetectionV(QvDevice device,QvAlarmMotionDetectionVInfo info){
        SetAlarmMotionDetectionVContent content=new SetAlarmMotionDetectionVContent(info);
        return initEnvelope(device, new Body(COMMAND_SET_ALARM_MOTION_DETECTION, content));
    }
    /**
     * Same command as setAlarmMotionDetectionV; only the content class that turns the info into
     * the request differs.
     */
    static Envelope setAlarmMotionDetectionContentSupportMutex(QvDevice device,QvAlarmMotionDetectionVInfo info){
        //有互斥时使用
        SetAlarmMotionDetectionContentSupportMutex content=new SetAlarmMotionDetectionContentSupportMutex(info);
        return initEnvelope(device, new Body(COMMAND_SET_ALARM_MOTION_DETECTION, content));
    }

    /**
     * The request object is sent as the content without being copied or changed.
     */
    static Envelope setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request){
        return initEnvelope(device, new Body(COMMAND_SET_ILL_SETTING, request));
    }

    /**
     * Builds the nested channel object before setting its id, since the id is assigned through
     * request.channel.
     */
    static Envelope  getDeviceFillLightModeState(QvDevice device,int   value){
        DeviceFillLightChannelIdContent requent=new DeviceFillLightChannelIdContent();
                requent.channel = new DeviceFillLightChannelIdContent.Channel();
                requent.channel.id = value;
        return initEnvelope(device, new Body(COMMAND_GET_ILL_SETTING, requent));
    }

    /**
     * Builds the same envelope as getIsSupportAlarmVoiceInfo for the same channel id.
     */
    static  Envelope getIsSupportFillLightModeInfo(QvDevice device,int channelId) {
        ChannelIdContent content =new ChannelIdContent(channelId);
        Body body=new Body(COMMAND_GET_IS_SUPPORT, content);
        return initEnvelope(device,body);
    }

    /**
     * -1 asks for every channel by sending the text "all"; any other number is sent as that
     * channel id.
     */
    static Envelope getSoundLightConfig(QvDevice device, int channelId){
        ChannelIdContent content;
        if(channelId==-1){
              content= new ChannelIdContent("all");
        }else{
              content= new ChannelIdContent(channelId);
        }

        return initEnvelope(device, new Body(COMMAND_GET_SOUNDANDLIGHT_STATE, content));
    }

    /**
     * Only the first channel and its one-key control state are sent; an empty channel list makes
     * get(0) throw an IndexOutOfBoundsException.
     */
    static Envelope setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info) {
        List<DeviceSoundLightConfigResp.ChannelInfo> channelInfo=new ArrayList<>();
        String channelId=info.getChannelList().get(0).getId();
        channelInfo.add(new DeviceSoundLightConfigResp.ChannelInfo(channelId,new DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo(info.getChannelList().get(0).getSoundAndLightOneKeyCtrl().getCtrlState())));
        return initEnvelope(device, new Body(COMMAND_SET_SOUNDANDLIGHT_STATE, new DeviceSoundLightConfigResp.Content(channelInfo)));
    }

    /**
     * The account is passed through as given, even when empty; the overload with isRsnvr replaces
     * an empty one with "0".
     */
    static Envelope modifyDevOuterAuthCode(QvDevice device,String encodeDevAcount,String strOldPwd,String strNewPwd){
        ModifyDevOuterAuthCode modifyDevOuterCode =new ModifyDevOuterAuthCode(strOldPwd,strNewPwd,encodeDevAcount);
        return initEnvelope(device, new Body(COMMAND_MODIFY_VERIFICATION_CODE, modifyDevOuterCode));
    }

    /**
     * The same request object supplies both the body content and, through initUnbindHeader, the
     * header credentials.
     */
    static Envelope setDeviceUnBindState(DeviceUnBindRequest deviceUnBindRequest) {
        Body body = new Body(COMMAND_SET_USER_UNBIND, deviceUnBindRequest);
        Header header = DeviceRequestHelp.initUnbindHeader(deviceUnBindRequest);
        return new Envelope(header, body);
    }

    /**
     * Sends the channel under get.encode.resolution, the command named for the frame-rate range.
     */
    static Envelope getConfigFpsRangeConfig(QvDevice device,String channelId ){
        ChannelIdContent content =new ChannelIdContent(channelId);
        Body body=new Body(COMMAND_GET_VIDEO_CONFIG_FPSRANGE_INFO, content);
        return initEnvelope(device,body);

    }

    public static Envelope getSystemAbilityInfo(QvDevice device){
        return initSimpleEnvelope(device,COMMAND_GET_SYSTEM_ABILITY );

    }


    static Envelope setVideoFpsConfig(QvDevice device, QvChannelFpsInfo.Content body){
        return initEnvelope(device, new Body(COMMAND_GET_VIDEO_CONFIG_BITRATELIST_INFO, body));
    }
    /**
     * The channel is wrapped in a Content object before it is sent as the content.
     */
    static Envelope setVideoCodeConfig(QvDevice device, QvVideoConfigInfo.Channel channel) {
        QvVideoConfigInfo.Content content =new QvVideoConfigInfo.Content(channel);
        return initEnvelope(device,  new Body(DeviceRequestHelp.COMMAND_SET_VIDEO_CONFIG_INFO,content));
    }

    static Envelope getDeviceFishEyeState(QvDevice device){
        return initSimpleEnvelope(device,COMMAND_GET_FISHEYE_SETTING);
    }

    /**
     * Each nested level is created here before its fields are set; the mount mode comes from
     * moutMode and the fisheye mode from fishEyeMode.
     */
    static Envelope setDeviceFishEyeState(QvDevice device, int channelId, String moutMode, String fishEyeMode){
        DeviceFishEyeSettingRequest request=new DeviceFishEyeSettingRequest();
        request.channel = new DeviceFishEyeSettingRequest.Channel();
        request.channel.fishEye = new DeviceFishEyeSettingRequest.Channel.FishEye();
        request.channel.fishEye.fisheyeMode = new DeviceFishEyeSettingRequest.Channel.FishEye.FisheyeMode();
        request.channel.fishEye.mountMode = new DeviceFishEyeSettingRequest.Channel.FishEye.MountMode();
        request.channel.id = channelId;
        request.channel.fishEye.mountMode.value = moutMode;
        request.channel.fishEye.fisheyeMode.value = fishEyeMode;
        return initEnvelope(device, new Body(COMMAND_SET_FISHEYE_SETTING, request));
    }

    /**
     * Turns per-day time lists into one schedule and applies it to every channel named by the
     * first list entry. typealarm 1 to 4 picks the command; any other value leaves the command as
     * an empty string.
     */
    static Envelope setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> list,int typealarm) {
        String typename;
        switch (typealarm) {
            case 1:
                typename = COMMAND_SET_DEVICE_ALARM_VIDEOLOST_SCHEDULE;
                break;
            case 2:
                typename = COMMAND_SET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE;
                break;
            case 3:
                typename = COMMAND_SET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE;
                break;
            case 4:
                typename = COMMAND_SET_DEVICE_ALARM_ALARMIN_SCHEDULE;
                break;
            default:
                typename = "";
        }
        AlarmChannelListRequest request = new AlarmChannelListRequest();
        // A single schedule and a single converter are shared across all days and then reused for
        // every channel, so each channel gets the same schedule.
        AlarmChannelListRequest.Channel.Schedule schedule=new AlarmChannelListRequest.Channel.Schedule();
        AlarmChannelListRequest.ConvertTime convertTime=new AlarmChannelListRequest.ConvertTime();
        // Entries that are null, or whose time list is empty, add nothing to the schedule.
        for (int i = 0; i < list.size(); i++) {
            QvDeviceVSUAlarmProgramInfo info = list.get(i);
            if (info != null) {
                List<QvDeviceVSUAlarmProgramInfo.DateTime> timeList= info.getDateTimeList();
                if(timeList.size()>0){
                    convertTime.mTimer(timeList);
                    request.convertInfo(info.getDay(),schedule,convertTime);
                }
            }
        }
        // The list must be non-empty and its first entry non-null, because only that entry's
        // channel text chooses the channels. "1,3" adds channels 1 and 3, "2" adds channel 2, and
        // text that is not a number, such as "1, 3" with a space, makes parseInt throw a
        // NumberFormatException.
        if(list.get(0).getChannelStr().contains(",")){
            String[] str=list.get(0).getChannelStr().split(",");
            for (int i = 0; i <str.length ; i++) {
                AlarmChannelListRequest.Channel channel=request.setRecordConfigContent(Integer.parseInt(str[i]),schedule,typealarm);
                request.getChannels().add(channel);
            }
        }else{
            request.getChannels().add(request.setRecordConfigContent(Integer.parseInt(list.get(0).getChannelStr()),schedule,typealarm));
        }
        Body body = new Body(typename, request);
        return initEnvelope(device,body);
    }

    /**
     * Adds one channel for each non-null entry, in list order; an empty list sends a request with
     * no channels.
     */
    static Envelope setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> list) {
        ChannelListRequest request=new ChannelListRequest();
        for (int i = 0; i < list.size(); i++) {
            QvDeviceRecordConfigInfo info=list.get(i);
            if(info!=null){
                ChannelListRequest.Channel channel=request.setRecordConfigContent(info);
                request.getChannels().add(channel);
            }
        }
        Body body = new Body(COMMAND_SET_RECORD_CONFIG, request);
        return initEnvelope(device,body);
    }

    static Envelope getHumanTraceInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_HUMANTRACE_INFO);
    }

    /**
     * Only the enabled flag is sent for human tracking.
     */
    static Envelope setHumanTraceInfo(QvDevice device, boolean enabled) {
        SetHumantraceInfoContent content = new SetHumantraceInfoContent(enabled);
        Body body = new Body(COMMAND_SET_HUMANTRACE_INFO, content);
        return initEnvelope(device, body);
    }

    /**
     * Passes enable, siren and alarm light from the config as they are, including null values.
     */
    static Envelope setHumanDetection(QvDevice device, QvAlarmConfig config) {
        SetHumanDetectionContent content = new SetHumanDetectionContent(new SetHumanDetectionContent.Humandetection(config.getEnable(),
                config.getSiren(),
                config.getAlarmLight()));
        return initEnvelope(device, new Body(COMMAND_SET_ALARM_HUMANDETECTION, content));
    }

    /**
     * 设置报警灵敏度
     */

    static Envelope setMotionDetectionSensitivity(QvDevice device, QvAlarmConfig config) {
        SetMotionDetectionContent.MotionDetection motionDetection = new SetMotionDetectionContent.MotionDetection();
        if (config.getEnable() != null)
            motionDetection.setEnabled(config.getEnable() ? "true" : "false");
        if (config.getSensitivity() != null)
            motionDetection.setSensitivity(config.getSensitivity() + "");
        motionDetection.setSupported("true,false");
        motionDetection.setWhistleEnable(config.getSiren());
        motionDetection.setAlarmLightEnable(config.getAlarmLight());
        SetMotionDetectionContent.Channel channel1 = new SetMotionDetectionContent.Channel(1, motionDetection);
        SetMotionDetectionContent content = new SetMotionDetectionContent(channel1);
        Body body = new Body(COMMAND_SET_MOTION_DETECTION, content);
        return initEnvelope(device, body);
    }


    static Envelope getScreenFlipState(QvDevice device){
        return initSimpleEnvelope(device,COMMAND_GET_SHAPE_MIRROR);
    }

    /**
     * Mirror state 1 sends "up_down"; any other value sends "close".
     */
    static Envelope setScreenFlipState(QvDevice device, int mirrorState, int rotateState) {
        String mirrorValue = "close";
        String rotateValue = "close";

        if (mirrorState == 1) mirrorValue = "up_down";
        SetScreenFlipStateContent.Mirror mirror = new SetScreenFlipStateContent.Mirror(mirrorValue);
        SetScreenFlipStateContent content=new SetScreenFlipStateContent();
        content.setMirror(mirror);

        // Rotation 90, 180 and 270 map to "r90", "r180" and "r270", 0 keeps "close", and any other
        // angle gives an empty string. For example 45 sends a Rotate object with no value set.
        if (rotateState  == 90) rotateValue="r90";
        else if (rotateState  == 180)rotateValue="r180";
        else if (rotateState  == 270)rotateValue="r270";
        else if (rotateState  != 0)  rotateValue="";

        SetScreenFlipStateContent.Rotate rotate=new SetScreenFlipStateContent.Rotate();
        if(!TextUtils.isEmpty(rotateValue))rotate.setValue(rotateValue);
        content.setRotate(rotate);

        return initEnvelope(device, new Body(COMMAND_SET_SHAPE_MIRROR, content));
    }

    /**
     * Start and stop build identical content from ptz and tourId and differ only in the command.
     */
    static Envelope setPtzTourStart(QvDevice device, int ptz,int tourId){
        PtzTourContent.Tour tour=new PtzTourContent.Tour(ptz,tourId);
        PtzTourContent content=new PtzTourContent(tour);
        return initEnvelope(device, new Body(COMMAND_SET_PTZ_TOURID_START, content));
    }

    static Envelope setPtzTourStop(QvDevice device, int ptz,int tourId){
        PtzTourContent.Tour tour=new PtzTourContent.Tour(ptz,tourId);
        PtzTourContent content=new PtzTourContent(tour);
        return initEnvelope(device, new Body(COMMAND_SET_PTZ_TOURID_STOP, content));
    }

    /**
     * The value text is sent unchanged.
     */
    static Envelope setF1State(QvDevice device, String value) {
        SetF1StateContent content = new SetF1StateContent(value);
        Body body = new Body(COMMAND_SET_F1_STATE, content);
        return initEnvelope(device, body);
    }

    /**
     * type 0 sends the video-lost command and any other type the video-shelter command; both use
     * the same content class.
     */
    static Envelope setVideoLostConfig(QvDevice device, int type, QvAlarmVideoLostInfo alarmVideoLostInfo) {
        SetAlarmVideoLostVContent alarmVideoLostVContent = new SetAlarmVideoLostVContent(alarmVideoLostInfo);
        String command = type == 0 ? DeviceRequestHelp.COMMAND_SET_ALARM_VIDEO_LOST : DeviceRequestHelp.COMMAND_SET_ALARM_VIDEO_SHELTER;
        Body body = new Body(command, alarmVideoLostVContent);
        return DeviceRequestHelp.initEnvelope(device, body);
    }

    /**
     * Same type rule as setVideoLostConfig: 0 reads video-lost, any other value reads
     * video-shelter, each for channelNo.
     */
    static Envelope getVideoLostConfig(QvDevice device,int type, int channelNo) {
        String command = type == 0 ? DeviceRequestHelp.COMMAND_GET_ALARM_VIDEO_LOST : DeviceRequestHelp.COMMAND_GET_ALARM_VIDEO_SHELTER;
        ChannelIdContent channelIdContent = new ChannelIdContent(channelNo);
        Body body = new Body(command, channelIdContent);
        return DeviceRequestHelp.initEnvelope(device, body);
    }

    /**
     * Uses the same typealarm mapping as setVSUAlarmProgram; any value outside 1 to 4 sends an
     * empty command string with the channel content.
     */
    static Envelope getVSUAlarmProgram(QvDevice device, int channelNo,int typealarm) {
        String typename;
        switch (typealarm) {
            case 1:
                typename = COMMAND_GET_DEVICE_ALARM_VIDEOLOST_SCHEDULE;
                break;
            case 2:
                typename = COMMAND_GET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE;
                break;
            case 3:
                typename = COMMAND_GET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE;
                break;
            case 4:
                typename = COMMAND_GET_DEVICE_ALARM_ALARMIN_SCHEDULE;
                break;
            default:
                typename = "";
        }
        GetAlarmEventCommonVContent content = new GetAlarmEventCommonVContent(channelNo);
        Body body = new Body(typename, content);
        return initEnvelope(device, body);
    }

    /**
     * chNo -1 means the header password comes from getDeviceConfigPassword(-1) for remote devices.
     */
    protected static Envelope initEnvelope(QvDevice device, Body body) {
        return initEnvelope(device, -1, body);
    }

    /**
     * Most builders end here: the header is rebuilt from the device on every call, so changes to
     * the device's credentials or mode apply to the next request.
     */
    protected static Envelope initEnvelope(QvDevice device, int chNo, Body body) {
        Header header = initHeader(device, chNo);
        return new Envelope(header, body);
    }

    /**
     * Sends the command with an empty Content; the raw Body type is why the unchecked warning is
     * suppressed.
     */
    @SuppressWarnings("unchecked")
    protected static Envelope initSimpleEnvelope(QvDevice device, String command) {
        return initEnvelope(device, new Body(command, new Content()));
    }

    /**
     * cgiType 1 uses a token header: a new 32-character random nc is made on every call and handed
     * to QvJniFunc with the username and password, so two headers never share the same nc. An
     * empty password is sent as "" without that call.
     */
    protected static Header initHsHeader(QvDevice device) {
        Header header = new Header();
        if (device.getCgiType() == 1) {
            String nc = DataUtil.getRandomString(32);
            String password = TextUtils.isEmpty(device.getPassword()) ? "" :
                    QvJniFunc.getEncryptPassword(device.getUsername(), device.getPassword(), nc);
            header.setPassword(password);
            header.setNc(nc);
            header.setSecurity("usernametoken");
        } else {
            // Any cgiType other than 1 sends the stored password as is, with security "username"
            // and no nc.
            header.setPassword(device.getPassword());
            header.setSecurity("username");
        }
        // The username is set in both branches, after the password fields.
        header.setUsername(device.getUsername());
        return header;
    }

    // 为空时使用"0"
    static Envelope modifyDevOuterAuthCode(QvDevice device, String encodeDevAcount, String oldPwd, String newPwd, boolean isRsnvr) {
        String flag = encodeDevAcount;
        if(TextUtils.isEmpty(encodeDevAcount))flag="0";
        // isRsnvr is passed on to the content; the other overload's constructor takes no such
        // flag.
        ModifyDevOuterAuthCode modifyDevOuterCode = new ModifyDevOuterAuthCode(oldPwd, newPwd,flag,isRsnvr);
        return  initEnvelope(device, new Body(COMMAND_MODIFY_VERIFICATION_CODE, modifyDevOuterCode));
    }
}

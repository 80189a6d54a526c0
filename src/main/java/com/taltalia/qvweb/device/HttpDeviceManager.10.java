package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Private so instances can only come from SingletonHolder.
     */
    private HttpDeviceManager() {}

    /**
     * Holder idiom: instance is built the first time SingletonHolder is touched, and class
     * initialisation runs once, so there is a single instance without explicit locking.
     */
    private static class SingletonHolder {
        private static final HttpDeviceManager instance = new HttpDeviceManager();
    }

    /**
     * 设置设备屏幕翻转状态
     *
     * @param device 设备对象
     * @param state  屏幕翻转状态
     * @return 设置结果
     */
    public Observable<Integer> setScreenFlipState(QvDevice device, int state) {
        // Every setter follows this shape: get the device's api, send one request in the first
        // flatMap, then turn the ComRes into an Integer result in the second.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setScreenFlipState$6(device, state, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置通道的屏幕翻转状态
     *
     * @param device           设备对象
     * @param state            屏幕翻转状态
     * @param directionControl 翻转方向
     * @return 设置结果
     */
    public Observable<Integer> setScreenFlipState(QvDevice device, int state, int directionControl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setScreenFlipState$7(device, state, directionControl, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备视频开关状态
     *
     * @param device 设备对象
     * @param state  视频开关状态
     * @return 设置结果
     */
    public Observable<Integer> setVideoSwitchState(QvDevice device, int state) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setVideoSwitchState$11(device, state, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置WIFI信息
     *
     * @param device   设备对象
     * @param SSID     WIFI名称
     * @param password WIFI密码
     * @return 设置结果
     */
    public Observable<Integer> setWifiInfo(QvDevice device, String SSID, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setWifiInfo$15(device, SSID, password, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置WiFi信息
     *
     * @param device   设备对象
     * @param ssid     WiFi SSID
     * @param password WiFi密码
     * @return QvSetWifiRetInfo
     */
    public Observable<QvSetWifiRetInfo> setWifiInfoEx(QvDevice device, String ssid, String password) {
        // The response goes through its own step rather than getComRespFunction, because the
        // caller receives a QvSetWifiRetInfo instead of an Integer code.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setWifiInfoEx$16(device, ssid, password, deviceApi))
                .flatMap(res -> _lambda$setWifiInfoEx$18(res));
    }

    /**
     * 设置多个WIFI信息
     *
     * @param device 设备对象
     * @param SSID WIFI信息
     * @param password WIFI密码
     * @return 设置结果
     */
    public Observable<Integer> setWifiInfos(QvDevice device, String SSID, String password) {
        // Like setWifiInfoEx, the response is handled by its own step, not the common ComRes
        // function.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setWifiInfos$19(device, SSID, password, deviceApi))
                .flatMap(res -> _lambda$setWifiInfos$21(res));
    }

    /**
     * 设置设备时区
     */
    public Observable<Integer> setTimeZone(QvDevice device, String area, String city) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setTimeZone$65(device, area, city, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Overload that sends a daylight-saving block instead of an area and city pair.
     */
    public Observable<Integer> setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setTimeZone$66(device, dstset, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备服务器
     *
     * @param device 设备对象
     * @param spver  设备服务状态码
     * @return 设置结果
     */
    public Observable<Integer> setDeviceConnectMode(QvDevice device, int spver) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDeviceConnectMode$115(device, spver, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备网络配置
     */
    public Observable<Integer> setDeviceNetworkConfig(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDeviceNetworkConfig$116(device, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备网络配置信息
     */
    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int oldDer) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDeviceNetworkConfiguration$117(device, oldDer, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 修改设备外部鉴权码
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String username, String password,
                                                       String oldAuthCode, boolean needReset,
                                                       String newAuthCode) {
        // Three chained steps. The first request carries the old auth code and needReset, and
        // newAuthCode is only used once that response arrives. The last step gets both the
        // original device and the one emitted by the step before, plus oldAuthCode.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$modifyDevOuterAuthCode$70(device, username, password, oldAuthCode,
                        needReset, deviceApi))
                .flatMap(resp -> _lambda$modifyDevOuterAuthCode$73(device, newAuthCode, oldAuthCode, resp))
                .flatMap(device2 -> _lambda$modifyDevOuterAuthCode$75(device, oldAuthCode, device2));
    }

    /**
     * 设置解锁密码
     */
    public Observable<Integer> setUnlockPassword(QvDevice device, String oldPlatformPsw, String newPlatformPsw) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setUnlockPassword$127(device, oldPlatformPsw, newPlatformPsw, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置移动侦测信息
     */
    public Observable<Integer> setMoveDetectionInfo(QvDevice device, boolean enable) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setMoveDetectionInfo$130(device, enable, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置PTZ预置点
     */
    public Observable<Integer> setPTZPreset(QvDevice device, String action) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setPTZPreset$134(device, action, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置PTZ预置点
     */
    public Observable<String> setPTZPresetEx(QvDevice device, String action) {
        // Returns a String taken from the response instead of the usual Integer code.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setPTZPresetEx$135(device, action, deviceApi))
                .flatMap(resp -> _lambda$setPTZPresetEx$137(resp));
    }

    /**
     * 设置云台移动到预置点位置
     */
    public Observable<Integer> setPTZPresetPosition(QvDevice device, String index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setPTZPresetPosition$142(index, device, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置哭声检测状态
     */
    public Observable<Integer> setCryingDetection(QvDevice device, boolean isOpen, int sensitivity) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setCryingDetection$143(isOpen, sensitivity, device, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置智能补光灯模式
     */
    public Observable<Integer> setSmartLightMode(QvDevice device, int index, int mode, int sens) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setSmartLightMode$158(device, index, mode, sens, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setSmartLightInfo(QvDevice device, String json, int lgtEnable, int sensitivity, long intervalTime) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setSmartLightInfo$159(device, json, lgtEnable, sensitivity, intervalTime,
                        deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 同步设备时间
     */
    public Observable<Integer> setDebugSyncTime(QvDevice device) {
        // Created once per call and shared by both steps of this chain. Locale.ENGLISH keeps the
        // output independent of the default locale. The pattern ends with a space and then
        // milliseconds, not a dot.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.ENGLISH);
        // One-element array used as a mutable holder. The lambdas can only capture effectively
        // final locals, so this is how the api seen in the first step reaches the second.
        DeviceApi[] deviceApis = new DeviceApi[1];
        // Order matters: the first step fills deviceApis[0] and the second reads it. The second
        // step must run after the first has emitted.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDebugSyncTime$156(sdf, deviceApis, device, deviceApi))
                .flatMap(res -> _lambda$setDebugSyncTime$157(sdf, deviceApis, device, res))
                .flatMap(getComRespFunction());
    }

    /**
     * 升级设备
     */
    public Observable<Integer> setDeviceUpgrade(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDeviceUpgrade$54(device, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备F1状态
     */
    public Observable<Integer> setF1State(QvDevice device, String state) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setF1State$169(device, state, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备通用设置信息
     */
    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo generalSettingInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDeviceGeneralSettingInfo$173(device, generalSettingInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置移动侦测设置信息
     */
    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setAlarmMotionDetectionContentSupportMutex$183(device, content, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置移动侦测设置信息
     */
    public Observable<Integer> setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo motionInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setAlarmMotionDetectionV$182(device, motionInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 查询设备通道的移动侦测开关状态
     */
    public Observable<Integer> getMotionDetectionState(QvDevice device, int vsuChannel, boolean supportVsu) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getMotionDetectionState$58(device, vsuChannel, supportVsu, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备录像配置信息
     */
    public Observable<Integer> setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo recordConfigInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDeviceRecordConfigInfo$191(device, recordConfigInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * vsu设置设备录像配置信息
     */
    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> recordConfigInfos) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDeviceVsuRecordConfigInfo$192(device, recordConfigInfos, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置通道移动侦测灵敏度
     */
    public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, int level, boolean isOpen, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setMotionDetectionSensitivity$60(device, level, isOpen, channel, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Overload that takes the whole alarm config instead of separate level, switch and channel
     * values.
     */
    public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, QvAlarmConfig qvAlarmConfig) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setMotionDetectionSensitivity$61(device, qvAlarmConfig, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * vsu alarm motiondetection
     */
    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramInfos, int vsuIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setVSUAlarmMotiondetectionSchedule$97(device, vsuAlarmProgramInfos,
                        vsuIndex, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置人形过滤
     */
    public Observable<Integer> setHumanDetection(QvDevice device, QvAlarmConfig mode) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setHumanDetection$148(device, mode, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置人形过滤
     */
    public Observable<Integer> setHumanDetection(QvDevice device, boolean openEnabled) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setHumanDetection$147(device, openEnabled, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置抓拍人型
     */
    public Observable<Integer> setHumanTraceInfo(QvDevice device, boolean openEnabled) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setHumanTraceInfo$152(device, openEnabled, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置视频配置信息
     */
    public Observable<Integer> setVideoConfigInfo(QvDevice device, QvVideoConfigInfo.Channel channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setVideoConfigInfo$199(device, channel, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置视频丢失报警或者视频被遮掩报警
     */
    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice device, int type, QvAlarmVideoLostInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setVideoLostOrVideoShelterConfigInfo$206(device, type, info, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 停止PTZ巡航
     */
    public Observable<Integer> setPtzTourStop(QvDevice device, int track, int keep) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setPtzTourStop$213(device, track, keep, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 开始PTZ巡航
     */
    public Observable<Integer> setPtzTourStart(QvDevice device, int track, int keep) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setPtzTourStart$214(device, track, keep, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoProgram(QvDevice device, VideoProgramContent program) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setVideoProgram$79(device, program, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置帧率
     */
    public Observable<Integer> setFps(QvDevice device, QvDeviceFpsInfo fps, int vsuIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setFps$84(fps, device, vsuIndex, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置报警音配置
     */
    public Observable<Integer> setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setSoundLightConfig$228(device, info, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setAlarmVoiceConfig$235(device, info, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setDeviceFisheyeState(QvDevice device, int index, String param1, String param2) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDeviceFisheyeState$236(device, index, param1, param2, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo videoLost) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setAlarmVideoLostV$187(device, videoLost, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceTfCardFormat(QvDevice device, int operation) {
        // The card-format response is mapped by its own step, not by getComRespFunction.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDeviceTfCardFormat$25(device, operation, deviceApi))
                .flatMap(resp -> _lambda$setDeviceTfCardFormat$27(resp));
    }

    public Observable<Integer> setDeviceUnbindState(QvDevice device, DeviceUnBindRequest body) {
        // Uses the unbind api instead of the regular device api. Only the request body is sent,
        // and device is used just to obtain that api.
        return RetrofitUtil.getUnbindDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setDeviceUnbindState$247(body, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置长灯白光设置
     *
     * @param device                   设备对象
     * @param deviceFillLightModeState 白光开关状态
     * @return 设置结果
     */
    public Observable<Integer> setDeviceFillLightModeState(QvDevice device,
                                                           DeviceFillLightModeRequest deviceFillLightModeState) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi ->
                _lambda$setDeviceFillLightModeState$243(device, deviceFillLightModeState, deviceApi)
        ).flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> deviceAlarmProgramInfos) {
        // The request tree is wired together before the loop, so the loop only fills in days on
        // schedule.
        AlarmProgramScheduleContent content = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        content.setChannel(channel);
        // A null list throws NullPointerException here, before any request is made. An empty list
        // still sends a schedule with no days set. If two entries share a day, the later one wins
        // because each match replaces that day.
        for (int i = 0; i < deviceAlarmProgramInfos.size(); i++) {
            QvDeviceAlarmProgramInfo info = deviceAlarmProgramInfos.get(i);
            // Day numbering is 0 = Sunday, 1 = Monday through 6 = Saturday. Any other value is
            // silently skipped.
            int day = info.getDay();
            if (day == 1) {
                AlarmProgramScheduleContent.Day day2 = new AlarmProgramScheduleContent.Day();
                // Each day gets exactly one slot (time1). Enabled is turned into a string by
                // concatenation, so, for example, 1 is sent as "1".
                AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                day2.setTime1(time1);
                schedule.setMonday(day2);
            } else if (day == 2) {
                AlarmProgramScheduleContent.Day day2 = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                day2.setTime1(time1);
                schedule.setTuesday(day2);
            } else if (day == 3) {
                AlarmProgramScheduleContent.Day day2 = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                day2.setTime1(time1);
                schedule.setWednesday(day2);
            } else if (day == 4) {
                AlarmProgramScheduleContent.Day day2 = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                day2.setTime1(time1);
                schedule.setThursday(day2);
            } else if (day == 5) {
                AlarmProgramScheduleContent.Day day2 = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                day2.setTime1(time1);
                schedule.setFriday(day2);
            } else if (day == 6) {
                AlarmProgramScheduleContent.Day day2 = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                day2.setTime1(time1);
                schedule.setSaturday(day2);
            } else if (day == 0) {
                // Sunday is 0 here, not 7.
                AlarmProgramScheduleContent.Day day2 = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                day2.setTime1(time1);
                schedule.setSunday(day2);
            }
        }
        // content already holds values read from the list at call time. Later changes to the list
        // or its items are not sent.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setAlarmProgram$113(device, content, deviceApi))
                .flatMap(getComRespFunction());

    }

    public Observable<Integer> setAlarmProgramEx(QvDevice device, QvAlarmConfig qvAlarmConfig) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$setAlarmProgramEx$114(qvAlarmConfig, device, deviceApi))
                .flatMap(getComRespFunction());
    }


    /**
     * 设置PTZ方向并停止
     *
     * @param deviceID  设备对象
     * @param direction 方向：0上 1下 2左 3右，其他为停止
     * @param sleep     是否只移动一次后停止
     */
    public void setPTZ(QvDevice deviceID, int direction, boolean sleep, OnPTZRunningListener listener) {
        // Direction codes: 0 up, 1 down, 2 left, 3 right. Every other value, negatives included,
        // becomes "stop".
        String ptzOrder;
        switch (direction) {
            case 0:
                ptzOrder = "up";
                break;
            case 1:
                ptzOrder = "down";
                break;
            case 2:
                ptzOrder = "left";
                break;
            case 3:
                ptzOrder = "right";
                break;
            default:
                ptzOrder = "stop";
                break;
        }

        // The device and listener are handed to PTZHelper before any command is issued.
        PTZHelper.getInstance().setDevice(deviceID, listener);
        if (sleep) {
            // Both requests are built up front, the move first and then "stop", so movieOnce gets
            // the pair needed for a single step.
            PTZHelper.getInstance().movieOnce(DeviceRequestHelp.setPTZ(deviceID, ptzOrder), DeviceRequestHelp.setPTZ(deviceID, "stop"));
        } else {
            // Continuous move: only the move request is sent, and a later call with a non-0..3
            // direction produces "stop".
            PTZHelper.getInstance().setPtz(DeviceRequestHelp.setPTZ(deviceID, ptzOrder));
        }
    }

    public void stopPTZ() {

    }

    /**
     * Captures needUpgrade in the returned function, so each call yields a function bound to that
     * flag.
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction(boolean needUpgrade) {
        return res -> _lambda$getComRespFunction$249(needUpgrade, res);
    }

    // "up_down" maps to 1, "close" and any other value to 0
    private int getScreenFlipState(String state) {
        // Calls equals on state, so a null state throws NullPointerException instead of mapping to
        // 0.
        return state.equals("up_down") ? 1 : 0;
    }

    // "video_on" maps to 1, "video_off" and any other value to 0
    private int getVideoSwitchState(String state) {
        // Same rule: a null state throws here instead of giving 0.
        return state.equals("video_on") ? 1 : 0;
    }

}

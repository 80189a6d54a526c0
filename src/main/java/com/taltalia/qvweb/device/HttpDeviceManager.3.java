package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Each query here is split into a request method that builds the call through DeviceRequestHelp
 * and a source method that wraps the response parsing in Observable.create. Any exception thrown
 * while parsing, such as a null body or a non-numeric field, therefore reaches subscribers as
 * onError instead of escaping.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Resolves the channel count from a system-info response. Every unusable outcome sets CGI type
     * 2 on the passed device and emits the first value of getChannelNumNewRetry instead. That
     * covers a missing body, an error code, missing system or info, or a count of zero or less.
     * The device change stays in place after this call returns.
     */
    private void emitChannelNumNew(GetSystemInfoResp getSystemInfoResp, QvDevice device,
                                   ObservableEmitter<Integer> emitter) throws Exception {
        // on any failure, switch to CGI type 2 and query the channel number again
        if (getSystemInfoResp.getBody() == null) {
            device.setCgiType(2);
            // blockingFirst waits on the subscribing thread until the retry emits. An error from
            // the retry is rethrown here and becomes this stream's onError.
            emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
            emitter.onComplete();
            return;
        }
        if (getSystemInfoResp.getBody().getError() == 0) {
            // getContent() is not null-checked, so missing content throws here and ends in onError
            // without the retry.
            GetSystemInfoResp.System aSystem = getSystemInfoResp.getBody().getContent().system();
            if (aSystem != null) {
                GetSystemInfoResp.Info info = aSystem.getInfo();
                if (info != null) {
                    // parseInt throws on an empty or non-numeric channelnum, which also ends in
                    // onError and skips the retry. For example, "4" emits 4, while "0" goes to the
                    // retry.
                    int channelNum = Integer.parseInt(info.getChannelnum());
                    if (channelNum > 0) {
                        emitter.onNext(channelNum);
                        emitter.onComplete();
                    } else {
                        device.setCgiType(2);
                        emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
                        emitter.onComplete();
                    }
                } else {
                    device.setCgiType(2);
                    emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
                    emitter.onComplete();
                }
            } else {
                device.setCgiType(2);
                emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
                emitter.onComplete();
            }

        } else {
            device.setCgiType(2);
            emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
            emitter.onComplete();
        }
    }

    private ObservableSource<Integer> channelNumNewSource(QvDevice device, GetSystemInfoResp getSystemInfoResp)
            throws Exception {
        return Observable.create(emitter -> emitChannelNumNew(getSystemInfoResp, device, emitter));
    }

    private static ObservableSource<GetSystemInfoResp> requestChannelNumNewRetry(QvDevice device, DeviceApi api)
            throws Exception {
        return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    /**
     * The retry path never retries again and falls back to 1 for every unusable outcome, so a
     * caller always sees at least one channel. Only missing content or a non-numeric count end in
     * onError.
     */
    private static void emitChannelNumNewRetry(GetSystemInfoResp getSystemInfoResp, ObservableEmitter<Integer> emitter)
            throws Exception {
        // a channel number of 1 is used whenever none can be read
        if (getSystemInfoResp.getBody() == null) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }
        if (getSystemInfoResp.getBody().getError() == 0) {
            GetSystemInfoResp.System aSystem = getSystemInfoResp.getBody().getContent().system();
            if (aSystem != null) {
                GetSystemInfoResp.Info info = aSystem.getInfo();
                if (info != null) {
                    // For example, "8" emits 8, while "0" or "-1" emits 1.
                    int channelNum = Integer.parseInt(info.getChannelnum());
                    if (channelNum > 0) {
                        emitter.onNext(channelNum);
                    } else {
                        emitter.onNext(1);
                    }
                    emitter.onComplete();
                } else {
                    emitter.onNext(1);
                    emitter.onComplete();
                }
            } else {
                emitter.onNext(1);
                emitter.onComplete();
            }

        } else {
            emitter.onNext(1);
            emitter.onComplete();
        }
    }

    private static ObservableSource<Integer> channelNumNewRetrySource(GetSystemInfoResp getSystemInfoResp)
            throws Exception {
        return Observable.create(emitter -> emitChannelNumNewRetry(getSystemInfoResp, emitter));
    }

    /**
     * Emits the error field, which is always 0 on success. Non-zero codes go to onError, passed
     * through convertCgiError first only when needConvert is set. Callers therefore get either raw
     * device codes or converted ones, depending on the flag.
     */
    private static void emitComResult(ComRes res, boolean needConvert, ObservableEmitter<Integer> emitter)
            throws Exception {
        // A null body throws here and is delivered as onError.
        int state = res.getBody().getError();
        if (state != 0) {
            if (needConvert) {
                state = QvNetDeviceCoreHelper.convertCgiError(state);
            }
            EmitterUtils.onError(emitter, state);
            return;
        }
        emitter.onNext(state);
        emitter.onComplete();
    }

    private static ObservableSource<Integer> comResultSource(boolean needConvert, ComRes res) throws Exception {
        return Observable.create(emitter -> emitComResult(res, needConvert, emitter));
    }

    private static ObservableSource<GetCryingDetectionResp> requestCryingDetection(QvDevice device, DeviceApi api)
            throws Exception {
        return api.getCryingDetection(DeviceRequestHelp.getCryingDetection(device));
    }

    /**
     * Starts from disabled with sensitivity 1 and keeps those defaults when the device replies
     * without content or crydetection. Only a non-zero error fails the stream.
     */
    private static void emitCryingDetection(GetCryingDetectionResp getCryingDetectionResp,
                                            ObservableEmitter<QvDeviceCryingDetectionInfo> emitter) throws Exception {
        QvDeviceCryingDetectionInfo info = new QvDeviceCryingDetectionInfo(false, 1);
        int error = getCryingDetectionResp.getBody().getError();
        if (error == 0) {
            GetCryingDetectionResp.Content content = getCryingDetectionResp.getBody().getContent();
            if (content != null) {
                GetCryingDetectionResp.Crydetection cryDetection = content.getCrydetection();
                if (cryDetection != null) {
                    info.setEnabled(cryDetection.isEnabled());
                    info.setSensitivity(cryDetection.getSensitivity());
                }
            }
            emitter.onNext(info);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource<QvDeviceCryingDetectionInfo> cryingDetectionSource(
            GetCryingDetectionResp getCryingDetectionResp) throws Exception {
        return Observable.create(emitter -> emitCryingDetection(getCryingDetectionResp, emitter));
    }

    private static ObservableSource<DeviceSystemAudioResp> requestSystemAudioAbility(QvDevice device, DeviceApi api)
            throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    /**
     * Passes the whole response on unchanged once the error field is 0.
     */
    private static void emitSystemAudioAbility(DeviceSystemAudioResp resp, ObservableEmitter<DeviceSystemAudioResp> emitter)
            throws Exception {
        final int error = resp.getBody().getError();
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        emitter.onNext(resp);
        emitter.onComplete();
    }

    private static ObservableSource<DeviceSystemAudioResp> systemAudioAbilitySource(DeviceSystemAudioResp resp)
            throws Exception {
        return Observable.create(emitter -> emitSystemAudioAbility(resp, emitter));
    }

    /**
     * Raw types are used, so the element type is whatever parseToQvAlarmEventList returns.
     */
    private static void emitAlarmEventList(QvDeviceAbilityInfo abilityInfo, ObservableEmitter emitter)
            throws Exception {
        emitter.onNext(abilityInfo.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource alarmEventListSource(QvDeviceAbilityInfo abilityInfo) throws Exception {
        return Observable.create(emitter -> emitAlarmEventList(abilityInfo, emitter));
    }

    private static ObservableSource<DeviceAllInfoResp> requestDeviceAllInfo(QvDevice device, DeviceApi api)
            throws Exception {
        return api.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(device));
    }

    /**
     * 获取设备全部信息
     */
    private void emitDeviceAllInfo(DeviceAllInfoResp deviceAllInfoResp, ObservableEmitter<QvDeviceAllInfo> emitter)
            throws Exception {
        // Any non-zero error fails the whole query. After that every section is optional, and a
        // missing section leaves its fields as QvDeviceAllInfo has them, apart from the explicit
        // fallbacks below. A few values are compared without null checks: TF card formatting and
        // disk exist, motion enabled, record control and the LED value. A missing value there ends
        // in onError.
        final int error = deviceAllInfoResp.getBody().getError();
        if (deviceAllInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        QvDeviceAllInfo deviceAllInfo = new QvDeviceAllInfo();
        DeviceAllInfoResp.Content content = deviceAllInfoResp.getBody().getContent();
        //设置设备屏幕翻转状态
        deviceAllInfo.setScreenFilpState(getScreenFlipState(content.getMirror() != null ?
                content.getMirror().getValue() : ""));
        // Rotation strings map to degrees, for example "r180" gives 180. A missing rotate section
        // or any other value gives 0.
        switch (content.getRotate() == null ? "" : content.getRotate().getValue()) {
            case "r90":
                deviceAllInfo.setScreenFilpAngle(90);
                break;
            case "r180":
                deviceAllInfo.setScreenFilpAngle(180);
                break;
            case "r270":
                deviceAllInfo.setScreenFilpAngle(270);
                break;
            default:
                deviceAllInfo.setScreenFilpAngle(0);
                break;
        }
        //设置设备视频开关状态
        deviceAllInfo.setVideoSwitchState(getVideoSwitchState(content.getVionoff() != null
                ? content.getVionoff().getValue() : ""));

        if (content.getTfCard() != null) {
            // Only the exact string "true" counts as formatting. While formatting, the per-disk
            // list is not built, but the total and free sums are still copied.
            boolean isSDIinit = content.getTfCard().getFormatting().equals("true");
            deviceAllInfo.setFormatting(isSDIinit);
            if (!isSDIinit) {
                List<QvDeviceAllInfo.Info> infoList = new ArrayList<>();

                // A TF card section without a data list throws here.
                for (DeviceAllInfoResp.Data data : content.getTfCard().getDataList().getDataList()) {
                    infoList.add(new QvDeviceAllInfo.Info(data.getExist().equals("true"),
                            data.getDiskId(), getTfCardState(data.getStatus()),
                            data.getTotal(), data.getFree()));
                }

                deviceAllInfo.setTfCardInfoList(infoList);
            }
            deviceAllInfo.setTotalSum(content.getTfCard().getTotalSum());
            deviceAllInfo.setFreeSum(content.getTfCard().getFreeSum());
        }

        if (content.getInfo() != null) {
            deviceAllInfo.setMac(content.getInfo().getMac());
            deviceAllInfo.setVersion(content.getInfo().getVersion());
            deviceAllInfo.setReleaseDate(content.getInfo().getReleaseDate());
            deviceAllInfo.setModel(content.getInfo().getModel());
        }

        deviceAllInfo.setFps(content.getFps());
        deviceAllInfo.setFpsMode(content.getFpsMode());

        DeviceAllInfoResp.Time time = content.getTime();

        if (time != null) {
            String timeZone = time.getTimeZone();
            time.getDatetime();

            DeviceAllInfoResp.Dstset dstset = time.getDstset();

            // A null or empty time zone is stored as "".
            deviceAllInfo.setTimeZone(TextUtils.isEmpty(timeZone) ? "" : timeZone);
            if (dstset != null) {
                QvDeviceSummerTime qvDeviceSummerTime = new QvDeviceSummerTime();
                qvDeviceSummerTime.setEnabled(dstset.isEnabled());
                qvDeviceSummerTime.setType(dstset.getType().getValue());
                qvDeviceSummerTime.setSupported(dstset.getType().getSupported());

                DeviceAllInfoResp.Start start = dstset.getStart();
                if (start != null) {
                    qvDeviceSummerTime.setStartYear(start.getYear());
                    qvDeviceSummerTime.setStartMonth(dstset.getStart().getMonth());
                    qvDeviceSummerTime.setStartDay(start.getDay());
                    qvDeviceSummerTime.setStartWeek(start.getWeek());
                    qvDeviceSummerTime.setStartHour(start.getHour());
                    qvDeviceSummerTime.setStartMinute(start.getMinute());
                    qvDeviceSummerTime.setStartWeekday(start.getDay());
                }

                DeviceAllInfoResp.End end = dstset.getEnd();

                if (end != null) {
                    qvDeviceSummerTime.setEndYear(end.getYear());
                    qvDeviceSummerTime.setEndMonth(end.getMonth());
                    qvDeviceSummerTime.setEndDay(end.getDay());
                    qvDeviceSummerTime.setEndWeek(end.getWeek());
                    qvDeviceSummerTime.setEndHour(end.getHour());
                    qvDeviceSummerTime.setEndMinute(end.getMinute());
                    qvDeviceSummerTime.setEndWeekday(end.getDay());
                }
                deviceAllInfo.setQvDeviceSummerTime(qvDeviceSummerTime);
            }
        }
        deviceAllInfo.setSummerTime(content.getSummertime() != null ? content.getSummertime().getValue() : "");

        // Without a channel section, neither the motion alarm config nor the video program is set
        // here.
        if (content.getChannel() != null) {
            deviceAllInfo.setChannelId(content.getChannel().getId());
            DeviceAllInfoResp.MotionDetection motionDetection = content.getChannel().getMotionDetection();
            if (motionDetection != null) {
                // Enabled only on the exact string "true"; the comparison is case-sensitive,
                // unlike the DHCP flag below.
                deviceAllInfo.setMotionDetectionEnabled(motionDetection.getEnabled().equals("true"));
                deviceAllInfo.setMotionDetectionSensitivity(motionDetection.getSensitivity());
                deviceAllInfo.setMotionDetectionRange(motionDetection.getRange());

                deviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(
                        Boolean.valueOf(motionDetection.getEnabled().equals("true")),
                        Integer.valueOf(motionDetection.getSensitivity()),
                        motionDetection.getWhistleEnable(),
                        motionDetection.getAlarmLightEnable()));
            } else {
                // Without a motion section the alarm config still exists, disabled with
                // sensitivity 0 and no whistle or light setting.
                deviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(
                        Boolean.FALSE, Integer.valueOf(0), null, null));
            }

            DeviceAllInfoResp.RecordConfig recordConfig = content.getChannel().getRecordconfig();
            if (recordConfig != null) {
                String recordStatus = recordConfig.getRecordcontrol();
                // "manual" and any unknown mode set video program 0, while "schedule" builds the
                // weekly list instead.
                if (recordStatus.equals("manual")) {
                    deviceAllInfo.setVideoProgram(0);
                } else if (recordStatus.equals("schedule")) {
                    // A schedule mode without a schedule object throws here.
                    DeviceAllInfoResp.Schedule schedule = content.getChannel().getRecordconfig().getSchedule();
                    DeviceAllInfoResp.Monday monday = schedule.getMonday();
                    DeviceAllInfoResp.Tuesday tuesday = schedule.getTuesday();
                    DeviceAllInfoResp.Wednesday wednesday = schedule.getWednesday();
                    DeviceAllInfoResp.Thursday thursday = schedule.getThursday();
                    DeviceAllInfoResp.Friday friday = schedule.getFriday();
                    DeviceAllInfoResp.Saturday saturday = schedule.getSaturday();
                    DeviceAllInfoResp.Sunday sunday = schedule.getSunday();

                    // The list always has seven entries, Monday first, with day numbers 1 to 7. A
                    // null is kept for a missing day, so index i always belongs to day i + 1, for
                    // example Wednesday at index 2.
                    List<QvDeviceVideoProgramInfo> videoProgramInfos = new ArrayList<>();

                    if (monday != null) {
                        videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, monday.getTime(), 1));
                    } else {
                        videoProgramInfos.add(null);
                    }

                    if (tuesday != null) {
                        videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, tuesday.getTime(), 2));
                    } else {
                        videoProgramInfos.add(null);
                    }

                    if (wednesday != null) {
                        videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, wednesday.getTime(), 3));
                    } else {
                        videoProgramInfos.add(null);
                    }

                    if (thursday != null) {
                        videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, thursday.getTime(), 4));
                    } else {
                        videoProgramInfos.add(null);
                    }

                    if (friday != null) {
                        videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, friday.getTime(), 5));
                    } else {
                        videoProgramInfos.add(null);
                    }

                    if (saturday != null) {
                        videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, saturday.getTime(), 6));
                    } else {
                        videoProgramInfos.add(null);
                    }

                    if (sunday != null) {
                        videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, sunday.getTime(), 7));
                    } else {
                        videoProgramInfos.add(null);
                    }

                    deviceAllInfo.setVideoProgramInfos(videoProgramInfos);
                } else {
                    deviceAllInfo.setVideoProgram(0);
                }
            }
        }

        deviceAllInfo.setUpgradeStatus(content.getUpgradeStatus());

        // A missing latest version or release time is stored as "" rather than null.
        deviceAllInfo.setLatestVersion(content.getLatestVersion() != null ?
                content.getLatestVersion() : "");
        deviceAllInfo.setLatestReleaseDate(content.getLatestReleaseTime() != null ?
                content.getLatestReleaseTime() : "");

        deviceAllInfo.setDataEncodeKey(content.getKey());
        deviceAllInfo.setDevAbility(content.getDevability());
        DeviceAllInfoResp.MoveDetection moveDetection = content.getMoveDetection();
        // Missing move, human-trace and LED sections count as disabled.
        deviceAllInfo.setMoveDetection(moveDetection != null && moveDetection.isEnabled());

        DeviceAllInfoResp.Crydetection crydetection = content.getCrydetection();
        if (crydetection != null) {
            deviceAllInfo.setCryingDetection(crydetection.isEnabled());
            deviceAllInfo.setCryDetectionSensitivity(crydetection.getSensitivity());
        }
        DeviceAllInfoResp.Humandetection humandetection = content.getHumandetection();
        if (humandetection != null) {
            deviceAllInfo.setHumanDetection(humandetection.isEnabled());
            // Sensitivity is always null for human detection.
            deviceAllInfo.setHumanDetectionAlarmConfig(new QvAlarmConfig(
                    Boolean.valueOf(humandetection.isEnabled()), null, humandetection.getWhistleEnable(),
                    humandetection.getAlarmLightEnable()));
        } else {
            // A missing human detection section still yields a config, disabled with no whistle or
            // light setting.
            deviceAllInfo.setHumanDetectionAlarmConfig(new QvAlarmConfig(Boolean.FALSE, null, null, null));
        }

        DeviceAllInfoResp.HumanTrace humanTrace = content.getHumantrace();
        deviceAllInfo.setHumanTraceInfo(humanTrace != null && humanTrace.isEnabled());

        DeviceAllInfoResp.LedStatus ledStatusResp = content.getLedstatus();
        // The LED counts as on only for the exact value "led_on".
        deviceAllInfo.setLedStatus(ledStatusResp != null && ledStatusResp.getValue().equals("led_on"));

        if (content.getNetWork() != null) {
            QvNetworkConfigInfo configInfo = new QvNetworkConfigInfo();
            // The comparison is case-insensitive, so "TRUE" also selects DHCP.
            configInfo.setDHCPMode("true".equalsIgnoreCase(content.getNetWork().getDhcp()));
            configInfo.setIp(content.getNetWork().getAddress());
            configInfo.setGatWay(content.getNetWork().getGateWay());
            configInfo.setSubMask(content.getNetWork().getSubMask());

            deviceAllInfo.setNetworkConfigInfo(configInfo);
        }

        if (content.getWifiInfo() != null) {
            deviceAllInfo.setSsid(content.getWifiInfo().getSsid());
            // Wired only when the mode is exactly "lan"; the SSID is copied either way.
            deviceAllInfo.setCurrentNetworkWired("lan".equals(content.getWifiInfo().getMode()));

            // A missing or non-numeric rssi is logged and leaves rssi unset without failing the
            // query.
            try {
                deviceAllInfo.setRssi(Integer.parseInt(content.getWifiInfo().getRssi()));
            } catch (Exception e) {
                LogUtil.i(e.toString());
            }
        }

        if (content.getInfraredLight() != null && content.getInfraredLight().getMode() != null) {
            // "on" maps to 0, "off" to 1 and "auto" to 2. Any other mode leaves the infrared mode
            // unset.
            switch (content.getInfraredLight().getMode()) {
                case "on":
                    deviceAllInfo.setInfraredLightMode(0);
                    break;
                case "off":
                    deviceAllInfo.setInfraredLightMode(1);
                    break;
                case "auto":
                    deviceAllInfo.setInfraredLightMode(2);
                    break;
                default:
                    break;
            }
        }

        if (content.getStatus() != null) {
            deviceAllInfo.setSupportVolumeConfig(getBooleanValue(content.getStatus().getVolume()));
            deviceAllInfo.setSupportHumanDetection(getBooleanValue(content.getStatus().getHumandete()));
            deviceAllInfo.setSupportMotionDetection(getBooleanValue(content.getStatus().getDetetionInfo()));
            deviceAllInfo.setSupportCallConfig(getBooleanValue(content.getStatus().getCalling()));
            deviceAllInfo.setSupportLockTime(getBooleanValue(content.getStatus().getLockstatus()));
            deviceAllInfo.setSupportSmdPeds(getBooleanValue(content.getStatus().getSmdPeds()));
            deviceAllInfo.setSupportSmdVehc(getBooleanValue(content.getStatus().getSmdVehc()));
            deviceAllInfo.setSupportBabySitter(getBooleanValue(content.getStatus().getBabySitter()));
            deviceAllInfo.setSupportEnhancePtzRange(getBooleanValue(content.getStatus().getEnhancePtzRange()));
            deviceAllInfo.setSummerTimeConfig(getBooleanValue(content.getStatus().getSummertimeconfig()));
        }

        emitter.onNext(deviceAllInfo);
        emitter.onComplete();
    }

    private ObservableSource<QvDeviceAllInfo> deviceAllInfoSource(DeviceAllInfoResp deviceAllInfoResp)
            throws Exception {
        return Observable.create(emitter -> emitDeviceAllInfo(deviceAllInfoResp, emitter));
    }

    private static ObservableSource<DeviceFillLightModeResp> requestFillLightModeState(QvDevice device, int channel,
                                                                                        DeviceApi api)
            throws Exception {
        return api.getDeviceFillLightModeState(DeviceRequestHelp.getDeviceFillLightModeState(device, channel));
    }

    /**
     * Emits only the channel part of the content. A non-zero error goes to onError without
     * conversion.
     */
    private static void emitFillLightModeState(DeviceFillLightModeResp systemResp, ObservableEmitter emitter)
            throws Exception {
        DeviceFillLightModeResp.Body body = systemResp.body;
        int error = body.error;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        DeviceFillLightModeResp.Body.Content content = body.content;
        if (content != null) {
            emitter.onNext(content.channel);
            emitter.onComplete();
        }
    }

    private static ObservableSource fillLightModeStateSource(DeviceFillLightModeResp systemResp) throws Exception {
        return Observable.create(emitter -> emitFillLightModeState(systemResp, emitter));
    }

    private static ObservableSource<DeviceFishEyeSettingResp> requestFishEyeState(QvDevice device, DeviceApi api)
            throws Exception {
        return api.getDeviceFishEyeState(DeviceRequestHelp.getDeviceFishEyeState(device));
    }

    /**
     * 获取鱼眼状态
     */
    private static void emitFishEyeState(DeviceFishEyeSettingResp systemResp, ObservableEmitter emitter)
            throws Exception {
        // Emits only the channel part of the content. A non-zero error goes to onError without
        // conversion.
        DeviceFishEyeSettingResp.Body body = systemResp.body;

        int error = body.error;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        DeviceFishEyeSettingResp.Body.Content content = body.content;
        if (content != null) {
            emitter.onNext(content.channel);
            emitter.onComplete();
        }
    }

    private static ObservableSource fishEyeStateSource(DeviceFishEyeSettingResp systemResp) throws Exception {
        return Observable.create(emitter -> emitFishEyeState(systemResp, emitter));
    }
}

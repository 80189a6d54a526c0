package com.taltalia.qvweb.device;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each request resolves the device's DeviceApi through RetrofitUtil, sends a body built by
 * DeviceRequestHelp, then maps the reply in a second flatMap. Calls that only report a result code
 * go through getComRespFunction().
 */
public class HttpDeviceManager extends HttpBaseManager {

    private static ObservableSource _lambda$setPtzTourStart$214(QvDevice device, int channel, int tourId, DeviceApi api)
            throws Exception {
        return api.setPtzTourStop(DeviceRequestHelp.setPtzTourStart(device, channel, tourId));
    }

    private static ObservableSource _lambda$setPtzTourStop$213(QvDevice device, int channel, int tourId, DeviceApi api)
            throws Exception {
        return api.setPtzTourStop(DeviceRequestHelp.setPtzTourStop(device, channel, tourId));
    }

    /**
     * This overload has no channel argument and passes -1 as the channel. The overload below
     * forwards the caller's channel instead.
     */
    private static ObservableSource _lambda$setScreenFlipState$6(QvDevice device, int state, DeviceApi api) throws Exception {
        return api.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, state, -1));
    }

    private static ObservableSource _lambda$setScreenFlipState$7(QvDevice device, int state, int channel, DeviceApi api)
            throws Exception {
        return api.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, state, channel));
    }

    private static ObservableSource _lambda$setSmartLightInfo$159(QvDevice device, String value, int type, int level,
            long time, DeviceApi api) throws Exception {
        return api.setSmartLightInfo(DeviceRequestHelp.setSmartLightInfo(device, value, type, level, time));
    }

    private static ObservableSource _lambda$setSmartLightMode$158(QvDevice device, int channel, int mode, int value,
            DeviceApi api) throws Exception {
        return api.setSmartLightMode(DeviceRequestHelp.setSmartLightMode(device, channel, mode, value));
    }

    private static ObservableSource _lambda$setSoundLightConfig$228(QvDevice device, QvDeviceSoundLightControlInfo info,
            DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, info));
    }

    private static ObservableSource _lambda$setTimeZone$65(QvDevice device, String timeZone, String value, DeviceApi api)
            throws Exception {
        return api.setTimeZone(DeviceRequestHelp.setTimeZone(device, timeZone, value));
    }

    private static ObservableSource _lambda$setTimeZone$66(QvDevice device, SetTimeZoneContent.Dstset dstset,
            DeviceApi api) throws Exception {
        return api.setTimeZone(DeviceRequestHelp.setTimeZone(device, dstset));
    }

    private static ObservableSource _lambda$setUnlockPassword$127(QvDevice device, String oldPassword, String newPassword,
            DeviceApi api) throws Exception {
        return api.setUnlockPassword(DeviceRequestHelp.SetUnlockPassword(device, oldPassword, newPassword));
    }

    private static ObservableSource _lambda$setVSUAlarmMotiondetectionSchedule$97(QvDevice device, List list, int channel,
            DeviceApi api) throws Exception {
        return api.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, list, channel));
    }

    private static ObservableSource _lambda$setVideoConfigInfo$199(QvDevice device, QvVideoConfigInfo.Channel channel,
            DeviceApi api) throws Exception {
        return api.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, channel));
    }

    private static ObservableSource _lambda$setVideoLostOrVideoShelterConfigInfo$206(QvDevice device, int type,
            QvAlarmVideoLostInfo info, DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setVideoLostConfig(device, type, info));
    }

    private static ObservableSource _lambda$setVideoProgram$79(QvDevice device, VideoProgramContent content,
            DeviceApi api) throws Exception {
        return api.setVideoProgram(DeviceRequestHelp.setDeviceVideoProgram(device, content));
    }

    private static ObservableSource _lambda$setVideoSwitchState$11(QvDevice device, int state, DeviceApi api)
            throws Exception {
        return api.setVideoSwitch(DeviceRequestHelp.setVideoSwitch(device, state));
    }

    private static ObservableSource _lambda$setWifiInfo$15(QvDevice device, String ssid, String password, DeviceApi api)
            throws Exception {
        return api.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * The body is built with the same DeviceRequestHelp.setWifiInfo as the plain call, but it is
     * posted to the setWifiInfoEx endpoint.
     */
    private static ObservableSource _lambda$setWifiInfoEx$16(QvDevice device, String ssid, String password, DeviceApi api)
            throws Exception {
        return api.setWifiInfoEx(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * A non-zero error code ends the stream through EmitterUtils.onError and nothing is emitted.
     * On success exactly one QvSetWifiRetInfo is emitted, then the stream completes.
     */
    private static void _lambda$setWifiInfoEx$17(SetWifiInfoResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvSetWifiRetInfo info = new QvSetWifiRetInfo();
        // The reset code is optional in the reply. If either the content or its reset code is
        // null, the emitted info simply has no reset code set.
        if (resp.getBody().getContent() != null && resp.getBody().getContent().getResetCode() != null) {
            info.setResetCode(new QvResetInfo(resp.getBody().getContent().getResetCode().getCode()));
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    /**
     * Each reply is wrapped in its own Observable so that the flatMap can turn it into either an
     * error or a value.
     */
    private static ObservableSource _lambda$setWifiInfoEx$18(SetWifiInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$setWifiInfoEx$17(resp, emitter));
    }

    /**
     * This sends the same request as the plain setWifiInfo variant. It differs only in how the
     * reply is mapped.
     */
    private static ObservableSource _lambda$setWifiInfos$19(QvDevice device, String ssid, String password, DeviceApi api)
            throws Exception {
        return api.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * Unlike the Ex variant, this never signals an error. Whatever code the device returns,
     * including non-zero, is emitted as the value, so callers must check it themselves.
     */
    private static void _lambda$setWifiInfos$20(ComRes res, ObservableEmitter emitter) throws Exception {
        emitter.onNext(res.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource _lambda$setWifiInfos$21(ComRes res) throws Exception {
        return Observable.create(emitter -> _lambda$setWifiInfos$20(res, emitter));
    }

    /**
     * Orders files by start time. Every file must have a non-null start time, or the comparison
     * throws. Collections.sort is stable, so files with equal start times keep their original
     * relative order.
     */
    private static int _lambda$sortQvMediaFile$250(QvMediaFile o1, QvMediaFile o2) {
        return o1.getStartTime().compare(o2.getStartTime());
    }

    public Observable<Integer> deviceUnlock(QvDevice device, int moduleType, int lockId, final String lockOffTime) {
        // The lock-off time is forwarded as given, and only the result code is returned.
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$deviceUnlock$168(device, moduleType, lockId, lockOffTime, deviceApi)).flatMap(getComRespFunction());
    }

    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getAlarmMotiondetectionSchedule$107(device, deviceApi))
                .flatMap(resp -> _lambda$getAlarmMotiondetectionSchedule$109(resp));
    }

    public Observable<QvDeviceInfo> getDeviceInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceInfo$42(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceInfo$44(resp));
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceLatestVersion$48(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceLatestVersion$50(resp));
    }

    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceAllInfo$76(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceAllInfo$78(resp));
    }

    /**
     * Builds the week list from Sunday (0) to Saturday (6); days without a schedule stay null.
     */
    private List<QvDeviceVSUAlarmProgramInfo> sccheduleInfo(GetAlarmProgramResp.Schedule schedule) {
        List<QvDeviceVSUAlarmProgramInfo> list = new ArrayList<>();
        // The days are read in Monday-first order. Only the add order below decides list
        // positions, and that order must stay Sunday to Saturday. The schedule itself must be
        // non-null.
        GetAlarmProgramResp.Day monday = schedule.getMonday();
        GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
        GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
        GetAlarmProgramResp.Day thursday = schedule.getThursday();
        GetAlarmProgramResp.Day friday = schedule.getFriday();
        GetAlarmProgramResp.Day saturday = schedule.getSaturday();
        GetAlarmProgramResp.Day sunday = schedule.getSunday();
        // A null slot is still added for a missing day. That keeps the list at seven entries, so
        // index i always matches the day number i passed in.
        if (sunday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(sunday, 0));
        } else {
            list.add(null);
        }

        if (monday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(monday, 1));
        } else {
            list.add(null);
        }

        if (tuesday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(tuesday, 2));
        } else {
            list.add(null);
        }

        if (wednesday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(wednesday, 3));
        } else {
            list.add(null);
        }

        if (thursday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(thursday, 4));
        } else {
            list.add(null);
        }

        if (friday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(friday, 5));
        } else {
            list.add(null);
        }

        if (saturday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(saturday, 6));
        } else {
            list.add(null);
        }
        return list;
    }


    /**
     * Appends one Day with exactly six schedules, numbered 1 to 6 in time1..time6 order. It never
     * replaces an existing entry, so the caller controls the order of days. All six time slots
     * must be non-null, or this throws.
     */
    private void setMotionAlarmInfo(List<QvAlarmConfig.Day> dayList, int i, GetAlarmProgramResp.Day day) {
        QvAlarmConfig.Day dayMotion = new QvAlarmConfig.Day(i);
        GetAlarmProgramResp.AlarmProgramTime alarmProgramTime1 = day.getTime1();
        List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>(7);
        // The enabled flag arrives in the CGI format and is converted with isCgiTrue. Start and
        // end are passed through unchanged.
        QvAlarmConfig.Schedule schedule = new QvAlarmConfig.Schedule(isCgiTrue(alarmProgramTime1.getEnabled()), 1, alarmProgramTime1.getStart(), alarmProgramTime1.getEnd());

        GetAlarmProgramResp.AlarmProgramTime alarmProgramTime2 = day.getTime2();
        QvAlarmConfig.Schedule schedule2 = new QvAlarmConfig.Schedule(isCgiTrue(alarmProgramTime2.getEnabled()), 2, alarmProgramTime2.getStart(), alarmProgramTime2.getEnd());

        GetAlarmProgramResp.AlarmProgramTime alarmProgramTime3 = day.getTime3();
        QvAlarmConfig.Schedule schedule3 = new QvAlarmConfig.Schedule(isCgiTrue(alarmProgramTime3.getEnabled()), 3, alarmProgramTime3.getStart(), alarmProgramTime3.getEnd());

        GetAlarmProgramResp.AlarmProgramTime alarmProgramTime4 = day.getTime4();
        QvAlarmConfig.Schedule schedule4 = new QvAlarmConfig.Schedule(isCgiTrue(alarmProgramTime4.getEnabled()), 4, alarmProgramTime4.getStart(), alarmProgramTime4.getEnd());

        GetAlarmProgramResp.AlarmProgramTime alarmProgramTime5 = day.getTime5();
        QvAlarmConfig.Schedule schedule5 = new QvAlarmConfig.Schedule(isCgiTrue(alarmProgramTime5.getEnabled()), 5, alarmProgramTime5.getStart(), alarmProgramTime5.getEnd());

        GetAlarmProgramResp.AlarmProgramTime alarmProgramTime6 = day.getTime6();
        QvAlarmConfig.Schedule schedule6 = new QvAlarmConfig.Schedule(isCgiTrue(alarmProgramTime6.getEnabled()), 6, alarmProgramTime6.getStart(), alarmProgramTime6.getEnd());

        scheduleList.add(schedule);
        scheduleList.add(schedule2);
        scheduleList.add(schedule3);
        scheduleList.add(schedule4);
        scheduleList.add(schedule5);
        scheduleList.add(schedule6);
        dayMotion.setScheduleList(scheduleList);
        dayList.add(dayMotion);
    }


    /**
     * Besides building the day entry, this overwrites the program type on the shared info. When it
     * is called for several slots, the last slot's type wins.
     */
    private QvDeviceVideoProgramInfo setVideoProgramTime(QvDeviceAllInfo info, DeviceAllInfoResp.VideoTime t, int day) {
        String type = t.getType();
        // The constant is compared first, so a null type is safe and falls through to 0. For
        // example, "standard" gives 2, "md,alarm" gives 1, and anything else, such as "md", gives
        // 0. The match is exact and case-sensitive.
        if ("standard".equals(type)) {
            info.setVideoProgram(2);
        } else if ("md,alarm".equals(type)) {
            info.setVideoProgram(1);
        } else {
            info.setVideoProgram(0);
        }
        QvDeviceVideoProgramInfo videoDay = new QvDeviceVideoProgramInfo();
        videoDay.setDay(day);
        videoDay.setStartTime(t.getStart());
        videoDay.setEndTime(t.getEnd());
        return videoDay;
    }

    /**
     * 按时间段从小到大 排序
     */
    private void sortQvMediaFile(List<QvMediaFile> fileList) {
        // A null list is left alone and an empty list sorts to itself. The list is sorted in
        // place, so the caller's list is reordered.
        if (fileList == null) return;
        Collections.sort(fileList, (o1, o2) -> _lambda$sortQvMediaFile$250(o1, o2));
    }

    public Observable<Integer> checkUnlockPassword(QvDevice device, String password) {
        // The reply is mapped with map instead of getComRespFunction(), so it yields a value
        // directly.
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$checkUnlockPassword$128(device, password, deviceApi)).map(comRes -> _lambda$checkUnlockPassword$129(comRes));
    }

    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> keys) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$deletePTZPreset$141(keys, device, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getAlarmChannel$93(device, deviceApi))
                .flatMap(resp -> _lambda$getAlarmChannel$95(resp));
    }

    public Observable<List<QvAlarmInputInfo>> getAlarmInputConfigInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getAlarmInputConfigInfo$216(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getAlarmInputConfigInfo$218(resp));
    }

    public Observable<QvAlarmConfig> getAlarmMotionDetectionScheduleEx(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAlarmMotionDetectionScheduleEx$110(device, deviceApi))
                .flatMap(resp -> _lambda$getAlarmMotionDetectionScheduleEx$112(resp));
    }

    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getAlarmMotionDetectionV$176(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getAlarmMotionDetectionV$178(resp));
    }

    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getAlarmVideoLostV$184(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getAlarmVideoLostV$186(resp));
    }

    public Observable<QvDeviceAlarmVoiceInfo> getAlarmVoiceConfig(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getAlarmVoiceConfig$229(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getAlarmVoiceConfig$231(resp));
    }

    /**
     * There is no second mapping step here. The first lambda's result is returned as the stream
     * itself.
     */
    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getAttachmentInfo$167(device, deviceApi));
    }

    /**
     * This changes the caller's QvDevice in place, and the change persists after the call. It is
     * done before the API lookup, so the request is built for the updated CGI type.
     */
    public Observable<Integer> getChannelNumNew(QvDevice device) {
        if (device.isIpAddDevice() || device.isHsDevice()) {
            device.setCgiType(1);
        }
        // The device is passed to the reply mapping as well, not only the response.
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getChannelNumNew$251(device, deviceApi))
                .flatMap(resp -> _lambda$getChannelNumNew$253(device, resp));
    }

    /**
     * Unlike getChannelNumNew, the retry leaves the device's CGI type as it is.
     */
    public Observable<Integer> getChannelNumNewRetry(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getChannelNumNewRetry$254(device, deviceApi))
                .flatMap(resp -> _lambda$getChannelNumNewRetry$256(resp));
    }

    public Observable<QvDeviceCryingDetectionInfo> getCryingDetection(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getCryingDetection$144(device, deviceApi))
                .flatMap(resp -> _lambda$getCryingDetection$146(resp));
    }

    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceAbility$203(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceAbility$205(resp));
    }

    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device) {
        // Alarm events are not fetched with a request of their own. They are derived from the
        // system ability info, so any error there also fails this call.
        return getNewSystemAbilityInfo(device).flatMap(info -> _lambda$getDeviceAlarmEventList$175(info));
    }

    public Observable<DeviceFillLightModeResp.Body.Content.Channel> getDeviceFillLightModeState(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceFillLightModeState$244(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getDeviceFillLightModeState$246(resp));
    }

    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> getDeviceFisheyeState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceFisheyeState$237(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceFisheyeState$239(resp));
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceGeneralSettingInfo$170(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceGeneralSettingInfo$172(resp));
    }
}

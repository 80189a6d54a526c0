package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Every response handler here follows one rule: a nonzero body error goes to EmitterUtils.onError
 * and nothing else is emitted; otherwise exactly one value is emitted and then completion. The
 * handlers for the alarm schedule and the video program check no error code.
 */
public class HttpDeviceManager extends HttpBaseManager {

    private static ObservableSource _lambda$getSmartLightInfo$160(QvDevice device, int index, DeviceApi api)
            throws Exception {
        return api.getSmartLightInfo(DeviceRequestHelp.getSmartLightInfo(device, index));
    }

    private static void _lambda$getSmartLightInfo$161(GetSmartLightInfoResp qvGetSmartLightInfoResp,
            ObservableEmitter emitter) throws Exception {
        GetSmartLightInfoResp.Body body = qvGetSmartLightInfoResp.getBody();
        // The error code is checked before the content is read.
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        GetSmartLightInfoResp.Content content = body.getContent();
        List<QvDeviceSmartLightInfo.LightInfo> list = new ArrayList<>(content.getRoom());
        // Each light entry is copied as name, state and number, in response order.
        for (GetSmartLightInfoResp.LightInfo lightInfo : content.getList()) {
            list.add(new QvDeviceSmartLightInfo.LightInfo(lightInfo.getName(), lightInfo.getState(), lightInfo.getNum()));
        }
        // Room and light count are passed through as the device reported them, next to the
        // converted light list.
        emitter.onNext(new QvDeviceSmartLightInfo(content.getRoom(), content.getLightNum(), list));
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getSmartLightInfo$162(GetSmartLightInfoResp qvGetSmartLightInfoResp)
            throws Exception {
        // Observable.create runs the handler once per subscription, so every subscriber maps the
        // same response again.
        return Observable.create(emitter -> _lambda$getSmartLightInfo$161(qvGetSmartLightInfoResp, emitter));
    }

    private static ObservableSource _lambda$getSoundLightConfig$225(QvDevice device, int index, DeviceApi api)
            throws Exception {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, index));
    }

    private static void _lambda$getSoundLightConfig$226(DeviceSoundLightConfigResp qvGetDeviceSoundLightInfoResp,
            ObservableEmitter emitter) throws Exception {
        if (qvGetDeviceSoundLightInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, qvGetDeviceSoundLightInfoResp.getBody().getError());
            return;
        }
        // With a null channel list from the device, the emitted info has no channel list set.
        QvDeviceSoundLightControlInfo info = new QvDeviceSoundLightControlInfo();
        List<DeviceSoundLightConfigResp.ChannelInfo> channelInfos = qvGetDeviceSoundLightInfoResp.getBody().getContent().getChannel();
        List<QvDeviceSoundLightControlInfo.ChannelInfo> channelInfoList = new ArrayList<>();
        if (channelInfos != null) {
            for (int i = 0; i < channelInfos.size(); i++) {
                DeviceSoundLightConfigResp.ChannelInfo channelInfo = channelInfos.get(i);
                DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo ctrlInfo =
                        channelInfo.getSoundAndLightOneKeyCtrl();
                if (ctrlInfo != null) {
                    int ctrlState = ctrlInfo.getCtrlState();
                    QvDeviceSoundLightControlInfo.ChannelInfo channelInfo1 = new QvDeviceSoundLightControlInfo.ChannelInfo(
                            channelInfo.getId(),
                            new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(ctrlState));
                    channelInfoList.add(channelInfo1);
                    // The same list object is set again on every match. The channel list on info
                    // is set only if at least one channel carries a sound and light control entry.
                    // Channels without one are skipped, not added empty.
                    info.setChannelList(channelInfoList);
                }
            }
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getSoundLightConfig$227(DeviceSoundLightConfigResp qvGetDeviceSoundLightInfoResp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getSoundLightConfig$226(qvGetDeviceSoundLightInfoResp, emitter));
    }

    private static ObservableSource _lambda$getStorageInfo$193(QvDevice device, DeviceApi api) throws Exception {
        // The request asks for "get.hdd.base", which matches the hdd base section read from the
        // response below.
        return api.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base"));
    }

    private static void _lambda$getStorageInfo$194(GetDeviceStorageResp getHddInfoResp, ObservableEmitter emitter)
            throws Exception {
        if (getHddInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, getHddInfoResp.getBody().getError());
            return;
        }
        GetDeviceStorageResp.Base base = getHddInfoResp.getBody().getContent().getHdd().getBase();
        QvDeviceStorageInfo storageInfo = new QvDeviceStorageInfo();
        // The list is sized to the disk count up front and attached before it is filled. Later
        // adds still reach storageInfo through the same reference.
        List<QvDeviceStorageInfo.Hdd> hddList = new ArrayList<>(base.getDataList().size());
        storageInfo.setHddList(hddList);
        storageInfo.setTotalSum(getLongValue(base.getTotalSum()));
        storageInfo.setFreeSum(getLongValue(base.getFreeSum()));
        for (GetDeviceStorageResp.Data dataInfo : base.getDataList()) {
            QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
            hdd.setExist(isCgiTrue(dataInfo.getExist()));
            hdd.setDiskId(dataInfo.getDiskId());
            hdd.setStatus(dataInfo.getStatus());
            // Name, attributes, type, sizes and group are copied only for a disk marked as
            // existing. An absent disk keeps only its existence flag, id and status.
            if (hdd.isExist()) {
                hdd.setName(dataInfo.getName());
                hdd.setAttributes(dataInfo.getAttr());
                hdd.setType(dataInfo.getType());
                hdd.setTotal(getLongValue(dataInfo.getTotal()));
                hdd.setFree(getLongValue(dataInfo.getFree()));
                hdd.setGroupId(dataInfo.getGroupId());
            }
            hddList.add(hdd);
        }
        emitter.onNext(storageInfo);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getStorageInfo$195(GetDeviceStorageResp getHddInfoResp) throws Exception {
        return Observable.create(emitter -> _lambda$getStorageInfo$194(getHddInfoResp, emitter));
    }

    private static ObservableSource _lambda$getSummerTimeState$59(QvDevice qvDevice, int state, DeviceApi api)
            throws Exception {
        // This sends the given state through setSummerTime and setSummerTimeState, so it writes
        // the summer-time state rather than only reading it.
        return api.setSummerTimeState(DeviceRequestHelp.setSummerTime(qvDevice, state));
    }

    private static ObservableSource _lambda$getSystemAbilityInfo$28(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    /**
     * This is an instance method because it passes the emitter to the inherited
     * dealGetSystemAbilityInfoResp, which decides what is emitted.
     */
    private void _lambda$getSystemAbilityInfo$29(SystemAbilityInfoResp systemAbilityInfoResp, ObservableEmitter emitter)
            throws Exception {
        dealGetSystemAbilityInfoResp(emitter, systemAbilityInfoResp);
    }

    private ObservableSource _lambda$getSystemAbilityInfo$30(SystemAbilityInfoResp systemAbilityInfoResp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getSystemAbilityInfo$29(systemAbilityInfoResp, emitter));
    }

    private static ObservableSource _lambda$getSystemAudioAbility$200(QvDevice qvDevice, DeviceApi api)
            throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(qvDevice));
    }

    private static void _lambda$getSystemAudioAbility$201(DeviceSystemAudioResp qvGetDeviceSystemAudioResp,
            ObservableEmitter emitter) throws Exception {
        // The error here is a boxed Integer, so it is unboxed before comparing with zero.
        if (qvGetDeviceSystemAudioResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, qvGetDeviceSystemAudioResp.getBody().getError().intValue());
            return;
        }
        // Only the audioset value under the msk0 option of the system ability is emitted, boxed as
        // an Integer.
        emitter.onNext(Integer.valueOf(qvGetDeviceSystemAudioResp.getBody().getContent().getSys().getAbility()
                .getOption().getMsk0().getAudioset()));
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getSystemAudioAbility$202(DeviceSystemAudioResp qvGetDeviceSystemAudioResp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getSystemAudioAbility$201(qvGetDeviceSystemAudioResp, emitter));
    }

    private static ObservableSource _lambda$getTfCardInfo$22(QvDevice device, DeviceApi api) throws Exception {
        return api.getTfCardInfo(DeviceRequestHelp.getTfCardInfo(device));
    }

    private void _lambda$getTfCardInfo$23(TfCardInfoResp tfCardInfoResp, ObservableEmitter emitter) throws Exception {
        if (tfCardInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, tfCardInfoResp.getBody().getError());
            return;
        }
        QvDeviceTfCardInfo info = new QvDeviceTfCardInfo();
        // Only the exact lowercase string "true" counts as formatting. Any other spelling is read
        // as not formatting.
        boolean isFormatting = tfCardInfoResp.getBody().getContent().getFormatting().equals("true");
        // the disk list is only read while the card is not being formatted
        if (!isFormatting) {
            List<QvDeviceTfCardInfo.Info> infoList = new ArrayList<>();
            // The disk entries sit one level deeper, inside the data list object of the content.
            for (TfCardInfoResp.Data data : tfCardInfoResp.getBody().getContent().getDataList().getDataList()) {
                // Existence uses the same exact "true" comparison. The raw status goes through
                // getTfCardState before it is stored.
                QvDeviceTfCardInfo.Info data1 = new QvDeviceTfCardInfo.Info(
                        data.getExist().equals("true"),
                        data.getDiskId(),
                        getTfCardState(data.getStatus()),
                        data.getTotal(),
                        data.getFree());
                infoList.add(data1);
            }
            info.setInfoList(infoList);
        }
        // The formatting flag and both totals are set in every case. The info list stays unset
        // while the card is formatting.
        info.setFormatting(isFormatting);
        info.setTotalSum(tfCardInfoResp.getBody().getContent().getTotalSum());
        info.setFreeSum(tfCardInfoResp.getBody().getContent().getFreeSum());
        emitter.onNext(info);
        emitter.onComplete();
    }

    private ObservableSource _lambda$getTfCardInfo$24(TfCardInfoResp tfCardInfoResp) throws Exception {
        return Observable.create(emitter -> _lambda$getTfCardInfo$23(tfCardInfoResp, emitter));
    }

    private static ObservableSource _lambda$getTimeZone$62(QvDevice device, DeviceApi api) throws Exception {
        return api.getTimeZone(DeviceRequestHelp.getTimeZone(device));
    }

    private static void _lambda$getTimeZone$63(GetTimeZoneResp getTimeZoneResp, ObservableEmitter emitter)
            throws Exception {
        if (getTimeZoneResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, getTimeZoneResp.getBody().getError());
            return;
        }
        GetTimeZoneResp.Time time = getTimeZoneResp.getBody().getContent().getTime();
        // Zone and datetime are joined with a single comma. For example, zone Z and datetime D
        // give "Z,D". A consumer has to split on that comma to recover the two parts.
        String timeData = time.getTimeZone() + "," + time.getDatetime();
        emitter.onNext(timeData);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getTimeZone$64(GetTimeZoneResp getTimeZoneResp) throws Exception {
        return Observable.create(emitter -> _lambda$getTimeZone$63(getTimeZoneResp, emitter));
    }

    private ObservableSource _lambda$getVSUAlarmMotiondetectionSchedule$100(GetAlarmProgramResp alarmProgramResp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getVSUAlarmMotiondetectionSchedule$99(alarmProgramResp, emitter));
    }

    private static ObservableSource _lambda$getVSUAlarmMotiondetectionSchedule$98(QvDevice device, int switchChannel,
            int channel, DeviceApi api) throws Exception {
        return api.getAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, switchChannel, channel));
    }

    /**
     * If the body, content, channel or every schedule is null, this handler returns without
     * onNext, onComplete or onError, so a subscriber gets no signal at all.
     */
    private void _lambda$getVSUAlarmMotiondetectionSchedule$99(GetAlarmProgramResp alarmProgramResp,
            ObservableEmitter emitter) throws Exception {
        GetAlarmProgramResp.Body body = alarmProgramResp.getBody();
        if (body != null) {
            GetAlarmProgramResp.Content content = body.getContent();
            if (content != null) {
                GetAlarmProgramResp.Channel channel = content.getChannel();
                if (channel != null) {
                    // the schedule of the first alarm type present in the response is used
                    GetAlarmProgramResp.Schedule schedule;
                    // The precedence is video lost, then video shelter, then motion detection,
                    // then alarm input. A video-lost schedule is therefore preferred even through
                    // this motion-detection call.
                    if (channel.getVideolost() != null) {
                        schedule = channel.getVideolost().getSchedule();
                    } else if (channel.getVideoshelter() != null) {
                        schedule = channel.getVideoshelter().getSchedule();
                    } else if (channel.getMotiondetection() != null) {
                        schedule = channel.getMotiondetection().getSchedule();
                    } else if (channel.getAlarmin() != null) {
                        schedule = channel.getAlarmin().getSchedule();
                    } else {
                        schedule = null;
                    }
                    if (schedule != null) {
                        emitter.onNext(sccheduleInfo(schedule));
                        emitter.onComplete();
                    }
                }
            }
        }
    }

    private static ObservableSource _lambda$getVideoConfigFpsInfo$219(QvDevice device, QvChannelFpsInfo.Content content,
            DeviceApi api) throws Exception {
        // The fps query is built by setVideoFpsConfig from the given content.
        return api.getVideoConfigFpsInfo(DeviceRequestHelp.setVideoFpsConfig(device, content));
    }

    private static void _lambda$getVideoConfigFpsInfo$220(GetVideoConfigFpsResp resp, ObservableEmitter emitter)
            throws Exception {
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
            return;
        }
        // The fps info is built from the bitrate list string alone.
        String bitratelist = resp.getBody().getContent().getBitratelist();
        emitter.onNext(bitratelist != null ? new QvChannelFpsInfo(bitratelist) : null);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getVideoConfigFpsInfo$221(GetVideoConfigFpsResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoConfigFpsInfo$220(resp, emitter));
    }

    private static ObservableSource _lambda$getVideoConfigInfo$222(QvDevice device, Boolean isMain, String channel,
            DeviceApi api) throws Exception {
        // The command string "get.encode" and the isMain flag select what the device returns for
        // this channel.
        return api.getVideoConfigInfo(DeviceRequestHelp.getVideoCodeConfig(device, isMain, "get.encode", channel));
    }

    private void _lambda$getVideoConfigInfo$223(GetVideoConfigResp videoConfigResp, ObservableEmitter emitter)
            throws Exception {
        if (videoConfigResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, videoConfigResp.getBody().getError().intValue());
            return;
        }
        List<QvVideoConfigInfo.Channel> channelList = new ArrayList<>();
        QvVideoConfigInfo info = new QvVideoConfigInfo();
        info.setChannel(channelList);
        // Channels are converted in response order, one configChannel for each response channel,
        // each keeping its id.
        List<GetVideoConfigResp.Channel> respChannels = videoConfigResp.getBody().getContent().getChannel();
        // All present streams of one channel are applied to the same configChannel, always in the
        // order main, sub, alarm, third. Absent streams are skipped.
        for (int i = 0; i < respChannels.size(); i++) {
            QvVideoConfigInfo.Channel configChannel = new QvVideoConfigInfo.Channel();
            GetVideoConfigResp.Channel respChannel = respChannels.get(i);
            configChannel.setId(respChannel.getId());
            if (respChannel.getMainstream() != null) {
                configStream(respChannel.getMainstream(), configChannel);
            }
            if (respChannel.getSubstream() != null) {
                configStream(respChannel.getSubstream(), configChannel);
            }
            if (respChannel.getAlarmstream() != null) {
                configStream(respChannel.getAlarmstream(), configChannel);
            }
            if (respChannel.getThirdstream() != null) {
                configStream(respChannel.getThirdstream(), configChannel);
            }
            channelList.add(configChannel);
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private ObservableSource _lambda$getVideoConfigInfo$224(GetVideoConfigResp videoConfigResp) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoConfigInfo$223(videoConfigResp, emitter));
    }

    private static ObservableSource _lambda$getVideoLostOrVideoShelterConfigInfo$207(QvDevice device,
            int selectedChannel, int deviceChannel, DeviceApi api) throws Exception {
        return api.getVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.getVideoLostConfig(device, selectedChannel, deviceChannel));
    }

    private static void _lambda$getVideoLostOrVideoShelterConfigInfo$208(GetVideoLostOrShelterResp getVideoLostConfigResp,
            ObservableEmitter emitter) throws Exception {
        if (getVideoLostConfigResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, getVideoLostConfigResp.getBody().getError().intValue());
            return;
        }
        QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();
        GetVideoLostOrShelterResp.Content content = getVideoLostConfigResp.getBody().getContent();
        // A response without a channel is not treated as an error.
        if (content.getChannel() == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        // Either alarm part may be missing. A missing part leaves that field of info unset instead
        // of producing a disabled entry.
        if (content.getChannel().getVideolost() != null) {
            info.setVideolost(new QvAlarmVideoLostInfo.Videolost(
                    content.getChannel().getVideolost().isEnabled()));
        }
        if (content.getChannel().getVideoshelter() != null) {
            info.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(
                    content.getChannel().getVideoshelter().isEnabled(),
                    content.getChannel().getVideoshelter().getSensitivity()));
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getVideoLostOrVideoShelterConfigInfo$209(
            GetVideoLostOrShelterResp getVideoLostConfigResp) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoLostOrVideoShelterConfigInfo$208(getVideoLostConfigResp, emitter));
    }

    private static ObservableSource _lambda$getVideoProgram$80(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoProgram(DeviceRequestHelp.getDeviceVideoProgram(device));
    }

    /**
     * The emitted list is raw, so its adds of mixed values and nulls are unchecked.
     */
    @SuppressWarnings("unchecked")
    private void _lambda$getVideoProgram$81(VideoProgramResp videoProgramResp, ObservableEmitter emitter)
            throws Exception {
        // As with the alarm schedule, any null level from body down to schedule ends the handler
        // with no signal to the subscriber.
        VideoProgramResp.Body body = videoProgramResp.getBody();
        if (body != null) {
            VideoProgramResp.Content content = body.getContent();
            if (content != null) {
                VideoProgramResp.Channel channel = content.getChannel();
                if (channel != null) {
                    VideoProgramResp.Recordconfig recordconfig = channel.getRecordconfig();
                    if (recordconfig != null) {
                        VideoProgramResp.Schedule schedule = recordconfig.getSchedule();
                        if (schedule != null) {
                            // one entry per weekday from Monday (1) to Sunday (7), null where a day is missing
                            List list = new ArrayList<>();
                            VideoProgramResp.Monday monday = schedule.getMonday();
                            VideoProgramResp.Tuesday tuesday = schedule.getTuesday();
                            VideoProgramResp.Wednesday wednesday = schedule.getWednesday();
                            VideoProgramResp.Thursday thursday = schedule.getThursday();
                            VideoProgramResp.Friday friday = schedule.getFriday();
                            VideoProgramResp.Saturday saturday = schedule.getSaturday();
                            VideoProgramResp.Sunday sunday = schedule.getSunday();
                            if (monday != null) {
                                list.add(getVideoProgramInfo(monday.getTime(), 1));
                            } else {
                                list.add(null);
                            }
                            if (tuesday != null) {
                                list.add(getVideoProgramInfo(tuesday.getTime(), 2));
                            } else {
                                list.add(null);
                            }
                            if (wednesday != null) {
                                list.add(getVideoProgramInfo(wednesday.getTime(), 3));
                            } else {
                                list.add(null);
                            }
                            if (thursday != null) {
                                list.add(getVideoProgramInfo(thursday.getTime(), 4));
                            } else {
                                list.add(null);
                            }
                            if (friday != null) {
                                list.add(getVideoProgramInfo(friday.getTime(), 5));
                            } else {
                                list.add(null);
                            }
                            if (saturday != null) {
                                list.add(getVideoProgramInfo(saturday.getTime(), 6));
                            } else {
                                list.add(null);
                            }
                            if (sunday != null) {
                                list.add(getVideoProgramInfo(sunday.getTime(), 7));
                            } else {
                                list.add(null);
                            }
                            // When a schedule is present the list always holds exactly seven
                            // entries, so a day can be looked up by position, with index 0 for
                            // Monday.
                            emitter.onNext(list);
                            emitter.onComplete();
                        }
                    }
                }
            }
        }
    }

    private ObservableSource _lambda$getVideoProgram$82(VideoProgramResp videoProgramResp) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoProgram$81(videoProgramResp, emitter));
    }

    private ObservableSource _lambda$getVideoSwitchState$10(VideoSwitchStateRes videoSwitchStateRes) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoSwitchState$9(videoSwitchStateRes, emitter));
    }

    private static ObservableSource _lambda$getVideoSwitchState$8(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoSwitch(DeviceRequestHelp.getVideoSwitch(device));
    }

}

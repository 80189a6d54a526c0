package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;

public class HttpDeviceManager extends HttpBaseManager {


    /**
     * Converts one stream of a video config response into the client model, attaches it to the
     * given channel and returns that channel. The video format and H264plus block are read without
     * a null check, so both must be present. Each optional sub-field of the video format that is
     * absent becomes null in the result.
     */
    private QvVideoConfigInfo.Channel configStream(GetVideoConfigResp.Stream stream, QvVideoConfigInfo.Channel channel) {
        GetVideoConfigResp.BaseConfigRespStream baseConfigRespStream = new GetVideoConfigResp.BaseConfigRespStream<>();
        baseConfigRespStream.setStream(stream);
        GetVideoConfigResp.VideoFormat videoformat = ((GetVideoConfigResp.Stream) baseConfigRespStream.getStream()).getVideoformat();
        GetVideoConfigResp.AudioFormat audioformat = ((GetVideoConfigResp.Stream) baseConfigRespStream.getStream()).getAudioformat();
        GetVideoConfigResp.H264plus h264plus = ((GetVideoConfigResp.Stream) baseConfigRespStream.getStream()).getH264plus();
        QvVideoConfigInfo.Stream qvStream = new QvVideoConfigInfo.Stream();
        // The concrete stream type decides which slot of the channel gets the new stream: main,
        // sub or alarm by subclass, and any other Stream subtype falls through to the third
        // stream. The slot is filled before the stream is populated, and the setters below still
        // reach it because the channel holds this same object.
        if (stream instanceof GetVideoConfigResp.MainStream) {
            channel.setMainstream(qvStream);
        } else if (stream instanceof GetVideoConfigResp.SubStream) {
            channel.setSubstream(qvStream);
        } else if (stream instanceof GetVideoConfigResp.AlarmStream) {
            channel.setAlarmstream(qvStream);
        } else {
            channel.setThirdstream(qvStream);
        }
        //视频配置信息
        QvVideoConfigInfo.Compression compression = videoformat.getCompression() != null ? new QvVideoConfigInfo.Compression(
                videoformat.getCompression().getValue(), videoformat.getCompression().getSupported()) : null;
        QvVideoConfigInfo.EncodingComplexity encodingComplexity = videoformat.getEncodingcomplexity() != null ? new QvVideoConfigInfo.EncodingComplexity(
                videoformat.getEncodingcomplexity().getValue(), videoformat.getEncodingcomplexity().getSupported()) : null;
        QvVideoConfigInfo.Resolution resolution = videoformat.getResolution() != null ? new QvVideoConfigInfo.Resolution(
                videoformat.getResolution().getValue(), videoformat.getResolution().getSupported()) : null;
        QvVideoConfigInfo.Fps fps = videoformat.getFps() != null ? new QvVideoConfigInfo.Fps(
                videoformat.getFps().getValue(), videoformat.getFps().getRange(), videoformat.getFps().getMax()) : null;
        QvVideoConfigInfo.BitrateControl bitrateControl = videoformat.getBitratecontrol() != null ? new QvVideoConfigInfo.BitrateControl(
                videoformat.getBitratecontrol().getValue(), videoformat.getBitratecontrol().getSupported()) : null;
        QvVideoConfigInfo.Bitrate bitrate = videoformat.getBitrate() != null ? new QvVideoConfigInfo.Bitrate(
                videoformat.getBitrate().getValue(), videoformat.getBitrate().getSupported()) : null;
        QvVideoConfigInfo.Supbc supbc = videoformat.getSupbc() != null ? new QvVideoConfigInfo.Supbc(
                videoformat.getSupbc().getValue()) : null;
        QvVideoConfigInfo.SefdefBitrate sefdefBitrate =null;
        // When the self-defined bitrate block is present, a SefdefBitrate is always built, even if
        // its bitrate mode or data list is missing. In that case it wraps an empty list rather
        // than null.
        if(videoformat.getSefdefbitrate()!=null){
            ArrayList<QvVideoConfigInfo.Data> DataArray=new ArrayList<QvVideoConfigInfo.Data>();
            GetVideoConfigResp.BitrateMode bitrateMode= videoformat.getSefdefbitrate().getBitratemode();
            if(bitrateMode!=null){
                List<GetVideoConfigResp.Data> DataResp = bitrateMode.getData();
                if(DataResp!=null){
                    for(int j=0;j<DataResp.size();j++){
                        GetVideoConfigResp.Data newData= DataResp.get(j);
                        QvVideoConfigInfo.Data newBeanData= new QvVideoConfigInfo.Data(newData.getResolutionid(),newData.getMin(),newData.getMax());
                        DataArray.add(newBeanData);
                    }
                }
            }
            QvVideoConfigInfo.BitrateMode data=new QvVideoConfigInfo.BitrateMode(DataArray);
            sefdefBitrate=new QvVideoConfigInfo.SefdefBitrate(data);
        }
        QvVideoConfigInfo.Gop gop = videoformat.getGop() != null ? new QvVideoConfigInfo.Gop(
                videoformat.getGop().getValue(), videoformat.getGop().getRange()) : null;
        QvVideoConfigInfo.Quality quality = videoformat.getQuality() != null ? new QvVideoConfigInfo.Quality(
                videoformat.getQuality().getValue(), videoformat.getQuality().getSupported()) : null;
        //音频配置信息
        QvVideoConfigInfo.AudioFormat qvAudioformat = audioformat != null ? new QvVideoConfigInfo.AudioFormat(
                audioformat.isEnabled()) : null;
        //h264配置信息
        if (h264plus.isEnabled() != null) {
            QvVideoConfigInfo.H264plus qvH264plus = new QvVideoConfigInfo.H264plus(h264plus.isEnabled());
            qvStream.setH264plus(qvH264plus);
        }
        QvVideoConfigInfo.VideoFormat qvVideoformat = new QvVideoConfigInfo.VideoFormat(videoformat.isEnabled(), compression,
                encodingComplexity, resolution, fps, bitrateControl, quality, bitrate, sefdefBitrate,gop, videoformat.isGreyenabled());
        qvVideoformat.setSupbc(supbc);
        //设置视频配置信息
        qvStream.setVideoformat(qvVideoformat);
        //设置音频配置信息
        qvStream.setAudioformat(qvAudioformat);
        qvStream.setGreyenabled(stream.getGreyenabled());
        return channel;
    }
    //响应解析接口

    private void dealGetAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter, GetAlarmMotionDetectionVResp resp) {
        // All the deal handlers share this flow: convert a non-zero device error, replace it with
        // -7 when the expected content path is missing, then either emit the error or emit one
        // converted value and complete.
        GetAlarmMotionDetectionVResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // This check runs after the error conversion and overwrites it, so a response lacking
        // content or channel reports -7 even when the device also returned its own error code.
        // Only a zero device error with complete content reaches onNext.
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            err = -7;
        }
        // On error the emitter receives only the error and never onNext or onComplete. On success
        // it receives exactly one value followed by completion.
        if (err != 0) {
            EmitterUtils.onError(emitter, err);
            return;
        }
        emitter.onNext(resp.convertToQvAlarmMotionDetectionVInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmVideoLostVResp(ObservableEmitter<QvAlarmVideoLostVInfo> emitter, GetAlarmVideoLostVResp resp) {
        GetAlarmVideoLostVResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            err = -7;
        }
        if (err != 0) {
            EmitterUtils.onError(emitter, err);
            return;
        }
        emitter.onNext(resp.convertToQvAlarmVideoLostVInfo());
        emitter.onComplete();
    }

    /**
     * Emits only the cloud ID. The QR code handler below checks the same content, network and
     * cloud path but emits a different field. If any level of that path is missing, -7 is
     * reported.
     */
    private void dealGetDeviceCloudNetWorkCloud(ObservableEmitter<String> emitter, DeviceNetworkCloud resp) {
        DeviceNetworkCloud.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getNetwork() == null || body.getContent().getNetwork().getCloud() == null) {
            err = -7;
        }
        if (err != 0) {
            EmitterUtils.onError(emitter, err);
            return;
        }
        emitter.onNext(body.getContent().getNetwork().getCloud().getCloudid());
        emitter.onComplete();
    }

    /**
     * Same checks as the cloud ID handler. Only the emitted field differs.
     */
    private void dealGetDeviceCloudNetWorkCloudqrcode(ObservableEmitter<String> emitter, DeviceNetworkCloud resp) {
        DeviceNetworkCloud.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getNetwork() == null || body.getContent().getNetwork().getCloud() == null) {
            err = -7;
        }
        if (err != 0) {
            EmitterUtils.onError(emitter, err);
            return;
        }
        emitter.onNext(body.getContent().getNetwork().getCloud().getCloudqrcode());
        emitter.onComplete();
    }

    private void dealGetFishEyeAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter, GetFishEyeAlarmMotionDetectionVResp resp) {
        GetFishEyeAlarmMotionDetectionVResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            err = -7;
        }
        if (err != 0) {
            EmitterUtils.onError(emitter, err);
            return;
        }
        emitter.onNext(resp.convertToQvAlarmMotionDetectionVInfo());
        emitter.onComplete();
    }

    private void dealGetNewSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemNewAbilityInfoResp resp) {
        SystemNewAbilityInfoResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // The ability block sits under content and then system. A gap at any of those levels
        // reports -7.
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getAbility() == null) {
            err = -7;
        }

        if (err != 0) {
            EmitterUtils.onError(emitter, err);
            return;
        }
        emitter.onNext(resp.convertToQvDeviceAbilityInfo());
        emitter.onComplete();
    }

    private void dealGetRecordConfigResp(ObservableEmitter<QvDeviceRecordConfigInfo> emitter, GetRecordConfigResp resp) {
        GetRecordConfigResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // The record config sits under content and then channel. All three levels must exist
        // before conversion.
        if (body.getContent() == null || body.getContent().getChannel() == null || body.getContent().getChannel().getRecordconfig() == null) {
            err = -7;
        }

        if (err != 0) {
            EmitterUtils.onError(emitter, err);
            return;
        }
        emitter.onNext(resp.convertToQvDeviceRecordConfigInfo());
        emitter.onComplete();
    }

    private void dealGetSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemAbilityInfoResp resp) {
        SystemAbilityInfoResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // Same path check as the new ability handler. Both emit a QvDeviceAbilityInfo, so callers
        // get one model from either response type.
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getAbility() == null) {
            err = -7;
        }

        if (err != 0) {
            EmitterUtils.onError(emitter, err);
            return;
        }
        emitter.onNext(resp.convertToQvDeviceAbilityInfo());
        emitter.onComplete();
    }

    private void dealGetSystemGeneralResp(ObservableEmitter<QvDeviceGeneralSettingInfo> emitter, GetSystemGeneralResp resp) {
        GetSystemGeneralResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // The general settings sit under content and then system. A gap at any level reports -7.
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getGeneral() == null) {
            err = -7;
        }
        if (err != 0) {
            EmitterUtils.onError(emitter, err);
            return;
        }
        emitter.onNext(resp.convertToQvDeviceGeneralSettingInfo());
        emitter.onComplete();
    }

    //fisheye 鱼眼设备 获取摄像头的报警计划任务
    private List<QvDeviceVSUAlarmProgramInfo> fishEyeSccheduleInfo(GetFishEyeAlarmProgramResp.Schedule schedule){
        GetFishEyeAlarmProgramResp.Day monday = null;
        GetFishEyeAlarmProgramResp.Day tuesday = null;
        GetFishEyeAlarmProgramResp.Day wednesday = null;
        GetFishEyeAlarmProgramResp.Day thursday = null;
        GetFishEyeAlarmProgramResp.Day friday = null;
        GetFishEyeAlarmProgramResp.Day saturday = null;
        GetFishEyeAlarmProgramResp.Day sunday = null;
        List<QvDeviceVSUAlarmProgramInfo> devicePrograms = new ArrayList<>();
        monday = schedule.getMonday();
        tuesday = schedule.getTuesday();
        wednesday = schedule.getWednesday();
        thursday = schedule.getThursday();
        friday = schedule.getFriday();
        saturday = schedule.getSaturday();
        sunday = schedule.getSunday();
        // The list always has seven entries indexed by day number, Sunday at 0 through Saturday at
        // 6, so days are appended Sunday first rather than in the order they are read above. A
        // missing day adds null instead of being skipped, which keeps every later index aligned
        // with its day; for example, a schedule with only Monday yields [null, Monday info, null,
        // null, null, null, null].
        if (sunday != null) {
            devicePrograms.add(getFishEyeDeviceVSUAlarmProgramInfo(sunday, 0));
        } else {
            devicePrograms.add(null);
        }
        if (monday != null) {
            devicePrograms.add(getFishEyeDeviceVSUAlarmProgramInfo(monday, 1));
        } else {
            devicePrograms.add(null);
        }
        if (tuesday != null) {
            devicePrograms.add(getFishEyeDeviceVSUAlarmProgramInfo(tuesday, 2));
        } else {
            devicePrograms.add(null);
        }
        if (wednesday != null) {
            devicePrograms.add(getFishEyeDeviceVSUAlarmProgramInfo(wednesday, 3));
        } else {
            devicePrograms.add(null);
        }
        if (thursday != null) {
            devicePrograms.add(getFishEyeDeviceVSUAlarmProgramInfo(thursday, 4));
        } else {
            devicePrograms.add(null);
        }
        if (friday != null) {
            devicePrograms.add(getFishEyeDeviceVSUAlarmProgramInfo(friday, 5));
        } else {
            devicePrograms.add(null);
        }
        if (saturday != null) {
            devicePrograms.add(getFishEyeDeviceVSUAlarmProgramInfo(saturday, 6));
        } else {
            devicePrograms.add(null);
        }
        return devicePrograms;
    }
    /**
     * Maps the first six schedule entries of a day onto time1 to time6 in list order, and entries
     * beyond the sixth are dropped. For example, a list of two entries fills time1 and time2 and
     * leaves time3 to time6 unset. A null list yields an empty Day with no times.
     */
    private AlarmProgramScheduleContent.Day generateAlarmProgram(QvAlarmConfig.Day day){
        AlarmProgramScheduleContent.Day day1 = new AlarmProgramScheduleContent.Day();
        List<QvAlarmConfig.Schedule> schedule = day.getScheduleList();
        if(schedule==null){
            return day1;
        }
        if (schedule.size() >= 1) {
            QvAlarmConfig.Schedule schedule1 = schedule.get(0);
            AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule1.isEnable()), schedule1.getStart(), schedule1.getEnd());
            day1.setTime1(time1);
        }
        if (schedule.size() >= 2) {
            QvAlarmConfig.Schedule schedule2 = schedule.get(1);
            AlarmProgramScheduleContent.Time time2 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule2.isEnable()), schedule2.getStart(), schedule2.getEnd());
            day1.setTime2(time2);
        }
        if (schedule.size() >= 3) {
            QvAlarmConfig.Schedule schedule3 = schedule.get(2);
            AlarmProgramScheduleContent.Time time3 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule3.isEnable()), schedule3.getStart(), schedule3.getEnd());
            day1.setTime3(time3);
        }
        if (schedule.size() >= 4) {
            QvAlarmConfig.Schedule schedule4 = schedule.get(3);
            AlarmProgramScheduleContent.Time time4 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule4.isEnable()), schedule4.getStart(), schedule4.getEnd());
            day1.setTime4(time4);
        }
        if (schedule.size() >= 5) {
            QvAlarmConfig.Schedule schedule5 = schedule.get(4);
            AlarmProgramScheduleContent.Time time5 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule5.isEnable()), schedule5.getStart(), schedule5.getEnd());
            day1.setTime5(time5);
        }
        if (schedule.size() >= 6) {
            QvAlarmConfig.Schedule schedule6 = schedule.get(5);
            AlarmProgramScheduleContent.Time time6 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule6.isEnable()), schedule6.getStart(), schedule6.getEnd());
            day1.setTime6(time6);
        }
        return day1;
    }
    /**
     * Shorthand for the common response handler with its flag set to false.
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction() {
        return getComRespFunction(false);
    }

    private QvDeviceAlarmProgramInfo getDeviceAlarmProgramInfo(GetAlarmProgramResp.AlarmProgramTime time, int day) {
        QvDeviceAlarmProgramInfo info = new QvDeviceAlarmProgramInfo();
        info.setDay(day);
        info.setStartTime(time.getStart());
        info.setEndTime(time.getEnd());
        // Enabled is a substring test, so any value containing "true" counts as enabled and every
        // other value counts as disabled. The enabled value must not be null.
        info.setEnabled(time.getEnabled().contains("true"));
        return info;
    }

    /**
     * Builds one day with exactly six time slots, appended in order time1 to time6, so list index
     * 0 holds time1 and index 5 holds time6. All six slots and their enabled values must be
     * present in the response. Each enabled flag uses the same substring test for "true".
     */
    private QvDeviceVSUAlarmProgramInfo getDeviceVSUAlarmProgramInfo(GetAlarmProgramResp.Day alarmDay, int day) {
        QvDeviceVSUAlarmProgramInfo info = new QvDeviceVSUAlarmProgramInfo();
        info.setDay(day);
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(
                alarmDay.getTime1().getEnabled().contains("true"), alarmDay.getTime1().getStart(), alarmDay.getTime1().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(
                alarmDay.getTime2().getEnabled().contains("true"), alarmDay.getTime2().getStart(), alarmDay.getTime2().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(
                alarmDay.getTime3().getEnabled().contains("true"), alarmDay.getTime3().getStart(), alarmDay.getTime3().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(
                alarmDay.getTime4().getEnabled().contains("true"), alarmDay.getTime4().getStart(), alarmDay.getTime4().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(
                alarmDay.getTime5().getEnabled().contains("true"), alarmDay.getTime5().getStart(), alarmDay.getTime5().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(
                alarmDay.getTime6().getEnabled().contains("true"), alarmDay.getTime6().getStart(), alarmDay.getTime6().getEnd()));
        return info;
    }

}

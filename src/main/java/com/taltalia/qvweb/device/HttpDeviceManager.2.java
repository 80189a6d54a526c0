package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpDeviceManager extends HttpBaseManager {

    /**
     * The holder class is loaded on the first getInstance call, which makes creation lazy and
     * thread safe through class initialisation.
     */
    private static class SingletonHolder {
        private static final HttpDeviceManager instance = new HttpDeviceManager();
    }

    public static HttpDeviceManager getInstance() {
        return SingletonHolder.instance;
    }

    private static ObservableSource checkUnlockPasswordRequest(QvDevice device,String unlockPassword, DeviceApi deviceApi) throws Exception {
        return deviceApi.checkUnlockPassword(DeviceRequestHelp.CheckUnlockPassword(device,unlockPassword));
    }

    /**
     * Only the error code of the body is returned, so a response without a body throws here.
     */
    private static Integer checkUnlockPasswordError(ComRes comRes) throws Exception {
        return comRes.getBody().getError();
    }

    /*----------------------------------云台--------------------------------*/
    private static ObservableSource deletePTZPresetRequest(List<String> presetNames, QvDevice device, DeviceApi deviceApi) throws Exception {
        // One preset entry is built per name, in the given order; an empty list still sends a
        // request with no presets.
        List<DeletePTZPresetContent.Preset> localPresetList = new ArrayList<>();
        for (String presetName : presetNames) {
            localPresetList.add(new DeletePTZPresetContent.Preset(presetName));
        }
        return deviceApi.deletePTZPreset(DeviceRequestHelp.deletePTZPreset(device,localPresetList));
    }
    /*----------------------------------------------------云台-------------------------------------------------------*/

    /*----------------------------------------Pin锁--------------------------------------------------*/
    private static ObservableSource deviceUnlockRequest(QvDevice device, int unlockEd, int type, String password, DeviceApi deviceApi) throws Exception {
        return deviceApi.deviceUnlock(DeviceRequestHelp.deviceUnlock(device,unlockEd,type,password));
    }

    /*----------------------------------------------------报警输出 ALARM_OUTPUT-------------------------------------------------------*/
    // 		获取报警输出配置 GET_ALARM_CHANNEL
    private static ObservableSource getAlarmChannelRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(device));
    }

    private static void getAlarmChannelEmit(GetAlarmChannelResp content, ObservableEmitter e) throws Exception {
        GetAlarmChannelResp.Body body = content.getBody();
        // A non-zero device error is passed to the subscriber as that error code and nothing is
        // emitted.
        if (body.getError() != 0) {
            EmitterUtils.onError(e, body.getError());
        } else {
            List<GetAlarmChannelResp.Channel> session = body.getContent().getChannel();
            QvAlarmChannelInfo qvAlarmChannelInfo = new QvAlarmChannelInfo();
            List<QvAlarmChannelInfo.Channel> channels = new ArrayList<>();
            // Channels are copied in the order the device returned them; an empty list gives an
            // info with an empty channel list.
            for (int i = 0; i < session.size(); i++) {
                QvAlarmChannelInfo.Channel channel = new QvAlarmChannelInfo.Channel(
                        session.get(i).getId(),
                        session.get(i).getName(),
                        session.get(i).getChanneltype(),
                        session.get(i).getSerialno());
                channels.add(channel);
            }
            qvAlarmChannelInfo.setChannelList(channels);
            e.onNext(qvAlarmChannelInfo);
            e.onComplete();
        }
    }

    /**
     * The response is turned into a new Observable so it can be chained after the request with
     * flatMap-style operators.
     */
    private static ObservableSource getAlarmChannelResult(GetAlarmChannelResp content) throws Exception {
        return Observable.create(e -> getAlarmChannelEmit(content, e));
    }
    /*----------------------------------------------------报警输出 _______________________-------------------------------------------------------*/

    /*----------------------------------------------------报警输入-------------------------------------------------------*/
    // 获取报警输入配置设备返回信息
    private static ObservableSource getAlarmInputConfigInfoRequest(QvDevice device, int type, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmInputInfo(DeviceRequestHelp.getAlarmVideoInputV("get.alarm.alarmin", device, type));
    }

    private static void getAlarmInputConfigInfoEmit(GetAlarmInputResp content, ObservableEmitter e) throws Exception {
        // The error code is boxed, so a response without an error field throws on unboxing and
        // reaches the subscriber as an error.
        if (content.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(e, content.getBody().getError().intValue());
        } else {
            GetAlarmInputResp.Content con = content.getBody().getContent();
            // The list is sized for exactly one entry per channel of the answer.
            List<QvAlarmInputInfo> list = new ArrayList<>(con.getChannel().size());
            for (int i = 0; i < con.getChannel().size(); i++) {
                QvAlarmInputInfo qvAlarmInputInfo = new QvAlarmInputInfo();
                GetAlarmInputResp.Channel channel = (GetAlarmInputResp.Channel) con.getChannel().get(i);
                qvAlarmInputInfo.setId(channel.getId());
                // A channel without alarm input data is still added, with only its id set.
                if (channel.getAlarmin() != null) {
                    QvAlarmInputInfo.Alarmin alarmin = new QvAlarmInputInfo.Alarmin(channel.getAlarmin().getEnabled(), channel.getAlarmin().getType(), channel.getAlarmin().getName());
                    qvAlarmInputInfo.setAlarmin(alarmin);
                }
                list.add(qvAlarmInputInfo);
            }
            e.onNext(list);
            e.onComplete();
        }
    }

    private static ObservableSource getAlarmInputConfigInfoResult(GetAlarmInputResp content) throws Exception {
        return Observable.create(e -> getAlarmInputConfigInfoEmit(content, e));
    }
    /*----------------------------------------------------报警输入-------------------------------------------------------*/


    /**
     * 获取通道号
     */
    private static ObservableSource getChannelNumNewRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(qvDevice));
    }

    /*---------------------------------------ALARM_VOICE 报警语音配置---------------------------------*/
    // 获取报警语音配置设备返回
    private static ObservableSource getAlarmVoiceConfigRequest(QvDevice device, int type, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmVoiceInfo(DeviceRequestHelp.getAlarmVoiceConfig(device, type));
    }

    private static void getAlarmVoiceConfigEmit(DeviceAlarmVoiceConfigResp content, ObservableEmitter e) throws Exception {
        if (content.getBody().getError() != 0) {
            EmitterUtils.onError(e, content.getBody().getError());
        } else {
            QvDeviceAlarmVoiceInfo deviceVoiceInfo = new QvDeviceAlarmVoiceInfo();
            if (content.getBody().getContent() != null) {
                List<DeviceAlarmVoiceConfigResp.ChannelInfo> channels = content.getBody().getContent().getChannel();
                // Only the first channel of the answer is read; an empty channel list throws here,
                // and Observable.create passes that on as an error.
                DeviceAlarmVoiceConfigResp.ChannelInfo channelInfo = channels.get(0);
                deviceVoiceInfo.setId(channelInfo.getId());
                DeviceAlarmVoiceConfigResp.WhistleListInfo bodyInfo = channelInfo.getWhistlelist();
                // Optional fields are copied only when present, so the info keeps its own defaults
                // for anything the device leaves out.
                if (bodyInfo.getAlarmlink() != null) {
                    deviceVoiceInfo.setAlarmlink(bodyInfo.getAlarmlink());
                }
                deviceVoiceInfo.setFilemax(bodyInfo.getFilemax());
                if (bodyInfo.getFreespace() != null) {
                    deviceVoiceInfo.setFreespace(bodyInfo.getFreespace());
                }
                deviceVoiceInfo.setNamemax(bodyInfo.getNamemax());
                deviceVoiceInfo.setFilenum(bodyInfo.getFilenum());
                if (bodyInfo.getUploadmax() != null) {
                    deviceVoiceInfo.setUploadmax(bodyInfo.getUploadmax());
                }


                List<DeviceAlarmVoiceConfigResp.FileInfo> fileInfos = bodyInfo.getFile();
                List<QvDeviceAlarmVoiceInfo.File> files = new ArrayList<>();
                // File entries keep the order in which the device listed them.
                for (int i = 0; i < fileInfos.size(); i++) {
                    DeviceAlarmVoiceConfigResp.FileInfo fileInfo = fileInfos.get(i);
                    QvDeviceAlarmVoiceInfo.File file = new QvDeviceAlarmVoiceInfo.File(fileInfo.getName(), fileInfo.isReadonly(), fileInfo.getSize());
                    files.add(file);
                }
                deviceVoiceInfo.setFileList(files);
                e.onNext(deviceVoiceInfo);
                e.onComplete();
            }
        }
    }

    private static ObservableSource getAlarmVoiceConfigResult(DeviceAlarmVoiceConfigResp content) throws Exception {
        return Observable.create(e -> getAlarmVoiceConfigEmit(content, e));
    }
    /*---------------------------------------ALARM_VOICE 报警语音配置---------------------------------*/

    /*----------------------------------移动侦测------------------------------------*/
    private static ObservableSource getAlarmMotiondetectionScheduleRequest(QvDevice device, DeviceApi deviceApi) {
        return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
    }

    /**
     * Days are checked one by one, so a schedule with some days missing still yields a list of
     * seven entries with nulls in those places.
     */
    private void getAlarmMotiondetectionScheduleEmit(GetAlarmProgramResp content, ObservableEmitter e) {
        GetAlarmProgramResp.Body body = content.getBody();
        if (body != null) {
            GetAlarmProgramResp.Content con = body.getContent();
            if (con != null) {
                GetAlarmProgramResp.Channel channel = con.getChannel();
                if (channel != null) {
                    GetAlarmProgramResp.Motiondetection motiondetection = channel.getMotiondetection();
                    if (motiondetection != null) {
                        GetAlarmProgramResp.Schedule schedule = motiondetection.getSchedule();
                        if (schedule != null) {
                            List<Object> list = new ArrayList<>();
                            GetAlarmProgramResp.Day monday = schedule.getMonday();
                            GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
                            GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
                            GetAlarmProgramResp.Day thursday = schedule.getThursday();
                            GetAlarmProgramResp.Day friday = schedule.getFriday();
                            GetAlarmProgramResp.Day saturday = schedule.getSaturday();
                            GetAlarmProgramResp.Day sunday = schedule.getSunday();

                            // index 0 is Sunday; a missing day is kept as null
                            if (sunday != null) {
                                list.add(getDeviceAlarmProgramInfo(sunday.getTime1(), 0));
                            } else {
                                list.add(null);
                            }
                            if (monday != null) {
                                list.add(getDeviceAlarmProgramInfo(monday.getTime1(), 1));
                            } else {
                                list.add(null);
                            }
                            if (tuesday != null) {
                                list.add(getDeviceAlarmProgramInfo(tuesday.getTime1(), 2));
                            } else {
                                list.add(null);
                            }
                            if (wednesday != null) {
                                list.add(getDeviceAlarmProgramInfo(wednesday.getTime1(), 3));
                            } else {
                                list.add(null);
                            }
                            if (thursday != null) {
                                list.add(getDeviceAlarmProgramInfo(thursday.getTime1(), 4));
                            } else {
                                list.add(null);
                            }
                            if (friday != null) {
                                list.add(getDeviceAlarmProgramInfo(friday.getTime1(), 5));
                            } else {
                                list.add(null);
                            }
                            if (saturday != null) {
                                list.add(getDeviceAlarmProgramInfo(saturday.getTime1(), 6));
                            } else {
                                list.add(null);
                            }
                            e.onNext(list);
                            e.onComplete();
                        }
                    }
                }
            }
        }
    }

    private ObservableSource getAlarmMotiondetectionScheduleResult(GetAlarmProgramResp content) {
        return Observable.create(e -> getAlarmMotiondetectionScheduleEmit(content, e));
    }
    /*----------------------------------移动侦测------------------------------------*/
    /*----------------------------------VSU移动侦测------------------------------------*/
    private static ObservableSource getAlarmMotionDetectionScheduleExRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        // This sends the same request as the non-VSU schedule; only the parsing of the answer
        // differs.
        return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
    }

    /**
     * Any missing level of the response, from body down to schedule, raises an exception that the
     * catch turns into an error for the subscriber.
     */
    private void getAlarmMotionDetectionScheduleExEmit(GetAlarmProgramResp content, ObservableEmitter e) throws Exception {
        try {
            GetAlarmProgramResp.Schedule schedule = content.getBody().getContent().getChannel().getMotiondetection().getSchedule();
            QvAlarmConfig alarmConfig = new QvAlarmConfig();

            // This list starts with Monday at index 0 and ends with Sunday at index 6, unlike the
            // non-VSU schedule, which starts with Sunday.
            List<QvAlarmConfig.Day> days = new ArrayList<>(7);
            setMotionAlarmInfo(days, 0, schedule.getMonday());
            setMotionAlarmInfo(days, 1, schedule.getTuesday());
            setMotionAlarmInfo(days, 2, schedule.getWednesday());
            setMotionAlarmInfo(days, 3, schedule.getThursday());
            setMotionAlarmInfo(days, 4, schedule.getFriday());
            setMotionAlarmInfo(days, 5, schedule.getSaturday());
            setMotionAlarmInfo(days, 6, schedule.getSunday());
            alarmConfig.setDayList(days);
            e.onNext(alarmConfig);
            e.onComplete();
        } catch (Exception ex) {
            EmitterUtils.onError(e, ex);
        }
    }

    private ObservableSource getAlarmMotionDetectionScheduleExResult(GetAlarmProgramResp content) throws Exception {
        return Observable.create(e -> getAlarmMotionDetectionScheduleExEmit(content, e));
    }
    /*----------------------------------VSU移动侦测------------------------------------*/

    /*----------------------------------魔焱报警录像------------------------------------*/
    private static ObservableSource getAlarmMotionDetectionVRequest(QvDevice device, int number, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, number));
    }

    private void getAlarmMotionDetectionVEmit(GetAlarmMotionDetectionVResp content, ObservableEmitter e) throws Exception {
        dealGetAlarmMotionDetectionVResp(e, content);
    }

    private ObservableSource getAlarmMotionDetectionVResult(GetAlarmMotionDetectionVResp content) throws Exception {
        return Observable.create(e -> getAlarmMotionDetectionVEmit(content, e));
    }

    private static ObservableSource getAlarmVideoLostVRequest(QvDevice device, int number, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmVideoLostV(DeviceRequestHelp.getAlarmVideoLostV("get.alarm.videolost", device, number));
    }

    private void getAlarmVideoLostVEmit(GetAlarmVideoLostVResp content, ObservableEmitter e) throws Exception {
        dealGetAlarmVideoLostVResp(e, content);
    }

    private ObservableSource getAlarmVideoLostVResult(GetAlarmVideoLostVResp content) throws Exception {
        return Observable.create(e -> getAlarmVideoLostVEmit(content, e));
    }
    /*----------------------------------魔焱报警录像------------------------------------*/

    private ObservableSource getAttachmentInfoRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        // Each subscription starts its own request, because the call is only made inside the
        // emitter lambda.
        return Observable.create(e -> getAttachmentInfoEmit(deviceApi, device, e));
    }

    // Maps the device's storage card state text to its numeric code, -1 when unknown
    private int getTfCardState(String state) {
        switch (state) {
            case "nodisk":
                return 5;
            case "normal":
                return 4;
            case "notformatted":
                return 1;
            case "error":
                return 2;
            case "sleep":
                return 3;
            default:
                return -1;
        }
    }

    private QvDeviceVideoProgramInfo getVideoProgramInfo(VideoProgramResp.VideoTime videoTime, int days) {
        QvDeviceVideoProgramInfo info = new QvDeviceVideoProgramInfo();
        info.setDay(days);
        info.setStartTime(videoTime.getStart());
        info.setEndTime(videoTime.getEnd());
        String type = videoTime.getType();
        // Only "standard" maps to type 2; every other value, including "md,alarm" and a null type,
        // maps to type 1.
        if ("standard".equals(type)) {
            info.setType(2);
        } else if ("md,alarm".equals(type)) {
            info.setType(1);
        } else {
            info.setType(1);
        }
        return info;
    }

    private QvDeviceVSUAlarmProgramInfo getFishEyeDeviceVSUAlarmProgramInfo(GetFishEyeAlarmProgramResp.Day dayless, int days) {
        QvDeviceVSUAlarmProgramInfo info = new QvDeviceVSUAlarmProgramInfo();
        info.setDay(days);
        // Each day always gets six time slots in the order time1 to time6; every slot and its
        // enabled text must be present.
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime1().getEnabled().contains("true"), dayless.getTime1().getStart(), dayless.getTime1().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime2().getEnabled().contains("true"), dayless.getTime2().getStart(), dayless.getTime2().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime3().getEnabled().contains("true"), dayless.getTime3().getStart(), dayless.getTime3().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime4().getEnabled().contains("true"), dayless.getTime4().getStart(), dayless.getTime4().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime5().getEnabled().contains("true"), dayless.getTime5().getStart(), dayless.getTime5().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime6().getEnabled().contains("true"), dayless.getTime6().getStart(), dayless.getTime6().getEnd()));
        return info;
    }

    private void getAttachmentInfoEmit(DeviceApi deviceApi, QvDevice device, ObservableEmitter e) throws Exception {
        // The call is queued asynchronously, so this method returns at once and the emitter is
        // completed later from the Retrofit callback.
        deviceApi.getAttachmentInfo(DeviceRequestHelp.getAttachmentInfo(device)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                e.onError(t);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                QvDeviceAttachmentInfo info = null;
                Exception exception = null;
                String respond = null;
                try {
                    // A missing body throws inside this try and is reported as an error instead of
                    // escaping the callback.
                    respond = response.body().string();
                } catch (Exception exce) {
                    e.onError(exce);
                }
                // A null here means reading the body already failed and onError was called in the
                // catch above, so returning avoids signalling the emitter a second time.
                if (respond == null) {
                    return;
                }
                // An empty but readable answer is treated as a failure, so subscribers never
                // receive a null info.
                if (TextUtils.isEmpty(respond)) {
                    EmitterUtils.onError(e, "info is null");
                    return;
                }
                // JSON answers start with '{', anything else is parsed as XML
                try {
                    // The format is chosen only by the first character, so leading whitespace
                    // before a JSON object sends it to the XML parser.
                    if (respond.startsWith("{")) {
                        QvBaseJsonRespond<GetSubDeviceListResp.ContentBean> jsonRespond = new Gson().fromJson(respond, new TypeToken<QvBaseJsonRespond<GetSubDeviceListResp.ContentBean>>() {
                        }.getType());
                        if (jsonRespond.getBody() == null) {
                            // A JSON answer without a body is reported as error code -1, the same
                            // code used below when no info could be built.
                            exception = new Exception(String.valueOf(-1));
                        } else {
                            if (jsonRespond.getBody().getError() != 0) {
                                // Device error codes travel as the exception message text, for
                                // example code 5 becomes an exception with message "5".
                                exception = new Exception(String.valueOf(jsonRespond.getBody().getError()));
                            } else {
                                info = QvDeviceHelper.getInstance().getAttachmentInfo(jsonRespond.getBody().getContent(), false);
                            }
                        }
                    } else {
                        GetDeviceAttachmentResp.Body body = new Persister().read(GetDeviceAttachmentResp.class, respond).getBody();
                        if (body.getError() != 0) {
                            exception = new Exception(String.valueOf(body.getError()));
                        } else {
                            info = QvDeviceHelper.getInstance().getDeviceAttachmentInfoEx(body);
                        }
                    }
                } catch (Exception ex) {
                    exception = ex;
                }

                // Exactly one terminal signal is sent: the error wins, then a built info, and
                // otherwise error -1.
                if (exception != null) {
                    e.onError(exception);
                } else if (info != null) {
                    e.onNext(info);
                    e.onComplete();
                } else {
                    LogUtil.e("info is null");
                    EmitterUtils.onError(e, -1);
                }
            }
        });
    }
}

/*
 * Sends JSON commands to a device over its JSON API and turns each reply into an SDK entity
 * delivered through an RxJava Observable. Every request first resolves the device's API with
 * RetrofitUtil.getDeviceJsonApi, then a small callback builds and sends one request, and one of
 * four private send helpers checks the reply and emits either a converted value or an error code.
 * Most setters emit 0 on success, and most getters copy nested reply beans into entity objects.
 * Voice upload and the file URL builders first get a session string from the device, then put it
 * in a multipart request or in a URL path.
 */
package com.taltalia.qvweb.device;

import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceAudioTransApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.BindChannelDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.CloseDefenseZoneAlarmTriggeredContent;
import com.taltalia.qvweb.device.bean.json.request.DeleteVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.request.ModifyVoiceInfoNameContent;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetSmartLightContent;
import com.taltalia.qvweb.device.bean.json.request.SetSubDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.SetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.SetVolumeContent;
import com.taltalia.qvweb.device.bean.json.respond.CreateUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.FpsEntity;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioSessionContent;
import com.taltalia.qvweb.device.bean.json.respond.GetBabysitterState;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceHardwareContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartSwitchInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVolumeContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Keeps no mutable fields, so calls share nothing but the single instance. Each public method
 * returns a cold Observable, so nothing is sent until it is subscribed, and every subscription
 * sends the request again.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * Callback for commands whose reply carries only an error code. It is passed to the sendData
     * overload that emits that code, which is 0 once the error check has passed.
     */
    private interface SSendCallback {
        ObservableSource<QvCommonJsonResp> onSend(DeviceJsonApi deviceJsonApi);
    }

    /**
     * Callback for replies wrapped in QvBaseJsonRespond. onSend issues the request, and onRespond
     * gets only the unwrapped content, and only after the wrapper's error field has been checked
     * and found to be 0.
     */
    private interface SendCallback<T, R> {
        R onRespond(T content);

        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);
    }

    /**
     * Callback for replies that are not wrapped. onRespond receives the whole reply, and
     * sendDataJson does not inspect any error field, so any error handling belongs to the
     * callback.
     */
    private interface SendCallbackJson<T, R> {
        R onRespond(T content);

        ObservableSource<T> onSend(DeviceJsonApi deviceJsonApi);
    }

    /**
     * Variant whose onRespond receives the emitter itself, so it can reject content that the
     * device reported as successful. The helper never completes the stream, so an implementation
     * must always call onNext plus onComplete, or report an error, or subscribers wait forever.
     */
    private interface SendCallback2<T, R> {
        void onRespond(ObservableEmitter<R> emitter, T content);

        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);
    }

    /**
     * Uses the holder idiom: SingletonHolder is initialized on the first call only, and JVM
     * class-initialization rules create exactly one instance even when several threads make that
     * first call together.
     */
    public static HttpDeviceJsonManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final HttpDeviceJsonManager instance = new HttpDeviceJsonManager();
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private HttpDeviceJsonManager() {}

    /**
     * Gets the API for the device, sends the request built by the callback, then judges the reply.
     * A null body logs and reports -1. A nonzero error code, for example 5, is reported through
     * EmitterUtils.onError with that same code. Otherwise the stream emits one value and
     * completes.
     */
    private Observable<Integer> sendData(QvDevice device, SSendCallback sendCallback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(sendCallback::onSend)
                .flatMap(respond -> Observable.create(emitter -> {
                    if (respond.getBody() == null) {
                        LogUtil.e("body is null!");
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }
                    if (respond.getBody().getError() != 0) {
                        EmitterUtils.onError(emitter, respond.getBody().getError());
                        return;
                    }
                    // Always 0 here, because a nonzero code returned earlier; callers can treat
                    // any emitted value as success.
                    emitter.onNext(respond.getBody().getError());
                    emitter.onComplete();
                }));
    }

    /**
     * Has the same null-body and error-code checks as the overload above. On success the content
     * is passed through onRespond and the converted value is emitted once. Observable.create
     * forwards an exception thrown by the converter to onError, so a malformed reply ends the
     * stream with that exception instead of a device error code.
     */
    private <T, R> Observable<R> sendData(QvDevice device, SendCallback<T, R> sendCallback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(sendCallback::onSend)
                .flatMap(content -> Observable.create(emitter -> {
                    if (content.getBody() == null) {
                        LogUtil.e("body is null!");
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }
                    if (content.getBody().getError() != 0) {
                        EmitterUtils.onError(emitter, content.getBody().getError());
                        return;
                    }
                    // onRespond runs on whatever thread delivers the reply, because no scheduler
                    // is applied here.
                    emitter.onNext(sendCallback.onRespond(content.getBody().getContent()));
                    emitter.onComplete();
                }));
    }

    /**
     * Has the same checks as the other sendData overloads, but hands the emitter to the callback.
     * The callback alone decides how the stream ends, which lets setAudioSession turn a successful
     * reply into an error.
     */
    private <T, R> Observable<R> sendData(QvDevice device, SendCallback2<T, R> sendCallback2) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(sendCallback2::onSend)
                .flatMap(content -> Observable.create((ObservableOnSubscribe<R>) emitter -> {
                    if (content.getBody() == null) {
                        LogUtil.e("body is null!");
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }
                    if (content.getBody().getError() != 0) {
                        EmitterUtils.onError(emitter, content.getBody().getError());
                        return;
                    }
                    sendCallback2.onRespond(emitter, content.getBody().getContent());
                }));
    }

    /**
     * The only check is for a null reply, which becomes error -1. Any error field inside the reply
     * is left to onRespond, so callers of this helper may receive device failures as normal
     * values.
     */
    private <T, R> Observable<R> sendDataJson(QvDevice device, SendCallbackJson<T, R> sendCallback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(sendCallback::onSend)
                .flatMap(content -> Observable.create((ObservableOnSubscribe<R>)
                        emitter -> {
                            if (content == null) {
                                EmitterUtils.onError(emitter, -1);
                                return;
                            }
                            emitter.onNext(sendCallback.onRespond(content));
                            emitter.onComplete();
                        }));
    }

    /**
     * Builds the request with DeviceJsonRequestHelp, using isAdd to choose between adding and
     * deleting. Emits 0 on success or fails with the device's error code.
     */
    public Observable<Integer> addOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int mode) {
        return sendData(device, deviceJsonApi -> deviceJsonApi.addOrDeleteRoom(DeviceJsonRequestHelp.addOrDeleteRoom(device, isAdd, roomName, mode)));
    }

    /**
     * Sends the requested add status for smart switches and emits 0 once the device accepts it.
     */
    public Observable<Integer> addSmartSwitch(QvDevice device, int addStatus) {
        return sendData(device, api -> api.addSmartSwitch(DeviceJsonRequestHelp.addSmartSwitch(device, addStatus)));
    }

    public Observable<Integer> addVoiceFile(QvDevice device, String fileName, File file) {
        return setAudioSession(device)
                .flatMap(session -> {
                    DeviceAudioTransApi api = null;
                    // A failure to build the Retrofit client is only logged here, so that it can
                    // be turned into a status error just below instead of escaping from the
                    // flatMap.
                    try {
                        api = RetrofitUtil.getFileTransRetrofit(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/").create(DeviceAudioTransApi.class);
                    } catch (Exception e) {
                        LogUtil.printStackTrace(e);
                    }
                    if (api == null) {
                        LogUtil.e("file api is null!");
                        // Unlike the EmitterUtils path, this error carries
                        // SDKStatus.FAIL_STATUS_ERROR as the Throwable message text.
                        return Observable.error(new Throwable(String.valueOf(SDKStatus.FAIL_STATUS_ERROR)));
                    }
                    // The file is sent as multipart/form-data under fileName. The device session
                    // obtained in the first step goes in as a separate body part beside it.
                    MultipartBody.Part fileBody = OkHttpUtil.createFormData(fileName, fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), session);
                    return api.uploadAudioFile(requestBody, fileBody);
                })
                .flatMap(resp -> Observable.create(emitter -> {
                    // Checks the error code of the upload response, which is separate from the
                    // JSON command replies handled by sendData.
                    if (resp.getError() == 0) {
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, resp.getError());
                    }
                }));
    }

    /**
     * Sends "set.channel.device" with the device key and channel number to bind. Emits 0 on
     * success.
     */
    public Observable<Integer> bindChannelDevice(QvDevice device, String bindDeviceKey, String bindChannelNumber) {
        return sendData(device, api -> api.bindChannelDevice(DeviceJsonRequestHelp.initRequest(device, "set.channel.device", new BindChannelDeviceContent(bindDeviceKey, bindChannelNumber))));
    }

    /**
     * Sends the elevator call request for address addr and emits 0 once the device accepts it.
     */
    public Observable<Integer> callElevator(QvDevice device, int addr) {
        return sendData(device, api -> api.callElevator(DeviceJsonRequestHelp.setCallElevatorRequest(device, addr)));
    }

    /**
     * Sends "close.zone.alarm.triggered" for the defense zone with the given id.
     */
    public Observable<Integer> closeDefenseZoneAlarmTriggered(QvDevice device, String id) {
        return sendData(device, api -> api.closeDefenseZoneAlarmTriggered(DeviceJsonRequestHelp.initRequest(device, "close.zone.alarm.triggered", new CloseDefenseZoneAlarmTriggeredContent(id))));
    }

    /**
     * Converts each entry into a LightBean, in list order, and turns the numeric status into text
     * with getLightStatus: 0 gives "on", 2 gives "auto", null gives null, and any other value
     * gives "off". An empty list produces an empty light array, and setSmartLightInfo uses this
     * method to build its request.
     */
    public SetSmartLightContent createSetSmartLightContent(List<QvSmartLightInfo> list) {
        SetSmartLightContent setSmartLightContent = new SetSmartLightContent();
        List<SetSmartLightContent.LightBean> lights = new ArrayList<>(list.size());
        for (QvSmartLightInfo info : list) {
            lights.add(new SetSmartLightContent.LightBean(info.getCode(), getLightStatus(info.getStatus()), info.getBrightness(), info.getDuration()));
        }
        setSmartLightContent.setLight(lights);
        return setSmartLightContent;
    }

    /**
     * Sends the new QR code definition. From the reply it copies only the new QR code string and
     * the URL into the result.
     */
    public Observable<QvDeviceCreateUnlockQrCodeInfoResp> createUnlockQrCodeInfo(QvDevice device, QvDeviceCreateUnlockQrCodeInfo deviceCreateUnlockQrCodeInfo) {
        return sendData(device, new SendCallback<CreateUnlockQrCodeInfoContent, QvDeviceCreateUnlockQrCodeInfoResp>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateUnlockQrCodeInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.SetUnlockQrCodeInfo(DeviceJsonRequestHelp.setUnlockQrCodeInfoRequest(device, deviceCreateUnlockQrCodeInfo));
            }

            @Override
            public QvDeviceCreateUnlockQrCodeInfoResp onRespond(CreateUnlockQrCodeInfoContent createUnlockQrCodeInfoContent) {
                QvDeviceCreateUnlockQrCodeInfoResp qvDeviceCreateUnlockQrCodeInfoResp = new QvDeviceCreateUnlockQrCodeInfoResp();
                qvDeviceCreateUnlockQrCodeInfoResp.setQrCodeInfo(createUnlockQrCodeInfoContent.getNewqrcode());
                qvDeviceCreateUnlockQrCodeInfoResp.setUrl(createUnlockQrCodeInfoContent.getUrl());
                return qvDeviceCreateUnlockQrCodeInfoResp;
            }
        });
    }

    /**
     * Reverses getLightStatus for each light in reply order. No lights gives
     * Collections.emptyList(), which callers cannot add to. A round trip is lossy: status 5 is
     * sent as "off" and comes back as 1.
     */
    public List<QvSmartLightInfo> dealWithGetSmartLightInfo(GetSmartLightInfoContent content) {
        if (content.getLight().size() < 1) {
            return Collections.emptyList();
        }
        List<QvSmartLightInfo> result = new ArrayList<>(content.getLight().size());
        for (GetSmartLightInfoContent.LightBean bean : content.getLight()) {
            // "on" -> 0, "auto" -> 2, anything else (including missing) -> 1
            int status = 1;
            if (bean.getStatus() != null) {
                switch (bean.getStatus()) {
                    case "on":
                        status = 0;
                        break;
                    case "off":
                        status = 1;
                        break;
                    case "auto":
                        status = 2;
                        break;
                    default:
                        break;
                }
            }
            result.add(new QvSmartLightInfo(bean.getCode(), status, bean.getBrightness(), bean.getDuration()));
        }
        return result;
    }

    /**
     * Sends the delete request for the switch identified by id, with the numbers value passed
     * through unchanged.
     */
    public Observable<Integer> deleteSmartSwitch(QvDevice device, int id, int numbers) {
        return sendData(device, api -> api.deleteSmartSwitch(DeviceJsonRequestHelp.deleteSmartSwitch(device, id, numbers)));
    }

    /**
     * Deletes unlock QR codes by name. The names list is passed unchanged to the request builder.
     */
    public Observable<Integer> deleteUnlockQrCodes(QvDevice device, List<String> names) {
        return sendData(device, api -> api.deleteUnlockQrCodes(DeviceJsonRequestHelp.setDeleteUnlockQrCodesRequest(device, names)));
    }

    /**
     * Only each file's id is sent. Names are ignored. The list is read inside onSend, which runs
     * after the API has been resolved at subscription time, so changes made to fileList before
     * subscribing are included.
     */
    public Observable<Integer> deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> fileList) {
        return sendData(device, api -> {
            DeleteVoiceInfoContent content = new DeleteVoiceInfoContent();
            List<DeleteVoiceInfoContent.FilelistBean> filelist = new ArrayList<>(fileList.size());
            for (QvDeviceVoiceInfo.File file : fileList) {
                filelist.add(new DeleteVoiceInfoContent.FilelistBean(file.getId()));
            }
            content.setFilelist(filelist);
            return api.deleteVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.clear", content));
        });
    }

    /**
     * detector is used twice: as the alarm type in the "get.alarm.detailInfo" request, and as the
     * type that tells QvDeviceTypeConverter how to interpret the reply.
     */
    public Observable<QvAlarmConfig> getAlarmConfig(QvDevice device, int detector) {
        return sendData(device, new SendCallback<GetAlarmConfigContent, QvAlarmConfig>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAlarmConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                GetAlarmConfigReqContent content = new GetAlarmConfigReqContent();
                content.setAlarmType(detector);
                return deviceJsonApi.getAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "get.alarm.detailInfo", content));
            }

            @Override
            public QvAlarmConfig onRespond(GetAlarmConfigContent getAlarmConfigContent) {
                return QvDeviceTypeConverter.handleGetAlarmConfig(getAlarmConfigContent, detector);
            }
        });
    }

    /**
     * Goes through sendDataJson, so the reply bean is returned as received and its error field is
     * not checked here; callers must inspect it.
     */
    public Observable<GetAlarmDisarmChannelContent> getAlarmDisarmChannel(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<GetAlarmDisarmChannelContent, GetAlarmDisarmChannelContent>() {
            @Override
            public GetAlarmDisarmChannelContent onRespond(GetAlarmDisarmChannelContent content) {
                return content;
            }

            @Override
            public ObservableSource<GetAlarmDisarmChannelContent> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getAlarmChannel(DeviceJsonRequestHelp.getCommonRequestAlarm(device, "g.alm.disarm.number"));
            }
        });
    }

    /**
     * Like getAlarmDisarmChannel, this returns the raw "g.alm.disarm" reply without checking its
     * error field.
     */
    public Observable<GetAlarmDisarmContent> getAlarmDisarmInfo(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<GetAlarmDisarmContent, GetAlarmDisarmContent>() {
            @Override
            public GetAlarmDisarmContent onRespond(GetAlarmDisarmContent content) {
                return content;
            }

            @Override
            public ObservableSource<GetAlarmDisarmContent> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getAlarmDisarmInfo(DeviceJsonRequestHelp.getCommonRequestAlarm(device, "g.alm.disarm"));
            }
        });
    }

    public Observable<String> getAudioFileUrl(QvDevice device, QvDeviceVoiceInfo.File file) {
        return getAudioSession(device)
                .map(session -> SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/tdkfile/audio/" + session + "/" + file.getId());
    }

    /**
     * Reads "get.babysitter" and wraps the reply's mode in QvBabysitterState.
     */
    public Observable<QvBabysitterState> getBabysitterState(QvDevice device) {
        return sendData(device, new SendCallback<GetBabysitterState, QvBabysitterState>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetBabysitterState>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getBabysitterState(DeviceJsonRequestHelp.getCommonRequest(device, "get.babysitter"));
            }

            @Override
            public QvBabysitterState onRespond(GetBabysitterState content) {
                return new QvBabysitterState(content.getMode());
            }
        });
    }

    /**
     * Copies rooms and their lights in reply order into new QvDeviceLightInfo objects, appending
     * to the lists the entities expose through getRoomList and getLightList. Number, name, status
     * and brightness are copied unchanged.
     */
    public Observable<QvDeviceLightInfo> getDeviceLightInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceLightInfoContent, QvDeviceLightInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceLightInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceLightInfo(DeviceJsonRequestHelp.getDeviceLightInfo(device));
            }

            @Override
            public QvDeviceLightInfo onRespond(GetDeviceLightInfoContent getDeviceLightInfoContent) {
                QvDeviceLightInfo deviceLightInfo = new QvDeviceLightInfo();
                for (GetDeviceLightInfoContent.RoomBean roomBean : getDeviceLightInfoContent.getRoom()) {
                    QvDeviceLightInfo.Room room = new QvDeviceLightInfo.Room();
                    room.setNumber(roomBean.getNumber());
                    room.setName(roomBean.getName());
                    for (GetDeviceLightInfoContent.RoomBean.LightsBean lightInfo : roomBean.getLights()) {
                        QvDeviceLightInfo.Light light = new QvDeviceLightInfo.Light();
                        light.setNumber(lightInfo.getNumber());
                        light.setName(lightInfo.getName());
                        light.setStatus(lightInfo.getStatus());
                        light.setBrightness(lightInfo.getBrightness());
                        room.getLightList().add(light);
                    }
                    deviceLightInfo.getRoomList().add(room);
                }
                return deviceLightInfo;
            }
        });
    }

    /**
     * Copies the three-level reply of rooms, switches and channels in order. The add status and
     * each switch's channel total are copied unchanged.
     */
    public Observable<QvDeviceSmartSwitchInfo> getDeviceSmartSwitchInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetSmartSwitchInfoContent, QvDeviceSmartSwitchInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetSmartSwitchInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceSmartSwitchInfo(DeviceJsonRequestHelp.getDeviceSmartSwitchInfo(device));
            }

            @Override
            public QvDeviceSmartSwitchInfo onRespond(GetSmartSwitchInfoContent getSmartSwitchInfoContent) {
                QvDeviceSmartSwitchInfo deviceSmartSwitchInfo = new QvDeviceSmartSwitchInfo();
                deviceSmartSwitchInfo.setAddStatus(getSmartSwitchInfoContent.getAddStatus());
                for (GetSmartSwitchInfoContent.RoomBean roomBean : getSmartSwitchInfoContent.getRoom()) {
                    QvDeviceSmartSwitchInfo.Room room = new QvDeviceSmartSwitchInfo.Room();
                    room.setNumber(roomBean.getNumber());
                    room.setName(roomBean.getName());
                    for (GetSmartSwitchInfoContent.RoomBean.SwitchsBean switchsBean : roomBean.getSwitchs()) {
                        QvDeviceSmartSwitchInfo.Switch aSwitch = new QvDeviceSmartSwitchInfo.Switch();
                        aSwitch.setNumber(switchsBean.getNumber());
                        aSwitch.setName(switchsBean.getName());
                        aSwitch.setOnline(switchsBean.getOnline() != 0);
                        aSwitch.setSwitchChannelTotal(switchsBean.getSwitchchntotal());
                        for (GetSmartSwitchInfoContent.RoomBean.SwitchsBean.SwitchchnBean switchInfo : switchsBean.getSwitchchn()) {
                            QvDeviceSmartSwitchInfo.SwitchChannel switchChannel = new QvDeviceSmartSwitchInfo.SwitchChannel();
                            switchChannel.setName(switchInfo.getName());
                            switchChannel.setNumber(switchInfo.getNumber());
                            switchChannel.setState(switchInfo.getState() != 0);
                            aSwitch.getSwitchChannelList().add(switchChannel);
                        }
                        room.getSwitchList().add(aSwitch);
                    }
                    deviceSmartSwitchInfo.getRoomList().add(room);
                }
                return deviceSmartSwitchInfo;
            }
        });
    }

    /**
     * Reads "get.enhance.ptz.range" and wraps the reply's mode in a state object.
     */
    public Observable<QvEnhancePtzRangeState> getEnhancePtzRangeState(QvDevice device) {
        return sendData(device, new SendCallback<GetEnhancePtzRangeState, QvEnhancePtzRangeState>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetEnhancePtzRangeState>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getEnhancePtzRangeState(DeviceJsonRequestHelp.getCommonRequest(device, "get.enhance.ptz.range"));
            }

            @Override
            public QvEnhancePtzRangeState onRespond(GetEnhancePtzRangeState getEnhancePtzRangeState) {
                return new QvEnhancePtzRangeState(getEnhancePtzRangeState.getMode());
            }
        });
    }

    /**
     * Reads "get.fps.mode" and emits the mode integer from the reply.
     */
    public Observable<Integer> getFpsEx(QvDevice device) {
        return sendData(device, new SendCallback<FpsEntity, Integer>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<FpsEntity>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getFps(DeviceJsonRequestHelp.getCommonRequest(device, "get.fps.mode"));
            }

            @Override
            public Integer onRespond(FpsEntity content) {
                return content.getMode();
            }
        });
    }

    /**
     * Builds the hardware info. The temperature is scaled, the charge source is limited to known
     * codes, and the charge status is reduced to 0 or 1.
     */
    public Observable<QvDeviceHardwareInfo> getHardwareInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceHardwareContent, QvDeviceHardwareInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceHardwareContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHardwareInfo(DeviceJsonRequestHelp.getHardware(device));
            }

            @Override
            public QvDeviceHardwareInfo onRespond(GetDeviceHardwareContent getDeviceHardwareContent) {
                QvDeviceHardwareInfo info = new QvDeviceHardwareInfo();
                info.setBatQuality(getDeviceHardwareContent.getBatQuantity());
                // The raw integer is divided by 10.0, so 253 becomes 25.3.
                info.setVoltmeterTemp(getDeviceHardwareContent.getVoltameterTemp() / 10.0);
                info.setChargeStatus(getDeviceHardwareContent.getChargeStatus());
                // Codes 0 to 3 pass through unchanged, and any other code becomes -1; for example,
                // 7 becomes -1.
                switch (getDeviceHardwareContent.getChargeSource()) {
                    case 0:
                        info.setChargeSource(0);
                        break;
                    case 1:
                        info.setChargeSource(1);
                        break;
                    case 2:
                        info.setChargeSource(2);
                        break;
                    case 3:
                        info.setChargeSource(3);
                        break;
                    default:
                        info.setChargeSource(-1);
                        break;
                }
                // Replaces the raw value stored a few lines earlier. Only exactly 1 stays 1, so
                // raw 2 becomes 0.
                if (getDeviceHardwareContent.getChargeStatus() != 1) {
                    info.setChargeStatus(0);
                } else {
                    info.setChargeStatus(1);
                }
                return info;
            }
        });
    }

    /**
     * A missing lock array gives an empty, modifiable list. Each lock's time block is optional;
     * when present, its min, max and value become min, max and current.
     */
    public Observable<List<QvDeviceLockInfo>> getLockInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetLockInfoContent, List<QvDeviceLockInfo>>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetLockInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getLockInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.lock.status"));
            }

            @Override
            public List<QvDeviceLockInfo> onRespond(GetLockInfoContent lockInfoContent) {
                List<QvDeviceLockInfo> list = new ArrayList<>();
                if (lockInfoContent.getLock() != null) {
                    for (GetLockInfoContent.LockBean bean : lockInfoContent.getLock()) {
                        QvDeviceLockInfo info = new QvDeviceLockInfo();
                        // The entity is added before it is filled in. Because the list holds the
                        // same reference, the fields set afterwards still appear in the result.
                        list.add(info);
                        info.setId(getIntegerValue(bean.getId()));
                        info.setName(bean.getName());
                        if (bean.getTime() != null) {
                            QvDeviceLockInfo.Time time = new QvDeviceLockInfo.Time();
                            time.setMin(getDoubleValue(bean.getTime().getMin()));
                            time.setMax(getDoubleValue(bean.getTime().getMax()));
                            time.setCurrent(getDoubleValue(bean.getTime().getValue()));
                            info.setTime(time);
                        }
                    }
                }
                return list;
            }
        });
    }

    /**
     * Maps enabled and linkRecord to true only when they equal exactly 1, so 2 gives false;
     * sensitivity is copied unchanged. Schedules are converted only when the reply contains them,
     * and otherwise the entity's schedule list is left untouched.
     */
    public Observable<QvDevicePIRConfigInfo> getPIRConfig(QvDevice device) {
        return sendData(device, new SendCallback<GetDevicePIRConfigContent, QvDevicePIRConfigInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDevicePIRConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getPIRConfig(DeviceJsonRequestHelp.getPIRConfig(device));
            }

            @Override
            public QvDevicePIRConfigInfo onRespond(GetDevicePIRConfigContent getDevicePIRConfigContent) {
                QvDevicePIRConfigInfo qvDevicePIRConfigInfo = new QvDevicePIRConfigInfo(getDevicePIRConfigContent.getEnabled() == 1, getDevicePIRConfigContent.getSensitivity(), getDevicePIRConfigContent.getLinkRecord() == 1);
                if (getDevicePIRConfigContent.getSchedule() != null) {
                    List<QvDevicePIRConfigInfo.Schedule> schedules = new ArrayList<>();
                    for (GetDevicePIRConfigContent.ScheduleBean bean : getDevicePIRConfigContent.getSchedule()) {
                        // Only the first time range of each day is read; any further ranges for
                        // that day are dropped.
                        GetDevicePIRConfigContent.ScheduleBean.TimeBean timeBean = bean.getTime().get(0);
                        QvDevicePIRConfigInfo.Schedule schedule = new QvDevicePIRConfigInfo.Schedule();
                        schedule.setEnable(timeBean.getEnabled() > 0);
                        schedule.setStart(timeBean.getStart());
                        schedule.setEnd(timeBean.getEnd());
                        // Week index starts at monday = 0
                        switch (bean.getWeek()) {
                            case "sunday":
                                schedule.setWeek(6);
                                break;
                            case "monday":
                                schedule.setWeek(0);
                                break;
                            case "tuesday":
                                schedule.setWeek(1);
                                break;
                            case "wednesday":
                                schedule.setWeek(2);
                                break;
                            case "thursday":
                                schedule.setWeek(3);
                                break;
                            case "friday":
                                schedule.setWeek(4);
                                break;
                            case "saturday":
                                schedule.setWeek(5);
                                break;
                            default:
                                schedule.setWeek(-1);
                                break;
                        }
                        schedules.add(schedule);
                    }
                    qvDevicePIRConfigInfo.setScheduleList(schedules);
                }
                return qvDevicePIRConfigInfo;
            }
        });
    }

    /**
     * Uses the same audio session as getAudioFileUrl, but for the video path. The recording type
     * is converted with CgiUtils.toCgiOccurType and forms a path segment before the file name.
     */
    public Observable<String> getRecordFileUrl(QvDevice device, QvMediaFile file) {
        return getAudioSession(device)
                .map(session -> SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/tdkfile/video/" + session + "/" + CgiUtils.toCgiOccurType(file.getRecordType()) + "/" + file.getFileName());
    }

    /**
     * Reads "get.reset.code" and wraps the returned code in QvResetInfo.
     */
    public Observable<QvResetInfo> getResetCode(QvDevice device) {
        return sendData(device, new SendCallback<GetResetCodeContent, QvResetInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetResetCodeContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getResetCode(DeviceJsonRequestHelp.getCommonRequest(device, "get.reset.code"));
            }

            @Override
            public QvResetInfo onRespond(GetResetCodeContent content) {
                return new QvResetInfo(content.getCode());
            }
        });
    }

    /**
     * Reads "get.floodlight.switch" and converts the reply with dealWithGetSmartLightInfo, the
     * same mapping that public method offers.
     */
    public Observable<List<QvSmartLightInfo>> getSmartLightInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetSmartLightInfoContent, List<QvSmartLightInfo>>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetSmartLightInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getSmartLightInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.floodlight.switch"));
            }

            @Override
            public List<QvSmartLightInfo> onRespond(GetSmartLightInfoContent getSmartLightInfoContent) {
                return dealWithGetSmartLightInfo(getSmartLightInfoContent);
            }
        });
    }

    /**
     * The reply's content type is already the entity type, so the content is emitted unchanged.
     */
    public Observable<QvAlarmQueryThirdPushInfo> getThirdPushConfigInfo(QvDevice device) {
        return sendData(device, new SendCallback<QvAlarmQueryThirdPushInfo, QvAlarmQueryThirdPushInfo>() {
            @Override
            public QvAlarmQueryThirdPushInfo onRespond(QvAlarmQueryThirdPushInfo info) {
                return info;
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<QvAlarmQueryThirdPushInfo>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getThirdAlarmInputInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.thirdpartypush.info"));
            }
        });
    }

    /**
     * Copies the nested QR codes, channels and locks in reply order. It also fills in each code's
     * start time and validity count, plus a remaining-minutes value.
     */
    public Observable<QvDeviceUnlockQrCodeInfo> getUnlockQrCodeInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceUnlockQrCodeInfoContent, QvDeviceUnlockQrCodeInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceUnlockQrCodeInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getUnlockQrCodeInfo(DeviceJsonRequestHelp.getUnlockQrCode(device));
            }

            @Override
            public QvDeviceUnlockQrCodeInfo onRespond(GetDeviceUnlockQrCodeInfoContent getDeviceUnlockQrCodeInfoContent) {
                QvDeviceUnlockQrCodeInfo deviceUnlockQrCodeInfo = new QvDeviceUnlockQrCodeInfo();
                deviceUnlockQrCodeInfo.setUrl(getDeviceUnlockQrCodeInfoContent.getUrl());
                for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean qrcodesBean : getDeviceUnlockQrCodeInfoContent.getQrcodes()) {
                    QvDeviceUnlockQrCodeInfo.QrCode qrCode = new QvDeviceUnlockQrCodeInfo.QrCode();
                    qrCode.setQrCodeName(qrcodesBean.getName());
                    for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ChannelsBean channelsBean : qrcodesBean.getChannels()) {
                        QvDeviceUnlockQrCodeInfo.Channel channel = new QvDeviceUnlockQrCodeInfo.Channel();
                        channel.setChannelNum(channelsBean.getNumber());
                        channel.setChannelName(channelsBean.getName());
                        for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ChannelsBean.LocksBean locksBean : channelsBean.getLocks()) {
                            QvDeviceUnlockQrCodeInfo.Lock lock = new QvDeviceUnlockQrCodeInfo.Lock();
                            lock.setLockNum(locksBean.getNumber());
                            lock.setLockDescribe(locksBean.getName());
                            lock.setNumbers(locksBean.getUsenum());
                            channel.getLockList().add(lock);
                        }
                        qrCode.getChannelList().add(channel);
                    }
                    qrCode.setStartTime(qrcodesBean.getStarttime());
                    qrCode.setTimes(qrcodesBean.getTimes());

                    // The device's remaining period is used when it is present. Otherwise the
                    // start time is parsed to milliseconds, the validity in minutes is added, the
                    // current time is subtracted, and the result is divided by 60000 and increased
                    // by 1. For example, 19.5 minutes left gives 19 + 1 = 20. Because long
                    // division truncates toward zero, a code that expired 5.5 minutes ago gives -5
                    // + 1 = -4.
                    if (qrcodesBean.getRemainperiod() != null) {
                        qrCode.setValidTime(qrcodesBean.getRemainperiod().intValue());
                    } else {
                        // Remaining minutes computed from start time plus validity (minutes)
                        qrCode.setValidTime((QvDateUtil.getStringToUtcDate(qrCode.getStartTime()) + qrCode.getTimes() * 60L * 1000L - System.currentTimeMillis()) / (60L * 1000L) + 1);
                    }
                    // The QR payload string is stored as received.
                    qrCode.setQrCodeInfo(qrcodesBean.getQrcodeinfo());
                    deviceUnlockQrCodeInfo.getQrCodeList().add(qrCode);
                }

                return deviceUnlockQrCodeInfo;
            }
        });
    }

    /**
     * Translates the mode text to a number. "auto" gives 0 and "manul" gives 1; a null or any
     * other text leaves the entity's mode unset. The file list is replaced only when the reply
     * contains one, with each file id converted by getIntegerValue.
     */
    public Observable<QvDeviceVoiceInfo> getVoiceInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetVoiceInfoContent, QvDeviceVoiceInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetVoiceInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getVoiceInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.voice.message"));
            }

            @Override
            public QvDeviceVoiceInfo onRespond(GetVoiceInfoContent getVoiceInfoContent) {
                QvDeviceVoiceInfo info = new QvDeviceVoiceInfo();
                info.setCurrentFileId(getIntegerValue(getVoiceInfoContent.getCurrenrVoiceFileid()));
                if (getVoiceInfoContent.getMode() != null) {
                    switch (getVoiceInfoContent.getMode()) {
                        case "auto":
                            info.setMode(0);
                            break;
                        // This spelling must stay identical to the string setVoiceInfo sends, or
                        // the two directions stop agreeing.
                        case "manul":
                            info.setMode(1);
                            break;
                        default:
                            break;
                    }
                }
                if (getVoiceInfoContent.getFilelist() != null) {
                    info.setFileList(new ArrayList<>());
                    for (GetVoiceInfoContent.FilelistBean bean : getVoiceInfoContent.getFilelist()) {
                        QvDeviceVoiceInfo.File file = new QvDeviceVoiceInfo.File();
                        file.setId(getIntegerValue(bean.getFileid()));
                        file.setName(bean.getName());
                        info.getFileList().add(file);
                    }
                }
                return info;
            }
        });
    }

    /**
     * A missing talk or prompt section leaves that part of the result null. Within a section, any
     * null max, min or level becomes 0 before being passed to the Info constructor in that order.
     */
    public Observable<QvDeviceVolumeInfo> getVolumeInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetVolumeContent, QvDeviceVolumeInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetVolumeContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getVolumeInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.audio.outvolume"));
            }

            @Override
            public QvDeviceVolumeInfo onRespond(GetVolumeContent getVolumeContent) {
                QvDeviceVolumeInfo volumeInfo = new QvDeviceVolumeInfo();
                if (getVolumeContent.getTalk() != null) {
                    QvDeviceVolumeInfo.Info talk = new QvDeviceVolumeInfo.Info(getVolumeContent.getTalk().getMax_level() == null ? 0 : getVolumeContent.getTalk().getMax_level(), getVolumeContent.getTalk().getMin_level() == null ? 0 : getVolumeContent.getTalk().getMin_level(), getVolumeContent.getTalk().getLevel() == null ? 0 : getVolumeContent.getTalk().getLevel());
                    volumeInfo.setTalk(talk);
                }
                if (getVolumeContent.getPrompt() != null) {
                    QvDeviceVolumeInfo.Info prompt = new QvDeviceVolumeInfo.Info(getVolumeContent.getPrompt().getMax_level() == null ? 0 : getVolumeContent.getPrompt().getMax_level(), getVolumeContent.getPrompt().getMin_level() == null ? 0 : getVolumeContent.getPrompt().getMin_level(), getVolumeContent.getPrompt().getLevel() == null ? 0 : getVolumeContent.getPrompt().getLevel());
                    volumeInfo.setPrompt(prompt);
                }
                return volumeInfo;
            }
        });
    }

    /**
     * Sends the list of room-light rename entries as one request and emits 0 on success.
     */
    public Observable<Integer> modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> deviceModifyRoomLightNameList) {
        return sendData(device, api -> api.modifyDeviceRoomLightName(DeviceJsonRequestHelp.setModifyDeviceRoomLightNameRequest(device, deviceModifyRoomLightNameList)));
    }

    /**
     * Sends the list of room rename entries as one request.
     */
    public Observable<Integer> modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> deviceModifyRoomNameList) {
        return sendData(device, api -> api.modifyDeviceRoomName(DeviceJsonRequestHelp.setModifyDeviceRoomNameRequest(device, deviceModifyRoomNameList)));
    }

    /**
     * Sends one smart-switch rename request built from the given entity.
     */
    public Observable<Integer> modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName deviceModifySmartSwitchName) {
        return sendData(device, api -> api.modifySmartSwitchName(DeviceJsonRequestHelp.modifySmartSwitchName(device, deviceModifySmartSwitchName)));
    }

    /**
     * Sends one unlock-QR-code rename request built from the given entity.
     */
    public Observable<Integer> modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName qrCodeName) {
        return sendData(device, api -> api.modifyUnlockQrCodeName(DeviceJsonRequestHelp.setModifyUnlockQrCodeNameRequest(device, qrCodeName)));
    }

    /**
     * Each file's id is sent together with its new name under "set.voice.message.name". The list
     * is read only when the request is built at subscription time.
     */
    public Observable<Integer> modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> fileList) {
        return sendData(device, api -> {
            ModifyVoiceInfoNameContent content = new ModifyVoiceInfoNameContent();
            List<ModifyVoiceInfoNameContent.FilelistBean> filelist = new ArrayList<>(fileList.size());
            for (QvDeviceVoiceInfo.File file : fileList) {
                filelist.add(new ModifyVoiceInfoNameContent.FilelistBean(file.getId(), file.getName()));
            }
            content.setFilelist(filelist);
            return api.modifyVoiceInfoName(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.name", content));
        });
    }

    /**
     * QvDeviceTypeConverter turns the alarm config into the "set.alarm.detailInfo" content.
     */
    public Observable<Integer> setAlarmConfig(QvDevice device, QvAlarmConfig alarmConfig) {
        return sendData(device, api -> api.setAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "set.alarm.detailInfo", QvDeviceTypeConverter.getSetAlarmConfigContent(alarmConfig))));
    }

    /**
     * Goes through sendDataJson and emits the reply's error field as a normal value. A device
     * failure therefore arrives through onNext with a nonzero number instead of through onError,
     * so callers must check for 0.
     */
    public Observable<Integer> setAlarmDisarmInfo(QvDevice device, SetAlarmDisarmRequest setAlarmDisarmRequest) {
        return sendDataJson(device, new SendCallbackJson<QvCommonNoBodyJsonResp, Integer>() {
            @Override
            public ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.setAlarmDisarmInfo(DeviceJsonRequestHelp.initRequestAlarm(device, "s.alm.disarm", setAlarmDisarmRequest));
            }

            @Override
            public Integer onRespond(QvCommonNoBodyJsonResp qvCommonNoBodyJsonResp) {
                return qvCommonNoBodyJsonResp.error;
            }
        });
    }

    /**
     * Sends the enable flag and key code, and emits 0 once the device accepts them.
     */
    public Observable<Integer> setAlarmStatus(QvDevice device, int isEnable, String keyCode) {
        return sendData(device, api -> api.setAlarmStatus(DeviceJsonRequestHelp.setSetAlarmStatusRequest(device, isEnable, keyCode)));
    }

    /**
     * Reuses the reply bean type as the request body, carrying only the mode.
     */
    public Observable<Integer> setBabysitterState(QvDevice device, QvBabysitterState babysitterState) {
        return sendData(device, api -> api.setBabysitterState(DeviceJsonRequestHelp.initRequest(device, "set.babysitter", new GetBabysitterState(babysitterState.getMode()))));
    }

    /**
     * Like setBabysitterState, this sends the reply bean type with only the mode filled in.
     */
    public Observable<Integer> setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState ptzRangeState) {
        return sendData(device, api -> api.setEnhancePtzRangeState(DeviceJsonRequestHelp.initRequest(device, "set.enhance.ptz.range", new GetEnhancePtzRangeState(ptzRangeState.getMode()))));
    }

    /**
     * Sends "set.fps.mode" with the given mode inside an FpsEntity.
     */
    public Observable<Integer> setFpsEx(QvDevice device, int mode) {
        return sendData(device, api -> api.setFps(DeviceJsonRequestHelp.initRequest(device, "set.fps.mode", new FpsEntity(mode))));
    }

    /**
     * Sends the infrared light mode and emits 0 on success.
     */
    public Observable<Integer> setInfraredLight(QvDevice device, int mode) {
        return sendData(device, api -> api.setInfraredLight(DeviceJsonRequestHelp.setInfraredLight(device, mode)));
    }

    /**
     * Sends the light status value and emits 0 on success.
     */
    public Observable<Integer> setLightStatus(QvDevice device, int status) {
        return sendData(device, api -> api.setLightStatus(DeviceJsonRequestHelp.setSetLightStatusRequest(device, status)));
    }

    /**
     * Reuses the reply bean shape for the request. Id and name are always sent, but from the time
     * block only the current value is sent; min and max are omitted. Locks without a time send no
     * time block at all.
     */
    public Observable<Integer> setLockInfo(QvDevice device, List<QvDeviceLockInfo> lockInfoList) {
        return sendData(device, api -> {
            GetLockInfoContent content = new GetLockInfoContent();
            List<GetLockInfoContent.LockBean> lockList = new ArrayList<>(lockInfoList.size());
            content.setLock(lockList);
            for (QvDeviceLockInfo info : lockInfoList) {
                GetLockInfoContent.LockBean lockBean = new GetLockInfoContent.LockBean();
                lockBean.setName(info.getName());
                lockBean.setId(info.getId());
                if (info.getTime() != null) {
                    lockBean.setTime(new GetLockInfoContent.LockBean.TimeBean());
                    lockBean.getTime().setValue(info.getTime().getCurrent());
                }
                lockList.add(lockBean);
            }
            return api.setLockInfo(DeviceJsonRequestHelp.initRequest(device, "set.lock.status", content));
        });
    }

    /**
     * The request builder converts the whole PIR entity, including its schedules.
     */
    public Observable<Integer> setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info) {
        return sendData(device, api -> api.setPIRConfig(DeviceJsonRequestHelp.setPIRConfigRequest(device, info)));
    }

    /**
     * Builds the "set.floodlight.switch" content with createSetSmartLightContent, so status
     * numbers become "on", "auto", "off" or null.
     */
    public Observable<Integer> setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> smartLightInfoList) {
        return sendData(device, api -> api.setSmartLightInfo(DeviceJsonRequestHelp.initRequest(device, "set.floodlight.switch", createSetSmartLightContent(smartLightInfoList))));
    }

    /**
     * Renames one sub-device by sending a single-entry list that holds its code and new name.
     */
    public Observable<Integer> setSubDeviceName(QvDevice device, String subDeviceKey, String subDeviceName) {
        return sendData(device, api -> {
            SetSubDeviceContent content = new SetSubDeviceContent();
            List<SetSubDeviceContent.SubDevListBean> subDevList = new ArrayList<>(1);
            SetSubDeviceContent.SubDevListBean subDevListBean = new SetSubDeviceContent.SubDevListBean();
            subDevListBean.setCode(subDeviceKey);
            subDevListBean.setName(subDeviceName);
            subDevList.add(subDevListBean);
            content.setSubDevList(subDevList);
            return api.setSubDeviceName(DeviceJsonRequestHelp.initRequest(device, "set.subdevice.name", content));
        });
    }

    /**
     * Sends the third-party push entity itself as the request content.
     */
    public Observable<Integer> setThirdPushConfigInfo(QvDevice device, QvAlarmQueryThirdPushInfo info) {
        return sendData(device, api -> api.setThirdAlarmInputInfo(DeviceJsonRequestHelp.initRequest(device, "set.thirdpartypush.info", info)));
    }

    /**
     * Mode 0 is sent as "auto" and 1 as "manul"; any other value leaves the mode unset in the
     * request. The current file id is always sent.
     */
    public Observable<Integer> setVoiceInfo(QvDevice device, int mode, int currentFileId) {
        return sendData(device, api -> {
            SetVoiceInfoContent content = new SetVoiceInfoContent();
            switch (mode) {
                case 0:
                    content.setMode("auto");
                    break;
                case 1:
                    content.setMode("manul");
                    break;
                default:
                    break;
            }
            content.setVoice(new SetVoiceInfoContent.VoiceBean(currentFileId));
            return api.setVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message", content));
        });
    }

    /**
     * Only the level of each section is sent; max and min stay local. A section that is null on
     * the entity is left out of the request.
     */
    public Observable<Integer> setVolumeInfo(QvDevice device, QvDeviceVolumeInfo volumeInfo) {
        return sendData(device, api -> {
            SetVolumeContent content = new SetVolumeContent();
            if (volumeInfo.getTalk() != null) {
                SetVolumeContent.TalkBean talk = new SetVolumeContent.TalkBean();
                talk.setLevel(volumeInfo.getTalk().getLevel());
                content.setTalk(talk);
            }
            if (volumeInfo.getPrompt() != null) {
                SetVolumeContent.PromptBean prompt = new SetVolumeContent.PromptBean();
                prompt.setLevel(volumeInfo.getPrompt().getLevel());
                content.setPrompt(prompt);
            }
            return api.setVolumeInfo(DeviceJsonRequestHelp.initRequest(device, "set.audio.outvolume", content));
        });
    }

    /**
     * Sends the switch control entity through the request builder and emits 0 on success.
     */
    public Observable<Integer> smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl deviceSmartSwitchControl) {
        return sendData(device, api -> api.smartSwitchControl(DeviceJsonRequestHelp.smartSwitchControl(device, deviceSmartSwitchControl)));
    }

    /**
     * Reverses the numeric codes used by dealWithGetSmartLightInfo. Null stays null, so a light
     * without a status sends no status text.
     */
    private String getLightStatus(Integer status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case 0:
                return "on";
            case 2:
                return "auto";
            default:
                return "off";
        }
    }

    /**
     * Reads the existing session with "get.audio.session". Both URL builders use it, so no session
     * is created just to build a URL.
     */
    private Observable<String> getAudioSession(QvDevice device) {
        return sendData(device, new SendCallback<GetAudioSessionContent, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAudioSessionContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getAudioSession(DeviceJsonRequestHelp.getCommonRequest(device, "get.audio.session"));
            }

            @Override
            public String onRespond(GetAudioSessionContent getAudioSessionContent) {
                return getAudioSessionContent.getSession();
            }
        });
    }

    /**
     * Prepares a session for an upload with "set.audio.session". A file id of the exact string
     * "-1" is turned into FAIL_INSUFFICIENT_STORAGE_SPACE, even though the device reported no
     * error. Any other value emits the session and completes, as SendCallback2 requires.
     */
    private Observable<String> setAudioSession(QvDevice device) {
        return sendData(device, new SendCallback2<GetAudioSessionContent, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAudioSessionContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.setAudioSession(DeviceJsonRequestHelp.getCommonRequest(device, "set.audio.session"));
            }

            @Override
            public void onRespond(ObservableEmitter<String> emitter, GetAudioSessionContent getAudioSessionContent) {
                if ("-1".equals(getAudioSessionContent.getFileid())) {
                    EmitterUtils.onError(emitter, SDKStatus.FAIL_INSUFFICIENT_STORAGE_SPACE);
                } else {
                    emitter.onNext(getAudioSessionContent.getSession());
                    emitter.onComplete();
                }
            }
        });
    }
}

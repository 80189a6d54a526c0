package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Pairs of helpers for the device HTTP calls. One builds the request with DeviceRequestHelp and
 * sends it through DeviceApi. The other turns the response into a single emitted value followed by
 * completion. Where the device reports a non-zero error code, that code is usually passed on
 * through EmitterUtils.onError.
 */
public class HttpDeviceManager extends HttpBaseManager {

    private static Observable<QvDevice> _lambda$getDeviceNetworkConfig$120(GetNetworkConfigResp response) {
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfig$119(response, emitter));
    }

    /**
     * A missing body is reported as error -1. Otherwise the body's error code decides the outcome,
     * with 0 meaning success, and any other value is passed on unchanged.
     */
    private static void _lambda$getDeviceNetworkConfig$119(GetNetworkConfigResp response, ObservableEmitter<QvDevice> emitter) {
        GetNetworkConfigResp.Body body = response.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
        } else {
            int error = body.getError();
            if (error == 0) {
                QvDevice device = new QvDevice();
                GetNetworkConfigResp.Network nwtWork = body.getContent().getNetwork();
                device.setIp(nwtWork.getAddress());
                device.setDhcp(nwtWork.isIdhcp());
                device.setSubmask(nwtWork.getSubmask());
                device.setGateway(nwtWork.getGateway());
                emitter.onNext(device);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, error);
            }
        }
    }

    private static ObservableSource<GetNetworkConfigResp> _lambda$getDeviceNetworkConfig$118(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfig(device));
    }

    private static Observable<List<QvDevice>> _lambda$getDeviceNetworkConfigEx$123(String model, GetNetworkConfigResp response) {
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfigEx$122(response, model, emitter));
    }

    /**
     * The model string decides the shape of the result. It is one entry for IOT_IPC, otherwise one
     * entry per network card.
     */
    private static void _lambda$getDeviceNetworkConfigEx$122(GetNetworkConfigResp response, String model, ObservableEmitter<List<QvDevice>> emitter) {
        GetNetworkConfigResp.Body body = response.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
        } else {
            int error = body.getError();
            if (error == 0) {
                List<QvDevice> list = new ArrayList<>();
                QvDevice device = new QvDevice();
                GetNetworkConfigResp.Network nwtWork = body.getContent().getNetwork();
                device.setIp(nwtWork.getAddress());
                // Both ip and ipAddress get the same address, so readers of either field see it.
                // The per-card entries below set only ipAddress.
                device.setIpAddress(nwtWork.getAddress());
                device.setDhcp(nwtWork.isIdhcp());
                device.setSubmask(nwtWork.getSubmask());
                device.setGateway(nwtWork.getGateway());
                list.add(device);

                // For IOT_IPC only this one entry, built from the top-level network fields, is
                // emitted and the per-card list is never read. Every other model emits the
                // per-card list built below instead of this one.
                if (model.equals("IOT_IPC")) {
                    emitter.onNext(list);
                    emitter.onComplete();
                    return;
                }

                GetNetworkConfigResp.Base base = nwtWork.getBase();
                if (base == null) {
                    return;
                }
                List<GetNetworkConfigResp.Lan> lans = base.getLanlist().getLan();
                if (lans.size() == 0) {
                    return;
                }
                // The whole LAN list is serialized once, and the same JSON string is attached to
                // the top-level device and to every per-card entry. Each entry can therefore
                // rebuild the full dual-card configuration on its own.
                String jsonStr = new Gson().toJson(body.getContent().getNetwork().getBase().getLanlist());
                device.setDualNetworkCardStr(jsonStr);
                List<QvDevice> mList = new ArrayList<>();

                // one entry per network card
                for (int i = 0; i < lans.size(); i++) {
                    QvDevice deviceInfo = new QvDevice();
                    GetNetworkConfigResp.Lan lanInfo = lans.get(i);
                    deviceInfo.setDualNetworkCardStr(jsonStr);
                    deviceInfo.setName(lanInfo.getName());
                    // Dhcp is copied only when the card reports it. Otherwise the new QvDevice
                    // keeps whatever value it starts with.
                    if (lanInfo.getDhcp() != null) {
                        deviceInfo.setDhcp(lanInfo.getDhcp());
                    }
                    deviceInfo.setIpAddress(lanInfo.getIpaddress());
                    deviceInfo.setMac(lanInfo.getMac());
                    deviceInfo.setSubmask(lanInfo.getSubnetmask());
                    deviceInfo.setGateway(lanInfo.getGateway());
                    mList.add(deviceInfo);
                }
                emitter.onNext(mList);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, error);
            }
        }
    }

    private static ObservableSource<GetNetworkConfigResp> _lambda$getDeviceNetworkConfigEx$121(QvDevice device, String model, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, model));
    }

    private static Observable<QvDevice> _lambda$getDeviceSecret$92(GetDeviceSecretResp response) {
        return Observable.create(emitter -> _lambda$getDeviceSecret$91(response, emitter));
    }

    private static void _lambda$getDeviceSecret$91(GetDeviceSecretResp response, ObservableEmitter<QvDevice> emitter) {
        GetDeviceSecretResp.Body body = response.getBody();
        int error = body.getError();
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            GetDeviceSecretResp.Content content = body.getContent();
            QvDevice device = new QvDevice();
            // A null or empty tdc becomes "", so the password is never null. The key is stored
            // exactly as received.
            device.setPassword(TextUtils.isEmpty(content.getTdc()) ? "" : content.getTdc());
            device.setDataEncodeKey(content.getKey());
            // A null or empty synctime becomes "" before it is stored as the password expiry time.
            device.setPwdExpiredTime(TextUtils.isEmpty(body.getContent().getSynctime()) ? "" : body.getContent().getSynctime());
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private static ObservableSource<GetDeviceSecretResp> _lambda$getDeviceSecret$90(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    private static Observable<QvDevice> _lambda$getDeviceSecretForModifyPwd$106(GetDeviceSecretResp response) {
        return Observable.create(emitter -> _lambda$getDeviceSecretForModifyPwd$105(response, emitter));
    }

    /**
     * This does the same mapping as the getDeviceSecret converter, and both send the request built
     * by DeviceRequestHelp.getSecret.
     */
    private static void _lambda$getDeviceSecretForModifyPwd$105(GetDeviceSecretResp response, ObservableEmitter<QvDevice> emitter) {
        GetDeviceSecretResp.Body body = response.getBody();
        int error = body.getError();
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            GetDeviceSecretResp.Content content = body.getContent();
            QvDevice device = new QvDevice();
            device.setPassword(TextUtils.isEmpty(content.getTdc()) ? "" : content.getTdc());
            device.setDataEncodeKey(content.getKey());
            device.setPwdExpiredTime(TextUtils.isEmpty(body.getContent().getSynctime()) ? "" : body.getContent().getSynctime());
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private static ObservableSource<GetDeviceSecretResp> _lambda$getDeviceSecretForModifyPwd$104(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }


    private static Observable<List<QvDeviceTimeTitleInfo>> _lambda$getDeviceTimeTitle$126(DeviceTimeTileResp response) {
        List<QvDeviceTimeTitleInfo> list = new ArrayList<>();
        if (response.getBody().getError() == 0) {
            DeviceTimeTileResp.Content content = response.getBody().getContent();
            if (content != null) {
                DeviceTimeTileResp.DataList datasList = content.getDatasList();
                if (datasList != null) {
                    List<DeviceTimeTileResp.Data> datas = datasList.getDatas();
                    for (int i = 0; i < datas.size(); i++) {
                        DeviceTimeTileResp.Data data = datas.get(i);
                        QvDeviceTimeTitleInfo info = new QvDeviceTimeTitleInfo();
                        info.setLocationX(data.getLocationX());
                        info.setLocationY(data.getLocationY());
                        info.setStreamType(data.getStreamType());
                        info.setTitleHeight(data.getTitleHeight());
                        info.setTitleWidth(data.getTitleWidth());
                        info.setVideoHeight(data.getVideoHeight());
                        info.setVideoWidth(data.getVideoWidth());
                        list.add(info);
                    }
                }
            }
        }
        // The list is filled before the Observable is created. A non-zero error, a missing content
        // or a missing data list all still emit a list, possibly empty, and complete without an
        // error.
        return Observable.create(emitter -> _lambda$getDeviceTimeTitle$125(list, emitter));
    }

    private static void _lambda$getDeviceTimeTitle$125(List<QvDeviceTimeTitleInfo> list, ObservableEmitter<List<QvDeviceTimeTitleInfo>> emitter) {
        emitter.onNext(list);
        emitter.onComplete();
    }

    private static ObservableSource<DeviceTimeTileResp> _lambda$getDeviceTimeTitle$124(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceTimeTitle(DeviceRequestHelp.GetTimeTitle(device));
    }

    /**
     * A non-zero error and a missing QR code both yield "". Callers therefore cannot tell a failed
     * request from a device that has no code.
     */
    private static String _lambda$getDeviceQrCode$89(DeviceQrCodeResp response) throws Exception {
        String data = "";
        if (0 == response.getBody().getError()) {
            data = response.getBody().getContent().getQrCode();
        }
        if (data == null) {
            data = "";
        }
        return data;
    }

    private static ObservableSource<DeviceQrCodeResp> _lambda$getDeviceQrCode$88(QvDevice device, DeviceApi api) throws Exception {
        return api.getQrCode(DeviceRequestHelp.getDeviceQrCode(device));
    }

    private static ObservableSource<GetSystemGeneralResp> _lambda$getDeviceGeneralSettingInfo$170(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device));
    }


    /**
     * This is an instance method, unlike the static converters, because dealGetSystemGeneralResp
     * is called on this manager.
     */
    private ObservableSource _lambda$getDeviceGeneralSettingInfo$172(GetSystemGeneralResp response) {
        return Observable.create(emitter -> _lambda$getDeviceGeneralSettingInfo$171(response, emitter));
    }

    private void _lambda$getDeviceGeneralSettingInfo$171(GetSystemGeneralResp response, ObservableEmitter emitter) {
        dealGetSystemGeneralResp(emitter, response);
    }

    private static ObservableSource<DeviceInfoResp> _lambda$getDeviceInfo$42(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceInfo(DeviceRequestHelp.getDeviceInfo(device));
    }

    private static Observable<QvDeviceInfo> _lambda$getDeviceInfo$44(DeviceInfoResp response) {
        return Observable.create(emitter -> _lambda$getDeviceInfo$43(response, emitter));
    }

    /**
     * A non-zero error ends the stream with that code. On success exactly one QvDeviceInfo is
     * emitted, built from mac, version, release date and model.
     */
    private static void _lambda$getDeviceInfo$43(DeviceInfoResp response, ObservableEmitter<QvDeviceInfo> emitter) {
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
            return;
        }
        DeviceInfoResp.Info content = response.getBody().getContent().getInfo();
        emitter.onNext(new QvDeviceInfo(content.getMac(), content.getVersion(), content.getReleaseDate(), content.getModel()));
        emitter.onComplete();
    }


    private static Observable<QvDeviceLatestVersionInfo> _lambda$getDeviceLatestVersion$50(DeviceUpgradeVersionResp response) {
        return Observable.create(emitter -> _lambda$getDeviceLatestVersion$49(response, emitter));
    }

    private static ObservableSource<DeviceUpgradeVersionResp> _lambda$getDeviceLatestVersion$48(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(device));
    }

    private static void _lambda$getDeviceLatestVersion$49(DeviceUpgradeVersionResp response, ObservableEmitter<QvDeviceLatestVersionInfo> emitter) {
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
            return;
        }
        DeviceUpgradeVersionResp.Content content = response.getBody().getContent();
        String time;
        // time is preferred. timeVsu is used only when time is null or empty, so either field can
        // supply the release time.
        if (TextUtils.isEmpty(content.getTime())) {
            time = response.getBody().getContent().getTimeVsu();
        } else {
            time = response.getBody().getContent().getTime();
        }
        // The version is taken from the same content object that supplied the time.
        QvDeviceLatestVersionInfo info = new QvDeviceLatestVersionInfo(response.getBody().getContent().getVersion(), time);
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static Observable<QvDeviceUpgradeStatusInfo> _lambda$getDeviceUpgradeStatus$47(DeviceUpgradeStatusResp response) {
        return Observable.create(emitter -> _lambda$getDeviceUpgradeStatus$46(response, emitter));
    }

    private static ObservableSource<DeviceUpgradeStatusResp> _lambda$getDeviceUpgradeStatus$45(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device));
    }

    /**
     * The state, version and time are taken together from one response, so they always describe
     * the same upgrade snapshot.
     */
    private static void _lambda$getDeviceUpgradeStatus$46(DeviceUpgradeStatusResp response, ObservableEmitter<QvDeviceUpgradeStatusInfo> emitter) {
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
            return;
        }
        DeviceUpgradeStatusResp.Content content = response.getBody().getContent();
        emitter.onNext(new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime()));
        emitter.onComplete();
    }

    private static Observable<Integer> _lambda$getDeviceUpgradeProcess$53(DeviceUpgradeProcessResp response) {
        return Observable.create(emitter -> _lambda$getDeviceUpgradeProcess$52(response, emitter));
    }

    private static ObservableSource<DeviceUpgradeProcessResp> _lambda$getDeviceUpgradeProcess$51(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device));
    }

    /**
     * The progress value is passed through exactly as the device reports it, with no range check
     * here.
     */
    private static void _lambda$getDeviceUpgradeProcess$52(DeviceUpgradeProcessResp response, ObservableEmitter<Integer> emitter) {
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
            return;
        }
        emitter.onNext(response.getBody().getContent().getProcess());
        emitter.onComplete();
    }

    private static ObservableSource<DeviceNetworkCloud> _lambda$getDeviceNetWorkCLoud$34(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    /**
     * Parsing of the cloud response is handed to dealGetDeviceCloudNetWorkCloud. The qrcode
     * variant below sends the same request but uses a different handler.
     */
    private void _lambda$getDeviceNetWorkCLoud$35(DeviceNetworkCloud cloud, ObservableEmitter<String> emitter) {
        dealGetDeviceCloudNetWorkCloud(emitter, cloud);
    }

    private Observable<String> _lambda$getDeviceNetWorkCLoud$36(DeviceNetworkCloud cloud) {
        return Observable.create(emitter -> _lambda$getDeviceNetWorkCLoud$35(cloud, emitter));
    }

    /**
     * This builds the same request as getDeviceNetWorkCLoud. The two differ only in how the
     * response is handled.
     */
    private static ObservableSource<DeviceNetworkCloud> _lambda$getDeviceNetWorkCloudqrcode$37(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private void _lambda$getDeviceNetWorkCloudqrcode$38(DeviceNetworkCloud cloud, ObservableEmitter<String> emitter) {
        dealGetDeviceCloudNetWorkCloudqrcode(emitter, cloud);
    }

    private Observable<String> _lambda$getDeviceNetWorkCloudqrcode$39(DeviceNetworkCloud cloud) {
        return Observable.create(emitter -> _lambda$getDeviceNetWorkCloudqrcode$38(cloud, emitter));
    }

    private static ObservableSource<GetRecordConfigResp> _lambda$getDeviceRecordConfigInfo$188(QvDevice device, int channelNo, DeviceApi api) throws Exception {
        return api.getDeviceRecordConfigInfo(DeviceRequestHelp.getDeviceRecordConfigInfo(device, channelNo));
    }

    /**
     * Conversion and error handling for the record configuration are done entirely by
     * dealGetRecordConfigResp.
     */
    private void _lambda$getDeviceRecordConfigInfo$189(GetRecordConfigResp response, ObservableEmitter emitter) {
        dealGetRecordConfigResp(emitter, response);
    }

    private ObservableSource _lambda$getDeviceRecordConfigInfo$190(GetRecordConfigResp response) {
        return Observable.create(emitter -> _lambda$getDeviceRecordConfigInfo$189(response, emitter));
    }

    private ObservableSource _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$103(GetFishEyeAlarmProgramResp response) {
        return Observable.create(emitter -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$102(response, emitter));
    }

    /**
     * channelNo and alarmType are forwarded unchanged into the VSU alarm program request.
     */
    private static ObservableSource<GetFishEyeAlarmProgramResp> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$101(QvDevice device, int channelNo, int alarmType, DeviceApi api) throws Exception {
        return api.getFishEyeAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channelNo, alarmType));
    }

    private void _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$102(GetFishEyeAlarmProgramResp response, ObservableEmitter emitter) {
        GetFishEyeAlarmProgramResp.Body body = response.getBody();
        if (body != null) {
            GetFishEyeAlarmProgramResp.Content content = body.getContent();
            if (content != null) {
                // Only the first channel of the response is examined.
                GetFishEyeAlarmProgramResp.Channel mInfo = (GetFishEyeAlarmProgramResp.Channel) content.getChannel().get(0);
                if (mInfo != null) {
                    // the first alarm type present supplies the schedule
                    GetFishEyeAlarmProgramResp.Schedule schedule;
                    // The checks run in a fixed priority order: video loss, then video shelter,
                    // then motion detection, then alarm input. Reordering them changes which
                    // schedule wins when several are present.
                    if (mInfo.getVideolost() != null) {
                        schedule = mInfo.getVideolost().getSchedule();
                    } else if (mInfo.getVideoshelter() != null) {
                        schedule = mInfo.getVideoshelter().getSchedule();
                    } else if (mInfo.getMotiondetection() != null) {
                        schedule = mInfo.getMotiondetection().getSchedule();
                    } else if (mInfo.getAlarmin() != null) {
                        schedule = mInfo.getAlarmin().getSchedule();
                    } else {
                        schedule = null;
                    }
                    if (schedule != null) {
                        // The schedule is converted by fishEyeSccheduleInfo before it is emitted.
                        emitter.onNext(fishEyeSccheduleInfo(schedule));
                        emitter.onComplete();
                    }
                }
            }
        }
    }

    private static void _lambda$getFishEyeVideoLostOrVideoShelterInfo$211(GetFishEyeVideoLostOrShelterResp response, ObservableEmitter<QvAlarmVideoLostInfo> emitter) {
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
            return;
        }
        QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();
        GetFishEyeVideoLostOrShelterResp.Content content = response.getBody().getContent();
        // A response without a channel list completes after emitting null instead of an info
        // object.
        if (content.getChannel() == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        // Only the first channel is read. Each part, video loss or video shelter, is set only when
        // present, and the part not reported stays unset on the info.
        if (content.getChannel().get(0) != null) {
            if (((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideolost() != null) {
                info.setVideolost(new QvAlarmVideoLostInfo.Videolost(((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideolost().isEnabled()));
            }
        }
        if (content.getChannel().get(0) != null) {
            if (((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter() != null) {
                // Video shelter carries a sensitivity as well as its enabled flag. Video loss
                // carries only the flag.
                info.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter().isEnabled(), ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter().getSensitivity()));
            }
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    /**
     * The type argument is forwarded to DeviceRequestHelp.getVideoLostConfig. The same response
     * type is used whichever of video loss or shelter is requested.
     */
    private static ObservableSource<GetFishEyeVideoLostOrShelterResp> _lambda$getFishEyeVideoLostOrVideoShelterInfo$210(QvDevice device, int channelNo, int type, DeviceApi api) throws Exception {
        return api.getFishEyeVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, channelNo, type));
    }
}

package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Each device query here is split into helpers: one sends the request through DeviceApi, one turns
 * the response into emissions on an emitter, and one wraps that in Observable.create so an
 * exception thrown while reading the response reaches onError.
 */
public class HttpDeviceManager extends HttpBaseManager {

    private static ObservableSource _lambda$getFishEyeVideoLostOrVideoShelterInfo$212(GetFishEyeVideoLostOrShelterResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$211(resp, emitter));
    }

    private static ObservableSource _lambda$getFps$85(QvDevice device, int ch, int streamType, DeviceApi deviceApi) throws Exception {
        return deviceApi
                .getFps(DeviceRequestHelp.getFps(device, ch, streamType));
    }

    /**
     * A value of -1 for ch or streamType means all channels or all streams. Example: with ch and
     * streamType both -1 and two channels of three fps values each, six entries are built, from
     * (0,0) to (1,2).
     */
    private static void _lambda$getFps$86(DeviceFpsResp resp, int ch, int streamType, ObservableEmitter deviceFpsInfoObservableEmitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(deviceFpsInfoObservableEmitter, resp.getBody().getError());
            return;
        }
        QvDeviceFpsInfo deviceFpsInfo = new QvDeviceFpsInfo();
        List<QvDeviceFpsInfo.Channel> qvFpsInfoList = new ArrayList<>();
        List<DeviceFpsResp.Channel> inputFpsList = resp.getBody().getContent().getChannels();
        if (ch == -1 && streamType == -1) {
            for (int i = 0; i < inputFpsList.size(); i++) {
                for (int j = 0; j < inputFpsList.get(i).getFps().length; j++) {
                    QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(i, j, inputFpsList.get(i).getFps()[j]);
                    qvFpsInfoList.add(channel);
                }
            }
        } else if (ch != -1 && streamType == -1) {
            for (int j = 0; j < inputFpsList.get(ch).getFps().length; j++) {
                QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(ch, j, inputFpsList.get(0).getFps()[j]);
                qvFpsInfoList.add(channel);
            }
        } else if (ch == -1) {
            // Each channel's first fps value is recorded under the requested stream type.
            for (int i = 0; i < inputFpsList.size(); i++) {
                QvDeviceFpsInfo.Channel qvFpsInfo = new QvDeviceFpsInfo.Channel(i, streamType, inputFpsList.get(i).getFps()[0]);
                qvFpsInfoList.add(qvFpsInfo);
            }
        } else {
            // A single channel and stream take the first value of the first channel in the
            // response.
            QvDeviceFpsInfo.Channel qvFpsInfo = new QvDeviceFpsInfo.Channel(ch, streamType, inputFpsList.get(0).getFps()[0]);
            qvFpsInfoList.add(qvFpsInfo);
        }
        deviceFpsInfo.setChannelList(qvFpsInfoList);
        deviceFpsInfoObservableEmitter.onNext(deviceFpsInfo);
        deviceFpsInfoObservableEmitter.onComplete();
    }

    private static ObservableSource _lambda$getFps$87(int ch, int streamType, DeviceFpsResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getFps$86(resp, ch, streamType, emitter));
    }

    private static ObservableSource _lambda$getFpsRangeInfo$196(QvDevice device, String resolutionId, DeviceApi deviceApi) throws Exception {
        return deviceApi
                .getVideoConfigFpsRangeInfo(DeviceRequestHelp.getConfigFpsRangeConfig(device, resolutionId));
    }

    /**
     * maxFps stays -1 when the channel, its list or a matching resolution is missing, or the match
     * has no maxFps. Only the first entry with an equal resolution id is read.
     */
    private static void _lambda$getFpsRangeInfo$197(GetVideoConfigFpsRangeResp resp, String resolutionId, ObservableEmitter deviceFpsRangeInfoObservableEmitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(deviceFpsRangeInfoObservableEmitter, resp.getBody().getError());
            return;
        }
        int maxFps = -1;
        GetVideoConfigFpsRangeResp.ChannelInfo channel = resp.getBody().getContent().getChannel();
        if (channel != null) {
            GetVideoConfigFpsRangeResp.ExpFpslistInfo expFpslistInfo = channel.getExpFpslist();
            if (expFpslistInfo.getDataInfoList() != null) {
                for (int i = 0; i < expFpslistInfo.getDataInfoList().size(); i++) {
                    GetVideoConfigFpsRangeResp.DataInfo data = (GetVideoConfigFpsRangeResp.DataInfo) expFpslistInfo.getDataInfoList().get(i);
                    if (Objects.equals(data.getResolutionId(), resolutionId)) {
                        if (data.getMaxFps() != null) {
                            // A non-numeric maxFps throws here, and Observable.create turns that
                            // into onError.
                            maxFps = Integer.parseInt(data.getMaxFps());
                        }
                        break;
                    }
                }
            }
        }
        deviceFpsRangeInfoObservableEmitter.onNext(new FpsRangeInfo(maxFps));
        deviceFpsRangeInfoObservableEmitter.onComplete();
    }

    private static ObservableSource _lambda$getFpsRangeInfo$198(String resolutionId, GetVideoConfigFpsRangeResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getFpsRangeInfo$197(resp, resolutionId, emitter));
    }

    private static ObservableSource _lambda$getHumanDetection$149(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getHumanDetection(DeviceRequestHelp.getHumanDetection(device));
    }

    private static void _lambda$getHumanDetection$150(GetHumanDetectionResp resp, ObservableEmitter booleanObservableEmitter) throws Exception {
        GetHumanDetectionResp.Body body = resp.getBody();
        int error = body.getError();
        if (error == 0) {
            GetHumanDetectionResp.Content content = body.getContent();
            if (content != null) {
                GetHumanDetectionResp.Humandetection humandetection = content.getHumandetection();
                if (humandetection != null) {
                    booleanObservableEmitter.onNext(humandetection.isEnabled());
                    booleanObservableEmitter.onComplete();
                }
            }
        } else {
            EmitterUtils.onError(booleanObservableEmitter, error);
        }
    }

    private static ObservableSource _lambda$getHumanDetection$151(GetHumanDetectionResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getHumanDetection$150(resp, emitter));
    }

    private static ObservableSource _lambda$getHumanTraceInfo$153(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getHumanTraceInfo(DeviceRequestHelp.getHumanTraceInfo(device));
    }

    /**
     * A missing body is reported as error -1, and a device error code is passed on as is.
     */
    private static void _lambda$getHumanTraceInfo$154(GetHumantraceInfoResp resp, ObservableEmitter booleanObservableEmitter) throws Exception {
        GetHumantraceInfoResp.Body body = resp.getBody();
        if (body != null) {
            int error = body.getError();
            if (error == 0) {
                booleanObservableEmitter.onNext(body.getContent().isEnabled());
                booleanObservableEmitter.onComplete();
            } else {
                EmitterUtils.onError(booleanObservableEmitter, error);
            }
        } else {
            EmitterUtils.onError(booleanObservableEmitter, -1);
        }
    }

    private static ObservableSource _lambda$getHumanTraceInfo$155(GetHumantraceInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getHumanTraceInfo$154(resp, emitter));
    }

    private static ObservableSource _lambda$getIsSupportAlarmVoiceInfo$232(QvDevice device, int ch, DeviceApi deviceApi) throws Exception {
        return deviceApi.getIsSupportAlarmVoiceInfo(DeviceRequestHelp.getIsSupportAlarmVoiceInfo(device, ch));
    }

    private static void _lambda$getIsSupportAlarmVoiceInfo$233(DeviceIsSupportAlarmVoiceResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        DeviceIsSupportAlarmVoiceResp.Ability ability = new DeviceIsSupportAlarmVoiceResp.Ability();
        if (resp.getBody().getContent() != null) {
            ability = resp.getBody().getContent().getChannel().getAbility();
            emitter.onNext(ability);
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getIsSupportAlarmVoiceInfo$234(DeviceIsSupportAlarmVoiceResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getIsSupportAlarmVoiceInfo$233(resp, emitter));
    }

    private static ObservableSource _lambda$getIsSupportFillLightModeInfo$240(QvDevice device, int ch, DeviceApi deviceApi) throws Exception {
        return deviceApi.getIsSupportFillLightModeInfo(DeviceRequestHelp.getIsSupportFillLightModeInfo(device, ch));
    }

    private static void _lambda$getIsSupportFillLightModeInfo$241(DeviceIsSupportFillLightModeResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        if (resp.getBody().getContent() != null) {
            emitter.onNext(resp.getBody().getContent().getChannel());
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getIsSupportFillLightModeInfo$242(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getIsSupportFillLightModeInfo$241(resp, emitter));
    }

    private static ObservableSource _lambda$getMotionDetectionState$55(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getMotionDetectionState(DeviceRequestHelp.getMotionDetection(device));
    }

    private static void _lambda$getMotionDetectionState$56(GetMotionDetectionResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        GetMotionDetectionResp.Channel channel = resp.getBody().getContent().getChannel();
        QvDeviceMotionDetectionInfo qvMotionDetectionInfo = new QvDeviceMotionDetectionInfo();
        // Only the exact string "true" enables detection. "TRUE" or any other text reads as
        // disabled.
        qvMotionDetectionInfo.setEnabled(channel.getMotionDetection().getEnabled().equals("true"));
        qvMotionDetectionInfo.setId(channel.getId());
        qvMotionDetectionInfo.setSensitivity(channel.getMotionDetection().getSensitivity());
        qvMotionDetectionInfo.setRange(channel.getMotionDetection().getRange());
        emitter.onNext(qvMotionDetectionInfo);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getMotionDetectionState$57(GetMotionDetectionResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getMotionDetectionState$56(resp, emitter));
    }

    private static ObservableSource _lambda$getMotionDetectionState$58(QvDevice device, int ch, boolean enabled, DeviceApi deviceApi) throws Exception {
        return deviceApi.setMotionDetectionState(DeviceRequestHelp.setMotionDetection(device, ch, enabled));
    }

    private static ObservableSource _lambda$getMoveDetectionInfo$131(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getMoveDetectionInfo(DeviceRequestHelp.getMoveDetectionInfo(device));
    }

    private static void _lambda$getMoveDetectionInfo$132(boolean enable, ObservableEmitter emitter) throws Exception {
        emitter.onNext(enable);
        emitter.onComplete();
    }

    /**
     * A device error is not reported. Any non-zero error code emits false, the same as a disabled
     * setting.
     */
    private static ObservableSource _lambda$getMoveDetectionInfo$133(GetMoveDetectionInfoResp resp) throws Exception {
        GetMoveDetectionInfoResp.Body body = resp.getBody();
        boolean enable = false;
        if (body.getError() == 0) {
            enable = body.getContent().isEnabled();
        }
        // The lambda needs an effectively final local, and enable is reassigned above, so its
        // value is copied first.
        final boolean isEnable = enable;
        return Observable.create(emitter -> _lambda$getMoveDetectionInfo$132(isEnable, emitter));
    }

    private static ObservableSource _lambda$getNewSystemAbilityInfo$31(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    /**
     * This helper is an instance method because it calls the instance method
     * dealGetNewSystemAbilityInfoResp.
     */
    private void _lambda$getNewSystemAbilityInfo$32(SystemNewAbilityInfoResp resp, ObservableEmitter emitter) throws Exception {
        dealGetNewSystemAbilityInfoResp(emitter, resp);
    }

    private ObservableSource _lambda$getNewSystemAbilityInfo$33(SystemNewAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getNewSystemAbilityInfo$32(resp, emitter));
    }

    private static ObservableSource _lambda$getPTZPreset$138(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getPTZPreset(DeviceRequestHelp.getPTZPreset(device));
    }

    /**
     * Success always emits a list, which is empty when the content or preset list is absent. Only
     * a non-zero error code fails.
     */
    private static void _lambda$getPTZPreset$139(GetPTZPresetResp resp, ObservableEmitter emitter) throws Exception {
        int error = resp.getBody().getError();
        List qvPtzPresets = new ArrayList<>();
        if (error == 0) {
            GetPTZPresetResp.Content content = resp.getBody().getContent();
            if (content != null) {
                GetPTZPresetResp.Presetlist presetList = content.getPresetList();
                if (presetList != null) {
                    qvPtzPresets.addAll(presetList.getPresetsList());
                }
            }
            emitter.onNext(qvPtzPresets);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource _lambda$getPTZPreset$140(GetPTZPresetResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getPTZPreset$139(resp, emitter));
    }

    private static ObservableSource _lambda$getPTZState$12(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getPTZState(DeviceRequestHelp.getPTZ(device));
    }

    /**
     * Each range arrives as one "min,max" string, e.g. "-100,100" gives min -100 and max 100. A
     * value without a comma or with non-numeric parts throws, and Observable.create reports it
     * through onError.
     */
    private static void _lambda$getPTZState$13(PanTiltControlStateResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvDevicePanTiltControlState qvPanTiltControlState = new QvDevicePanTiltControlState();
        qvPanTiltControlState.setPositionX(resp.getBody().getContent().getPosition().getPositionX().getValue());
        qvPanTiltControlState.setPositionY(resp.getBody().getContent().getPosition().getPositionY().getValue());

        String x = resp.getBody().getContent().getPosition().getPositionX().getRange();
        String[] xList = x.split(",");
        qvPanTiltControlState.setMinX(Integer.parseInt(xList[0]));
        qvPanTiltControlState.setMaxX(Integer.parseInt(xList[1]));

        String y = resp.getBody().getContent().getPosition().getPositionY().getRange();
        String[] yList = y.split(",");
        qvPanTiltControlState.setMinY(Integer.parseInt(yList[0]));
        qvPanTiltControlState.setMaxY(Integer.parseInt(yList[1]));

        emitter.onNext(qvPanTiltControlState);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getPTZState$14(PanTiltControlStateResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getPTZState$13(resp, emitter));
    }

    /**
     * Runs the request synchronously inside Observable.create. A null body fails on byteStream()
     * and, like any other exception here, is reported through onError.
     */
    private static void _lambda$getRecordAlarmMessage$40(DeviceApi deviceApi,
                                               QvDevice device, QvSearchParam searchParam,
                                               ObservableEmitter emitter) throws Exception {
        try {
            Call<ResponseBody> getHttpReturn = deviceApi
                    .getRecordAlarmInfo(DeviceRequestHelp.getRecordAlarm(device, searchParam));
            Response<ResponseBody> response = getHttpReturn.execute();
            ResponseBody body= response.body();
            QvSearchMedia qvSearchMedia = new QvSearchMedia();
            qvSearchMedia.setFileList(new ArrayList<>());
            QvResult<Integer> result = QvDeviceXmlParsing.readRecordList(device, qvSearchMedia, body.byteStream());
            if (result.retSuccess()) {
                emitter.onNext(qvSearchMedia);
                emitter.onComplete();
            } else {
                // Parser code 101 becomes -10036 and -15 becomes -10030. Any other failure code is
                // passed on as is.
                if (result.getCode() == 101) {
                    EmitterUtils.onError(emitter, -10036);
                } else if (result.getCode() == -15) {
                    EmitterUtils.onError(emitter, -10030);
                } else {
                    EmitterUtils.onError(emitter, result.getCode());
                }
            }
        }catch (Exception e){
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getRecordAlarmMessage$41(QvDevice device, QvSearchParam searchParam, DeviceApi deviceApi) throws Exception {
        return Observable.create(emitter -> _lambda$getRecordAlarmMessage$40(deviceApi, device, searchParam, emitter));
    }

    private static ObservableSource _lambda$getRecordMessage$0(QvDevice qvDevice, QvSearchParam searchParam, DeviceApi deviceApi) throws Exception {
        return deviceApi.getRecordSession(DeviceRequestHelp.getRecordSession(qvDevice, searchParam));
    }

    /**
     * Maps device error -15 to -10030 and passes other codes through, then pages through the
     * record list of the opened session before emitting one QvSearchMedia.
     */
    private void _lambda$getRecordMessage$1(RecordSessionRes recordSessionRes, QvDevice qvDevice, QvSearchParam searchParam, ObservableEmitter emitter) throws Exception {
        if (recordSessionRes.getBody().getError() != 0) {
            if (recordSessionRes.getBody().getError() == -15) {
                EmitterUtils.onError(emitter, -10030);
            } else {
                EmitterUtils.onError(emitter, recordSessionRes.getBody().getError());
            }
            return;
        }

        // Paging requests go through the direct device API from RetrofitUtil, not the DeviceApi
        // that opened the session.
        DeviceApi api = RetrofitUtil.getDirectDeviceApi(qvDevice, false);
        QvSearchMedia qvSearchMedia = new QvSearchMedia();
        // The parser is handed this same instance for every page, so each page's files land in the
        // one result.
        qvSearchMedia.setFileList(new ArrayList<>(1));

        try {
            LogUtil.d("session id: " + recordSessionRes.getBody().getContent().getRecord().getId());
            QvResult<Integer> result;
            // Keep reading record pages until the parser reports a result of 0
            do {
                // The channel sent is getChNo() plus one, so channel 0 in the search parameters
                // goes out as 1. Every page reuses the session id from the first response.
                Call<ResponseBody> getHttpReturn = api
                        .getRecordMessage(DeviceRequestHelp.getRecordMessage(qvDevice, (searchParam.getChNo() + 1), recordSessionRes.getBody().getContent().getRecord().getId()));
                Response<ResponseBody> response = getHttpReturn.execute();
                ResponseBody body= response.body();
                // A missing body ends paging without an error, and whatever the earlier pages
                // gathered is still sorted and emitted.
                if (body == null) break;
                result = QvDeviceXmlParsing.readRecordList(qvDevice, qvSearchMedia, body.byteStream());
                // A failed page stops paging and sends its code unchanged; only the session
                // request maps -15.
                if (!result.retSuccess()) {
                    EmitterUtils.onError(emitter, result.getCode());
                    return;
                }
            } while (result.getResult() != 0);
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
            return;
        }
        // This timestamp only feeds the sort-duration log line below.
        long time = System.currentTimeMillis();
        sortQvMediaFile(qvSearchMedia.getFileList());
        sortQvMediaFile(qvSearchMedia.getMainStreamFileList());
        sortQvMediaFile(qvSearchMedia.getSubStreamFileList());
        // Count is main plus sub stream counts whatever list is chosen below, e.g. 12 main and 5
        // sub give 17.
        qvSearchMedia.setCount(qvSearchMedia.getMainStreamCount() + qvSearchMedia.getSubStreamCount());
        LogUtil.d("sort time: " + (System.currentTimeMillis() - time) + "ms");

        // No stream type requested: use the main stream list, else the sub stream list
        if (searchParam.getStreamType() == -1) {
            if (qvSearchMedia.getMainStreamFileList() != null) {
                qvSearchMedia.setFileList(qvSearchMedia.getMainStreamFileList());
            } else if (qvSearchMedia.getSubStreamFileList() != null) {
                qvSearchMedia.setFileList(qvSearchMedia.getSubStreamFileList());
            }
        }
        // When a stream type was given, the file list stays as the parser filled it.
        emitter.onNext(qvSearchMedia);
        emitter.onComplete();
    }

    private ObservableSource _lambda$getRecordMessage$2(QvDevice qvDevice, QvSearchParam searchParam, RecordSessionRes recordSessionRes) throws Exception {
        return Observable.create(emitter -> _lambda$getRecordMessage$1(recordSessionRes, qvDevice, searchParam, emitter));
    }

    private static ObservableSource _lambda$getScreenFlipState$3(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return  deviceApi.getScreenFlipState(DeviceRequestHelp.getScreenFlipState(qvDevice));
    }

    private void _lambda$getScreenFlipState$4(ScreenFlipStateGetRes screenFlipStateGetResp, ObservableEmitter emitter) throws Exception {
        if (screenFlipStateGetResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, screenFlipStateGetResp.getBody().getError());
            return;
        }
        QvDeviceScreenFlipState state = new QvDeviceScreenFlipState();
        // Rotation values r90, r180 and r270 become degrees, and any other non-empty value sets 0.
        // A missing or empty rotation leaves the angle as the new state object holds it.
        state.setState(getScreenFlipState(screenFlipStateGetResp.getBody().getContent().getMirror().getValue()));
        if (screenFlipStateGetResp.getBody().getContent().getRotate() != null) {
            String angle = screenFlipStateGetResp.getBody().getContent().getRotate().getValue();
            if (!TextUtils.isEmpty(angle)) {
                switch (angle) {
                    case "r90": {
                        state.setAngle(90);
                        break;
                    }

                    case "r180": {
                        state.setAngle(180);
                        break;
                    }

                    case "r270": {
                        state.setAngle(270);
                        break;
                    }
                    default: {
                        state.setAngle(0);
                        break;
                    }
                }
            }
        }
        emitter.onNext(state);
        emitter.onComplete();
    }

    private ObservableSource _lambda$getScreenFlipState$5(ScreenFlipStateGetRes screenFlipStateGetResp) throws Exception {
        return Observable.create(emitter -> _lambda$getScreenFlipState$4(screenFlipStateGetResp, emitter));
    }


}

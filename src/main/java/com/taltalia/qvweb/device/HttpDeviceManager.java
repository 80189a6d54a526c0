package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.eye.publico.util.EmitterUtils;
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
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import org.simpleframework.xml.core.Persister;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import java.util.Objects;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import java.util.Collections;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import java.util.Locale;

/**
 * Declares no fields of its own; the conversion helpers toCgiBoolean, isCgiTrue, getBooleanValue
 * and getLongValue used below are inherited, and calls share state only through the QvDevice
 * objects that callers pass in.
 */
public class HttpDeviceManager extends HttpBaseManager {


    /**
     * Converts one stream section of a get.encode reply into a QvVideoConfigInfo.Stream, attaches
     * it to the given channel and returns that same channel. getVideoConfigInfoEmit calls it once
     * for each stream section present. The stream's runtime class decides the slot: MainStream
     * goes to the main slot, SubStream to the sub slot, AlarmStream to the alarm slot and any
     * other Stream subtype to the third slot. Each optional part of the video format is copied
     * only when the device sent it and is null otherwise.
     */
    private QvVideoConfigInfo.Channel configStream(GetVideoConfigResp.Stream stream, QvVideoConfigInfo.Channel channel) {
        // The stream is put into a BaseConfigRespStream only to read its video format, audio
        // format and H.264+ parts back through getStream(); the wrapper is not referenced again
        // after these three reads.
        GetVideoConfigResp.BaseConfigRespStream<GetVideoConfigResp.Stream> baseConfigRespStream = new GetVideoConfigResp.BaseConfigRespStream<>();
        baseConfigRespStream.setStream(stream);
        GetVideoConfigResp.VideoFormat videoformat = baseConfigRespStream.getStream().getVideoformat();
        GetVideoConfigResp.AudioFormat audioformat = baseConfigRespStream.getStream().getAudioformat();
        GetVideoConfigResp.H264plus h264plus = baseConfigRespStream.getStream().getH264plus();
        QvVideoConfigInfo.Stream qvStream = new QvVideoConfigInfo.Stream();
        // The slot is picked from the runtime class alone and the first matching instanceof test
        // wins. qvStream is handed to the channel here, before any of its parts are set further
        // down.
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
        // Like the compression part just above, encoding complexity, resolution, bitrate control,
        // bitrate and quality are each rebuilt as a value plus its supported list when the device
        // sent them, and stay null otherwise. A device that leaves a field out therefore produces
        // a VideoFormat holding null for it, not a default.
        QvVideoConfigInfo.EncodingComplexity encodingComplexity = videoformat.getEncodingcomplexity() != null ? new QvVideoConfigInfo.EncodingComplexity(
                videoformat.getEncodingcomplexity().getValue(), videoformat.getEncodingcomplexity().getSupported()) : null;
        QvVideoConfigInfo.Resolution resolution = videoformat.getResolution() != null ? new QvVideoConfigInfo.Resolution(
                videoformat.getResolution().getValue(), videoformat.getResolution().getSupported()) : null;
        // Fps is built from value, range and maximum; its supported list has no constructor
        // argument and is copied right after construction.
        QvVideoConfigInfo.Fps fps = videoformat.getFps() != null ? new QvVideoConfigInfo.Fps(
                videoformat.getFps().getValue(), videoformat.getFps().getRange(), videoformat.getFps().getMax()) : null;
        // fps is non-null exactly when the reply had an fps part, so this test also guards the
        // second read of videoformat.getFps() on the same line.
        if (fps != null) fps.setSupported(videoformat.getFps().getSupported());
        QvVideoConfigInfo.BitrateControl bitrateControl = videoformat.getBitratecontrol() != null ? new QvVideoConfigInfo.BitrateControl(
                videoformat.getBitratecontrol().getValue(), videoformat.getBitratecontrol().getSupported()) : null;
        QvVideoConfigInfo.Bitrate bitrate = videoformat.getBitrate() != null ? new QvVideoConfigInfo.Bitrate(
                videoformat.getBitrate().getValue(), videoformat.getBitrate().getSupported()) : null;
        // The supbc part carries only a value, with no supported list, and is attached after the
        // VideoFormat is built because that constructor has no parameter for it.
        QvVideoConfigInfo.Supbc supbc = videoformat.getSupbc() != null ? new QvVideoConfigInfo.Supbc(
                videoformat.getSupbc().getValue()) : null;
        // The user-defined bitrate limits become a list of Data entries, one per reply entry, each
        // holding a resolution id with its minimum and maximum, in reply order. When the section
        // exists but has no bitrate mode or no data list, an empty list is still wrapped, so
        // sefdefBitrate is non-null with no entries; only a missing section leaves it null.
        // Example: reply entries (r1, 256, 2048) and (r2, 128, 1024) give a two-entry BitrateMode
        // in that order.
        QvVideoConfigInfo.SefdefBitrate sefdefBitrate =null;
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
        // GOP keeps value and range only; it has no supported list.
        QvVideoConfigInfo.Gop gop = videoformat.getGop() != null ? new QvVideoConfigInfo.Gop(
                videoformat.getGop().getValue(), videoformat.getGop().getRange()) : null;
        QvVideoConfigInfo.Quality quality = videoformat.getQuality() != null ? new QvVideoConfigInfo.Quality(
                videoformat.getQuality().getValue(), videoformat.getQuality().getSupported()) : null;
        //音频配置信息
        QvVideoConfigInfo.AudioFormat qvAudioformat = audioformat != null ? new QvVideoConfigInfo.AudioFormat(
                audioformat.isEnabled()) : null;
        //h264配置信息
        if (h264plus.isEnabled() != null) {
            // An H264plus object is attached only when the device reported an enabled flag; when
            // isEnabled() returns null, setH264plus is never called for this stream.
            QvVideoConfigInfo.H264plus qvH264plus = new QvVideoConfigInfo.H264plus(h264plus.isEnabled());
            qvStream.setH264plus(qvH264plus);
        }
        // The constructor takes the enabled flag, the nine parts in the order of its parameter
        // list, and the grey flag; supbc is set separately on the next line.
        QvVideoConfigInfo.VideoFormat qvVideoformat = new QvVideoConfigInfo.VideoFormat(videoformat.isEnabled(), compression,
                encodingComplexity, resolution, fps, bitrateControl, quality, bitrate, sefdefBitrate,gop, videoformat.isGreyenabled());
        qvVideoformat.setSupbc(supbc);
        //设置视频配置信息
        qvStream.setVideoformat(qvVideoformat);
        //设置音频配置信息
        qvStream.setAudioformat(qvAudioformat);
        // The grey flag is stored twice: inside the video format from videoformat.isGreyenabled(),
        // and on the stream from the stream's own getGreyenabled().
        qvStream.setGreyenabled(stream.getGreyenabled());
        // The value returned is the channel passed in; getVideoConfigInfoEmit ignores it and
        // relies on the setter calls above.
        return channel;
    }
    //响应解析接口

    private void dealGetAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter, GetAlarmMotionDetectionVResp resp) {
        GetAlarmMotionDetectionVResp.Body body = resp.getBody();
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

    /**
     * Same three steps as the motion-detection handler, applied to the video-lost reply; the reply
     * bean's convertToQvAlarmVideoLostVInfo builds the emitted info.
     */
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
     * Reads the cloud id from content, then network, then cloud; each of the three nodes must be
     * present, otherwise -7 replaces the device code. The cloud QR-code handler below walks the
     * same nodes of the same reply type and differs only in the field it emits.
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
     * Emits cloudqrcode instead of cloudid; the null checks and error conversion are the same as
     * in the cloud id handler above.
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

    /**
     * Fisheye version of the motion-detection check with its own reply class but the same rule:
     * convert a nonzero code, force -7 when content or channel is absent, emit only on a final 0.
     */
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

    /**
     * For the new ability request the system and ability nodes must also exist; any one of
     * content, system or ability missing gives -7, and the reply bean's
     * convertToQvDeviceAbilityInfo produces the emitted value.
     */
    private void dealGetNewSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemNewAbilityInfoResp resp) {
        SystemNewAbilityInfoResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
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

    /**
     * The record configuration needs content, channel and the channel's recordconfig; the checks
     * run left to right, so each getter is only called once its parent is known to be non-null.
     */
    private void dealGetRecordConfigResp(ObservableEmitter<QvDeviceRecordConfigInfo> emitter, GetRecordConfigResp resp) {
        GetRecordConfigResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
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

    /**
     * Same checks as the new ability handler but for SystemAbilityInfoResp, which
     * getSystemAbilityInfo uses only for HS devices.
     */
    private void dealGetSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemAbilityInfoResp resp) {
        SystemAbilityInfoResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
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

    /**
     * General settings need content, system and general; the reply bean's own converter builds the
     * QvDeviceGeneralSettingInfo that is emitted.
     */
    private void dealGetSystemGeneralResp(ObservableEmitter<QvDeviceGeneralSettingInfo> emitter, GetSystemGeneralResp resp) {
        GetSystemGeneralResp.Body body = resp.getBody();
        int err = body.getError();
        if (err != 0) {
            err = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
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
        // Builds a fixed seven-entry list in which the index equals the day number, Sunday 0
        // through Saturday 6, keeping a day the device left out as a null entry instead of
        // dropping it. Each present day contributes all six time slots through
        // getFishEyeDeviceVSUAlarmProgramInfo. The null starting values are overwritten at once by
        // the schedule getters.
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
        // Sunday is appended first; the list positions follow the order of these add calls, so
        // reordering the blocks would shift every index while the stored day numbers stayed the
        // same.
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
     * Converts one configured day into the request form with up to six time slots: slot k is
     * filled from list index k-1 when the list has at least k entries, entries past the sixth are
     * ignored, and a null schedule list returns a Day with no slot set. Each slot's enable flag
     * goes through toCgiBoolean, and start and end are copied as given. Example: three schedules
     * set time1 to time3 and leave time4 to time6 unset.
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
     * The no-argument form delegates with false, so the device's error code reaches the subscriber
     * unconverted; callers wanting the converted code use getComRespFunction(true).
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction() {
        return getComRespFunction(false);
    }

    /**
     * Maps a weekday's first time slot; enabled is true whenever the enabled text contains "true",
     * so "true" gives true and "false" gives false, and start and end are copied as text.
     */
    private QvDeviceAlarmProgramInfo getDeviceAlarmProgramInfo(GetAlarmProgramResp.AlarmProgramTime time, int day) {
        QvDeviceAlarmProgramInfo info = new QvDeviceAlarmProgramInfo();
        info.setDay(day);
        info.setStartTime(time.getStart());
        info.setEndTime(time.getEnd());
        info.setEnabled(time.getEnabled().contains("true"));
        return info;
    }

    /**
     * Reads all six slots of a day in order time1 to time6, each as enabled-contains-"true", start
     * and end, so the date-time list gains six entries; every slot must be present in the reply
     * bean.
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


    /**
     * Holds the single instance; the JVM initialises this nested class once, on the first
     * getInstance call, so every caller receives the same HttpDeviceManager and the private
     * constructor runs only that once.
     */
    private static class SingletonHolder {
        private static final HttpDeviceManager instance = new HttpDeviceManager();
    }

    public static HttpDeviceManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Issues the unlock-password check; the public checkUnlockPassword then maps its ComRes
     * through checkUnlockPasswordError.
     */
    private static ObservableSource<ComRes> checkUnlockPasswordRequest(QvDevice device,String unlockPassword, DeviceApi deviceApi) throws Exception {
        return deviceApi.checkUnlockPassword(DeviceRequestHelp.CheckUnlockPassword(device,unlockPassword));
    }

    /**
     * Returns the raw error code as a value; because checkUnlockPassword uses map(), a rejected
     * password reaches the subscriber as a nonzero number in onNext rather than as an error.
     */
    private static Integer checkUnlockPasswordError(ComRes comRes) throws Exception {
        return comRes.getBody().getError();
    }

    /*----------------------------------云台--------------------------------*/
    private static ObservableSource deletePTZPresetRequest(List<String> presetNames, QvDevice device, DeviceApi deviceApi) throws Exception {
        // Each name is wrapped in a Preset in list order; an empty list still issues the delete
        // request, only with no presets in it.
        List<DeletePTZPresetContent.Preset> localPresetList = new ArrayList<>();
        for (String presetName : presetNames) {
            localPresetList.add(new DeletePTZPresetContent.Preset(presetName));
        }
        return deviceApi.deletePTZPreset(DeviceRequestHelp.deletePTZPreset(device,localPresetList));
    }
    /*----------------------------------------------------云台-------------------------------------------------------*/

    /*----------------------------------------Pin锁--------------------------------------------------*/
    private static ObservableSource deviceUnlockRequest(QvDevice device, int unlockEd, int type, String password, DeviceApi deviceApi) throws Exception {
        // Passes the unlock fields straight through; the public deviceUnlock sends its moduleType,
        // lockId and lockOffTime in this order as unlockEd, type and password.
        return deviceApi.deviceUnlock(DeviceRequestHelp.deviceUnlock(device,unlockEd,type,password));
    }

    /*----------------------------------------------------报警输出 ALARM_OUTPUT-------------------------------------------------------*/
    // 		获取报警输出配置 GET_ALARM_CHANNEL
    private static ObservableSource<GetAlarmChannelResp> getAlarmChannelRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        // Builds the alarm output channel envelope for this device; getAlarmChannelEmit turns the
        // answer into QvAlarmChannelInfo.
        return deviceApi.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(device));
    }

    /**
     * The device code is reported as-is, without convertCgiError. On success each channel in the
     * reply becomes one QvAlarmChannelInfo.Channel with id, name, channel type and serial number,
     * in reply order, and the list is set on a fresh QvAlarmChannelInfo that is emitted once.
     */
    private static void getAlarmChannelEmit(GetAlarmChannelResp content, ObservableEmitter e) throws Exception {
        GetAlarmChannelResp.Body body = content.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(e, body.getError());
        } else {
            List<GetAlarmChannelResp.Channel> session = body.getContent().getChannel();
            QvAlarmChannelInfo qvAlarmChannelInfo = new QvAlarmChannelInfo();
            List<QvAlarmChannelInfo.Channel> channels = new ArrayList<>();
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
     * Observable.create defers the work: getAlarmChannelEmit runs when the flatMap subscribes to
     * this source, and again for each further subscriber.
     */
    private static ObservableSource getAlarmChannelResult(GetAlarmChannelResp content) throws Exception {
        return Observable.create(e -> getAlarmChannelEmit(content, e));
    }
    /*----------------------------------------------------报警输出 _______________________-------------------------------------------------------*/

    /*----------------------------------------------------报警输入-------------------------------------------------------*/
    // 获取报警输入配置设备返回信息
    private static ObservableSource<GetAlarmInputResp> getAlarmInputConfigInfoRequest(QvDevice device, int type, DeviceApi deviceApi) throws Exception {
        // The command "get.alarm.alarmin" selects the alarm input section, and type goes to the
        // envelope builder unchanged; the public method passes its channel here.
        return deviceApi.getAlarmInputInfo(DeviceRequestHelp.getAlarmVideoInputV("get.alarm.alarmin", device, type));
    }

    /**
     * The error is a boxed Integer read with intValue(). On success one QvAlarmInputInfo is made
     * per reply channel, carrying its id, plus its Alarmin part (enabled, type, name) only when
     * the channel has one; a channel without it is still listed, with only its id.
     */
    private static void getAlarmInputConfigInfoEmit(GetAlarmInputResp content, ObservableEmitter e) throws Exception {
        if (content.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(e, content.getBody().getError().intValue());
        } else {
            GetAlarmInputResp.Content con = content.getBody().getContent();
            // Sized to the reply's channel count because exactly one entry is added per channel.
            List<QvAlarmInputInfo> list = new ArrayList<>(con.getChannel().size());
            for (int i = 0; i < con.getChannel().size(); i++) {
                QvAlarmInputInfo qvAlarmInputInfo = new QvAlarmInputInfo();
                GetAlarmInputResp.Channel channel = con.getChannel().get(i);
                qvAlarmInputInfo.setId(channel.getId());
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
    private static ObservableSource<GetSystemInfoResp> getChannelNumNewRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        // Same request as requestChannelNumNewRetry; the two differ only in what emitChannelNumNew
        // and emitChannelNumNewRetry do with the answer.
        return deviceApi.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(qvDevice));
    }

    /*---------------------------------------ALARM_VOICE 报警语音配置---------------------------------*/
    // 获取报警语音配置设备返回
    private static ObservableSource<DeviceAlarmVoiceConfigResp> getAlarmVoiceConfigRequest(QvDevice device, int type, DeviceApi deviceApi) throws Exception {
        // type is forwarded to DeviceRequestHelp.getAlarmVoiceConfig; the public
        // getAlarmVoiceConfig passes its channel argument here.
        return deviceApi.getAlarmVoiceInfo(DeviceRequestHelp.getAlarmVoiceConfig(device, type));
    }

    /**
     * A nonzero device code goes out unconverted. Otherwise only the first channel of the reply is
     * used: its id, the whistle list limits and counts, and the stored voice files. Alarm link,
     * free space and upload limit are set only when the device sent them, so the info keeps
     * whatever QvDeviceAlarmVoiceInfo holds by default for those; file maximum, name maximum and
     * file count are always copied.
     */
    private static void getAlarmVoiceConfigEmit(DeviceAlarmVoiceConfigResp content, ObservableEmitter e) throws Exception {
        if (content.getBody().getError() != 0) {
            EmitterUtils.onError(e, content.getBody().getError());
        } else {
            QvDeviceAlarmVoiceInfo deviceVoiceInfo = new QvDeviceAlarmVoiceInfo();
            if (content.getBody().getContent() != null) {
                List<DeviceAlarmVoiceConfigResp.ChannelInfo> channels = content.getBody().getContent().getChannel();
                DeviceAlarmVoiceConfigResp.ChannelInfo channelInfo = channels.get(0);
                deviceVoiceInfo.setId(channelInfo.getId());
                DeviceAlarmVoiceConfigResp.WhistleListInfo bodyInfo = channelInfo.getWhistlelist();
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


                // Each stored file keeps its name, read-only flag and size, in reply order.
                List<DeviceAlarmVoiceConfigResp.FileInfo> fileInfos = bodyInfo.getFile();
                List<QvDeviceAlarmVoiceInfo.File> files = new ArrayList<>();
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
    private static ObservableSource<GetAlarmProgramResp> getAlarmMotiondetectionScheduleRequest(QvDevice device, DeviceApi deviceApi) {
        // Uses the same getAlarmProgram envelope as the VSU Ex request; only the parsing after the
        // answer differs.
        return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
    }

    /**
     * Walks body, content, channel, motiondetection and schedule with a null check at each node,
     * and builds one QvDeviceAlarmProgramInfo per weekday from that day's first time slot only;
     * the other five slots are not read here.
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
                                // getDeviceAlarmProgramInfo receives the day number explicitly, so
                                // each entry's day field matches its list position, Sunday 0 up to
                                // Saturday 6.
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
        // Deferred like the other Result helpers: the schedule is parsed on subscription, not when
        // this method returns.
        return Observable.create(e -> getAlarmMotiondetectionScheduleEmit(content, e));
    }
    /*----------------------------------移动侦测------------------------------------*/
    /*----------------------------------VSU移动侦测------------------------------------*/
    private static ObservableSource<GetAlarmProgramResp> getAlarmMotionDetectionScheduleExRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        // Fetches the same alarm program as the plain motion-detection schedule;
        // getAlarmMotionDetectionScheduleExEmit then reads all six slots instead of one.
        return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
    }

    /**
     * Builds a QvAlarmConfig with seven Day entries numbered Monday 0 through Sunday 6, each
     * holding the six time slots made by setMotionAlarmInfo. Any null on the long getter chain or
     * among a day's slots throws inside the try and is reported through EmitterUtils.onError, so a
     * partial reply yields an error rather than a partial config. requestSetAlarmProgramEx reads
     * the same Monday-0 numbering back when saving.
     */
    private void getAlarmMotionDetectionScheduleExEmit(GetAlarmProgramResp content, ObservableEmitter e) throws Exception {
        try {
            GetAlarmProgramResp.Schedule schedule = content.getBody().getContent().getChannel().getMotiondetection().getSchedule();
            QvAlarmConfig alarmConfig = new QvAlarmConfig();

            // Capacity 7 for the seven days added below; the list order follows the calls, Monday
            // first.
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
            // Catches each Exception from the parsing above, null dereferences included, and
            // routes it to the subscriber instead of letting it leave the emit.
            EmitterUtils.onError(e, ex);
        }
    }

    private ObservableSource getAlarmMotionDetectionScheduleExResult(GetAlarmProgramResp content) throws Exception {
        return Observable.create(e -> getAlarmMotionDetectionScheduleExEmit(content, e));
    }
    /*----------------------------------VSU移动侦测------------------------------------*/

    /*----------------------------------魔焱报警录像------------------------------------*/
    private static ObservableSource<GetAlarmMotionDetectionVResp> getAlarmMotionDetectionVRequest(QvDevice device, int number, DeviceApi deviceApi) throws Exception {
        // number is the channel forwarded by the public getAlarmMotionDetectionV.
        return deviceApi.getAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, number));
    }

    private void getAlarmMotionDetectionVEmit(GetAlarmMotionDetectionVResp content, ObservableEmitter e) throws Exception {
        // Delegates to dealGetAlarmMotionDetectionVResp, which holds the convert, -7 and emit
        // rules.
        dealGetAlarmMotionDetectionVResp(e, content);
    }

    private ObservableSource getAlarmMotionDetectionVResult(GetAlarmMotionDetectionVResp content) throws Exception {
        return Observable.create(e -> getAlarmMotionDetectionVEmit(content, e));
    }

    private static ObservableSource<GetAlarmVideoLostVResp> getAlarmVideoLostVRequest(QvDevice device, int number, DeviceApi deviceApi) throws Exception {
        // "get.alarm.videolost" selects the video-lost alarm section for the given channel number.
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
        // Unlike the other requests, nothing is sent when this returns: the call is issued inside
        // Observable.create, so it starts only when the getAttachmentInfo chain subscribes, and
        // once per subscription.
        return Observable.create(e -> getAttachmentInfoEmit(deviceApi, device, e));
    }

    // Maps the device's storage card state text to its numeric code, -1 when unknown
    private int getTfCardState(String state) {
        // The match is exact and case-sensitive, so a state such as "Normal" falls to the default.
        // Example: "notformatted" gives 1, "error" gives 2 and "sleep" gives 3.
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

    /**
     * Maps one recording slot to a QvDeviceVideoProgramInfo with the given day, start and end.
     * Type "standard" becomes 2, while "md,alarm" and every other value, null included, become 1;
     * setVideoProgramTime, used for the all-info reply, maps those other values to 0 instead.
     */
    private QvDeviceVideoProgramInfo getVideoProgramInfo(VideoProgramResp.VideoTime videoTime, int days) {
        QvDeviceVideoProgramInfo info = new QvDeviceVideoProgramInfo();
        info.setDay(days);
        info.setStartTime(videoTime.getStart());
        info.setEndTime(videoTime.getEnd());
        String type = videoTime.getType();
        if ("standard".equals(type)) {
            info.setType(2);
        } else if ("md,alarm".equals(type)) {
            info.setType(1);
        } else {
            info.setType(1);
        }
        return info;
    }

    /**
     * Fisheye counterpart of getDeviceVSUAlarmProgramInfo: the same six-slot conversion, enabled
     * when the text contains "true", read from the fisheye reply's Day class.
     */
    private QvDeviceVSUAlarmProgramInfo getFishEyeDeviceVSUAlarmProgramInfo(GetFishEyeAlarmProgramResp.Day dayless, int days) {
        QvDeviceVSUAlarmProgramInfo info = new QvDeviceVSUAlarmProgramInfo();
        info.setDay(days);
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime1().getEnabled().contains("true"), dayless.getTime1().getStart(), dayless.getTime1().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime2().getEnabled().contains("true"), dayless.getTime2().getStart(), dayless.getTime2().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime3().getEnabled().contains("true"), dayless.getTime3().getStart(), dayless.getTime3().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime4().getEnabled().contains("true"), dayless.getTime4().getStart(), dayless.getTime4().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime5().getEnabled().contains("true"), dayless.getTime5().getStart(), dayless.getTime5().getEnd()));
        info.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(dayless.getTime6().getEnabled().contains("true"), dayless.getTime6().getStart(), dayless.getTime6().getEnd()));
        return info;
    }

    /**
     * Sends the attachment request with enqueue and finishes the emitter from Retrofit's
     * callbacks, so this method returns before any answer arrives and the emitter is completed
     * later from the callback.
     */
    private void getAttachmentInfoEmit(DeviceApi deviceApi, QvDevice device, ObservableEmitter e) throws Exception {
        deviceApi.getAttachmentInfo(DeviceRequestHelp.getAttachmentInfo(device)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure is passed straight to the emitter as the Throwable that
                // Retrofit supplied.
                e.onError(t);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // info and exception decide the outcome at the end: an exception wins, then info,
                // and when both stay null the -1 error is reported.
                QvDeviceAttachmentInfo info = null;
                Exception exception = null;
                String respond = null;
                try {
                    // A null body, which Retrofit returns for a non-2xx status, makes string()
                    // throw a NullPointerException that this catch also takes; in either case
                    // onError has already fired and respond stays null, so the next check returns
                    // without a second terminal event.
                    respond = response.body().string();
                } catch (Exception exce) {
                    e.onError(exce);
                }
                if (respond == null) {
                    return;
                }
                // An empty text body counts as a failure and is reported with the message "info is
                // null".
                if (TextUtils.isEmpty(respond)) {
                    EmitterUtils.onError(e, "info is null");
                    return;
                }
                // JSON answers start with '{', anything else is parsed as XML
                try {
                    if (respond.startsWith("{")) {
                        // The JSON answer is read as the QvBaseJsonRespond wrapper: a missing body
                        // becomes an exception with message "-1", a nonzero error an exception
                        // carrying that code as text, and success hands the content to
                        // QvDeviceHelper.getAttachmentInfo with false as its second argument.
                        QvBaseJsonRespond<GetSubDeviceListResp.ContentBean> jsonRespond = new Gson().fromJson(respond, new TypeToken<QvBaseJsonRespond<GetSubDeviceListResp.ContentBean>>() {
                        }.getType());
                        if (jsonRespond.getBody() == null) {
                            exception = new Exception(String.valueOf(-1));
                        } else {
                            if (jsonRespond.getBody().getError() != 0) {
                                exception = new Exception(String.valueOf(jsonRespond.getBody().getError()));
                            } else {
                                info = QvDeviceHelper.getInstance().getAttachmentInfo(jsonRespond.getBody().getContent(), false);
                            }
                        }
                    } else {
                        // XML answers are deserialised with the Simple XML Persister into
                        // GetDeviceAttachmentResp; a nonzero body error becomes an exception
                        // carrying the code as text, and success goes through
                        // QvDeviceHelper.getDeviceAttachmentInfoEx.
                        GetDeviceAttachmentResp.Body body = new Persister().read(GetDeviceAttachmentResp.class, respond).getBody();
                        if (body.getError() != 0) {
                            exception = new Exception(String.valueOf(body.getError()));
                        } else {
                            info = QvDeviceHelper.getInstance().getDeviceAttachmentInfoEx(body);
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure from Gson or Persister is kept as the exception and reported
                    // below, never thrown out of the callback.
                    exception = ex;
                }

                if (exception != null) {
                    e.onError(exception);
                } else if (info != null) {
                    e.onNext(info);
                    e.onComplete();
                } else {
                    // Reached when no exception occurred but the helper produced no info; the case
                    // is logged and reported as -1.
                    LogUtil.e("info is null");
                    EmitterUtils.onError(e, -1);
                }
            }
        });
    }

    /**
     * On success emits the channel count from system.info.channelnum when it is above 0. Each
     * other outcome sets the device's CGI type to 2, a change that stays on the caller's QvDevice,
     * and waits with blockingFirst for getChannelNumNewRetry, so this emit blocks its thread until
     * the second request ends. Example: "4" emits 4; "0", a missing info node or a nonzero code
     * each lead to the second request. A non-numeric channelnum makes parseInt throw, and
     * Observable.create routes that to onError.
     */
    private void emitChannelNumNew(GetSystemInfoResp getSystemInfoResp, QvDevice device,
                                   ObservableEmitter<Integer> emitter) throws Exception {
        // on any failure, switch to CGI type 2 and query the channel number again
        if (getSystemInfoResp.getBody() == null) {
            device.setCgiType(2);
            emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
            emitter.onComplete();
            return;
        }
        if (getSystemInfoResp.getBody().getError() == 0) {
            GetSystemInfoResp.System aSystem = getSystemInfoResp.getBody().getContent().system();
            if (aSystem != null) {
                GetSystemInfoResp.Info info = aSystem.getInfo();
                if (info != null) {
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

    /**
     * Deferred wrapper: the parse, and any second request it starts, runs when the surrounding
     * flatMap subscribes.
     */
    private ObservableSource<Integer> channelNumNewSource(QvDevice device, GetSystemInfoResp getSystemInfoResp)
            throws Exception {
        return Observable.create(emitter -> emitChannelNumNew(getSystemInfoResp, device, emitter));
    }

    private static ObservableSource<GetSystemInfoResp> requestChannelNumNewRetry(QvDevice device, DeviceApi api)
            throws Exception {
        // Sends the same system info request again; getChannelNumNewRetry runs only after
        // emitChannelNumNew has set the device's CGI type to 2, and calls
        // RetrofitUtil.getDeviceApi afresh for it.
        return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    /**
     * Never retries, so the channel-number lookup makes at most two requests in all. Example:
     * channelnum "8" emits 8, while "0", "-2", a missing info node or a nonzero code all emit 1; a
     * non-numeric value still throws from parseInt and ends as an error.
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
     * The generic ComRes handler: code 0 is emitted as the value and followed by completion, while
     * any other code ends the stream through EmitterUtils.onError, first converted by
     * convertCgiError when needConvert is true. Example: code 0 emits 0; code 5 with needConvert
     * false fails with 5.
     */
    private static void emitComResult(ComRes res, boolean needConvert, ObservableEmitter<Integer> emitter)
            throws Exception {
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

    /**
     * Deferred wrapper used by getComRespFunction; the ComRes is only inspected on subscription.
     */
    private static ObservableSource<Integer> comResultSource(boolean needConvert, ComRes res) throws Exception {
        return Observable.create(emitter -> emitComResult(res, needConvert, emitter));
    }

    private static ObservableSource<GetCryingDetectionResp> requestCryingDetection(QvDevice device, DeviceApi api)
            throws Exception {
        // Builds the crying-detection query for this device; cryingDetectionSource parses the
        // answer.
        return api.getCryingDetection(DeviceRequestHelp.getCryingDetection(device));
    }

    private static void emitCryingDetection(GetCryingDetectionResp getCryingDetectionResp,
                                            ObservableEmitter<QvDeviceCryingDetectionInfo> emitter) throws Exception {
        // Starts from a default of disabled with sensitivity 1 and overwrites both only when
        // content and crydetection are present, so a successful reply without that section still
        // emits the default instead of failing. A nonzero code is reported unconverted.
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

    private static void emitSystemAudioAbility(DeviceSystemAudioResp resp, ObservableEmitter<DeviceSystemAudioResp> emitter)
            throws Exception {
        // Emits the whole reply object rather than a converted entity, and getDeviceAbility hands
        // it to the caller unchanged. The error is read into a local and then read again for the
        // test, giving the same value.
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

    private static void emitAlarmEventList(QvDeviceAbilityInfo abilityInfo, ObservableEmitter emitter)
            throws Exception {
        // No error check happens here: getNewSystemAbilityInfo has already failed the chain on a
        // bad reply, and parseToQvAlarmEventList on the ability info builds the emitted list.
        emitter.onNext(abilityInfo.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource alarmEventListSource(QvDeviceAbilityInfo abilityInfo) throws Exception {
        return Observable.create(emitter -> emitAlarmEventList(abilityInfo, emitter));
    }

    private static ObservableSource<DeviceAllInfoResp> requestDeviceAllInfo(QvDevice device, DeviceApi api)
            throws Exception {
        // Requests every status section in one call; emitDeviceAllInfo maps the reply.
        return api.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(device));
    }

    /**
     * 获取设备全部信息
     */
    private void emitDeviceAllInfo(DeviceAllInfoResp deviceAllInfoResp, ObservableEmitter<QvDeviceAllInfo> emitter)
            throws Exception {
        // Maps the all-in-one status reply into one QvDeviceAllInfo. After the error check most
        // sections are read under their own presence test and skipped or defaulted when the device
        // left them out, so one reply fills screen, storage, version, time, detection, network,
        // Wi-Fi, light and capability fields together.
        final int error = deviceAllInfoResp.getBody().getError();
        if (deviceAllInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        QvDeviceAllInfo deviceAllInfo = new QvDeviceAllInfo();
        // A missing mirror node is replaced by "", which getScreenFlipState maps to 0; the video
        // switch below uses "" the same way through getVideoSwitchState.
        DeviceAllInfoResp.Content content = deviceAllInfoResp.getBody().getContent();
        //设置设备屏幕翻转状态
        deviceAllInfo.setScreenFilpState(getScreenFlipState(content.getMirror() != null ?
                content.getMirror().getValue() : ""));
        // Rotation text becomes degrees: "r90" 90, "r180" 180, "r270" 270. A missing rotate node
        // is turned into "" so the switch never sees null, and that or any other text gives 0.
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

        // formatting equal to "true" means a format is running; the per-disk list is built only
        // when it is not, while the total and free sums are copied in both cases.
        if (content.getTfCard() != null) {
            boolean isSDIinit = content.getTfCard().getFormatting().equals("true");
            deviceAllInfo.setFormatting(isSDIinit);
            if (!isSDIinit) {
                List<QvDeviceAllInfo.Info> infoList = new ArrayList<>();

                // One Info per reported disk: exists when exist is "true", disk id, state code
                // from getTfCardState, total and free. Example: status "nodisk" is stored as 5.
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

        // MAC, version, release date and model are copied together and only when the info node
        // exists.
        if (content.getInfo() != null) {
            deviceAllInfo.setMac(content.getInfo().getMac());
            deviceAllInfo.setVersion(content.getInfo().getVersion());
            deviceAllInfo.setReleaseDate(content.getInfo().getReleaseDate());
            deviceAllInfo.setModel(content.getInfo().getModel());
        }

        // Frame rate and frame-rate mode are copied without any check, null included.
        deviceAllInfo.setFps(content.getFps());
        deviceAllInfo.setFpsMode(content.getFpsMode());

        DeviceAllInfoResp.Time time = content.getTime();

        if (time != null) {
            String timeZone = time.getTimeZone();
            time.getDatetime();

            DeviceAllInfoResp.Dstset dstset = time.getDstset();

            // A null or empty time zone is stored as "", so readers of the time zone never see
            // null.
            deviceAllInfo.setTimeZone(TextUtils.isEmpty(timeZone) ? "" : timeZone);
            if (dstset != null) {
                // Daylight-saving data is stored only when a dstset node exists; its type supplies
                // both the value and the supported list, and the start and end blocks are each
                // copied only when present.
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
        // Summer time value, or "" when the node is absent.
        deviceAllInfo.setSummerTime(content.getSummertime() != null ? content.getSummertime().getValue() : "");

        // Channel-level data: channel id, motion detection and recording mode.
        if (content.getChannel() != null) {
            deviceAllInfo.setChannelId(content.getChannel().getId());
            DeviceAllInfoResp.MotionDetection motionDetection = content.getChannel().getMotionDetection();
            if (motionDetection != null) {
                // The motion detection flag is true only for the exact text "true"; sensitivity
                // and range are copied as sent.
                deviceAllInfo.setMotionDetectionEnabled(motionDetection.getEnabled().equals("true"));
                deviceAllInfo.setMotionDetectionSensitivity(motionDetection.getSensitivity());
                deviceAllInfo.setMotionDetectionRange(motionDetection.getRange());

                // The motion alarm config is rebuilt from the same enabled text, the sensitivity
                // as an Integer, and the whistle and alarm light flags as sent.
                deviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(
                        Boolean.valueOf(motionDetection.getEnabled().equals("true")),
                        Integer.valueOf(motionDetection.getSensitivity()),
                        motionDetection.getWhistleEnable(),
                        motionDetection.getAlarmLightEnable()));
            } else {
                // Without a motion detection node the config is disabled, with sensitivity 0 and
                // both flags null.
                deviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(
                        Boolean.FALSE, Integer.valueOf(0), null, null));
            }

            // Recording control "manual", and any value other than "schedule", gives video program
            // 0. For "schedule" one entry per weekday is built, Monday 1 through Sunday 7, null
            // where the day is absent; setVideoProgramTime also overwrites the overall video
            // program on every call, so the last present day decides it. Example: Monday
            // "standard" and Sunday "md,alarm" end as 1, because Sunday runs last.
            DeviceAllInfoResp.RecordConfig recordConfig = content.getChannel().getRecordconfig();
            if (recordConfig != null) {
                String recordStatus = recordConfig.getRecordcontrol();
                if (recordStatus.equals("manual")) {
                    deviceAllInfo.setVideoProgram(0);
                } else if (recordStatus.equals("schedule")) {
                    DeviceAllInfoResp.Schedule schedule = content.getChannel().getRecordconfig().getSchedule();
                    DeviceAllInfoResp.Monday monday = schedule.getMonday();
                    DeviceAllInfoResp.Tuesday tuesday = schedule.getTuesday();
                    DeviceAllInfoResp.Wednesday wednesday = schedule.getWednesday();
                    DeviceAllInfoResp.Thursday thursday = schedule.getThursday();
                    DeviceAllInfoResp.Friday friday = schedule.getFriday();
                    DeviceAllInfoResp.Saturday saturday = schedule.getSaturday();
                    DeviceAllInfoResp.Sunday sunday = schedule.getSunday();

                    // The list position follows the add order, Monday at index 0, while each
                    // entry's day field runs from 1 to 7.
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

        // Upgrade status is copied as sent; the latest version and release time become "" when
        // absent.
        deviceAllInfo.setUpgradeStatus(content.getUpgradeStatus());

        deviceAllInfo.setLatestVersion(content.getLatestVersion() != null ?
                content.getLatestVersion() : "");
        deviceAllInfo.setLatestReleaseDate(content.getLatestReleaseTime() != null ?
                content.getLatestReleaseTime() : "");

        // The data encode key and ability string are copied as sent, possibly null.
        deviceAllInfo.setDataEncodeKey(content.getKey());
        deviceAllInfo.setDevAbility(content.getDevability());
        DeviceAllInfoResp.MoveDetection moveDetection = content.getMoveDetection();
        // No move detection node counts as disabled.
        deviceAllInfo.setMoveDetection(moveDetection != null && moveDetection.isEnabled());

        DeviceAllInfoResp.Crydetection crydetection = content.getCrydetection();
        // Crying detection fields are only set when the node exists; otherwise QvDeviceAllInfo
        // keeps its own values for them.
        if (crydetection != null) {
            deviceAllInfo.setCryingDetection(crydetection.isEnabled());
            deviceAllInfo.setCryDetectionSensitivity(crydetection.getSensitivity());
        }
        DeviceAllInfoResp.Humandetection humandetection = content.getHumandetection();
        if (humandetection != null) {
            deviceAllInfo.setHumanDetection(humandetection.isEnabled());
            // The human detection alarm config has no sensitivity, so null is passed in that
            // position.
            deviceAllInfo.setHumanDetectionAlarmConfig(new QvAlarmConfig(
                    Boolean.valueOf(humandetection.isEnabled()), null, humandetection.getWhistleEnable(),
                    humandetection.getAlarmLightEnable()));
        } else {
            // Without a human detection node the config is disabled with sensitivity, whistle and
            // light all null.
            deviceAllInfo.setHumanDetectionAlarmConfig(new QvAlarmConfig(Boolean.FALSE, null, null, null));
        }

        DeviceAllInfoResp.HumanTrace humanTrace = content.getHumantrace();
        // Human tracing, like move detection, is false when its node is absent.
        deviceAllInfo.setHumanTraceInfo(humanTrace != null && humanTrace.isEnabled());

        DeviceAllInfoResp.LedStatus ledStatusResp = content.getLedstatus();
        // Only the exact text "led_on" turns the LED status on.
        deviceAllInfo.setLedStatus(ledStatusResp != null && ledStatusResp.getValue().equals("led_on"));

        if (content.getNetWork() != null) {
            QvNetworkConfigInfo configInfo = new QvNetworkConfigInfo();
            // DHCP mode is on when dhcp equals "true" ignoring case; address, gateway and mask are
            // copied as text.
            configInfo.setDHCPMode("true".equalsIgnoreCase(content.getNetWork().getDhcp()));
            configInfo.setIp(content.getNetWork().getAddress());
            configInfo.setGatWay(content.getNetWork().getGateWay());
            configInfo.setSubMask(content.getNetWork().getSubMask());

            deviceAllInfo.setNetworkConfigInfo(configInfo);
        }

        if (content.getWifiInfo() != null) {
            deviceAllInfo.setSsid(content.getWifiInfo().getSsid());
            // Mode "lan" marks a wired connection; any other mode, or null, counts as not wired.
            deviceAllInfo.setCurrentNetworkWired("lan".equals(content.getWifiInfo().getMode()));

            // A signal strength that is not an integer is logged and the RSSI is left unset rather
            // than failing the whole reply.
            try {
                deviceAllInfo.setRssi(Integer.parseInt(content.getWifiInfo().getRssi()));
            } catch (Exception e) {
                LogUtil.i(e.toString());
            }
        }

        // Infrared modes "on", "off" and "auto" become 0, 1 and 2; any other text leaves the mode
        // unset.
        if (content.getInfraredLight() != null && content.getInfraredLight().getMode() != null) {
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
            // Each capability flag goes through getBooleanValue; the whole block is skipped when
            // no status node was sent.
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
        // channel is passed to the envelope builder; getDeviceFillLightModeState forwards its own
        // channel argument.
        return api.getDeviceFillLightModeState(DeviceRequestHelp.getDeviceFillLightModeState(device, channel));
    }

    private static void emitFillLightModeState(DeviceFillLightModeResp systemResp, ObservableEmitter emitter)
            throws Exception {
        // Reads the public body fields directly, reports a nonzero error unconverted and on
        // success emits the content's channel object as the result.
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
        // Builds the fisheye state query; fishEyeStateSource parses the answer.
        return api.getDeviceFishEyeState(DeviceRequestHelp.getDeviceFishEyeState(device));
    }

    /**
     * 获取鱼眼状态
     */
    private static void emitFishEyeState(DeviceFishEyeSettingResp systemResp, ObservableEmitter emitter)
            throws Exception {
        // Same shape as the fill-light handler: public fields, raw error code, and the content's
        // channel emitted as-is.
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

    private static Observable<QvDevice> getDeviceNetworkConfigResult(GetNetworkConfigResp response) {
        // Deferred: getDeviceNetworkConfigEmit runs on subscription.
        return Observable.create(emitter -> getDeviceNetworkConfigEmit(response, emitter));
    }

    /**
     * A missing body fails with -1 and a nonzero code fails with that code. On success a new
     * QvDevice carries address, DHCP flag, subnet mask and gateway; the QvDevice the caller passed
     * to getDeviceNetworkConfig is not changed.
     */
    private static void getDeviceNetworkConfigEmit(GetNetworkConfigResp response, ObservableEmitter<QvDevice> emitter) {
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

    private static ObservableSource<GetNetworkConfigResp> getDeviceNetworkConfigRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfig(device));
    }

    private static Observable<List<QvDevice>> getDeviceNetworkConfigExResult(String model, GetNetworkConfigResp response) {
        return Observable.create(emitter -> getDeviceNetworkConfigExEmit(response, model, emitter));
    }

    /**
     * Emits a list of QvDevice entries built only from network fields. The first entry comes from
     * the top-level network node; for every model except "IOT_IPC", a base node with a non-empty
     * LAN list replaces it with one entry per network card.
     */
    private static void getDeviceNetworkConfigExEmit(GetNetworkConfigResp response, String model, ObservableEmitter<List<QvDevice>> emitter) {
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
                device.setIpAddress(nwtWork.getAddress());
                device.setDhcp(nwtWork.isIdhcp());
                device.setSubmask(nwtWork.getSubmask());
                device.setGateway(nwtWork.getGateway());
                list.add(device);

                // For IOT_IPC only this one entry, built from the top-level network fields, is
                // emitted and the per-card list is never read. Every other model emits the
                // per-card list built below instead, or this one when no card is reported.
                if (model.equals("IOT_IPC")) {
                    emitter.onNext(list);
                    emitter.onComplete();
                    return;
                }

                GetNetworkConfigResp.Base base = nwtWork.getBase();
                if (base == null) {
                    emitter.onNext(list);
                    emitter.onComplete();
                    return;
                }
                // An empty LAN list falls back to the single top-level entry, as a missing base
                // node does just above.
                List<GetNetworkConfigResp.Lan> lans = base.getLanlist().getLan();
                if (lans.size() == 0) {
                    emitter.onNext(list);
                    emitter.onComplete();
                    return;
                }
                // The whole LAN list is serialised to JSON with Gson once, and the same string is
                // stored on each per-card entry.
                String jsonStr = new Gson().toJson(body.getContent().getNetwork().getBase().getLanlist());
                device.setDualNetworkCardStr(jsonStr);
                List<QvDevice> mList = new ArrayList<>();

                // one entry per network card
                for (int i = 0; i < lans.size(); i++) {
                    QvDevice deviceInfo = new QvDevice();
                    GetNetworkConfigResp.Lan lanInfo = lans.get(i);
                    deviceInfo.setDualNetworkCardStr(jsonStr);
                    deviceInfo.setName(lanInfo.getName());
                    // The card's DHCP flag is copied only when the device sent one; name, address,
                    // MAC, mask and gateway are copied as sent.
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

    private static ObservableSource<GetNetworkConfigResp> getDeviceNetworkConfigExRequest(QvDevice device, String model, DeviceApi api) throws Exception {
        // model is sent in the request through GetNetworkConfigEx and later also chooses between
        // the single-entry and per-card results.
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, model));
    }

    private static Observable<QvDevice> getDeviceSecretResult(GetDeviceSecretResp response) {
        return Observable.create(emitter -> getDeviceSecretEmit(response, emitter));
    }

    /**
     * A nonzero code is reported unconverted. On success a new QvDevice gets tdc as password, key
     * as data encode key and sync time as password expiry; empty or null tdc and sync time are
     * stored as "", while the key is copied as sent.
     */
    private static void getDeviceSecretEmit(GetDeviceSecretResp response, ObservableEmitter<QvDevice> emitter) {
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

    private static ObservableSource<GetDeviceSecretResp> getDeviceSecretRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    private static Observable<QvDevice> getDeviceSecretForModifyPwdResult(GetDeviceSecretResp response) {
        return Observable.create(emitter -> getDeviceSecretForModifyPwdEmit(response, emitter));
    }

    /**
     * Same mapping as getDeviceSecretEmit, kept as its own chain for getDeviceSecretForModifyPwd.
     */
    private static void getDeviceSecretForModifyPwdEmit(GetDeviceSecretResp response, ObservableEmitter<QvDevice> emitter) {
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

    private static ObservableSource<GetDeviceSecretResp> getDeviceSecretForModifyPwdRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }


    /**
     * The list is built here, when flatMap calls this method, not at subscription. A nonzero
     * device code or a missing content or data list leaves it empty, and the empty list is then
     * emitted as a normal result, never as an error. Each entry copies position, stream type,
     * title size and video size.
     */
    private static Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitleResult(DeviceTimeTileResp response) {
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
        return Observable.create(emitter -> getDeviceTimeTitleEmit(list, emitter));
    }

    private static void getDeviceTimeTitleEmit(List<QvDeviceTimeTitleInfo> list, ObservableEmitter<List<QvDeviceTimeTitleInfo>> emitter) {
        emitter.onNext(list);
        emitter.onComplete();
    }

    private static ObservableSource<DeviceTimeTileResp> getDeviceTimeTitleRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceTimeTitle(DeviceRequestHelp.GetTimeTitle(device));
    }

    private static String getDeviceQrCodeResult(DeviceQrCodeResp response) throws Exception {
        // Used with map(), so it returns a plain value: the QR code text on success, and "" on a
        // device error or when the code is null.
        String data = "";
        if (0 == response.getBody().getError()) {
            data = response.getBody().getContent().getQrCode();
        }
        if (data == null) {
            data = "";
        }
        return data;
    }

    private static ObservableSource<DeviceQrCodeResp> getDeviceQrCodeRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getQrCode(DeviceRequestHelp.getDeviceQrCode(device));
    }

    private static ObservableSource<GetSystemGeneralResp> getDeviceGeneralSettingInfoRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device));
    }


    private ObservableSource getDeviceGeneralSettingInfoResult(GetSystemGeneralResp response) {
        return Observable.create(emitter -> getDeviceGeneralSettingInfoEmit(response, emitter));
    }

    private void getDeviceGeneralSettingInfoEmit(GetSystemGeneralResp response, ObservableEmitter emitter) {
        // Delegates to dealGetSystemGeneralResp, which converts nonzero codes and forces -7 for
        // missing nodes.
        dealGetSystemGeneralResp(emitter, response);
    }

    private static ObservableSource<DeviceInfoResp> getDeviceInfoRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceInfo(DeviceRequestHelp.getDeviceInfo(device));
    }

    private static Observable<QvDeviceInfo> getDeviceInfoResult(DeviceInfoResp response) {
        return Observable.create(emitter -> getDeviceInfoEmit(response, emitter));
    }

    private static void getDeviceInfoEmit(DeviceInfoResp response, ObservableEmitter<QvDeviceInfo> emitter) {
        // Reports the device code unconverted, otherwise emits a QvDeviceInfo from the info node's
        // MAC, version, release date and model.
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
            return;
        }
        DeviceInfoResp.Info content = response.getBody().getContent().getInfo();
        emitter.onNext(new QvDeviceInfo(content.getMac(), content.getVersion(), content.getReleaseDate(), content.getModel()));
        emitter.onComplete();
    }


    private static Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersionResult(DeviceUpgradeVersionResp response) {
        return Observable.create(emitter -> getDeviceLatestVersionEmit(response, emitter));
    }

    private static ObservableSource<DeviceUpgradeVersionResp> getDeviceLatestVersionRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(device));
    }

    private static void getDeviceLatestVersionEmit(DeviceUpgradeVersionResp response, ObservableEmitter<QvDeviceLatestVersionInfo> emitter) {
        // The release time comes from time when that is non-empty and from the VSU time field
        // otherwise; the version is copied as sent.
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
            return;
        }
        DeviceUpgradeVersionResp.Content content = response.getBody().getContent();
        String time;
        if (TextUtils.isEmpty(content.getTime())) {
            time = response.getBody().getContent().getTimeVsu();
        } else {
            time = response.getBody().getContent().getTime();
        }
        QvDeviceLatestVersionInfo info = new QvDeviceLatestVersionInfo(response.getBody().getContent().getVersion(), time);
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatusResult(DeviceUpgradeStatusResp response) {
        return Observable.create(emitter -> getDeviceUpgradeStatusEmit(response, emitter));
    }

    private static ObservableSource<DeviceUpgradeStatusResp> getDeviceUpgradeStatusRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device));
    }

    private static void getDeviceUpgradeStatusEmit(DeviceUpgradeStatusResp response, ObservableEmitter<QvDeviceUpgradeStatusInfo> emitter) {
        // Emits state, version and time from the content in one QvDeviceUpgradeStatusInfo.
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
            return;
        }
        DeviceUpgradeStatusResp.Content content = response.getBody().getContent();
        emitter.onNext(new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime()));
        emitter.onComplete();
    }

    private static Observable<Integer> getDeviceUpgradeProcessResult(DeviceUpgradeProcessResp response) {
        return Observable.create(emitter -> getDeviceUpgradeProcessEmit(response, emitter));
    }

    private static ObservableSource<DeviceUpgradeProcessResp> getDeviceUpgradeProcessRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device));
    }

    private static void getDeviceUpgradeProcessEmit(DeviceUpgradeProcessResp response, ObservableEmitter<Integer> emitter) {
        // Emits the progress number from the content; getDeviceUpgradeDirectProcess reads the same
        // value with a blocking call.
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
            return;
        }
        emitter.onNext(response.getBody().getContent().getProcess());
        emitter.onComplete();
    }

    private static ObservableSource<DeviceNetworkCloud> getDeviceNetWorkCLoudRequest(QvDevice device, DeviceApi api) throws Exception {
        // Cloud id and cloud QR code use the same request; the two emit paths read different
        // fields of the answer.
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private void getDeviceNetWorkCLoudEmit(DeviceNetworkCloud cloud, ObservableEmitter<String> emitter) {
        dealGetDeviceCloudNetWorkCloud(emitter, cloud);
    }

    private Observable<String> getDeviceNetWorkCLoudResult(DeviceNetworkCloud cloud) {
        return Observable.create(emitter -> getDeviceNetWorkCLoudEmit(cloud, emitter));
    }

    private static ObservableSource<DeviceNetworkCloud> getDeviceNetWorkCloudqrcodeRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private void getDeviceNetWorkCloudqrcodeEmit(DeviceNetworkCloud cloud, ObservableEmitter<String> emitter) {
        dealGetDeviceCloudNetWorkCloudqrcode(emitter, cloud);
    }

    private Observable<String> getDeviceNetWorkCloudqrcodeResult(DeviceNetworkCloud cloud) {
        return Observable.create(emitter -> getDeviceNetWorkCloudqrcodeEmit(cloud, emitter));
    }

    private static ObservableSource<GetRecordConfigResp> getDeviceRecordConfigInfoRequest(QvDevice device, int channelNo, DeviceApi api) throws Exception {
        // channelNo selects the channel whose record configuration is requested.
        return api.getDeviceRecordConfigInfo(DeviceRequestHelp.getDeviceRecordConfigInfo(device, channelNo));
    }

    private void getDeviceRecordConfigInfoEmit(GetRecordConfigResp response, ObservableEmitter emitter) {
        dealGetRecordConfigResp(emitter, response);
    }

    private ObservableSource getDeviceRecordConfigInfoResult(GetRecordConfigResp response) {
        return Observable.create(emitter -> getDeviceRecordConfigInfoEmit(response, emitter));
    }

    private ObservableSource getFishEyeVSUAlarmMotiondetectionScheduleResult(GetFishEyeAlarmProgramResp response) {
        return Observable.create(emitter -> getFishEyeVSUAlarmMotiondetectionScheduleEmit(response, emitter));
    }

    private static ObservableSource<GetFishEyeAlarmProgramResp> getFishEyeVSUAlarmMotiondetectionScheduleRequest(QvDevice device, int channelNo, int alarmType, DeviceApi api) throws Exception {
        // alarmType selects the alarm section; getFishEyeVSUAlarmMotiondetectionSchedule passes
        // its streamType argument here.
        return api.getFishEyeAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channelNo, alarmType));
    }

    private void getFishEyeVSUAlarmMotiondetectionScheduleEmit(GetFishEyeAlarmProgramResp response, ObservableEmitter emitter) {
        // Only the first channel of the fisheye reply is read. The schedule is taken from video
        // lost, then video shelter, then motion detection, then alarm input, in that order of
        // preference, and turned into the seven-entry weekday list by fishEyeSccheduleInfo.
        GetFishEyeAlarmProgramResp.Body body = response.getBody();
        if (body != null) {
            GetFishEyeAlarmProgramResp.Content content = body.getContent();
            if (content != null) {
                GetFishEyeAlarmProgramResp.Channel mInfo = content.getChannel().get(0);
                if (mInfo != null) {
                    // the first alarm type present supplies the schedule
                    GetFishEyeAlarmProgramResp.Schedule schedule;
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
                        emitter.onNext(fishEyeSccheduleInfo(schedule));
                        emitter.onComplete();
                    }
                }
            }
        }
    }

    private static void getFishEyeVideoLostOrVideoShelterInfoEmit(GetFishEyeVideoLostOrShelterResp response, ObservableEmitter<QvAlarmVideoLostInfo> emitter) {
        // Only the first channel of the fisheye answer is read, and each of its two parts is set
        // only when present: video lost keeps its enabled flag, video shelter its enabled flag and
        // sensitivity. A channel with neither part still emits an empty QvAlarmVideoLostInfo.
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
            return;
        }
        QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();
        GetFishEyeVideoLostOrShelterResp.Content content = response.getBody().getContent();
        if (content.getChannel() == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        if (content.getChannel().get(0) != null) {
            if (content.getChannel().get(0).getVideolost() != null) {
                info.setVideolost(new QvAlarmVideoLostInfo.Videolost(content.getChannel().get(0).getVideolost().isEnabled()));
            }
        }
        if (content.getChannel().get(0) != null) {
            if (content.getChannel().get(0).getVideoshelter() != null) {
                info.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(content.getChannel().get(0).getVideoshelter().isEnabled(), content.getChannel().get(0).getVideoshelter().getSensitivity()));
            }
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource<GetFishEyeVideoLostOrShelterResp> getFishEyeVideoLostOrVideoShelterInfoRequest(QvDevice device, int channelNo, int type, DeviceApi api) throws Exception {
        // channelNo and type go to the same getVideoLostConfig builder that the non-fisheye
        // request uses.
        return api.getFishEyeVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, channelNo, type));
    }

    private static ObservableSource<QvAlarmVideoLostInfo> getFishEyeVideoLostOrVideoShelterInfoResult(GetFishEyeVideoLostOrShelterResp resp) throws Exception {
        return Observable.create(emitter -> getFishEyeVideoLostOrVideoShelterInfoEmit(resp, emitter));
    }

    private static ObservableSource<DeviceFpsResp> getFpsRequest(QvDevice device, int ch, int streamType, DeviceApi deviceApi) throws Exception {
        return deviceApi
                .getFps(DeviceRequestHelp.getFps(device, ch, streamType));
    }

    /**
     * -1 means all for either argument, giving four cases. Both -1: every stream value of every
     * channel, labelled with channel index i and stream index j. Channel set, stream -1: every
     * stream of that channel. Channel -1, stream set: the first value of each channel, labelled
     * with the requested stream. Both set: the first value of the first channel, labelled with
     * both arguments. Example: channels with fps {25, 15} and {30, 10}, both -1, give (0,0,25),
     * (0,1,15), (1,0,30), (1,1,10).
     */
    private static void getFpsEmit(DeviceFpsResp resp, int ch, int streamType, ObservableEmitter deviceFpsInfoObservableEmitter) throws Exception {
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
            // A one-entry reply is read at index 0 whatever ch is; longer replies are indexed by
            // ch, which must then lie within the list.
            DeviceFpsResp.Channel chFps = inputFpsList.size() == 1 ? inputFpsList.get(0) : inputFpsList.get(ch);
            for (int j = 0; j < chFps.getFps().length; j++) {
                QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(ch, j, chFps.getFps()[j]);
                qvFpsInfoList.add(channel);
            }
        } else if (ch == -1) {
            for (int i = 0; i < inputFpsList.size(); i++) {
                QvDeviceFpsInfo.Channel qvFpsInfo = new QvDeviceFpsInfo.Channel(i, streamType, inputFpsList.get(i).getFps()[0]);
                qvFpsInfoList.add(qvFpsInfo);
            }
        } else {
            QvDeviceFpsInfo.Channel qvFpsInfo = new QvDeviceFpsInfo.Channel(ch, streamType, inputFpsList.get(0).getFps()[0]);
            qvFpsInfoList.add(qvFpsInfo);
        }
        deviceFpsInfo.setChannelList(qvFpsInfoList);
        deviceFpsInfoObservableEmitter.onNext(deviceFpsInfo);
        deviceFpsInfoObservableEmitter.onComplete();
    }

    private static ObservableSource getFpsResult(int ch, int streamType, DeviceFpsResp resp) throws Exception {
        return Observable.create(emitter -> getFpsEmit(resp, ch, streamType, emitter));
    }

    private static ObservableSource<GetVideoConfigFpsRangeResp> getFpsRangeInfoRequest(QvDevice device, String resolutionId, DeviceApi deviceApi) throws Exception {
        // The resolution id is forwarded to the range request; getFpsRangeInfo passes its
        // channelId argument into this position.
        return deviceApi
                .getVideoConfigFpsRangeInfo(DeviceRequestHelp.getConfigFpsRangeConfig(device, resolutionId));
    }

    /**
     * Looks up the maximum frame rate for one resolution id. maxFps starts at -1 and keeps that
     * value when the channel node or data list is missing, when no entry matches, or when the
     * matching entry has no maximum; the search stops at the first match. Example: entries (r1,
     * "30") and (r2, "25") searched for r2 give 25. Objects.equals lets a null id match an entry
     * whose id is also null.
     */
    private static void getFpsRangeInfoEmit(GetVideoConfigFpsRangeResp resp, String resolutionId, ObservableEmitter deviceFpsRangeInfoObservableEmitter) throws Exception {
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
                    GetVideoConfigFpsRangeResp.DataInfo data = expFpslistInfo.getDataInfoList().get(i);
                    if (Objects.equals(data.getResolutionId(), resolutionId)) {
                        if (data.getMaxFps() != null) {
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

    private static ObservableSource getFpsRangeInfoResult(String resolutionId, GetVideoConfigFpsRangeResp resp) throws Exception {
        // getFpsRangeInfo passes its streamID argument here as the resolution id to match.
        return Observable.create(emitter -> getFpsRangeInfoEmit(resp, resolutionId, emitter));
    }

    private static ObservableSource<GetHumanDetectionResp> getHumanDetectionRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getHumanDetection(DeviceRequestHelp.getHumanDetection(device));
    }

    private static void getHumanDetectionEmit(GetHumanDetectionResp resp, ObservableEmitter booleanObservableEmitter) throws Exception {
        // Emits the enabled flag when content and humandetection exist; a nonzero code is reported
        // unconverted.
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

    private static ObservableSource getHumanDetectionResult(GetHumanDetectionResp resp) throws Exception {
        return Observable.create(emitter -> getHumanDetectionEmit(resp, emitter));
    }

    private static ObservableSource<GetHumantraceInfoResp> getHumanTraceInfoRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getHumanTraceInfo(DeviceRequestHelp.getHumanTraceInfo(device));
    }

    private static void getHumanTraceInfoEmit(GetHumantraceInfoResp resp, ObservableEmitter booleanObservableEmitter) throws Exception {
        // A missing body fails with -1; otherwise the content's enabled flag is emitted, or the
        // nonzero code is reported.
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

    private static ObservableSource getHumanTraceInfoResult(GetHumantraceInfoResp resp) throws Exception {
        return Observable.create(emitter -> getHumanTraceInfoEmit(resp, emitter));
    }

    private static ObservableSource<DeviceIsSupportAlarmVoiceResp> getIsSupportAlarmVoiceInfoRequest(QvDevice device, int ch, DeviceApi deviceApi) throws Exception {
        return deviceApi.getIsSupportAlarmVoiceInfo(DeviceRequestHelp.getIsSupportAlarmVoiceInfo(device, ch));
    }

    private static void getIsSupportAlarmVoiceInfoEmit(DeviceIsSupportAlarmVoiceResp resp, ObservableEmitter emitter) throws Exception {
        // Emits the ability node of the content's channel; a nonzero code is reported unconverted.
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

    private static ObservableSource getIsSupportAlarmVoiceInfoResult(DeviceIsSupportAlarmVoiceResp resp) throws Exception {
        return Observable.create(emitter -> getIsSupportAlarmVoiceInfoEmit(resp, emitter));
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp> getIsSupportFillLightModeInfoRequest(QvDevice device, int ch, DeviceApi deviceApi) throws Exception {
        return deviceApi.getIsSupportFillLightModeInfo(DeviceRequestHelp.getIsSupportFillLightModeInfo(device, ch));
    }

    private static void getIsSupportFillLightModeInfoEmit(DeviceIsSupportFillLightModeResp resp, ObservableEmitter emitter) throws Exception {
        // Emits the content's channel object as the capability answer; a nonzero code is reported
        // unconverted.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        if (resp.getBody().getContent() != null) {
            emitter.onNext(resp.getBody().getContent().getChannel());
            emitter.onComplete();
        }
    }

    private static ObservableSource getIsSupportFillLightModeInfoResult(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return Observable.create(emitter -> getIsSupportFillLightModeInfoEmit(resp, emitter));
    }

    private static ObservableSource<GetMotionDetectionResp> getMotionDetectionStateRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getMotionDetectionState(DeviceRequestHelp.getMotionDetection(device));
    }

    private static void getMotionDetectionStateEmit(GetMotionDetectionResp resp, ObservableEmitter emitter) throws Exception {
        // Reads channel id, sensitivity and range from the motion detection node; enabled is true
        // only for the exact text "true".
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        GetMotionDetectionResp.Channel channel = resp.getBody().getContent().getChannel();
        QvDeviceMotionDetectionInfo qvMotionDetectionInfo = new QvDeviceMotionDetectionInfo();
        qvMotionDetectionInfo.setEnabled(channel.getMotionDetection().getEnabled().equals("true"));
        qvMotionDetectionInfo.setId(channel.getId());
        qvMotionDetectionInfo.setSensitivity(channel.getMotionDetection().getSensitivity());
        qvMotionDetectionInfo.setRange(channel.getMotionDetection().getRange());
        emitter.onNext(qvMotionDetectionInfo);
        emitter.onComplete();
    }

    private static ObservableSource getMotionDetectionStateResult(GetMotionDetectionResp resp) throws Exception {
        return Observable.create(emitter -> getMotionDetectionStateEmit(resp, emitter));
    }

    private static ObservableSource setMotionDetectionStateRequest(QvDevice device, int ch, boolean enabled, DeviceApi deviceApi) throws Exception {
        // enabled is the requested on or off value for channel ch.
        return deviceApi.setMotionDetectionState(DeviceRequestHelp.setMotionDetection(device, ch, enabled));
    }

    private static ObservableSource<GetMoveDetectionInfoResp> getMoveDetectionInfoRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getMoveDetectionInfo(DeviceRequestHelp.getMoveDetectionInfo(device));
    }

    private static void getMoveDetectionInfoEmit(boolean enable, ObservableEmitter emitter) throws Exception {
        emitter.onNext(enable);
        emitter.onComplete();
    }

    private static ObservableSource getMoveDetectionInfoResult(GetMoveDetectionInfoResp resp) throws Exception {
        // Unlike most handlers, the reply is read before the Observable exists: a nonzero code
        // yields false as a normal value, not an error, and only a zero code reads the content's
        // flag.
        GetMoveDetectionInfoResp.Body body = resp.getBody();
        boolean enable = false;
        if (body.getError() == 0) {
            enable = body.getContent().isEnabled();
        }
        final boolean isEnable = enable;
        return Observable.create(emitter -> getMoveDetectionInfoEmit(isEnable, emitter));
    }

    private static ObservableSource<SystemNewAbilityInfoResp> getNewSystemAbilityInfoRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        // The new ability request reuses the envelope built by
        // DeviceRequestHelp.getSystemAudioAbility.
        return deviceApi.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    private void getNewSystemAbilityInfoEmit(SystemNewAbilityInfoResp resp, ObservableEmitter emitter) throws Exception {
        dealGetNewSystemAbilityInfoResp(emitter, resp);
    }

    private ObservableSource getNewSystemAbilityInfoResult(SystemNewAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> getNewSystemAbilityInfoEmit(resp, emitter));
    }

    private static ObservableSource<GetPTZPresetResp> getPTZPresetRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getPTZPreset(DeviceRequestHelp.getPTZPreset(device));
    }

    private static void getPTZPresetEmit(GetPTZPresetResp resp, ObservableEmitter emitter) throws Exception {
        // A device error fails the stream; on success the presets are copied into a new list,
        // which stays empty when content or preset list is missing, so callers get an empty list
        // rather than an error.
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

    private static ObservableSource getPTZPresetResult(GetPTZPresetResp resp) throws Exception {
        return Observable.create(emitter -> getPTZPresetEmit(resp, emitter));
    }

    private static ObservableSource<PanTiltControlStateResp> getPTZStateRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getPTZState(DeviceRequestHelp.getPTZ(device));
    }

    private static void getPTZStateEmit(PanTiltControlStateResp resp, ObservableEmitter emitter) throws Exception {
        // Position and limits of the pan-tilt head. Each range arrives as "min,max" text, is split
        // on the comma and parsed as two integers. Example: "0,355" gives minimum 0 and maximum
        // 355.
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

    private static ObservableSource getPTZStateResult(PanTiltControlStateResp resp) throws Exception {
        return Observable.create(emitter -> getPTZStateEmit(resp, emitter));
    }

    private static void getRecordAlarmMessageEmit(DeviceApi deviceApi,
                                               QvDevice device, QvSearchParam searchParam,
                                               ObservableEmitter emitter) throws Exception {
        // Runs the alarm record search with execute() on the subscribing thread, which
        // getRecordAlarmMessage moves to the io scheduler. The body is parsed by
        // QvDeviceXmlParsing.readRecordList into a fresh QvSearchMedia; parser codes 101 and -15
        // are replaced by the SDKStatus recording and no-storage codes, and other codes pass
        // through. Any exception, a null body included, goes to onError.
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
                if (result.getCode() == 101) {
                    EmitterUtils.onError(emitter, SDKStatus.FAIL_DEVICE_RECORDING);
                } else if (result.getCode() == -15) {
                    EmitterUtils.onError(emitter, SDKStatus.FAIL_DEVICE_NO_STORAGE);
                } else {
                    EmitterUtils.onError(emitter, result.getCode());
                }
            }
        }catch (Exception e){
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource getRecordAlarmMessageRequest(QvDevice device, QvSearchParam searchParam, DeviceApi deviceApi) throws Exception {
        return Observable.create(emitter -> getRecordAlarmMessageEmit(deviceApi, device, searchParam, emitter));
    }

    private static ObservableSource<RecordSessionRes> getRecordMessageRequest(QvDevice qvDevice, QvSearchParam searchParam, DeviceApi deviceApi) throws Exception {
        return deviceApi.getRecordSession(DeviceRequestHelp.getRecordSession(qvDevice, searchParam));
    }

    private void getRecordMessageEmit(RecordSessionRes recordSessionRes, QvDevice qvDevice, QvSearchParam searchParam, ObservableEmitter emitter) throws Exception {
        // Two-stage record search. The session answer from getRecordSession must be error-free,
        // with -15 turned into the no-storage status. Pages are then pulled with blocking calls
        // using the session id until the parser reports 0 or a body is null; all files are sorted
        // and the media count is set before the single emission.
        if (recordSessionRes.getBody().getError() != 0) {
            if (recordSessionRes.getBody().getError() == -15) {
                EmitterUtils.onError(emitter, SDKStatus.FAIL_DEVICE_NO_STORAGE);
            } else {
                EmitterUtils.onError(emitter, recordSessionRes.getBody().getError());
            }
            return;
        }

        // Page requests go through a separate direct API built with false as its second argument,
        // not through the DeviceApi that opened the session.
        DeviceApi api = RetrofitUtil.getDirectDeviceApi(qvDevice, false);
        QvSearchMedia qvSearchMedia = new QvSearchMedia();
        qvSearchMedia.setFileList(new ArrayList<>(1));

        try {
            LogUtil.d("session id: " + recordSessionRes.getBody().getContent().getRecord().getId());
            QvResult<Integer> result;
            // Keep reading record pages until the parser reports a result of 0
            do {
                // The channel in each page request is chNo + 1, so a zero-based channel in the
                // search parameter becomes one-based here: chNo 0 is sent as 1.
                Call<ResponseBody> getHttpReturn = api
                        .getRecordMessage(DeviceRequestHelp.getRecordMessage(qvDevice, (searchParam.getChNo() + 1), recordSessionRes.getBody().getContent().getRecord().getId()));
                Response<ResponseBody> response = getHttpReturn.execute();
                ResponseBody body= response.body();
                if (body == null) break;
                result = QvDeviceXmlParsing.readRecordList(qvDevice, qvSearchMedia, body.byteStream());
                // A parser failure ends the search with its code at once; files gathered from
                // earlier pages are not emitted.
                if (!result.retSuccess()) {
                    EmitterUtils.onError(emitter, result.getCode());
                    return;
                }
            } while (result.getResult() != 0);
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
            return;
        }
        long time = System.currentTimeMillis();
        // All three lists are sorted by start time; sortQvMediaFile leaves a null list alone.
        sortQvMediaFile(qvSearchMedia.getFileList());
        sortQvMediaFile(qvSearchMedia.getMainStreamFileList());
        sortQvMediaFile(qvSearchMedia.getSubStreamFileList());
        // The count is the sum of the main and sub stream counts, not the size of the file list.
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
        emitter.onNext(qvSearchMedia);
        emitter.onComplete();
    }

    private ObservableSource getRecordMessageResult(QvDevice qvDevice, QvSearchParam searchParam, RecordSessionRes recordSessionRes) throws Exception {
        return Observable.create(emitter -> getRecordMessageEmit(recordSessionRes, qvDevice, searchParam, emitter));
    }

    private static ObservableSource<ScreenFlipStateGetRes> getScreenFlipStateRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return  deviceApi.getScreenFlipState(DeviceRequestHelp.getScreenFlipState(qvDevice));
    }

    private void getScreenFlipStateEmit(ScreenFlipStateGetRes screenFlipStateGetResp, ObservableEmitter emitter) throws Exception {
        // The mirror node is required in this reply. Rotation is set only for non-empty text:
        // "r90", "r180" and "r270" give the degrees, other non-empty text gives 0, and an empty or
        // missing rotate leaves the angle unset.
        if (screenFlipStateGetResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, screenFlipStateGetResp.getBody().getError());
            return;
        }
        QvDeviceScreenFlipState state = new QvDeviceScreenFlipState();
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

    private ObservableSource getScreenFlipStateResult(ScreenFlipStateGetRes screenFlipStateGetResp) throws Exception {
        return Observable.create(emitter -> getScreenFlipStateEmit(screenFlipStateGetResp, emitter));
    }



    private static ObservableSource<GetSmartLightInfoResp> getSmartLightInfoRequest(QvDevice device, int index, DeviceApi api)
            throws Exception {
        return api.getSmartLightInfo(DeviceRequestHelp.getSmartLightInfo(device, index));
    }

    private static void getSmartLightInfoEmit(GetSmartLightInfoResp qvGetSmartLightInfoResp,
            ObservableEmitter emitter) throws Exception {
        // The list is presized to the room count, which only affects capacity; one LightInfo per
        // returned light is added with name, state and number, and the result carries room count
        // and light count as sent.
        GetSmartLightInfoResp.Body body = qvGetSmartLightInfoResp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        GetSmartLightInfoResp.Content content = body.getContent();
        List<QvDeviceSmartLightInfo.LightInfo> list = new ArrayList<>(content.getRoom());
        for (GetSmartLightInfoResp.LightInfo lightInfo : content.getList()) {
            list.add(new QvDeviceSmartLightInfo.LightInfo(lightInfo.getName(), lightInfo.getState(), lightInfo.getNum()));
        }
        emitter.onNext(new QvDeviceSmartLightInfo(content.getRoom(), content.getLightNum(), list));
        emitter.onComplete();
    }

    private static ObservableSource getSmartLightInfoResult(GetSmartLightInfoResp qvGetSmartLightInfoResp)
            throws Exception {
        return Observable.create(emitter -> getSmartLightInfoEmit(qvGetSmartLightInfoResp, emitter));
    }

    private static ObservableSource<DeviceSoundLightConfigResp> getSoundLightConfigRequest(QvDevice device, int index, DeviceApi api)
            throws Exception {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, index));
    }

    private static void getSoundLightConfigEmit(DeviceSoundLightConfigResp qvGetDeviceSoundLightInfoResp,
            ObservableEmitter emitter) throws Exception {
        // Only channels with a one-key sound and light control node are listed, each with its id
        // and control state. The list is attached to the info when the first such channel is
        // added, so a reply with none emits an info whose channel list was never set.
        if (qvGetDeviceSoundLightInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, qvGetDeviceSoundLightInfoResp.getBody().getError());
            return;
        }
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
                    info.setChannelList(channelInfoList);
                }
            }
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource getSoundLightConfigResult(DeviceSoundLightConfigResp qvGetDeviceSoundLightInfoResp)
            throws Exception {
        return Observable.create(emitter -> getSoundLightConfigEmit(qvGetDeviceSoundLightInfoResp, emitter));
    }

    private static ObservableSource<GetDeviceStorageResp> getStorageInfoRequest(QvDevice device, DeviceApi api) throws Exception {
        // Built with the generic initSimpleEnvelope and the command "get.hdd.base", not a
        // dedicated builder.
        return api.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base"));
    }

    private static void getStorageInfoEmit(GetDeviceStorageResp getHddInfoResp, ObservableEmitter emitter)
            throws Exception {
        // Reports the device code unconverted; otherwise builds one Hdd per data entry. Existence,
        // disk id and status are always copied, while name, attributes, type, sizes and group id
        // are copied only when the disk exists; sizes and the two sums are read through
        // getLongValue and existence through isCgiTrue.
        if (getHddInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, getHddInfoResp.getBody().getError());
            return;
        }
        GetDeviceStorageResp.Base base = getHddInfoResp.getBody().getContent().getHdd().getBase();
        QvDeviceStorageInfo storageInfo = new QvDeviceStorageInfo();
        List<QvDeviceStorageInfo.Hdd> hddList = new ArrayList<>(base.getDataList().size());
        storageInfo.setHddList(hddList);
        storageInfo.setTotalSum(getLongValue(base.getTotalSum()));
        storageInfo.setFreeSum(getLongValue(base.getFreeSum()));
        for (GetDeviceStorageResp.Data dataInfo : base.getDataList()) {
            QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
            hdd.setExist(isCgiTrue(dataInfo.getExist()));
            hdd.setDiskId(dataInfo.getDiskId());
            hdd.setStatus(dataInfo.getStatus());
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

    private static ObservableSource getStorageInfoResult(GetDeviceStorageResp getHddInfoResp) throws Exception {
        return Observable.create(emitter -> getStorageInfoEmit(getHddInfoResp, emitter));
    }

    private static ObservableSource setSummerTimeStateRequest(QvDevice qvDevice, int state, DeviceApi api)
            throws Exception {
        // state is passed to setSummerTime unchanged; setSummerTimeState forwards its type
        // argument.
        return api.setSummerTimeState(DeviceRequestHelp.setSummerTime(qvDevice, state));
    }

    private static ObservableSource<SystemAbilityInfoResp> getSystemAbilityInfoRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    private void getSystemAbilityInfoEmit(SystemAbilityInfoResp systemAbilityInfoResp, ObservableEmitter emitter)
            throws Exception {
        dealGetSystemAbilityInfoResp(emitter, systemAbilityInfoResp);
    }

    private ObservableSource getSystemAbilityInfoResult(SystemAbilityInfoResp systemAbilityInfoResp)
            throws Exception {
        return Observable.create(emitter -> getSystemAbilityInfoEmit(systemAbilityInfoResp, emitter));
    }

    private static ObservableSource<DeviceSystemAudioResp> getSystemAudioAbilityRequest(QvDevice qvDevice, DeviceApi api)
            throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(qvDevice));
    }

    private static void getSystemAudioAbilityEmit(DeviceSystemAudioResp qvGetDeviceSystemAudioResp,
            ObservableEmitter emitter) throws Exception {
        // Emits the audioset value found under sys, ability, option and msk0, boxed as an Integer;
        // each node on that path must be present.
        if (qvGetDeviceSystemAudioResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, qvGetDeviceSystemAudioResp.getBody().getError().intValue());
            return;
        }
        emitter.onNext(Integer.valueOf(qvGetDeviceSystemAudioResp.getBody().getContent().getSys().getAbility()
                .getOption().getMsk0().getAudioset()));
        emitter.onComplete();
    }

    private static ObservableSource getSystemAudioAbilityResult(DeviceSystemAudioResp qvGetDeviceSystemAudioResp)
            throws Exception {
        return Observable.create(emitter -> getSystemAudioAbilityEmit(qvGetDeviceSystemAudioResp, emitter));
    }

    private static ObservableSource<TfCardInfoResp> getTfCardInfoRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getTfCardInfo(DeviceRequestHelp.getTfCardInfo(device));
    }

    private void getTfCardInfoEmit(TfCardInfoResp tfCardInfoResp, ObservableEmitter emitter) throws Exception {
        // Disk states pass through getTfCardState, so "normal" becomes 4 and "nodisk" 5; the
        // formatting flag and the total and free sums are set whether or not the disk list is
        // built.
        if (tfCardInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, tfCardInfoResp.getBody().getError());
            return;
        }
        QvDeviceTfCardInfo info = new QvDeviceTfCardInfo();
        boolean isFormatting = tfCardInfoResp.getBody().getContent().getFormatting().equals("true");
        // the disk list is only read while the card is not being formatted
        if (!isFormatting) {
            List<QvDeviceTfCardInfo.Info> infoList = new ArrayList<>();
            for (TfCardInfoResp.Data data : tfCardInfoResp.getBody().getContent().getDataList().getDataList()) {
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
        info.setFormatting(isFormatting);
        info.setTotalSum(tfCardInfoResp.getBody().getContent().getTotalSum());
        info.setFreeSum(tfCardInfoResp.getBody().getContent().getFreeSum());
        emitter.onNext(info);
        emitter.onComplete();
    }

    private ObservableSource getTfCardInfoResult(TfCardInfoResp tfCardInfoResp) throws Exception {
        return Observable.create(emitter -> getTfCardInfoEmit(tfCardInfoResp, emitter));
    }

    private static ObservableSource<GetTimeZoneResp> getTimeZoneRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getTimeZone(DeviceRequestHelp.getTimeZone(device));
    }

    private static void getTimeZoneEmit(GetTimeZoneResp getTimeZoneResp, ObservableEmitter emitter)
            throws Exception {
        // Emits one string made of time zone and date-time joined by a comma; a null part appears
        // as the text "null" through string concatenation.
        if (getTimeZoneResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, getTimeZoneResp.getBody().getError());
            return;
        }
        GetTimeZoneResp.Time time = getTimeZoneResp.getBody().getContent().getTime();
        String timeData = time.getTimeZone() + "," + time.getDatetime();
        emitter.onNext(timeData);
        emitter.onComplete();
    }

    private static ObservableSource getTimeZoneResult(GetTimeZoneResp getTimeZoneResp) throws Exception {
        return Observable.create(emitter -> getTimeZoneEmit(getTimeZoneResp, emitter));
    }

    private ObservableSource getVSUAlarmMotiondetectionScheduleResult(GetAlarmProgramResp alarmProgramResp)
            throws Exception {
        return Observable.create(emitter -> getVSUAlarmMotiondetectionScheduleEmit(alarmProgramResp, emitter));
    }

    private static ObservableSource<GetAlarmProgramResp> getVSUAlarmMotiondetectionScheduleRequest(QvDevice device, int switchChannel,
            int channel, DeviceApi api) throws Exception {
        // switchChannel and channel go to getVSUAlarmProgram in that order; the public method
        // passes channelId and streamType.
        return api.getAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, switchChannel, channel));
    }

    private void getVSUAlarmMotiondetectionScheduleEmit(GetAlarmProgramResp alarmProgramResp,
            ObservableEmitter emitter) throws Exception {
        // Reads the single channel of the reply, takes the schedule from video lost, video
        // shelter, motion detection or alarm input in that order of preference, and emits
        // sccheduleInfo's seven-entry list, Sunday first, with all six slots for each present day.
        GetAlarmProgramResp.Body body = alarmProgramResp.getBody();
        if (body != null) {
            GetAlarmProgramResp.Content content = body.getContent();
            if (content != null) {
                GetAlarmProgramResp.Channel channel = content.getChannel();
                if (channel != null) {
                    // the schedule of the first alarm type present in the response is used
                    GetAlarmProgramResp.Schedule schedule;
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

    private static ObservableSource<GetVideoConfigFpsResp> getVideoConfigFpsInfoRequest(QvDevice device, QvChannelFpsInfo.Content content,
            DeviceApi api) throws Exception {
        // The envelope comes from setVideoFpsConfig with the given content, and the reply is read
        // as GetVideoConfigFpsResp.
        return api.getVideoConfigFpsInfo(DeviceRequestHelp.setVideoFpsConfig(device, content));
    }

    private static void getVideoConfigFpsInfoEmit(GetVideoConfigFpsResp resp, ObservableEmitter emitter)
            throws Exception {
        // Emits a QvChannelFpsInfo built from the content's bitrate list text; a nonzero code is
        // reported unconverted.
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
            return;
        }
        String bitratelist = resp.getBody().getContent().getBitratelist();
        emitter.onNext(bitratelist != null ? new QvChannelFpsInfo(bitratelist) : null);
        emitter.onComplete();
    }

    private static ObservableSource getVideoConfigFpsInfoResult(GetVideoConfigFpsResp resp) throws Exception {
        return Observable.create(emitter -> getVideoConfigFpsInfoEmit(resp, emitter));
    }

    private static ObservableSource<GetVideoConfigResp> getVideoConfigInfoRequest(QvDevice device, Boolean isMain, String channel,
            DeviceApi api) throws Exception {
        // isMain and channel go to getVideoCodeConfig together with the command "get.encode";
        // getVideoConfigInfo passes its isOnlySupportSubStreamSelect flag as isMain.
        return api.getVideoConfigInfo(DeviceRequestHelp.getVideoCodeConfig(device, isMain, "get.encode", channel));
    }

    private void getVideoConfigInfoEmit(GetVideoConfigResp videoConfigResp, ObservableEmitter emitter)
            throws Exception {
        // One QvVideoConfigInfo.Channel per reply channel, in order, with its id; each of the four
        // stream sections that is present is converted by configStream into the slot chosen by its
        // class.
        if (videoConfigResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, videoConfigResp.getBody().getError().intValue());
            return;
        }
        List<QvVideoConfigInfo.Channel> channelList = new ArrayList<>();
        QvVideoConfigInfo info = new QvVideoConfigInfo();
        info.setChannel(channelList);
        List<GetVideoConfigResp.Channel> respChannels = videoConfigResp.getBody().getContent().getChannel();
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

    private ObservableSource getVideoConfigInfoResult(GetVideoConfigResp videoConfigResp) throws Exception {
        return Observable.create(emitter -> getVideoConfigInfoEmit(videoConfigResp, emitter));
    }

    private static ObservableSource<GetVideoLostOrShelterResp> getVideoLostOrVideoShelterConfigInfoRequest(QvDevice device,
            int selectedChannel, int deviceChannel, DeviceApi api) throws Exception {
        return api.getVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.getVideoLostConfig(device, selectedChannel, deviceChannel));
    }

    private static void getVideoLostOrVideoShelterConfigInfoEmit(GetVideoLostOrShelterResp getVideoLostConfigResp,
            ObservableEmitter emitter) throws Exception {
        // The non-fisheye reply has one channel object instead of a list; video lost and video
        // shelter are each set only when present.
        if (getVideoLostConfigResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, getVideoLostConfigResp.getBody().getError().intValue());
            return;
        }
        QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();
        GetVideoLostOrShelterResp.Content content = getVideoLostConfigResp.getBody().getContent();
        if (content.getChannel() == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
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

    private static ObservableSource getVideoLostOrVideoShelterConfigInfoResult(
            GetVideoLostOrShelterResp getVideoLostConfigResp) throws Exception {
        return Observable.create(emitter -> getVideoLostOrVideoShelterConfigInfoEmit(getVideoLostConfigResp, emitter));
    }

    private static ObservableSource<VideoProgramResp> getVideoProgramRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoProgram(DeviceRequestHelp.getDeviceVideoProgram(device));
    }

    @SuppressWarnings("unchecked")
    private void getVideoProgramEmit(VideoProgramResp videoProgramResp, ObservableEmitter emitter)
            throws Exception {
        // Reads the recording schedule of the single channel and emits a seven-entry list whose
        // time slots are mapped by getVideoProgramInfo, so "standard" becomes type 2 and anything
        // else type 1.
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
                            emitter.onNext(list);
                            emitter.onComplete();
                        }
                    }
                }
            }
        }
    }

    private ObservableSource getVideoProgramResult(VideoProgramResp videoProgramResp) throws Exception {
        return Observable.create(emitter -> getVideoProgramEmit(videoProgramResp, emitter));
    }

    private ObservableSource getVideoSwitchStateResult(VideoSwitchStateRes videoSwitchStateRes) throws Exception {
        return Observable.create(emitter -> dealVideoSwitchStateResp(videoSwitchStateRes, emitter));
    }

    private static ObservableSource<VideoSwitchStateRes> getVideoSwitchStateRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoSwitch(DeviceRequestHelp.getVideoSwitch(device));
    }


    private void dealVideoSwitchStateResp(VideoSwitchStateRes videoSwitchStateRes, ObservableEmitter emitter) throws Exception {
        // On success emits the vionoff value mapped through getVideoSwitchState; a nonzero code is
        // reported unconverted.
        if (videoSwitchStateRes.getBody().getError() == 0) {
            QvDeviceVideoSwitchState qvDeviceVideoSwitchState = new QvDeviceVideoSwitchState();
            qvDeviceVideoSwitchState.setState(getVideoSwitchState(videoSwitchStateRes.getBody().getContent().getVionoff().getValue()));
            emitter.onNext(qvDeviceVideoSwitchState);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, videoSwitchStateRes.getBody().getError());
        }
    }


    private static ObservableSource<GetWifiListResp> requestWifiList(QvDevice device, DeviceApi api) throws Exception {
        return api.getWifiList(DeviceRequestHelp.getWifiList(device));
    }

    private static void dealWifiListResp(GetWifiListResp respone, ObservableEmitter emitter) throws Exception {
        // Builds the list of networks the device reports. Entries with a null or empty SSID are
        // skipped, so the result can be shorter than the reply; id and SSID are copied, RSSI only
        // when it parses as an integer, and each entry whose encrypt text is not "1", ignoring
        // case, is marked encrypted.
        GetWifiListResp.Body body = respone.getBody();
        if (body.getError() == 0) {
            GetWifiListResp.Content content = body.getContent();
            List<QvDeviceWifiInfo> list = new ArrayList<>(content.getWifiList().size());

            for (GetWifiListResp.Wifi w : content.getWifiList()) {
                if (TextUtils.isEmpty(w.getSsid())) {
                    continue;
                }
                QvDeviceWifiInfo wifiInfo = new QvDeviceWifiInfo();
                wifiInfo.setId(w.getId());
                wifiInfo.setSsid(w.getSsid());
                try {
                    wifiInfo.setRssi(Integer.parseInt(w.getRssi()));
                } catch (Exception e) {
                    LogUtil.i(e.toString());
                }
                //设备返回值：1不加密
                wifiInfo.setEncrypt(!"1".equalsIgnoreCase(w.getEncrypt()));
                list.add(wifiInfo);
            }

            emitter.onNext(list);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, body.getError());
        }
    }

    private static ObservableSource createWifiListObservable(GetWifiListResp respone) throws Exception {
        return Observable.create(emitter -> dealWifiListResp(respone, emitter));
    }

    private static ObservableSource<GetFishEyeAlarmMotionDetectionVResp> requestFishEyeAlarmMotionDetectionV(QvDevice device, int channel, DeviceApi api) throws Exception {
        // The fisheye call reuses the getAlarmMotionDetectionV envelope but reads the answer as
        // the fisheye reply class.
        return api.getfishEyeAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, channel));
    }

    private void emitFishEyeAlarmMotionDetectionV(GetFishEyeAlarmMotionDetectionVResp respone, ObservableEmitter emitter) throws Exception {
        dealGetFishEyeAlarmMotionDetectionVResp(emitter, respone);
    }

    private ObservableSource createFishEyeAlarmMotionDetectionVObservable(GetFishEyeAlarmMotionDetectionVResp respone) throws Exception {
        return Observable.create(emitter -> emitFishEyeAlarmMotionDetectionV(respone, emitter));
    }

    private static ObservableSource<ModifyDevOuterAuthCodeResp> requestModifyDevOuterAuthCode(QvDevice device, String authCode, String newPassword, String oldPassword, DeviceApi api) throws Exception {
        // The three text arguments are passed on in this order as auth code, new password and old
        // password.
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, authCode, newPassword, oldPassword));
    }

    private static void dealModifyDevOuterAuthCodeResp(ModifyDevOuterAuthCodeResp respone, ObservableEmitter emitter) throws Exception {
        // On success the code 0 itself is emitted as the result; otherwise the code goes to
        // onError unconverted.
        int error = respone.getBody().getError();
        if (error == 0) {
            emitter.onNext(error);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource createModifyDevOuterAuthCodeObservable(ModifyDevOuterAuthCodeResp respone) throws Exception {
        return Observable.create(emitter -> dealModifyDevOuterAuthCodeResp(respone, emitter));
    }

    private static ObservableSource<ModifyDevOuterAuthCodeResp> requestModifyDevOuterAuthCodeWithFlag(QvDevice device, String authCode, String newPassword, String oldPassword, boolean isEncrypt, DeviceApi api) throws Exception {
        // Variant with the isEncrypt flag; the six-argument modifyDevOuterAuthCode passes its
        // needReset value here.
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, authCode, newPassword, oldPassword, isEncrypt));

    }

    private void emitDeviceSecretForModifyPwd(QvDevice device, ObservableEmitter emitter) throws Exception {
        // Hands the emitter to getDeviceSecretForModifyPwd, which subscribes to the secret request
        // and finishes this emitter itself.
        getDeviceSecretForModifyPwd(device, emitter);
    }

    private static void emitModifiedDeviceSecret(int error, ModifyDevOuterAuthCodeResp.Body body, ObservableEmitter emitter) throws Exception {
        // A nonzero code is reported unconverted. On success a new QvDevice gets key, tdc as
        // password and sync time as expiry from the reply, each stored as "" when empty or null.
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            QvDevice mDevice = new QvDevice();
            String key = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String synctime = body.getContent().getSynctime();
            mDevice.setDataEncodeKey(TextUtils.isEmpty(key) ? "" : key);
            mDevice.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            mDevice.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(mDevice);
            emitter.onComplete();
        }
    }

    private ObservableSource<QvDevice> handleModifyDevOuterAuthCodeResp(QvDevice device, String newPassword, String oldPassword, ModifyDevOuterAuthCodeResp respone) throws Exception {
        // Chooses the second step of the auth-code change. When the reply succeeds but carries no
        // tdc, the caller's QvDevice is changed in place, getting the new auth code, the old
        // password and a fixed user name, and the secret is fetched in a separate request that
        // emits an empty QvDevice on failure instead of an error. Any other reply, success with
        // tdc or an error, becomes a device or error straight from its own body.
        ModifyDevOuterAuthCodeResp.Body body = respone.getBody();
        int error = body.getError();
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            device.setAuthCode(newPassword);
            device.setPassword(oldPassword);
            device.setUsername("adminapp2");
            return Observable.create(emitter -> emitDeviceSecretForModifyPwd(device, emitter));
        } else {
            return Observable.create(emitter -> emitModifiedDeviceSecret(error, body, emitter));
        }
    }

    //保存更改后设备的信息
    private static void emitModifiedDevice(QvDevice device, QvDevice mDevice, String newPassword, ObservableEmitter emitter) throws Exception {
        // createModifiedDeviceObservable passes its mDevice as device here and its device as
        // mDevice, so in modifyDevOuterAuthCode the device from the previous step is read and the
        // caller's device receives the new password, key, auth code, expiry, default flag 0 and a
        // ModifyDevicePasswordCache. With an empty password, as after a failed secret fetch, the
        // caller's device is left as it was. The device from the previous step is what gets
        // emitted.
        if (!TextUtils.isEmpty(device.getPassword())) {
            mDevice.setPassword(device.getPassword());
            mDevice.setDataEncodeKey(device.getDataEncodeKey());
            mDevice.setAuthCode(newPassword);
            //修改授权码使用新返回数据
            mDevice.setPwdExpiredTime(device.getPwdExpiredTime());
            mDevice.setIsDefaultOutAuthcode(0);
            mDevice.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(), device.getDataEncodeKey(), newPassword, device.getPwdExpiredTime()));
        }
        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource createModifiedDeviceObservable(QvDevice device, String newPassword, QvDevice mDevice) throws Exception {
        return Observable.create(emitter -> emitModifiedDevice(mDevice, device, newPassword, emitter));
    }

    private static ObservableSource requestOpenLock(QvDevice device, int ChannelIndex, String ID, DeviceApi api) throws Exception {
        // ChannelIndex and ID are forwarded to the open-lock envelope; openLock passes its index
        // and code.
        return api.openLock(DeviceRequestHelp.openLock(device, ChannelIndex, ID));
    }

    private static ObservableSource requestSetAlarmChannel(QvDevice device, String start, String stop, DeviceApi api) throws Exception {
        // start and stop are forwarded in that order; setAlarmChannel passes its channel and value
        // arguments here.
        return api.setAlarmChannel(DeviceRequestHelp.setAlarmChannelInfo(device, start, stop));
    }

    private static ObservableSource requestSetAlarmInputConfigInfo(QvDevice device, QvAlarmInputInfo alarmInputInfo, DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(device, alarmInputInfo));
    }

    private static ObservableSource requestSetAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionContentSupportMutex(device, alarmMotionDetectionVInfo));
    }

    private static ObservableSource requestSetAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(device, alarmMotionDetectionVInfo));
    }

    private static ObservableSource requestSetAlarmProgram(QvDevice device, AlarmProgramScheduleContent alarmProgram, DeviceApi api) throws Exception {
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(device, alarmProgram));
    }

    private ObservableSource requestSetAlarmProgramEx(QvAlarmConfig alarmConfig, QvDevice device, DeviceApi api) throws Exception {
        // Turns a QvAlarmConfig into a motion-detection schedule with up to six slots per day.
        // Week numbers run Monday 0 through Sunday 6, as in getAlarmMotionDetectionScheduleExEmit,
        // and any other number is ignored. Days absent from the list are left unset in the
        // schedule, and a later entry with the same week replaces an earlier one. Example: a Day
        // with week 6 fills Sunday.
        AlarmProgramScheduleContent alarmProgramScheduleContent = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        alarmProgramScheduleContent.setChannel(channel);

        List<QvAlarmConfig.Day> dayList = alarmConfig.getDayList();
        for (QvAlarmConfig.Day day : dayList) {
            switch (day.getWeek()) {
                case 0:
                    schedule.setMonday(generateAlarmProgram(day));
                    break;
                case 1:
                    schedule.setTuesday(generateAlarmProgram(day));
                    break;
                case 2:
                    schedule.setWednesday(generateAlarmProgram(day));
                    break;
                case 3:
                    schedule.setThursday(generateAlarmProgram(day));
                    break;
                case 4:
                    schedule.setFriday(generateAlarmProgram(day));
                    break;
                case 5:
                    schedule.setSaturday(generateAlarmProgram(day));
                    break;
                case 6:
                    schedule.setSunday(generateAlarmProgram(day));
                    break;
                default:
                    break;
            }
        }
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(device, alarmProgramScheduleContent));
    }

    private static ObservableSource requestSetAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo alarmVideoLostVInfo, DeviceApi api) throws Exception {
        return api.setAlarmVideoLostV(DeviceRequestHelp.setAlarmVideoLostV(device, alarmVideoLostVInfo));
    }

    private static ObservableSource requestSetAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, DeviceApi api) throws Exception {
        return api.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(device, alarmVoiceInfo));
    }

    private static ObservableSource requestSetCryingDetection(boolean enable, int value, QvDevice device, DeviceApi api) throws Exception {
        return api.setCryingDetection(DeviceRequestHelp.setCryingDetection(device, new SetCryingDetectionContent(new SetCryingDetectionContent.Crydetection(enable, value))));
    }


    // keeps the api in conLossApis[0] so the following "recv" request goes through the same api
    private static ObservableSource<ComRes> requestSetDebugSyncTime(SimpleDateFormat sdf, DeviceApi[] conLossApis, QvDevice device, DeviceApi api) throws Exception {
        // The send stamp is taken just before the first request, with millisecond precision, in
        // the form set by the formatter created in setDebugSyncTime.
        String send = sdf.format(new Date());
        conLossApis[0] = api;
        return api.setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "send", send));
    }

    private static ObservableSource handleSetDebugSyncTimeResp(SimpleDateFormat sdf, DeviceApi[] conLossApis, QvDevice device, ComRes comRes) throws Exception {
        // The recv stamp is taken only when the send reply arrives, so the gap between the two
        // stamps spans the first round trip. A nonzero send code becomes Observable.error with a
        // Throwable whose message is the code as text, rather than going through EmitterUtils.
        if (comRes.getBody().getError() == 0) {
            String send = sdf.format(new Date());
            return conLossApis[0].setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "recv", send));
        } else {
            return Observable.error(new Throwable(String.valueOf(comRes.getBody().getError())));
        }
    }

    private static ObservableSource requestSetDeviceConnectMode(QvDevice device, int connectMode, DeviceApi api) throws Exception {

        return api.setDeviceConnectMode(DeviceRequestHelp.setConnectMode(device, connectMode));
    }


    private static ObservableSource requestSetDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest deviceFillLightModeRequest, DeviceApi api) throws Exception {

        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(device, deviceFillLightModeRequest));
    }

    private static ObservableSource requestSetDeviceFisheyeState(QvDevice device, int channel, String mode, String presetName, DeviceApi api) throws Exception {
        return api.setDeviceFisheyeState(DeviceRequestHelp.setDeviceFishEyeState(device, channel, mode, presetName));
    }

    private static ObservableSource requestSetDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo generalSettingInfo, DeviceApi api) throws Exception {

        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(device, generalSettingInfo));
    }

    private static ObservableSource requestSetDeviceNetworkConfig(QvDevice device, DeviceApi api) throws Exception {

        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfig(device));
    }

    private static ObservableSource requestSetDeviceNetworkConfiguration(QvDevice device, int networkType, DeviceApi api) throws Exception {

        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(device, networkType));
    }

    private static ObservableSource requestSetDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo recordConfigInfo, DeviceApi api) throws Exception {

        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceRecordConfigInfo(device, recordConfigInfo));
    }

    private static ObservableSource<SetTfCardFormatResp> requestSetDeviceTfCardFormat(QvDevice device, int index, DeviceApi api) throws Exception {

        return api.setTfCardFormat(DeviceRequestHelp.setDeviceTfCardFormat(device, index));
    }

    private static void dealSetDeviceTfCardFormatResp(SetTfCardFormatResp setTfCardFormatResp, ObservableEmitter emitter) throws Exception {
        // A successful format request emits 1 when formatting is "true" and 0 otherwise. Code -27
        // is replaced by SDKStatus.FAIL_FORMAT_SD_CARD_FAILED_USING and other codes are reported
        // as they came.
        if (setTfCardFormatResp.getBody().getError() == 0) {
            emitter.onNext(setTfCardFormatResp.getBody().getContent().getFormatting().equals("true") ? 1 : 0);
            emitter.onComplete();
        } else {
            if (setTfCardFormatResp.getBody().getError() == -27) {
                EmitterUtils.onError(emitter, SDKStatus.FAIL_FORMAT_SD_CARD_FAILED_USING);
            } else {
                EmitterUtils.onError(emitter, setTfCardFormatResp.getBody().getError());
            }
        }
    }

    private static ObservableSource createSetDeviceTfCardFormatObservable(SetTfCardFormatResp setTfCardFormatResp) throws Exception {
        return Observable.create(emitter -> dealSetDeviceTfCardFormatResp(setTfCardFormatResp, emitter));
    }

    private static ObservableSource requestSetDeviceUnbindState(DeviceUnBindRequest deviceUnBindRequest, DeviceApi api) throws Exception {

        // The whole request body comes from deviceUnBindRequest; no QvDevice is passed to the
        // envelope builder.
        return api.setDeviceUnBindState(DeviceRequestHelp.setDeviceUnBindState(deviceUnBindRequest));
    }

    private static ObservableSource requestSetDeviceUpgrade(QvDevice device, DeviceApi api) throws Exception {
        return api.setDeviceUpgrade(DeviceRequestHelp.setDeviceUpgrade(device));
    }

    private static ObservableSource requestSetDeviceVsuRecordConfigInfo(QvDevice device, List list, DeviceApi api) throws Exception {

        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(device, list));
    }

    private static ObservableSource requestSetF1State(QvDevice device, String supportF1, DeviceApi api) throws Exception {
        return api.setF1State(DeviceRequestHelp.setF1State(device, supportF1));
    }

    private static ObservableSource requestSetFps(QvDeviceFpsInfo qvDeviceFpsInfo, QvDevice device, int number, DeviceApi api) throws Exception {
        // Copies each channel's id, stream and frame rate into the request list in the same order;
        // number is forwarded to setFps, which the public setFps fills with vsuIndex.
        List<QvDeviceFpsInfo.Channel> channelList = qvDeviceFpsInfo.getChannelList();
        ArrayList<SetFpsContent.Channel> channels = new ArrayList<>();

        for (QvDeviceFpsInfo.Channel channel : channelList) {
            channels.add(new SetFpsContent.Channel(channel.getId(), channel.getStream(), channel.getFps()));
        }
        return api.setFps(DeviceRequestHelp.setFps(device, channels, number));
    }

    private static ObservableSource requestSetHumanDetection(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, enable));
    }

    private static ObservableSource requestSetHumanDetectionWithConfig(QvDevice device, QvAlarmConfig alarmConfig, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, alarmConfig));
    }

    private static ObservableSource requestSetHumanTraceInfo(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return api.setHumanTraceInfo(DeviceRequestHelp.setHumanTraceInfo(device, enable));
    }

    private static ObservableSource requestSetMotionDetectionSensitivity(QvDevice device, int sensitivity, boolean enable, int value, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(device, sensitivity, enable, value));
    }

    private static ObservableSource requestSetMotionDetectionSensitivityWithConfig(QvDevice device, QvAlarmConfig alarmConfig, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(device, alarmConfig));
    }

    private static ObservableSource requestSetMoveDetectionInfo(QvDevice device, boolean enable, DeviceApi api) throws Exception {

        return api.setMoveDetectionInfo(DeviceRequestHelp.setMoveDetectionInfo(device, enable));
    }

    private static ObservableSource requestSetPTZPreset(QvDevice device, String presetId, DeviceApi api) throws Exception {
        return api.setPTZPreset(DeviceRequestHelp.setPTZPreset(device, presetId));

    }

    private static ObservableSource<SetPTZPresetResp> requestSetPTZPresetEx(QvDevice device, String presetId, DeviceApi api) throws Exception {
        return api.setPTZPresetEx(DeviceRequestHelp.setPTZPreset(device, presetId));
    }

    private static void dealSetPTZPresetExResp(SetPTZPresetResp setPTZPresetResp, ObservableEmitter emitter) throws Exception {
        // Success needs content and a preset id; a zero code without them is reported as -1, and
        // the preset id is the emitted result.
        if (setPTZPresetResp.getBody().getError() == 0) {
            if (setPTZPresetResp.getBody().getContent() != null && setPTZPresetResp.getBody().getContent().getPresetId() != null) {
                emitter.onNext(setPTZPresetResp.getBody().getContent().getPresetId());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, -1);
            }
        } else {
            EmitterUtils.onError(emitter, setPTZPresetResp.getBody().getError());
        }
    }

    private static ObservableSource createSetPTZPresetExObservable(SetPTZPresetResp setPTZPresetResp) throws Exception {
        return Observable.create(emitter -> dealSetPTZPresetExResp(setPTZPresetResp, emitter));
    }

    private static ObservableSource requestSetPTZPresetPosition(String position, QvDevice device, DeviceApi api) throws Exception {

        // The position text is wrapped in a Ptz request part before the envelope is built.
        return api.setPTZPresetPosition(DeviceRequestHelp.setPTZPresetPosition(device, new SetPTZPresetPositionContent.Ptz(position)));
    }


    private static ObservableSource setPtzTourStartRequest(QvDevice device, int channel, int tourId, DeviceApi api)
            throws Exception {
        return api.setPtzTourStop(DeviceRequestHelp.setPtzTourStart(device, channel, tourId));
    }

    private static ObservableSource setPtzTourStopRequest(QvDevice device, int channel, int tourId, DeviceApi api)
            throws Exception {
        return api.setPtzTourStop(DeviceRequestHelp.setPtzTourStop(device, channel, tourId));
    }

    private static ObservableSource setScreenFlipStateRequest(QvDevice device, int state, DeviceApi api) throws Exception {
        // Without a channel argument the flip request is built with channel -1.
        return api.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, state, -1));
    }

    private static ObservableSource setScreenFlipStateRequest(QvDevice device, int state, int channel, DeviceApi api)
            throws Exception {
        return api.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, state, channel));
    }

    private static ObservableSource setSmartLightInfoRequest(QvDevice device, String value, int type, int level,
            long time, DeviceApi api) throws Exception {
        return api.setSmartLightInfo(DeviceRequestHelp.setSmartLightInfo(device, value, type, level, time));
    }

    private static ObservableSource setSmartLightModeRequest(QvDevice device, int channel, int mode, int value,
            DeviceApi api) throws Exception {
        return api.setSmartLightMode(DeviceRequestHelp.setSmartLightMode(device, channel, mode, value));
    }

    private static ObservableSource setSoundLightConfigRequest(QvDevice device, QvDeviceSoundLightControlInfo info,
            DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, info));
    }

    private static ObservableSource setTimeZoneRequest(QvDevice device, String timeZone, String value, DeviceApi api)
            throws Exception {
        return api.setTimeZone(DeviceRequestHelp.setTimeZone(device, timeZone, value));
    }

    private static ObservableSource setTimeZoneRequest(QvDevice device, SetTimeZoneContent.Dstset dstset,
            DeviceApi api) throws Exception {
        return api.setTimeZone(DeviceRequestHelp.setTimeZone(device, dstset));
    }

    private static ObservableSource setUnlockPasswordRequest(QvDevice device, String oldPassword, String newPassword,
            DeviceApi api) throws Exception {
        return api.setUnlockPassword(DeviceRequestHelp.SetUnlockPassword(device, oldPassword, newPassword));
    }

    private static ObservableSource setVSUAlarmMotiondetectionScheduleRequest(QvDevice device, List list, int channel,
            DeviceApi api) throws Exception {
        return api.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, list, channel));
    }

    private static ObservableSource setVideoConfigInfoRequest(QvDevice device, QvVideoConfigInfo.Channel channel,
            DeviceApi api) throws Exception {
        return api.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, channel));
    }

    private static ObservableSource setVideoLostOrVideoShelterConfigInfoRequest(QvDevice device, int type,
            QvAlarmVideoLostInfo info, DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setVideoLostConfig(device, type, info));
    }

    private static ObservableSource setVideoProgramRequest(QvDevice device, VideoProgramContent content,
            DeviceApi api) throws Exception {
        return api.setVideoProgram(DeviceRequestHelp.setDeviceVideoProgram(device, content));
    }

    private static ObservableSource setVideoSwitchStateRequest(QvDevice device, int state, DeviceApi api)
            throws Exception {
        return api.setVideoSwitch(DeviceRequestHelp.setVideoSwitch(device, state));
    }

    private static ObservableSource setWifiInfoRequest(QvDevice device, String ssid, String password, DeviceApi api)
            throws Exception {
        return api.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    private static ObservableSource<SetWifiInfoResp> setWifiInfoExRequest(QvDevice device, String ssid, String password, DeviceApi api)
            throws Exception {
        return api.setWifiInfoEx(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    private static void setWifiInfoExEmit(SetWifiInfoResp resp, ObservableEmitter emitter) throws Exception {
        // A reset code is attached only when the reply carries one; otherwise an empty
        // QvSetWifiRetInfo is emitted. A nonzero code is reported unconverted.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvSetWifiRetInfo info = new QvSetWifiRetInfo();
        if (resp.getBody().getContent() != null && resp.getBody().getContent().getResetCode() != null) {
            info.setResetCode(new QvResetInfo(resp.getBody().getContent().getResetCode().getCode()));
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource setWifiInfoExResult(SetWifiInfoResp resp) throws Exception {
        return Observable.create(emitter -> setWifiInfoExEmit(resp, emitter));
    }

    private static ObservableSource<SetWifiInfoResp> setWifiInfosRequest(QvDevice device, String ssid, String password, DeviceApi api)
            throws Exception {
        return api.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    private static void setWifiInfosEmit(ComRes res, ObservableEmitter emitter) throws Exception {
        // Emits the device code itself as the value and never calls onError, so a failed Wi-Fi
        // setting arrives as a nonzero number in onNext.
        emitter.onNext(res.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource setWifiInfosResult(ComRes res) throws Exception {
        return Observable.create(emitter -> setWifiInfosEmit(res, emitter));
    }

    private static int compareQvMediaFile(QvMediaFile o1, QvMediaFile o2) {
        // Order follows the start times' own compare method; sortQvMediaFile uses this for every
        // record list.
        return o1.getStartTime().compare(o2.getStartTime());
    }

    public Observable<Integer> deviceUnlock(QvDevice device, int moduleType, int lockId, final String lockOffTime) {
        // Ends in getComRespFunction(), so a failed unlock reports the device code unconverted.
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> deviceUnlockRequest(device, moduleType, lockId, lockOffTime, deviceApi)).flatMap(getComRespFunction());
    }

    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice device) {
        // Emits a seven-entry list of first-slot programs, Sunday at index 0, null for missing
        // days.
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getAlarmMotiondetectionScheduleRequest(device, deviceApi))
                .flatMap(resp -> getAlarmMotiondetectionScheduleResult(resp));
    }

    public Observable<QvDeviceInfo> getDeviceInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceInfoRequest(device, deviceApi))
                .flatMap(resp -> getDeviceInfoResult(resp));
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceLatestVersionRequest(device, deviceApi))
                .flatMap(resp -> getDeviceLatestVersionResult(resp));
    }

    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice device) {
        // All-in-one status query; every field of the emitted QvDeviceAllInfo comes from this one
        // request.
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> requestDeviceAllInfo(device, deviceApi))
                .flatMap(resp -> deviceAllInfoSource(resp));
    }

    /**
     * Builds the week list from Sunday (0) to Saturday (6); days without a schedule stay null.
     */
    private List<QvDeviceVSUAlarmProgramInfo> sccheduleInfo(GetAlarmProgramResp.Schedule schedule) {
        // Each present day contributes all six slots through getDeviceVSUAlarmProgramInfo, and the
        // list always has seven entries.
        List<QvDeviceVSUAlarmProgramInfo> list = new ArrayList<>();
        GetAlarmProgramResp.Day monday = schedule.getMonday();
        GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
        GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
        GetAlarmProgramResp.Day thursday = schedule.getThursday();
        GetAlarmProgramResp.Day friday = schedule.getFriday();
        GetAlarmProgramResp.Day saturday = schedule.getSaturday();
        GetAlarmProgramResp.Day sunday = schedule.getSunday();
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


    private void setMotionAlarmInfo(List<QvAlarmConfig.Day> dayList, int i, GetAlarmProgramResp.Day day) {
        // Appends one Day numbered i with its six slots in order 1 to 6; each slot's enabled text
        // goes through isCgiTrue and its slot number is stored with it. All six slots must exist,
        // otherwise the dereference throws, which getAlarmMotionDetectionScheduleExEmit catches
        // and reports.
        QvAlarmConfig.Day dayMotion = new QvAlarmConfig.Day(i);
        GetAlarmProgramResp.AlarmProgramTime alarmProgramTime1 = day.getTime1();
        List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>(7);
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


    private QvDeviceVideoProgramInfo setVideoProgramTime(QvDeviceAllInfo info, DeviceAllInfoResp.VideoTime t, int day) {
        // Builds one day's entry and, as a side effect, sets the overall video program on info:
        // "standard" 2, "md,alarm" 1, anything else 0. It is called once per present day, so the
        // last present day's type wins.
        String type = t.getType();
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
        // A null list is left alone; otherwise the list is sorted in place with
        // compareQvMediaFile, and Collections.sort keeps files with equal start times in their
        // existing order.
        if (fileList == null) return;
        Collections.sort(fileList, (o1, o2) -> compareQvMediaFile(o1, o2));
    }

    public Observable<Integer> checkUnlockPassword(QvDevice device, String password) {
        // map(), not flatMap, so the check never fails on a device code; the code arrives as the
        // value.
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> checkUnlockPasswordRequest(device, password, deviceApi)).map(comRes -> checkUnlockPasswordError(comRes));
    }

    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> keys) {
        // Converted to 0 or the raw device code by getComRespFunction().
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> deletePTZPresetRequest(keys, device, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getAlarmChannelRequest(device, deviceApi))
                .flatMap(resp -> getAlarmChannelResult(resp));
    }

    public Observable<List<QvAlarmInputInfo>> getAlarmInputConfigInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getAlarmInputConfigInfoRequest(device, channel, deviceApi))
                .flatMap(resp -> getAlarmInputConfigInfoResult(resp));
    }

    public Observable<QvAlarmConfig> getAlarmMotionDetectionScheduleEx(QvDevice device) {
        // Emits the Monday-0 QvAlarmConfig with six slots per day; compare
        // getAlarmMotiondetectionSchedule, which emits first slots only with Sunday at index 0.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> getAlarmMotionDetectionScheduleExRequest(device, deviceApi))
                .flatMap(resp -> getAlarmMotionDetectionScheduleExResult(resp));
    }

    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getAlarmMotionDetectionVRequest(device, channel, deviceApi))
                .flatMap(resp -> getAlarmMotionDetectionVResult(resp));
    }

    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getAlarmVideoLostVRequest(device, channel, deviceApi))
                .flatMap(resp -> getAlarmVideoLostVResult(resp));
    }

    public Observable<QvDeviceAlarmVoiceInfo> getAlarmVoiceConfig(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getAlarmVoiceConfigRequest(device, channel, deviceApi))
                .flatMap(resp -> getAlarmVoiceConfigResult(resp));
    }

    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice device) {
        // The request is sent on subscription inside getAttachmentInfoRequest, so this chain needs
        // only one flatMap.
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getAttachmentInfoRequest(device, deviceApi));
    }

    public Observable<Integer> getChannelNumNew(QvDevice device) {
        // IP-added and HS devices are set to CGI type 1 before the first request, even if an
        // earlier call had moved them to 2; emitChannelNumNew may set 2 again.
        if (device.isIpAddDevice() || device.isHsDevice()) {
            device.setCgiType(1);
        }
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getChannelNumNewRequest(device, deviceApi))
                .flatMap(resp -> channelNumNewSource(device, resp));
    }

    public Observable<Integer> getChannelNumNewRetry(QvDevice device) {
        // Public form of the second attempt; it emits a number, 1 when none can be read, unless
        // the request or the parse throws.
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> requestChannelNumNewRetry(device, deviceApi))
                .flatMap(resp -> channelNumNewRetrySource(resp));
    }

    public Observable<QvDeviceCryingDetectionInfo> getCryingDetection(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> requestCryingDetection(device, deviceApi))
                .flatMap(resp -> cryingDetectionSource(resp));
    }

    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice device) {
        // Returns the raw DeviceSystemAudioResp; getSystemAudioAbility instead reduces the same
        // kind of reply to its audioset value.
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> requestSystemAudioAbility(device, deviceApi))
                .flatMap(resp -> systemAudioAbilitySource(resp));
    }

    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device) {
        // Two stages: the new system ability query, then parsing into alarm events; a failure in
        // the first stage ends the chain before parsing.
        return getNewSystemAbilityInfo(device).flatMap(info -> alarmEventListSource(info));
    }

    public Observable<DeviceFillLightModeResp.Body.Content.Channel> getDeviceFillLightModeState(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> requestFillLightModeState(device, channel, deviceApi))
                .flatMap(resp -> fillLightModeStateSource(resp));
    }

    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> getDeviceFisheyeState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> requestFishEyeState(device, deviceApi))
                .flatMap(resp -> fishEyeStateSource(resp));
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceGeneralSettingInfoRequest(device, deviceApi))
                .flatMap(resp -> getDeviceGeneralSettingInfoResult(resp));
    }

	public Observable<String> getDeviceNetWorkCLoud(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceNetWorkCLoudRequest(device, deviceApi))
				.flatMap(cloud -> getDeviceNetWorkCLoudResult(cloud));
	}

	public Observable<String> getDeviceNetWorkCloudqrcode(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceNetWorkCloudqrcodeRequest(device, deviceApi))
				.flatMap(cloud -> getDeviceNetWorkCloudqrcodeResult(cloud));
	}

	public Observable<QvDevice> getDeviceNetworkConfig(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceNetworkConfigRequest(device, deviceApi))
				.flatMap(response -> getDeviceNetworkConfigResult(response));
	}

	public Observable<List<QvDevice>> getDeviceNetworkConfigEx(final QvDevice device, final String value) {
		// value is both sent in the request and used as the model that picks the single-entry or
		// per-card result.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceNetworkConfigExRequest(device, value, deviceApi))
				.flatMap(response -> getDeviceNetworkConfigExResult(value, response));
	}

	public Observable<String> getDeviceQrCode(final QvDevice device) {
		// map() rather than flatMap, so a device error still emits "" instead of failing.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceQrCodeRequest(device, deviceApi))
				.map(response -> getDeviceQrCodeResult(response));
	}

	public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(final QvDevice device, int channelID) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceRecordConfigInfoRequest(device, channelID, deviceApi))
				.flatMap(response -> getDeviceRecordConfigInfoResult(response));
	}

	public Observable<QvDevice> getDeviceSecret(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceSecretRequest(device, deviceApi))
				.flatMap(response -> getDeviceSecretResult(response));
	}

	public void getDeviceSecretForModifyPwd(final QvDevice device, final ObservableEmitter<QvDevice> emitter) {
		// Subscribes at once and forwards the outcome to an emitter owned by the caller, passing
		// values on only while that emitter is not disposed. handleModifyDevOuterAuthCodeResp uses
		// it as the secret-fetch step of the auth-code change.
		RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceSecretForModifyPwdRequest(device, deviceApi))
				.flatMap(response -> getDeviceSecretForModifyPwdResult(response)).subscribe(new Observer<QvDevice>() {
			@Override
			public void onComplete() {}

			@Override
			public void onError(Throwable e) {
				LogUtil.printStackTrace(e);
				if (emitter.isDisposed()) {
					return;
				}
				// On failure an empty device is emitted instead of an error
				emitter.onNext(new QvDevice());
				emitter.onComplete();
			}

			@Override
			public void onSubscribe(Disposable disposable) {}

			@Override
			public void onNext(QvDevice result) {
				if (emitter.isDisposed()) {
					return;
				}
				emitter.onNext(result);
				emitter.onComplete();
			}
		});
	}

	public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceTimeTitleRequest(device, deviceApi))
				.flatMap(response -> getDeviceTimeTitleResult(response));
	}

	/**
	 * Returns the upgrade progress, -101 when there is no response body, -100 when the device reports an error.
	 */
	public int getDeviceUpgradeDirectProcess(QvDevice device) throws IOException {
		// execute() blocks the calling thread until the device answers, and Android refuses
		// network calls on the main thread, so this must run on a worker thread; transport
		// failures are thrown as IOException.
		DeviceUpgradeProcessResp response = RetrofitUtil.getDirectDeviceApi(device)
				.getDeviceUpgradeDirectProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device)).execute().body();
		if (response == null) {
			return -101;
		}
		if (response.getBody().getError() != 0) {
			return -100;
		}
		return response.getBody().getContent().getProcess();
	}

	public Observable<Integer> getDeviceUpgradeProcess(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceUpgradeProcessRequest(device, deviceApi))
				.flatMap(response -> getDeviceUpgradeProcessResult(response));
	}

	public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getDeviceUpgradeStatusRequest(device, deviceApi))
				.flatMap(response -> getDeviceUpgradeStatusResult(response));
	}

	public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmMotiondetectionSchedule(final QvDevice device,
			final int channelId, final int streamType) {
		// streamType is forwarded as the alarm type of the fisheye request.
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> getFishEyeVSUAlarmMotiondetectionScheduleRequest(device, channelId, streamType, deviceApi))
				.flatMap(response -> getFishEyeVSUAlarmMotiondetectionScheduleResult(response));
	}

	public Observable<QvAlarmVideoLostInfo> getFishEyeVideoLostOrVideoShelterInfo(final QvDevice device, final int channelId,
			final int alarmType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> getFishEyeVideoLostOrVideoShelterInfoRequest(device, channelId, alarmType, deviceApi))
				.flatMap(response -> getFishEyeVideoLostOrVideoShelterInfoResult(response));
	}

	public Observable<QvDeviceFpsInfo> getFps(final QvDevice device, int channelId, final int streamType) {
		// Both int arguments accept -1 as all; getFpsEmit lists the four resulting cases.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getFpsRequest(device, channelId, streamType, deviceApi))
				.flatMap(response -> getFpsResult(channelId, streamType, response));
	}

	public Observable<FpsRangeInfo> getFpsRangeInfo(final QvDevice device, String channelId, String streamID) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getFpsRangeInfoRequest(device, channelId, deviceApi))
				.flatMap(response -> getFpsRangeInfoResult(streamID, response));
	}

	public Observable<Boolean> getHumanDetection(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getHumanDetectionRequest(device, deviceApi))
				.flatMap(response -> getHumanDetectionResult(response));
	}

	public Observable<Boolean> getHumanTraceInfo(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getHumanTraceInfoRequest(device, deviceApi))
				.flatMap(response -> getHumanTraceInfoResult(response));
	}

	public Observable<DeviceIsSupportAlarmVoiceResp.Ability> getIsSupportAlarmVoiceInfo(final QvDevice device, int channelId) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getIsSupportAlarmVoiceInfoRequest(device, channelId, deviceApi))
				.flatMap(response -> getIsSupportAlarmVoiceInfoResult(response));
	}

	public Observable<DeviceIsSupportFillLightModeResp.Body.Content.Channel> getIsSupportFillLightModeInfo(final QvDevice device,
			int channelId) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> getIsSupportFillLightModeInfoRequest(device, channelId, deviceApi))
				.flatMap(response -> getIsSupportFillLightModeInfoResult(response));
	}

	public Observable<QvDeviceMotionDetectionInfo> getMotionDetectionState(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getMotionDetectionStateRequest(device, deviceApi))
				.flatMap(response -> getMotionDetectionStateResult(response));
	}

	public Observable<Boolean> getMoveDetectionInfo(final QvDevice device) {
		// Resolves to false on a device error instead of failing.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getMoveDetectionInfoRequest(device, deviceApi))
				.flatMap(response -> getMoveDetectionInfoResult(response));
	}

	public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getNewSystemAbilityInfoRequest(device, deviceApi))
				.flatMap(response -> getNewSystemAbilityInfoResult(response));
	}

	public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getPTZPresetRequest(device, deviceApi))
				.flatMap(response -> getPTZPresetResult(response));
	}

	public Observable<QvDevicePanTiltControlState> getPTZState(final QvDevice device) {
		// Results are delivered on the Android main thread through observeOn.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getPTZStateRequest(device, deviceApi))
				.flatMap(response -> getPTZStateResult(response)).observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<QvSearchMedia> getRecordAlarmMessage(final QvDevice device, final QvSearchParam param) {
		// subscribeOn(io) puts the blocking execute() of getRecordAlarmMessageEmit on an io
		// thread; no observeOn follows, so results also arrive on that thread.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getRecordAlarmMessageRequest(device, param, deviceApi))
				.subscribeOn(Schedulers.io());
	}

	public Observable<QvSearchMedia> getRecordMessage(final QvDevice device, final QvSearchParam param) {
		// The session is opened through getDeviceApi(device, true); the paging then runs inside
		// the emit with blocking calls, and results are delivered on the main thread. No
		// subscribeOn is applied here.
		return RetrofitUtil.getDeviceApi(device, true).flatMap(deviceApi -> getRecordMessageRequest(device, param, deviceApi))
				.flatMap(retMessageRsp -> getRecordMessageResult(device, param, retMessageRsp))
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<QvDeviceScreenFlipState> getScreenFlipState(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getScreenFlipStateRequest(device, deviceApi))
				.flatMap(res -> getScreenFlipStateResult(res));
	}

	public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(final QvDevice device, final int channelId) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getSmartLightInfoRequest(device, channelId, deviceApi))
				.flatMap(response -> getSmartLightInfoResult(response));
	}

	public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(final QvDevice device, int channelId) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getSoundLightConfigRequest(device, channelId, deviceApi))
				.flatMap(response -> getSoundLightConfigResult(response));
	}

	public Observable<QvDeviceStorageInfo> getStorageInfo(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getStorageInfoRequest(device, deviceApi))
				.flatMap(response -> getStorageInfoResult(response));
	}

	public Observable<Integer> setSummerTimeState(final QvDevice device, int type) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> setSummerTimeStateRequest(device, type, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<QvDeviceAbilityInfo> getSystemAbilityInfo(final QvDevice device) {
		// HS devices use the older ability request; every other device goes through
		// getNewSystemAbilityInfo.
		if (device.isHsDevice()) {
			return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getSystemAbilityInfoRequest(device, deviceApi))
					.flatMap(response -> getSystemAbilityInfoResult(response));
		}
		return getNewSystemAbilityInfo(device);
	}

	public Observable<Integer> getSystemAudioAbility(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getSystemAudioAbilityRequest(device, deviceApi))
				.flatMap(response -> getSystemAudioAbilityResult(response));
	}

	/**
	 * Returns 100 while formatting, 101 when the disk is normal, -103 when it is not, -102 when the disk is not found,
	 * -101 when there is no response body, or the device's error code.
	 */
	public int getTfCardFormatProcess(QvDevice device, int diskId) throws IOException {
		// Blocking like getDeviceUpgradeDirectProcess; the search below walks the disk list until
		// a disk id equals diskId.
		TfCardInfoResp response = RetrofitUtil.getDirectDeviceApi(device)
				.getTfCardFormatProcess(DeviceRequestHelp.getTfCardInfo(device)).execute().body();
		if (response == null) {
			return -101;
		}
		if (response.getBody().getError() != 0) {
			return response.getBody().getError();
		}
		if (response.getBody().getContent().getFormatting().equals("true")) {
			return 100;
		}
		List<TfCardInfoResp.Data> dataList = response.getBody().getContent().getDataList().getDataList();
		// Linear search; diskIndex becomes -1 when the end is reached. Example: disk ids [0, 1]
		// searched for 1 stop at index 1; searched for 3 they end at -1 and the method returns
		// -102.
		int diskIndex = 0;
		while (true) {
			if (diskIndex >= dataList.size()) {
				diskIndex = -1;
				break;
			}
			if (dataList.get(diskIndex).getDiskId() == diskId) {
				break;
			}
			diskIndex++;
		}
		if (diskIndex == -1) {
			return -102;
		}
		// Only the exact status "normal" gives 101; "error", "sleep" or any other text gives -103.
		return response.getBody().getContent().getDataList().getDataList().get(diskIndex).getStatus()
				.equals("normal") ? 101 : -103;
	}

	public Observable<QvDeviceTfCardInfo> getTfCardInfo(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getTfCardInfoRequest(device, deviceApi))
				.flatMap(response -> getTfCardInfoResult(response));
	}

	public Observable<String> getTimeZone(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getTimeZoneRequest(device, deviceApi))
				.flatMap(response -> getTimeZoneResult(response));
	}

	public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(final QvDevice device, final int channelId,
			final int streamType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> getVSUAlarmMotiondetectionScheduleRequest(device, channelId, streamType, deviceApi))
				.flatMap(response -> getVSUAlarmMotiondetectionScheduleResult(response));
	}

	public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(final QvDevice device, QvChannelFpsInfo.Content content) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getVideoConfigFpsInfoRequest(device, content, deviceApi))
				.flatMap(response -> getVideoConfigFpsInfoResult(response));
	}

	public Observable<QvVideoConfigInfo> getVideoConfigInfo(final QvDevice device, Boolean isOnlySupportSubStreamSelect, final String streamID) {
		// The Boolean is forwarded as isMain to the get.encode request.
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> getVideoConfigInfoRequest(device, isOnlySupportSubStreamSelect, streamID, deviceApi))
				.flatMap(response -> getVideoConfigInfoResult(response));
	}

	public Observable<QvAlarmVideoLostInfo> getVideoLostOrVideoShelterConfigInfo(final QvDevice device, final int channelId,
			final int alarmType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> getVideoLostOrVideoShelterConfigInfoRequest(device, channelId, alarmType, deviceApi))
				.flatMap(response -> getVideoLostOrVideoShelterConfigInfoResult(response));
	}

	public Observable<List<QvDeviceVideoProgramInfo>> getVideoProgram(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getVideoProgramRequest(device, deviceApi))
				.flatMap(response -> getVideoProgramResult(response));
	}

	public Observable<QvDeviceVideoSwitchState> getVideoSwitchState(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> getVideoSwitchStateRequest(device, deviceApi))
				.flatMap(res -> getVideoSwitchStateResult(res));
	}

	public Observable<List<QvDeviceWifiInfo>> getWifiList(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> requestWifiList(device, deviceApi))
				.flatMap(response -> createWifiListObservable(response));
	}

	public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(final QvDevice device, int channelId) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestFishEyeAlarmMotionDetectionV(device, channelId, deviceApi))
				.flatMap(response -> createFishEyeAlarmMotionDetectionVObservable(response));
	}

	public Observable<Integer> modifyDevOuterAuthCode(final QvDevice device, String firstValue, String secondValue, String thirdValue) {
		// The three text arguments map to auth code, new password and old password in that order;
		// the result is 0 on success.
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestModifyDevOuterAuthCode(device, firstValue, secondValue, thirdValue, deviceApi))
				.flatMap(response -> createModifyDevOuterAuthCodeObservable(response));
	}

	public Observable<Integer> openLock(final QvDevice device, int index, String code) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> requestOpenLock(device, index, code, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setAlarmChannel(final QvDevice device, String channel, String value) {
		// Alarm setters use getComRespFunction(true), unlike openLock and setSummerTimeState,
		// which call it without an argument.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> requestSetAlarmChannel(device, channel, value, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setAlarmInputConfigInfo(final QvDevice device, QvAlarmInputInfo info) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> requestSetAlarmInputConfigInfo(device, info, deviceApi))
				.flatMap(getComRespFunction(true));
	}


    /**
     * Private, so instances only come from SingletonHolder.
     */
    private HttpDeviceManager() {}


    /**
     * 设置设备屏幕翻转状态
     *
     * @param device 设备对象
     * @param state  屏幕翻转状态
     * @return 设置结果
     */
    public Observable<Integer> setScreenFlipState(QvDevice device, int state) {
        // The flip request is built with channel -1; a failure reports the device code
        // unconverted.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setScreenFlipStateRequest(device, state, deviceApi))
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
        // directionControl is sent as the channel of the flip request.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setScreenFlipStateRequest(device, state, directionControl, deviceApi))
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
                .flatMap(deviceApi -> setVideoSwitchStateRequest(device, state, deviceApi))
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
        // Emits 0 on success and fails with the unconverted code, unlike setWifiInfos, which emits
        // the code as a value.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setWifiInfoRequest(device, SSID, password, deviceApi))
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
        // The result carries the reset code only when the device sends one.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setWifiInfoExRequest(device, ssid, password, deviceApi))
                .flatMap(res -> setWifiInfoExResult(res));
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
        // Does not fail on a device error; the code, zero or not, is emitted as the value.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setWifiInfosRequest(device, SSID, password, deviceApi))
                .flatMap(res -> setWifiInfosResult(res));
    }

    /**
     * 设置设备时区
     */
    public Observable<Integer> setTimeZone(QvDevice device, String area, String city) {
        // area and city go to setTimeZone as the time zone and the value.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setTimeZoneRequest(device, area, city, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
        // Daylight-saving form: the Dstset is passed whole to the envelope builder.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setTimeZoneRequest(device, dstset, deviceApi))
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
        // spver is forwarded as the connect mode.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceConnectMode(device, spver, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备网络配置
     */
    public Observable<Integer> setDeviceNetworkConfig(QvDevice device) {
        // The network settings are taken from device itself; there is no other argument.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceNetworkConfig(device, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备网络配置信息
     */
    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int oldDer) {
        // oldDer is forwarded as the network type.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceNetworkConfiguration(device, oldDer, deviceApi))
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
        // original device and the one emitted by the step before, plus newAuthCode.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestModifyDevOuterAuthCodeWithFlag(device, username, password, oldAuthCode,
                        needReset, deviceApi))
                .flatMap(resp -> handleModifyDevOuterAuthCodeResp(device, newAuthCode, oldAuthCode, resp))
                .flatMap(device2 -> createModifiedDeviceObservable(device, newAuthCode, device2));
    }

    /**
     * 设置解锁密码
     */
    public Observable<Integer> setUnlockPassword(QvDevice device, String oldPlatformPsw, String newPlatformPsw) {
        // The old and new unlock passwords are forwarded in that order.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setUnlockPasswordRequest(device, oldPlatformPsw, newPlatformPsw, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置移动侦测信息
     */
    public Observable<Integer> setMoveDetectionInfo(QvDevice device, boolean enable) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetMoveDetectionInfo(device, enable, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置PTZ预置点
     */
    public Observable<Integer> setPTZPreset(QvDevice device, String action) {
        // action is sent as the preset id; setPTZPresetEx sends the same envelope and emits the
        // preset id from the reply instead of 0.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetPTZPreset(device, action, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置PTZ预置点
     */
    public Observable<String> setPTZPresetEx(QvDevice device, String action) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetPTZPresetEx(device, action, deviceApi))
                .flatMap(resp -> createSetPTZPresetExObservable(resp));
    }

    /**
     * 设置云台移动到预置点位置
     */
    public Observable<Integer> setPTZPresetPosition(QvDevice device, String index) {
        // index is sent as the preset position text.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetPTZPresetPosition(index, device, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置哭声检测状态
     */
    public Observable<Integer> setCryingDetection(QvDevice device, boolean isOpen, int sensitivity) {
        // The flag and sensitivity are wrapped in SetCryingDetectionContent before the envelope is
        // built.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetCryingDetection(isOpen, sensitivity, device, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置智能补光灯模式
     */
    public Observable<Integer> setSmartLightMode(QvDevice device, int index, int mode, int sens) {
        // index, mode and sens are forwarded as channel, mode and value.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setSmartLightModeRequest(device, index, mode, sens, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setSmartLightInfo(QvDevice device, String json, int lgtEnable, int sensitivity, long intervalTime) {
        // json, lgtEnable, sensitivity and intervalTime are forwarded as value, type, level and
        // time.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setSmartLightInfoRequest(device, json, lgtEnable, sensitivity, intervalTime,
                        deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 同步设备时间
     */
    public Observable<Integer> setDebugSyncTime(QvDevice device) {
        // One formatter and one single-slot API array per call, so concurrent sync calls do not
        // share them. The array lets the second flatMap reuse the DeviceApi of the first, since a
        // lambda can only capture effectively final locals.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.ENGLISH);
        DeviceApi[] deviceApis = new DeviceApi[1];
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDebugSyncTime(sdf, deviceApis, device, deviceApi))
                .flatMap(res -> handleSetDebugSyncTimeResp(sdf, deviceApis, device, res))
                .flatMap(getComRespFunction());
    }

    /**
     * 升级设备
     */
    public Observable<Integer> setDeviceUpgrade(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceUpgrade(device, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备F1状态
     */
    public Observable<Integer> setF1State(QvDevice device, String state) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetF1State(device, state, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备通用设置信息
     */
    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo generalSettingInfo) {
        // getComRespFunction(true): nonzero codes are converted with convertCgiError before
        // reaching the subscriber.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceGeneralSettingInfo(device, generalSettingInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置移动侦测设置信息
     */
    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo content) {
        // Converted codes, like the other alarm setters.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmMotionDetectionContentSupportMutex(device, content, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置移动侦测设置信息
     */
    public Observable<Integer> setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo motionInfo) {
        // Converted codes, like the other alarm setters.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmMotionDetectionV(device, motionInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 查询设备通道的移动侦测开关状态
     */
    public Observable<Integer> getMotionDetectionState(QvDevice device, int vsuChannel, boolean supportVsu) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setMotionDetectionStateRequest(device, vsuChannel, supportVsu, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备录像配置信息
     */
    public Observable<Integer> setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo recordConfigInfo) {
        // Converted codes through getComRespFunction(true).
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceRecordConfigInfo(device, recordConfigInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * vsu设置设备录像配置信息
     */
    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> recordConfigInfos) {
        // Sends the whole list in one request; converted codes on failure.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceVsuRecordConfigInfo(device, recordConfigInfos, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置通道移动侦测灵敏度
     */
    public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, int level, boolean isOpen, int channel) {
        // level, isOpen and channel are forwarded as sensitivity, enable and value.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetMotionDetectionSensitivity(device, level, isOpen, channel, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, QvAlarmConfig qvAlarmConfig) {
        // Config form: the QvAlarmConfig goes whole to the envelope builder; codes stay
        // unconverted.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetMotionDetectionSensitivityWithConfig(device, qvAlarmConfig, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * vsu alarm motiondetection
     */
    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramInfos, int vsuIndex) {
        // vsuIndex is forwarded as the channel; failures report converted codes.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setVSUAlarmMotiondetectionScheduleRequest(device, vsuAlarmProgramInfos,
                        vsuIndex, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置人形过滤
     */
    public Observable<Integer> setHumanDetection(QvDevice device, QvAlarmConfig mode) {
        // Config form of the human detection setter; codes stay unconverted.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetHumanDetectionWithConfig(device, mode, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置人形过滤
     */
    public Observable<Integer> setHumanDetection(QvDevice device, boolean openEnabled) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetHumanDetection(device, openEnabled, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置抓拍人型
     */
    public Observable<Integer> setHumanTraceInfo(QvDevice device, boolean openEnabled) {
        // Codes stay unconverted, as in the other detection toggles.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetHumanTraceInfo(device, openEnabled, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置视频配置信息
     */
    public Observable<Integer> setVideoConfigInfo(QvDevice device, QvVideoConfigInfo.Channel channel) {
        // Converted codes through getComRespFunction(true).
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setVideoConfigInfoRequest(device, channel, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 设置视频丢失报警或者视频被遮掩报警
     */
    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice device, int type, QvAlarmVideoLostInfo info) {
        // type selects video lost or video shelter in the envelope; converted codes on failure.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setVideoLostOrVideoShelterConfigInfoRequest(device, type, info, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 停止PTZ巡航
     */
    public Observable<Integer> setPtzTourStop(QvDevice device, int track, int keep) {
        // track is sent as the channel and keep as the tour id; converted codes on failure.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setPtzTourStopRequest(device, track, keep, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 开始PTZ巡航
     */
    public Observable<Integer> setPtzTourStart(QvDevice device, int track, int keep) {
        // track is sent as the channel and keep as the tour id; converted codes on failure.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setPtzTourStartRequest(device, track, keep, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoProgram(QvDevice device, VideoProgramContent program) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setVideoProgramRequest(device, program, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置帧率
     */
    public Observable<Integer> setFps(QvDevice device, QvDeviceFpsInfo fps, int vsuIndex) {
        // vsuIndex becomes the number argument of the fps request.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetFps(fps, device, vsuIndex, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置报警音配置
     */
    public Observable<Integer> setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info) {
        // Passes false explicitly, so codes stay unconverted.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setSoundLightConfigRequest(device, info, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmVoiceConfig(device, info, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setDeviceFisheyeState(QvDevice device, int index, String mode, String presetName) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceFisheyeState(device, index, mode, presetName, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo videoLost) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmVideoLostV(device, videoLost, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceTfCardFormat(QvDevice device, int operation) {
        // Emits 1 or 0 from the formatting flag instead of the plain result code.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceTfCardFormat(device, operation, deviceApi))
                .flatMap(resp -> createSetDeviceTfCardFormatObservable(resp));
    }

    public Observable<Integer> setDeviceUnbindState(QvDevice device, DeviceUnBindRequest body) {
        // Uses RetrofitUtil.getUnbindDeviceApi rather than getDeviceApi; device only chooses the
        // API, and converted codes are reported on failure.
        return RetrofitUtil.getUnbindDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceUnbindState(body, deviceApi))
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
                requestSetDeviceFillLightModeState(device, deviceFillLightModeState, deviceApi)
        ).flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> deviceAlarmProgramInfos) {
        // Builds a motion-detection schedule from simple per-day programs. Day 0 is Sunday and 1
        // to 6 are Monday to Saturday; other values are skipped, only time1 is set, and the
        // enabled flag is sent as the text of the boolean, "true" or "false". When two entries
        // share a day the later one replaces the earlier. Example: an enabled entry with day 0
        // sets Sunday's time1 to "true" with its start and end copied.
        AlarmProgramScheduleContent content = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        content.setChannel(channel);
        for (int i = 0; i < deviceAlarmProgramInfos.size(); i++) {
            QvDeviceAlarmProgramInfo info = deviceAlarmProgramInfos.get(i);
            int day = info.getDay();
            if (day == 1) {
                AlarmProgramScheduleContent.Day day2 = new AlarmProgramScheduleContent.Day();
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
                AlarmProgramScheduleContent.Day day2 = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                day2.setTime1(time1);
                schedule.setSunday(day2);
            }
        }
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmProgram(device, content, deviceApi))
                .flatMap(getComRespFunction());

    }

    public Observable<Integer> setAlarmProgramEx(QvDevice device, QvAlarmConfig qvAlarmConfig) {
        // Ex form taking a full QvAlarmConfig; its conversion runs inside requestSetAlarmProgramEx
        // once the device API is ready.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmProgramEx(qvAlarmConfig, device, deviceApi))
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
        String ptzOrder;
        // Directions 0 to 3 become "up", "down", "left" and "right"; every other value sends
        // "stop".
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

        // PTZHelper is given the device and listener before any command is sent.
        PTZHelper.getInstance().setDevice(deviceID, listener);
        // With sleep true, movieOnce receives both the move envelope and a stop envelope;
        // otherwise only the move envelope goes to setPtz.
        if (sleep) {
            PTZHelper.getInstance().movieOnce(DeviceRequestHelp.setPTZ(deviceID, ptzOrder), DeviceRequestHelp.setPTZ(deviceID, "stop"));
        } else {
            PTZHelper.getInstance().setPtz(DeviceRequestHelp.setPTZ(deviceID, ptzOrder));
        }
    }

    public void stopPTZ() {

    }

    private Function<ComRes, ObservableSource<Integer>> getComRespFunction(boolean needUpgrade) {
        // The flag, named needUpgrade here, becomes needConvert in comResultSource: true converts
        // nonzero codes with convertCgiError before reporting them.
        return res -> comResultSource(needUpgrade, res);
    }

    // "up_down" maps to 1, "close" and any other value to 0
    private int getScreenFlipState(String state) {
        return state.equals("up_down") ? 1 : 0;
    }

    // "video_on" maps to 1, "video_off" and any other value to 0
    private int getVideoSwitchState(String state) {
        return state.equals("video_on") ? 1 : 0;
    }

}

/*
 * Declares Retrofit endpoints for the device's XML control interface, all posting an Envelope to
 * one relative path and differing only in how the reply comes back and which type it is converted
 * into. Most methods return an RxJava Observable, which sends its request only when subscribed and
 * sends it again on each new subscription. A few return a Call, which runs once through execute or
 * enqueue and must be cloned to run again. Three methods take the raw ResponseBody, which the
 * caller parses itself. The envelope's command must match the reply type of the method used.
 */
package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;
import com.taltalia.qvweb.device.bean.requset.Envelope;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The device XML CGI. Every command posts an envelope to the one CGI path; the command name inside
 * the envelope body tells the device what to do, and only the type the reply is parsed into differs.
 */
public interface DeviceApi {
    /**
     * Has no leading slash, so Retrofit resolves it against the base URL's own path rather than
     * the host root. Retrofit requires that base URL to end with a slash, so a base path of /a/
     * yields /a/cgi-bin/xml. Every method here shares this constant, so changing it moves all
     * commands at once.
     */
    String PATH = "cgi-bin/xml";

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> checkUnlockPassword(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> deletePTZPreset(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> deviceUnlock(@Body Envelope envelope);

    /**
     * Not the same command as DeviceJsonApi.getAlarmChannel despite the shared name: that one
     * posts to the JSON path and reads GetAlarmDisarmChannelContent, while this one expects the
     * XML shape of GetAlarmChannelResp.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetAlarmChannelResp> getAlarmChannel(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetAlarmInputResp> getAlarmInputInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetAlarmMotionDetectionVResp> getAlarmMotionDetectionV(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetAlarmProgramResp> getAlarmProgramSchedule(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetAlarmVideoLostVResp> getAlarmVideoLostV(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceAlarmVoiceConfigResp> getAlarmVoiceInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceAllInfoResp> getAllInfo(@Body Envelope envelope);

    /**
     * Returns a Call of the raw ResponseBody, so no converter runs and the caller parses the XML
     * itself. OkHttp requires that body to be closed after reading, or the connection is not
     * released for reuse.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Call<ResponseBody> getAttachmentInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetCryingDetectionResp> getCryingDetection(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceFillLightModeResp> getDeviceFillLightModeState(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceFishEyeSettingResp> getDeviceFishEyeState(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetSystemGeneralResp> getDeviceGeneralInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceInfoResp> getDeviceInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceUpgradeVersionResp> getDeviceLatestVersion(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceNetworkCloud> getDeviceNetWorkCLoud(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetNetworkConfigResp> getDeviceNetworkConfig(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetRecordConfigResp> getDeviceRecordConfigInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetDeviceSecretResp> getDeviceSecret(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetSystemInfoResp> getDeviceSystemInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceTimeTileResp> getDeviceTimeTitle(@Body Envelope envelope);

    /**
     * Reads the same DeviceUpgradeProcessResp as getDeviceUpgradeProcess below, but as a Call, so
     * it can be run with execute on a worker thread. A Call runs only once; each repeated query
     * needs a new invocation or clone(), or Retrofit throws IllegalStateException.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Call<DeviceUpgradeProcessResp> getDeviceUpgradeDirectProcess(@Body Envelope envelope);

    /**
     * Observable form of the previous command. Each subscription posts the envelope anew, so retry
     * or repeat operators re-send the request instead of replaying an earlier reply.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceUpgradeProcessResp> getDeviceUpgradeProcess(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceUpgradeStatusResp> getDeviceUpgradeStatus(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetFishEyeAlarmProgramResp> getFishEyeAlarmProgramSchedule(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetFishEyeVideoLostOrShelterResp> getFishEyeVideoLostOrVideoShelterConfigInfo(@Body Envelope envelope);

    /**
     * XML counterpart of DeviceJsonApi.getFps, which reads FpsEntity inside QvBaseJsonRespond
     * instead of DeviceFpsResp. Code switching between the two must map the fields itself, since
     * the types differ.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceFpsResp> getFps(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetHumanDetectionResp> getHumanDetection(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetHumantraceInfoResp> getHumanTraceInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceIsSupportAlarmVoiceResp> getIsSupportAlarmVoiceInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceIsSupportFillLightModeResp> getIsSupportFillLightModeInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetMotionDetectionResp> getMotionDetectionState(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetMoveDetectionInfoResp> getMoveDetectionInfo(@Body Envelope envelope);

    /**
     * Reads SystemNewAbilityInfoResp, a different type from the SystemAbilityInfoResp that
     * getSystemAbilityInfo reads further down. Each method binds its own reply type, so results
     * from one cannot be read through the other.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<SystemNewAbilityInfoResp> getNewSystemAbilityInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetPTZPresetResp> getPTZPreset(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<PanTiltControlStateResp> getPTZState(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceQrCodeResp> getQrCode(@Body Envelope envelope);

    /**
     * The reply is handed back unconverted so a long record list can be read as a stream. For
     * example, QvDeviceXmlParsing.readRecordList takes responseBody.byteStream() and adds each
     * file entry to the search media's lists as its closing tag is reached. The body should be
     * closed once parsing ends.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Call<ResponseBody> getRecordAlarmInfo(@Body Envelope envelope);

    /**
     * Same raw-body handling as the previous method. The result readRecordList returns is the
     * device's remain count, so 0 means nothing more to fetch and a positive count means further
     * list requests are still needed for the session.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Call<ResponseBody> getRecordMessage(@Body Envelope envelope);

    /**
     * Goes through the converter into RecordSessionRes, whereas the two record list calls above
     * return the raw body.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<RecordSessionRes> getRecordSession(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ScreenFlipStateGetRes> getScreenFlipState(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetSmartLightInfoResp> getSmartLightInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceSoundLightConfigResp> getSoundLightInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetDeviceStorageResp> getStorageInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<SystemAbilityInfoResp> getSystemAbilityInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<DeviceSystemAudioResp> getSystemAudioAbility(@Body Envelope envelope);

    /**
     * A Call like getDeviceUpgradeDirectProcess, reading the same TfCardInfoResp as getTfCardInfo
     * below. Executing a Call that has already run throws IllegalStateException, so repeated
     * checks need a fresh invocation or clone().
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Call<TfCardInfoResp> getTfCardFormatProcess(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<TfCardInfoResp> getTfCardInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetTimeZoneResp> getTimeZone(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetVideoConfigFpsResp> getVideoConfigFpsInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetVideoConfigFpsRangeResp> getVideoConfigFpsRangeInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetVideoConfigResp> getVideoConfigInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetVideoLostOrShelterResp> getVideoLostOrVideoShelterConfigInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<VideoProgramResp> getVideoProgram(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<VideoSwitchStateRes> getVideoSwitch(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetWifiListResp> getWifiList(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<GetFishEyeAlarmMotionDetectionVResp> getfishEyeAlarmMotionDetectionV(@Body Envelope envelope);

    /**
     * Returns ModifyDevOuterAuthCodeResp rather than ComRes, so its reply is read with that type's
     * own fields.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ModifyDevOuterAuthCodeResp> modifyDevOuterAuthCode(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> openLock(@Body Envelope envelope);

    /**
     * From here to the end, setters return ComRes, the type the lock and preset deletion commands
     * above also use. The exceptions are setPTZ, which wraps ComRes in a Call, and setPTZPresetEx,
     * setTfCardFormat, setWifiInfo and setWifiInfoEx, which read their own reply types.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setAlarmChannel(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setAlarmInputInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setAlarmMotionDetectionV(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setAlarmProgram(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setAlarmVideoLostV(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setAlarmVoiceInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setCryingDetection(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setDebugSyncTime(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setDeviceAlarmConfigInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setDeviceConnectMode(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setDeviceFillLightModeState(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setDeviceFisheyeState(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setDeviceGeneralInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setDeviceNetworkConfig(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setDeviceRecordConfigInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setDeviceUnBindState(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setDeviceUpgrade(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setF1State(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setFps(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setHumanDetection(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setHumanTraceInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setMotionDetectionSensitivity(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setMotionDetectionState(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setMoveDetectionInfo(@Body Envelope envelope);

    /**
     * Call form of the PTZ command, paired with setPTZ2 below, which reads the same ComRes through
     * an Observable. cancel() on this Call aborts a request still in flight, and once run the same
     * Call cannot be run again.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Call<ComRes> setPTZ(@Body Envelope envelope);

    /**
     * Observable twin of setPTZ. Disposing the subscription before the reply arrives cancels the
     * underlying HTTP call through the RxJava call adapter.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setPTZ2(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setPTZPreset(@Body Envelope envelope);

    /**
     * Unlike setPTZPreset above, which reads only ComRes, this reads SetPTZPresetResp. Pick this
     * method when the caller needs that type's fields. Both share the path, so only the envelope
     * tells the device which command to run.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<SetPTZPresetResp> setPTZPresetEx(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setPTZPresetPosition(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setPtzTourStart(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setPtzTourStop(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setScreenFlipState(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setSmartLightInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setSmartLightMode(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setSummerTimeState(@Body Envelope envelope);

    /**
     * Returns SetTfCardFormatResp, not ComRes. The Call-based getTfCardFormatProcess above reads
     * TfCardInfoResp, so the two replies must be handled as different types.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<SetTfCardFormatResp> setTfCardFormat(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setTimeZone(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setUnlockPassword(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setVideoConfigInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setVideoLostOrVideoShelterConfigInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setVideoProgram(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<ComRes> setVideoSwitch(@Body Envelope envelope);

    /**
     * setWifiInfo and setWifiInfoEx both read SetWifiInfoResp. Since they also share path and
     * header, any difference between them lies entirely in the envelope the caller builds.
     */
    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<SetWifiInfoResp> setWifiInfo(@Body Envelope envelope);

    @Headers("Content-Type:application/xml; charset=utf-8")
    @POST(PATH)
    Observable<SetWifiInfoResp> setWifiInfoEx(@Body Envelope envelope);
}

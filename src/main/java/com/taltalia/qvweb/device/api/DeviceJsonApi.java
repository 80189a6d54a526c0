/*
 * Declares Retrofit endpoints for the device's JSON control interface, all posting to one relative
 * path and differing only in the reply type the converter builds. Commands that just report an
 * outcome mostly read QvCommonJsonResp, and queries mostly read QvBaseJsonRespond wrapping a typed
 * content. getAlarmChannel and getAlarmDisarmInfo read straight into a content type, and
 * setAlarmDisarmInfo uses QvCommonNoBodyJsonResp. Every method returns an Observable, so the
 * request goes out on subscription and again on each new subscription.
 */
package com.taltalia.qvweb.device.api;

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
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartSwitchInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVolumeContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The device JSON CGI. Like the XML one, every command posts to one path and the command name in the
 * request (see DeviceJsonRequestHelp) says what to do; requests are typed Object so Gson writes their
 * runtime type.
 */
public interface DeviceJsonApi {
    String PATH = "cgi-bin/json";

    @POST(PATH)
    Observable<QvCommonJsonResp> addOrDeleteRoom(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> addSmartSwitch(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> bindChannelDevice(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> callElevator(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> closeDefenseZoneAlarmTriggered(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<CreateUnlockQrCodeInfoContent>> SetUnlockQrCodeInfo(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> deleteSmartSwitch(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> deleteUnlockQrCodes(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> deleteVoiceInfo(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetAlarmConfigContent>> getAlarmConfig(@Body Object request);

    /**
     * Unlike most getters here, the reply is parsed directly into GetAlarmDisarmChannelContent
     * with no QvBaseJsonRespond wrapper. That type must therefore match the whole reply document,
     * and Gson drops any reply field it has no field for.
     */
    @POST(PATH)
    Observable<GetAlarmDisarmChannelContent> getAlarmChannel(@Body Object request);

    /**
     * Same unwrapped handling as getAlarmChannel: GetAlarmDisarmContent is the top-level reply
     * type.
     */
    @POST(PATH)
    Observable<GetAlarmDisarmContent> getAlarmDisarmInfo(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetBabysitterState>> getBabysitterState(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceLightInfoContent>> getDeviceLightInfo(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetSmartSwitchInfoContent>> getDeviceSmartSwitchInfo(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetEnhancePtzRangeState>> getEnhancePtzRangeState(@Body Object request);

    /**
     * JSON counterpart of DeviceApi.getFps, which reads DeviceFpsResp from the XML path. setFps
     * below pairs with this getter but reads only QvCommonJsonResp.
     */
    @POST(PATH)
    Observable<QvBaseJsonRespond<FpsEntity>> getFps(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceHardwareContent>> getHardwareInfo(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetLockInfoContent>> getLockInfo(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDevicePIRConfigContent>> getPIRConfig(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetResetCodeContent>> getResetCode(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetSmartLightInfoContent>> getSmartLightInfo(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<QvAlarmQueryThirdPushInfo>> getThirdAlarmInputInfo(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetDeviceUnlockQrCodeInfoContent>> getUnlockQrCodeInfo(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetVoiceInfoContent>> getVoiceInfo(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetVolumeContent>> getVolumeInfo(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> modifyDeviceRoomLightName(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> modifyDeviceRoomName(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> modifySmartSwitchName(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> modifyUnlockQrCodeName(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> modifyVoiceInfoName(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setAlarmConfig(@Body Object request);

    /**
     * The only method reading QvCommonNoBodyJsonResp rather than QvCommonJsonResp, so its reply is
     * read with that type's fields. Swapping the type without checking the reply shape would
     * change what Gson fills in.
     */
    @POST(PATH)
    Observable<QvCommonNoBodyJsonResp> setAlarmDisarmInfo(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setAlarmStatus(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setBabysitterState(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setEnhancePtzRangeState(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setFps(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setInfraredLight(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setLightStatus(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setLockInfo(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setPIRConfig(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setSmartLightInfo(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setSubDeviceName(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setThirdAlarmInputInfo(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setVoiceInfo(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> setVolumeInfo(@Body Object request);

    @POST(PATH)
    Observable<QvCommonJsonResp> smartSwitchControl(@Body Object request);

    /**
     * getAudioSession and setAudioSession both read GetAudioSessionContent. The session they
     * return is the value DeviceAudioTransApi.uploadAudioFile expects in its session part, so a
     * session is obtained before an upload.
     */
    @POST(PATH)
    Observable<QvBaseJsonRespond<GetAudioSessionContent>> getAudioSession(@Body Object request);

    @POST(PATH)
    Observable<QvBaseJsonRespond<GetAudioSessionContent>> setAudioSession(@Body Object request);
}

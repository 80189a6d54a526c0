/*
 * Exposes device management, LAN discovery, channel-type lookup and recorded-media search to the
 * app through the IDeviceCoreApi interface, as a singleton. Most interface methods pass straight
 * through to the shared QvSdkApi. LAN search, channel type and media search instead wrap an SDK
 * callback in an RxJava Observable that runs on the io scheduler, emits exactly one value and then
 * completes. LAN results are turned into DeviceLanSearchInfo entries and filtered by an OEM-id
 * check that differs for HS and Qv devices. Each entry is marked as added when its id is already
 * in DeviceManager's list. setNetworkWatch registers a single network listener that clears ports
 * when connectivity drops and resets the native port server when it returns.
 */
package com.taltalia.eye.sdk.qv.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.eye.sdk.base.api.IDeviceCoreApi;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QvDeviceCoreApi implements IDeviceCoreApi {

    /**
     * Filled by the constructor, and read only through getSdkApi, so the forwarding methods never
     * see it null.
     */
    private QvSdkApi mSdkApi;
    /**
     * Stays null until the first setNetworkWatch call, which is what makes later calls return
     * early. After that it holds the last reported network state: true for available, false for
     * lost.
     */
    private Boolean isNetworkWatch = null;

    private QvDeviceCoreApi() {
        getSdkApi();
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * guarantees it is built only once.
     */
    private static class SingletonInstance {
        private static final QvDeviceCoreApi INSTANCE = new QvDeviceCoreApi();
    }

    public static QvDeviceCoreApi getInstance() {
        return QvDeviceCoreApi.SingletonInstance.INSTANCE;
    }

    private QvSdkApi getSdkApi() {
        if (mSdkApi == null) {
            mSdkApi = QvSdkApi.getInstance();
        }
        return mSdkApi;
    }

    /**
     * Uses the compat manager's LAN search and keeps only devices that pass the HS OEM check,
     * stamping each one with the HS cloud type. A non-zero SDK code produces an empty list rather
     * than an error.
     */
    public Observable<List<DeviceLanSearchInfo>> getHsLanOnlineDevList() {
        return Observable.create((ObservableOnSubscribe<List<DeviceLanSearchInfo>>) emitter -> {
            SDKVariates.getCompatManager().getLanOnlineDeviceList(result -> {
                List<DeviceLanSearchInfo> deviceSearchInfos = new ArrayList<>();

                // Snapshot of registered cids, taken when the callback runs, so the added flag
                // reflects the registry at that moment.
                Set<String> uidSet = new HashSet<>();
                for (Device device : DeviceManager.getDeviceList()) {
                    uidSet.add(device.getCid());
                }

                if (result.getCode() == 0) {
                    List<QvDevice> resultList = result.getResult();
                    for (int i = 0; i < resultList.size(); i++) {
                        QvDevice qvDevice = resultList.get(i);
                        if (!checkHsDevOemId(qvDevice.getOemid())) {
                            continue;
                        }
                        Device device = new Device();
                        device.setCloudType(QvDevice.CLOUD_TYPE_HS);
                        device.setCid(qvDevice.getUmid());
                        device.setIp(qvDevice.getIp());
                        device.setDevUserName(qvDevice.getUsername());
                        device.setChannelNum(qvDevice.getChannelNum());
                        device.setDeviceName(qvDevice.getDevName());
                        device.setMask(qvDevice.getSubmask());
                        device.setGateWay(qvDevice.getGateway());
                        device.setCurrentVersion(qvDevice.getVersion());
                        device.setDeviceType(qvDevice.getModel());

                        DeviceLanSearchInfo deviceSearchInfo = new DeviceLanSearchInfo();
                        deviceSearchInfo.setDevice(device);
                        // A device counts as added when its umid equals the cid of a device
                        // already in DeviceManager.
                        deviceSearchInfo.setAdded(uidSet.contains(qvDevice.getUmid()));
                        deviceSearchInfo.setOemId(qvDevice.getOemid());

                        deviceSearchInfos.add(deviceSearchInfo);
                    }
                }

                // Emits even when the list is empty, so subscribers see a failed search and a
                // search that found nothing as the same result.
                emitter.onNext(deviceSearchInfos);
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * If the configured list is exactly {"C0000"}, every id passes. Otherwise an id passes when it
     * is null or empty, equals "C0000", or is in the list. Example: with list {"C0000","X1"}, "X1"
     * passes and "X2" is rejected.
     */
    private boolean checkHsDevOemId(String oemId) {
        String[] hsOemIds = AppConfig.HS_OEM_ID_LIST;
        String oemC0000 = "C0000";
        if (hsOemIds.length == 1 && oemC0000.equals(hsOemIds[0])) {
            return true;
        }
        return TextUtils.isEmpty(oemId) || oemId.equals(oemC0000) || isHave(AppConfig.HS_OEM_ID_LIST, oemId);
    }

    /**
     * Exact, case-sensitive match through List.contains.
     */
    private boolean isHave(String[] array, String s) {
        return Arrays.asList(array).contains(s);
    }

    /**
     * Returns the text before the last colon, so "Door:ABC" gives "Door" and "a:b:c" gives "a:b".
     * With no colon the whole string is returned. Null, empty or ":x" input gives "".
     */
    public String parseDeviceName(String donameCid) {
        String devName = "";
        if (!TextUtils.isEmpty(donameCid)) {
            try {
                int index = donameCid.lastIndexOf(":");
                if (index >= 0) {
                    devName = donameCid.substring(0, index);
                } else {
                    devName = donameCid;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return devName;
    }

    /**
     * This method and those below it, up to queryDevOnlineState, hand their arguments unchanged to
     * QvSdkApi and return its Observable as is.
     */
    @Override
    @NonNull
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        return getSdkApi().addDevice(deviceCard);
    }

    @Override
    public Observable<SdkComResult> deleteDevice(@NonNull String cid, boolean isQvDevice) {
        return getSdkApi().deleteDevice(cid, isQvDevice);
    }

    @Override
    public Observable<SdkComResult<List<Device>>> queryDeviceList() {
        return getSdkApi().queryDeviceList();
    }

    @Override
    public Observable<SdkComResult<List<Device>>> queryDeviceListOnlineState(@NonNull List<Device> deviceList) {
        return getSdkApi().queryDevListOnlineState(deviceList);
    }

    @Override
    public Observable<SdkComResult> modifyDeviceName(Device device, String newName) {
        return getSdkApi().modifyDeviceName(device, newName);
    }

    @Override
    public Observable<SdkComResult> modifyDevicePort(Device device, String newPort) {
        return getSdkApi().modifyDevicePort(device, newPort);
    }

    @Override
    public Observable<SdkComResult<QvDevice>> modifyDeviceIp(Device device, String newIp) {
        return getSdkApi().modifyDeviceIP(device, newIp);
    }

    @Override
    public Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean force, String newCgiPass) {
        return getSdkApi().modifyDeviceCgiPort(device, force, newCgiPass);
    }

    @Override
    public Observable<SdkComResult> modifyDeviceAll(Device device) {
        return null;
    }

    @Override
    @NonNull
    public Observable<Integer> queryDevBindState(@NonNull String cid,boolean isQvDevice) {
        return getSdkApi().queryDevBindState(cid, isQvDevice);
    }

    @Override
    @NonNull
    public Observable<Integer> queryDevOnlineState(@NonNull String cid) {
        return getSdkApi().queryDevOnlineState(cid);
    }

    /**
     * Paged LAN search. startPos and cidSet go straight to the SDK. Unlike getLanOnlineDeviceList,
     * the result code is not reset to 0 when devices were kept, so callers read the list itself to
     * see what was found.
     */
    public Observable<QvResult<List<DeviceLanSearchInfo>>> getItemLanOnlineDeviceList(int startPos, Set<String> cidSet, QvLoadListener<DeviceLanSearchInfo> listener) {
        return Observable.create((ObservableOnSubscribe<QvResult<List<DeviceLanSearchInfo>>>) emitter ->
                QvOpenSDK.getInstance().getItemLanOnlineDeviceInfo(startPos, cidSet, result -> {
                    List<DeviceLanSearchInfo> deviceSearchInfos = new ArrayList<>();

                    Set<String> uidSet = new HashSet<>();
                    for (Device device : DeviceManager.getDeviceList()) {
                        uidSet.add(device.getCid());
                    }
                    int retCode;
                    if (result.getCode() == 0) {
                       List<QvLanSearchInfo> resultList = result.getResult();
                       // A successful SDK call that returns a null or empty list is reported as -2
                       // with an empty list.
                       if (resultList == null || resultList.size() <= 0) {
                           retCode = -2;
                       }else {
                           // Starts at -9 and is overwritten only by null entries (-9 again) or by
                           // OEM rejections. The last such entry in the list decides the final
                           // value.
                           retCode = -9;
                           for (int i = 0; i < resultList.size(); i++) {
                               QvLanSearchInfo qvLanSearchInfo = resultList.get(i);
                               if(qvLanSearchInfo == null) {
                                   retCode = -9;
                                   continue;
                               }

                               // HS设备与Qv设备分别校验OEMID
                               if (qvLanSearchInfo.getCloudType() == QvDevice.CLOUD_TYPE_HS) {
                                   if (!checkHsDevOemId(qvLanSearchInfo.getOemId())) {
                                       retCode = SDKStatus.EmErrUnSupportedOemId;
                                       continue; // 校验失败，不添加该设备
                                   }
                               } else {
                                   if (!isQvSupportOemId(qvLanSearchInfo.getOemId())) {
                                       retCode = SDKStatus.EmErrUnSupportedOemId;
                                       continue; // 校验失败，不添加该设备
                                   }
                               }

                               DeviceLanSearchInfo deviceSearchInfo = new DeviceLanSearchInfo(qvLanSearchInfo);
                           deviceSearchInfo.setAdded(uidSet.contains(qvLanSearchInfo.getUid()));
                           deviceSearchInfos.add(deviceSearchInfo);
                       }
                       }
                    }else {
                        retCode = result.getCode();
                    }

                    // Failures are carried in the QvResult code. The stream never calls onError.
                    emitter.onNext(new QvResult<List<DeviceLanSearchInfo>>(retCode, deviceSearchInfos));
                    emitter.onComplete();
                })).subscribeOn(Schedulers.io());
    }

    /**
     * Full LAN search. It applies the same per-entry filtering and code rules as
     * getItemLanOnlineDeviceList, then normalises the code at the end.
     */
    public Observable<QvResult<List<DeviceLanSearchInfo>>> getLanOnlineDeviceList() {
        return Observable.create((ObservableOnSubscribe<QvResult<List<DeviceLanSearchInfo>>>) emitter ->
                QvOpenSDK.getInstance().getLanOnlineDeviceInfo(result -> {
                    List<DeviceLanSearchInfo> deviceSearchInfos = new ArrayList<>();

                    Set<String> uidSet = new HashSet<>();
                    for (Device device : DeviceManager.getDeviceList()) {
                        uidSet.add(device.getCid());
                    }
                    int retCode;
                    if (result.getCode() == 0) {
                        List<QvLanSearchInfo> resultList = result.getResult();
                        if (resultList == null || resultList.size() <= 0) {
                            retCode = -2;
                        }else {
                            retCode = -9;
                            for (int i = 0; i < resultList.size(); i++) {
                                QvLanSearchInfo qvLanSearchInfo = resultList.get(i);
                                if(qvLanSearchInfo == null) {
                                    retCode = -9;
                                    continue;
                                }

                                // HS设备与Qv设备分别校验OEMID
                                if (qvLanSearchInfo.getCloudType() == QvDevice.CLOUD_TYPE_HS) {
                                    if (!checkHsDevOemId(qvLanSearchInfo.getOemId())) {
                                        retCode = SDKStatus.EmErrUnSupportedOemId;
                                        continue; // 校验失败，不添加该设备
                                    }
                                } else {
                                    if (!isQvSupportOemId(qvLanSearchInfo.getOemId())) {
                                        retCode = SDKStatus.EmErrUnSupportedOemId;
                                        continue; // 校验失败，不添加该设备
                                    }
                                }

                                DeviceLanSearchInfo deviceSearchInfo = new DeviceLanSearchInfo(qvLanSearchInfo);
                                deviceSearchInfo.setAdded(uidSet.contains(qvLanSearchInfo.getUid()));
                                deviceSearchInfos.add(deviceSearchInfo);
                            }
                        }
                    }else {
                        retCode = result.getCode();
                    }

                    // Any kept device forces code 0. Example: three entries with one rejected
                    // leaves two, so the code is 0. All rejected gives EmErrUnSupportedOemId with
                    // an empty list. An empty SDK list gives -2.
                    int code = deviceSearchInfos.size() > 0 ? 0 : retCode;
                    emitter.onNext(new QvResult<List<DeviceLanSearchInfo>>(code, deviceSearchInfos));
                    emitter.onComplete();
            })).subscribeOn(Schedulers.io());
    }

    /**
     * Null or empty ids are always rejected. For the one application id compared below, the match
     * is a substring test: "XC12" passes because it contains "C". For other apps the id must equal
     * "C0000", equal "A0000" while IoT support is on, or appear in QV_OEM_IDS.
     */
    private boolean isQvSupportOemId(String oemId) {
        if (TextUtils.isEmpty(oemId)) {
            return false;
        }

        // 需要过滤oemId
        String appId = App.Companion.getInstances().getApplicationId();
        if (appId.equals("com.taltalia.eyepro")) {
            if (AppConfig.APP_SUPPORT_IOT) {
                return oemId.contains("C") || oemId.contains("A");
            }
            return oemId.contains("C");
        }

        return "C0000".equals(oemId)
                || ("A0000".equals(oemId) && AppConfig.APP_SUPPORT_IOT)
                || AppConfig.QV_OEM_IDS.contains(oemId);
    }

    /**
     * 获取通道类型
     */
    @Override
    public Observable<Integer> getChannelType(String cid, int channelNumber) {
        // If the SDK call fails, the value 3 is emitted instead, so subscribers always get one
        // integer and the stream never errors.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter ->
                QvDeviceSDK.getInstance().getChannelType(cid, channelNumber, result -> {
                    int channelType = 3;
                    if (result.getCode() == 0) {
                        channelType = result.getResult();
                    }
                    emitter.onNext(channelType);
                    emitter.onComplete();
                }))
        .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard) {
        return getSdkApi().queryDevAbilityAndChannelNum(deviceCard);
    }

    /**
     * Only the first call registers a listener. isNetworkWatch is set to true before registration,
     * so an initial "available" callback does not trigger a port reset.
     */
    @Override
    public void setNetworkWatch() {
        if (isNetworkWatch != null) {
            return;
        }
        isNetworkWatch = true;
        LogUtil.i( "setNetworkWatch");
        QvNetUtil.bindNetState(QvBaseApp.getInstance(), isNetworkAvailable -> {
            LogUtil.i("network state: " + isNetworkAvailable);
            if (isNetworkAvailable) {
                // The reset runs only on a lost-to-available transition. Repeated "available"
                // callbacks while already true skip it.
                if (!isNetworkWatch) {
                    // 网络恢复时重置底层端口服务
                    RxJavaUtils.Wait(0, () -> {
                        LogUtil.i("ResetNetPortServer");
                        QvJniApi.ResetNetPortServer();
                    });
                }
                isNetworkWatch = true;
            }else {
                isNetworkWatch = false;
                // On loss, the flag turns false and all ports are cleared, which arms the reset
                // for the next recovery.
                NetworkPortUtil.clearAllPort();
            }
        });
    }

    /**
     * 查询照片文件列表
     */
    public Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel channel, Picture picture) {
        // Picture search uses media type 2 and record type 255 over the picture's time range, with
        // the channel's playback stream. A null channel or picture ends the stream with a
        // NullPointerException.
        return  Observable.create((ObservableOnSubscribe<QvResult<QvSearchMedia>>) emitter -> {
            if (channel == null || picture == null) {
                LogUtil.e( "searchPlaybackPictureFileList param == null");
                emitter.onError(new NullPointerException());
                return;
            }

            dealSearchMediaFileList(emitter, channel, 2, 255,
                    picture.getStartDateTime(), picture.getEndDateTime());
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 查询录像文件列表
     */
    @NonNull
    public Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel channel, Video video) {
        // Video search uses media type 1 with the video's record type, times and stream. A stream
        // of -1 falls back to the channel's playback stream further down.
        return Observable.create((ObservableOnSubscribe<QvResult<QvSearchMedia>>) emitter -> {
            if (channel == null || video == null) {
                LogUtil.e( "searchVideoFileList param == null");
                emitter.onError(new NullPointerException());
                return;
            }

            dealSearchMediaFileList(emitter, channel,1,video.getRecordType(),
                    video.getStartDate(), video.getEndDate(), video.getStream());
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Overload used by picture search; it supplies the channel's playback stream as the stream.
     */
    private void dealSearchMediaFileList(ObservableEmitter<QvResult<QvSearchMedia>> emitter, SubChannel channel,
            int mediaType, int recordType, Date startTime, Date endTime) {
        dealSearchMediaFileList(emitter, channel, mediaType, recordType, startTime, endTime, channel.getPlaybackStream());
    }

    private void dealSearchMediaFileList(ObservableEmitter<QvResult<QvSearchMedia>> emitter, SubChannel channel,
                                         int mediaType, int recordType, Date startTime, Date endTime, int stream) {
        // IoT channels always query stream 1. Other channels use the given stream, or the
        // channel's playback stream when the given stream is -1.
        int finalStream = channel.isIotDevice() ? 1 : (stream == -1 ? channel.getPlaybackStream() : stream);
        // -1 表示查询所有码流，结果中再按码流挑选文件列表
        int query = (mediaType == 2 || !channel.getDevice().getDeviceAbility().isPlaybackStreamSwitch()) ? finalStream : -1;

        LogUtil.i("dealSearchMediaFileList finalStream = " + finalStream + " ,query: " + query);
        // Both Date bounds are converted to XML time text before being wrapped in QvDateTime for
        // the SDK.
        QvSearchParam qvSearchParam = new QvSearchParam(mediaType, recordType, query, channel.getId(),
                new QvDateTime(DateUtil.convertToXmlTime(startTime)),
                new QvDateTime(DateUtil.convertToXmlTime(endTime)));
        QvDeviceSDK.getInstance().getRecord(channel.getCid(), qvSearchParam, result -> {
            // Only a successful all-streams query gets its file list rewritten. Example: a video
            // on a switch-capable device with finalStream 2 queries -1, then takes the sub-stream
            // list, or an empty list if that is null.
            if (result.retSuccess() && query == -1) {
                QvSearchMedia qvSearchMedia = result.getResult();
                // Any finalStream other than 2 takes the main-stream list.
                if (finalStream == 2) {
                    qvSearchMedia.setFileList(qvSearchMedia.getSubStreamFileList() != null
                            ? qvSearchMedia.getSubStreamFileList() : new ArrayList<>());
                } else {
                    qvSearchMedia.setFileList(qvSearchMedia.getMainStreamFileList() != null
                            ? qvSearchMedia.getMainStreamFileList() : new ArrayList<>());
                }
            }

            // The SDK result is passed on whether it succeeded or failed, and the subscriber
            // checks its code.
            emitter.onNext(result);
            emitter.onComplete();
        });
    }
}

/*
 * Connects app device screens to the Qv device SDK and keeps the in-memory DeviceManager cache in
 * step with it. Each edit method forwards to the API from getApi, moves to the main thread, and
 * applies the same change to DeviceManager only when the SDK reports success, then converts the
 * result to AppComResult. Device lists are built by chaining the cached list, a server refresh and
 * an online-state pass. initDeviceList counts those emissions to notify its listener, stores the
 * latest list in deviceList, and on completion walks that list. For each device it starts cloud
 * id, QR code, shadow and fisheye-state queries whose callbacks change Device, Channel and
 * SubChannel objects in place.
 */
package com.taltalia.eye.sdk.core.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.sdk.base.api.IDeviceCoreApi;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.common.SdkLocalRet;
import com.taltalia.eye.sdk.core.dispatcher.SdkDeviceCoreDispatcher;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SdkDeviceCoreHelper {
    private static final String TAG = "SDK_";
    /**
     * Filled by getDispatcher on first use and reused after that.
     */
    private SdkDeviceCoreDispatcher mDispatcher;

    /**
     * Last non-null list delivered to initDeviceList's observer; its onComplete iterates this
     * field, so it holds whatever the latest stage with data emitted.
     */
    private List<Device> deviceList;

    private static class SingletonInstance {
        private static final SdkDeviceCoreHelper INSTANCE = new SdkDeviceCoreHelper();
    }

    public static SdkDeviceCoreHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private SdkDeviceCoreHelper() {
    }

    /** 获取Context */
    private static Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    /** 获取协议对应的设备核心接口 */
    @NonNull
    private IDeviceCoreApi getApiByProtocol(int protocol) {
        // Returns the Qv device API whatever the protocol; getApi passes 0.
        return QvDeviceCoreApi.getInstance();
    }

    private void getChannelState(Device mDevice) {
        // Reads the device shadow under the device's own cid and rewrites the per-channel fisheye
        // flags from its fisheye_chn_state; the two-argument overload below does the same for a
        // shadow id taken from the device QR code.
        QvOpenSDK.getInstance().getDeviceStatusByShadow(
                mDevice.getCid(),
                new LoadListener<QvMqttDeviceShadowMessage>() {
                    @Override
                    public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                        // A missing shadow payload or missing channel state leaves the device
                        // untouched.
                        if(result.getResult() == null) return;
                        if(result.getResult().getFisheye_chn_state() == null||result.getResult()==null) return;
                        // The state integer and a default are both run through ConvertUtils with
                        // length 6; the string that comes out is read as one character per
                        // channel, index 0 being channel 1.
                        String str = ConvertUtils.int2Binary(result.getResult().getFisheye_chn_state(),6);
                        String default_str= ConvertUtils.default2Binary(6);
                        String fisheyeModel = ConvertUtils.compare2Binary(str,default_str);

                        // An unchanged model string means the flags already match, so nothing is
                        // rewritten; otherwise the new model is stored before the flags are
                        // updated.
                        if(mDevice.getFisheyeDeviceModel().equals(fisheyeModel)){
                            return;
                        }
                        mDevice.setFisheyeDeviceModel(fisheyeModel);

                        // Example: model "101000" turns fisheye on for channels 1 and 3 and off
                        // for 2, 4, 5 and 6, in both the channel list and the sub-channel list;
                        // channels numbered above the string length keep their flag.
                        for(int i = 0;i<fisheyeModel.length();i++){
                            String sub = String.valueOf(fisheyeModel.charAt(i));
                            List<Channel> cList = mDevice.getChannelList();
                            List<SubChannel> list = mDevice.getSubChannelList();
                            try{
                                // A non-digit character makes parseInt throw; the catch skips the
                                // rest of that index, including the sub-channel loop, and carries
                                // on with the next character.
                                for (Channel channel : cList) {
                                    if (channel.getChannelNo() == i+1) {
                                        if (Integer.parseInt(sub) == 0) {
                                            channel.isFishEyeEnable = false;
                                        }else{
                                            channel.isFishEyeEnable = true;
                                        }
                                    }
                                }

                                for (SubChannel channel : list) {
                                    if (channel.getId() == i+1) {
                                        if (Integer.parseInt(sub) == 0) {
                                            channel.isFishEyeEnable = false;
                                        }else{
                                            channel.isFishEyeEnable = true;
                                        }
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /** 获取设备对应的设备核心接口 */
    private IDeviceCoreApi getApi() {
        return getApiByProtocol(0);
    }

    /** 获取设备类型及通道列表 */
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(@NonNull DeviceCard deviceCard) {
        return getApi().queryDevAbilityAndChannelNum(deviceCard);
    }

    /** 查询设备绑定状态 */
    @Deprecated
    public Observable<Integer> queryDevBindState(@NonNull String deviceId, boolean bNeedCheckOnline) {
        return getApi().queryDevBindState(deviceId, bNeedCheckOnline);
    }

    /** 查询设备在线状态 */
    public Observable<Integer> queryDevOnlineState(@NonNull String deviceId) {
        return getApi().queryDevOnlineState(deviceId);
    }

    /** 添加设备 */
    public Observable<String> addDevice(@NonNull final DeviceCard deviceCard) {
        return getApi().addDevice(deviceCard);
    }

    /** 删除设备 */
    public Observable<AppComResult> deleteDevice(@NonNull DeviceCard deviceCard) {
        // On success the device is removed through DeviceManager. Otherwise only the local cache
        // row is deleted, and if that reports state 0 the in-memory list and map entries are
        // removed and the local ret is set to RET_DEV_DEL_DEV_S. All of this runs on the main
        // thread.
        return getApi().deleteDevice(deviceCard.getuId(), deviceCard.isIpAdd())
                .observeOn(AndroidSchedulers.mainThread())
                .map(sdkComResult -> {
                    if (sdkComResult.bRetSuccess()) {
                        DeviceManager.deleteDevice(deviceCard.getuId());
                    } else {
                        AppDatabase.deleteCacheDevice(deviceCard.getuId(), state -> {
                            if (state == 0) {
                                // The instance is taken from the map so that the same object can
                                // be removed from the list.
                                Device device = DeviceManager.getDeviceMap().get(deviceCard.getuId());
                                if (device != null) {
                                    DeviceManager.getDeviceList().remove(device);
                                    DeviceManager.getDeviceMap().remove(deviceCard.getuId());

                                    sdkComResult.setLocalRet(SdkLocalRet.RET_DEV_DEL_DEV_S);
                                }
                            }
                        });
                    }
                    return sdkComResult.convertToAppComResult();
                });
    }

    /** 修改设备名称 */
    public Observable<AppComResult> modifyDeviceName(Device device, String name) {
        // Here and in the port, full-info and CGI-port variants below, the DeviceManager copy is
        // changed only on SDK success; failed results pass through unchanged after conversion on
        // the main thread.
        return getApi().modifyDeviceName(device, name)
                .observeOn(AndroidSchedulers.mainThread())
                .map(sdkComResult -> {
                    if (sdkComResult.bRetSuccess()) {
                        DeviceManager.modifyDeviceName(device.getCid(), name);
                    }
                    return sdkComResult.convertToAppComResult();
                });
    }

    /** 修改设备端口 */
    public Observable<AppComResult> modifyDevicePort(Device device, String port) {
        return getApi().modifyDevicePort(device, port)
                .observeOn(AndroidSchedulers.mainThread())
                .map(sdkComResult -> {
                    if (sdkComResult.bRetSuccess()) {
                        DeviceManager.modifyDevicePort(device.getCid(), port);
                    }
                    return sdkComResult.convertToAppComResult();
                });
    }

    /** 修改ip地址端口号等完整信息 */
    public Observable<AppComResult> modifyDeviceAll(Device device) {
        return getApi().modifyDeviceAll(device)
                .observeOn(AndroidSchedulers.mainThread())
                .map(sdkComResult -> {
                    if (sdkComResult.bRetSuccess()) {
                        DeviceManager.modifyDeviceAll(device);
                    }
                    return sdkComResult.convertToAppComResult();
                });
    }

    /** 修改设备ip地址 */
    public Observable<AppComResult> modifyDeviceIp(Device device, String addUid) {
        return getApi().modifyDeviceIp(device, addUid)
                .observeOn(AndroidSchedulers.mainThread())
                .map(sdkComResult -> {
                    if (sdkComResult.bRetSuccess()) {

                        // The key is read before the manager update so that modifySortDevId can
                        // move the saved sort entry from the old key to the one device reports
                        // afterwards.
                        String oldKey = device.getKey();
                        QvDevice qVDevice = sdkComResult.getRespData();
                        // A success without a returned QvDevice yields the result with no local
                        // change.
                        if (qVDevice == null) {
                            return sdkComResult.convertToAppComResult();
                        }

                        // The new address comes from the returned device's umid; the rest of its
                        // fields are then copied by updateDeviceFromDeviceInfoChange.
                        DeviceManager.modifyDeviceIP(device.getCid(), qVDevice.getUmid());

                        DeviceHelper.getInstance().modifySortDevId(oldKey, device.getKey(), null);
                        DeviceManager.updateDeviceFromDeviceInfoChange(device, qVDevice);
                    }
                    return sdkComResult.convertToAppComResult();
                });
    }

    /** 修改设备ipc网关端口号 */
    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean bClearData, String cgiPort) {
        return getApi().modifyDeviceCgiPort(device, bClearData, cgiPort)
                .observeOn(AndroidSchedulers.mainThread())
                .map(sdkComResult -> {
                    if (sdkComResult.bRetSuccess()) {
                        DeviceManager.modifyDeviceCgiPort(device.getCid(), bClearData, cgiPort);
                    }
                    return sdkComResult.convertToAppComResult();
                });
    }

    /** 查询设备列表 */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean bUpdateOnlineState) {
        // Starts with the cached list, so callers get something to show before the server answers.
        return queryDeviceList(true, bUpdateOnlineState);
    }

    /** 查询设备列表 */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean bFromLocal , boolean bUpdateOnlineState) {
        // Stage 1 emits the in-memory list once, tagged as having data or being empty, then
        // completes; subscribing also sets the LAN search time to 5.
        Observable<AppComResult<List<Device>>> Observable1 = Observable.<AppComResult<List<Device>>>create(observableEmitter -> {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);

            List<Device> results = DeviceManager.getDeviceList();

            LogUtil.i("show device local device: " + results.size());

            if (results.size() > 0) {
                observableEmitter.onNext(new AppComResult<>(SdkLocalRet.RET_DEV_LOCAL_DEV_LIST_HAS_DATA, results));
            } else {
                observableEmitter.onNext(new AppComResult<>(SdkLocalRet.ERR_DEV_LOCAL_DEV_LIST_NO_DATA));
            }

            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io());

        // Stage 2 fetches the list from the SDK and hands both the data and the success flag to
        // DeviceManager, whose observable supplies the emitted results.
        Observable<AppComResult<List<Device>>> Observable2 = getApi().queryDeviceList()
                .subscribeOn(Schedulers.io())
                .flatMap(sdkComResult -> DeviceManager
                        .updateDeviceListFromSdk(sdkComResult.getRespData(), sdkComResult.bRetSuccess()));

        // Stage 3: the list argument is read from DeviceManager when this method is called, not
        // when the stage is subscribed. Each SDK result updates online states and re-emits the
        // full manager list, with a message built from the local ret and error response.
        Observable<AppComResult<List<Device>>> Observable3 = getApi()
                .queryDeviceListOnlineState(DeviceManager.getDeviceList())
                .subscribeOn(Schedulers.io())
                .map(sdkComResult -> {
                    DeviceManager.updateDeviceListOnlineState(sdkComResult.getRespData());
                    AppComResult<List<Device>> appComResult = new AppComResult<>(sdkComResult.getLocalRet(),DeviceManager.getDeviceList());
                    appComResult.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(
                            sdkComResult.getLocalRet(), sdkComResult.getErrorResp()));
                    return appComResult;
                });

        // concat subscribes each stage only after the previous one completes, giving the order
        // cache, server, online state. The flags select stages: (true,true) 1-2-3, (true,false)
        // 1-2, (false,true) 2-3, (false,false) 2 alone.
        if (bFromLocal){
            if (bUpdateOnlineState){
                return Observable.concat(Observable1, Observable2,Observable3);
            }else{
                return Observable.concat(Observable1, Observable2);
            }
        }else{
            if (bUpdateOnlineState){
                return Observable.concat(Observable2,Observable3);
            }else {
                return Observable2;
            }
        }
    }

    /** 查询设备列表 */
    public void initDeviceList(boolean bWaitGetOnlineState,SimpleLoadListener listener) {
        // Held in a one-element array so the anonymous observer can update it; -1 marks that an
        // error was reported.
        final int[] count = {0};
        queryDeviceList(true,true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppComResult<List<Device>>>() {

                    // With one item per stage, 2 is reached after the server list and 3 after the
                    // online-state result. Example: with bWaitGetOnlineState false the listener
                    // gets 0 after the server list, while the online-state item still replaces
                    // deviceList afterwards.
                    private int limit = bWaitGetOnlineState ? 3 : 2;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AppComResult<List<Device>> appComResult) {
                        // Once an error has been reported, later items are ignored.
                        if (count[0] < 0){
                            return;
                        }

                        count[0] = count[0] + 1;

                        // A null payload, such as the empty-cache result, keeps the previous list.
                        if (appComResult.getRespData() != null){
                            deviceList = appComResult.getRespData();
                        }

                        LogUtil.d("count = " + count[0]);
                        // The equality test lets the success callback fire at most once, since
                        // count only grows.
                        if (count[0] == limit){
                            listener.onResult(0);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        count[0] = -1;
                        listener.onResult(-1);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after all stages finish; every query below is asynchronous and
                        // edits the device object in place when its callback arrives.
                        for (Device device : deviceList) {
                            if (device.isIpAdd()){
                                // An IP-added device with no stored add uid is sent to
                                // getDeviceNetWorkCloud, which stores the uid and sets the
                                // category.
                                if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
                                    //not registered
                                    getDeviceNetWorkCloud(device);
                                }else{
                                    //has been registered
                                    if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
                                        //not isFisheyeDevice
                                        device.setNotFisheyeDevice(true);
                                    }else{
                                        // The QR code JSON decides the category by model prefix:
                                        // UVR gives 5, NVR gives 11, anything else 6; if parsing
                                        // yields null the category is left as it was.
                                        QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), qResult -> {
                                            DeviceQrCodeV2 temp = QvGsonUtil.getInstance().fromJson(qResult.getResult(), DeviceQrCodeV2.class);
                                            if(temp == null){
                                                return;
                                            }else{
                                                if(temp.getM().startsWith("UVR")){
                                                    device.setDeviceCategory(5);
                                                }else if(temp.getM().startsWith("NVR")){
                                                    device.setDeviceCategory(11);
                                                }else{
                                                    device.setDeviceCategory(6);
                                                }
                                            }
                                        });
                                        // Issued right after the QR request without waiting for
                                        // its callback, so the two callbacks may complete in
                                        // either order.
                                        queryDeviceFisheyeState(device.getCid());
                                    }
                                }
                            }else if (device.isFishDevice()) {
                                // Fish devices take channel flags from the shadow; share devices
                                // have their channel list trimmed.
                                getChannelState(device);
                            }else if(device.isShareDevice()){
                                deleteDeviceChannel(device);
                            }
                        }
                    }
                });
    }

    /** 只保留有对应子通道的通道 */
    private void deleteDeviceChannel(Device device) {
        // Example: channels 1, 2 and 3 with sub-channels 1 and 3 leave channels 1 and 3; the list
        // is edited in place.
        List<Channel> channelList = device.getChannelList();
        List<SubChannel> subChannelList = device.getSubChannelList();

        List<Channel> temp = new ArrayList<>();
        for(Channel temp1 : channelList){
            for (SubChannel temp2 : subChannelList){
                if(temp1.getChannelNo() == temp2.getId()){
                    temp.add(temp1);
                    break;
                }
            }
        }

        // removeIf needs API 24 or later; on older versions the channel list is left as it is.
        // temp holds the same Channel instances as channelList, so contains finds each kept one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            channelList.removeIf(channel -> !temp.contains(channel));
        }
    }

    private void queryDeviceFisheyeState(String cid) {
        // The device is looked up once when the query is issued; if it is unknown, the callback
        // returns after splitting the value.
        Device mDevice = DeviceManager.getDevice(cid);

        QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
            if(result.retSuccess()){
                // The value is comma-separated, one entry per channel: "1,0,1" turns fisheye on
                // for channels 1 and 3 and off for channel 2.
                String str = result.getResult().fishEye.fisheyeMode.value;
                String[] arr = str.split(",");
                if (mDevice == null) return;
                // The raw comma-separated value is compared with, and stored as, the device's
                // fisheye model, the same field the shadow-based methods write in their converted
                // form.
                if(mDevice.getFisheyeDeviceModel().equals(result.getResult().fishEye.fisheyeMode.value)){
                    return;
                }
                mDevice.setFisheyeDeviceModel(result.getResult().fishEye.fisheyeMode.value);

                for (int i = 0; i < arr.length; i++) {
                    List<Channel> cList = mDevice.getChannelList();
                    List<SubChannel> list = mDevice.getSubChannelList();
                    // A non-numeric entry makes parseInt throw; the catch skips that index and
                    // moves to the next.
                    try{
                        for (Channel channel : cList) {
                            if (channel.getChannelNo() == i+1) {
                                if (Integer.parseInt(arr[i]) == 0) {
                                    channel.isFishEyeEnable = false;
                                }else{
                                    channel.isFishEyeEnable = true;
                                }
                            }
                        }

                        for (SubChannel channel : list) {
                            if (channel.getId() == i+1) {
                                if (Integer.parseInt(arr[i]) == 0) {
                                    channel.isFishEyeEnable = false;
                                }else{
                                    channel.isFishEyeEnable = true;
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getDeviceNetWorkCloud(Device device) {
        // On code 0 the result is split on spaces and its first token saved as the add uid of the
        // matching direct QvDevice. initDeviceList reads that stored value on later runs to choose
        // its registered branch.
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(),result -> {
            if(result.getCode() == 0){
                String[] mString = result.getResult().split(" ");
                QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                if(qvDevice!=null){
                    QvDeviceBean_Table.updateIpAddId(qvDevice,mString[0]);
                }
                // A result starting with "um" sets category 2 without a QR lookup. Any other
                // result fetches the QR code, sets the category as initDeviceList does, then reads
                // channel state from the shadow under the QR code's u value.
                if (result.getResult().startsWith("um")) {
                    //not isFisheyeDevice
                    device.setDeviceCategory(2);
                }else{
                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result1 -> {
                        DeviceQrCodeV2 temp = QvGsonUtil.getInstance().fromJson(result1.getResult(), DeviceQrCodeV2.class);
                        if(temp == null){
                            return;
                        }else{
                            if(temp.getM().startsWith("UVR")){
                                device.setDeviceCategory(5);
                            }else if(temp.getM().startsWith("NVR")){
                                device.setDeviceCategory(11);
                            }else{
                                device.setDeviceCategory(6);
                            }

                            getChannelState(device,temp.getU());
                        }
                    });
                }
                // Runs in both branches and without waiting for the QR callback.
                queryDeviceFisheyeState(device.getCid());
            }
        });
    }

    private void getChannelState(Device mDevice, String cid) {

        // Same flag update as the cid-only overload, except the shadow is looked up under the
        // given id while the flags are written to mDevice.
        QvOpenSDK.getInstance().getDeviceStatusByShadow(
                cid,
                new LoadListener<QvMqttDeviceShadowMessage>() {
                    @Override
                    public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                        if(result.getResult()==null) return;
                        if(result.getResult().getFisheye_chn_state() == null||result.getResult()==null) return;
                        String str = ConvertUtils.int2Binary(result.getResult().getFisheye_chn_state(),6);
                        String default_str= ConvertUtils.default2Binary(6);
                        String fisheyeModel = ConvertUtils.compare2Binary(str,default_str);

                        if(mDevice.getFisheyeDeviceModel().equals(fisheyeModel)){
                            return;
                        }

                        mDevice.setFisheyeDeviceModel(fisheyeModel);
                        for(int i = 0;i<fisheyeModel.length();i++){
                            String sub = String.valueOf(fisheyeModel.charAt(i));
                            List<Channel> cList = mDevice.getChannelList();
                            List<SubChannel> list = mDevice.getSubChannelList();
                            try{
                                for (Channel channel : cList) {
                                    if (channel.getChannelNo() == i+1) {
                                        if (Integer.parseInt(sub) == 0) {
                                            channel.isFishEyeEnable = false;
                                        }else{
                                            channel.isFishEyeEnable = true;
                                        }
                                    }
                                }

                                for (SubChannel channel : list) {
                                    if (channel.getId() == i+1) {
                                        if (Integer.parseInt(sub) == 0) {
                                            channel.isFishEyeEnable = false;
                                        }else{
                                            channel.isFishEyeEnable = true;
                                        }
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /** 获取dispatcher */
    private SdkDeviceCoreDispatcher getDispatcher() {
        // The dispatcher singleton is fetched on the first call and cached in mDispatcher for
        // later ones.
        if (mDispatcher == null) {
            mDispatcher = SdkDeviceCoreDispatcher.getInstance();
        }
        return mDispatcher;
    }
}

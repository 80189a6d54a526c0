/*
 * Package-private contract for the SDK's account and device operations. Initialisation, email
 * registration and password reset report through LoadListener callbacks. Device queries and edits
 * return RxJava Observables, several wrapping their outcome in SdkComResult. The one exception is
 * queryDevOnlineStateSync, which returns its state directly.
 */
package com.taltalia.eye.sdk.qv.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.publico.entity.QvDevice;

import io.reactivex.Observable;

import java.util.List;

/**
 * Package-private, so only types in com.taltalia.eye.sdk.qv.api can implement or reference it.
 */
interface IQvSdkApi {
    /**
     * SDK初始化接口
     */
    void initSdk(@NonNull String appKey, int sdkProtocol, String secret,
                 @NonNull String sdkAuthUrl, @NonNull String sdkBaseUrl, @NonNull String lang,
                 @NonNull String sdkCloudUrl, @NonNull LoadListener loadListener);

    /**
     * 添加设备验证
     *
     * @param device 设备信息
     */
    Observable<String> addDevice(@NonNull DeviceCard device);

    /**
     * 查询设备能力及通道信息
     *
     * @param device 设备信息
     */
    Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard device);

    /**
     * 查询设备是否在线接口（同步方式）
     *
     * @param deviceId 设备ID号
     * @return 设备的在线状态
     */
    int queryDevOnlineStateSync(@NonNull String deviceId, boolean isCloud);

    /**
     * 查询设备是否在线接口（异步方式）
     *
     * @param deviceId 设备ID号
     * @return 设备的在线状态
     */
    @NonNull
    Observable<Integer> queryDevOnlineState(@NonNull String deviceId);

    /**
     * 用户注册接口，通过邮箱注册
     */
    void userRegisterByEmail(@NonNull String userName, @NonNull String password, @NonNull String email,
                                     LoadListener<Object, SdkErrorResp> loadListener);


    /**
     * Emits the bind state as an Integer for the given user name. The isCloud flag is passed
     * through to the implementation.
     */
    @NonNull
    Observable<Integer> queryDevBindState(@NonNull String userName, boolean isCloud);

    /**
     * 获取绑定设备
     */
    Observable<SdkComResult<List<Device>>> queryDeviceList();

    /**
     * 删除设备
     */
    Observable<SdkComResult> deleteDevice(@NonNull String deviceId,boolean isDeleteFromServer);


    /**
     * 用户邮箱重置密码接口
     */
    void resetUserPwdByEmail(@NonNull String email, LoadListener<Object, SdkErrorResp> act);

    /**
     * Takes a list of Device and emits a SdkComResult with the same element type, List<Device>.
     */
    Observable<SdkComResult<List<Device>>> queryDevListOnlineState(@NonNull List<Device> deviceList);

    /**
     * Plain switch with no result and no callback.
     */
    void setSdkLogSwitch(boolean isOpen);


    /**
     * The only modify method whose SdkComResult carries a typed payload, a QvDevice. The port, CGI
     * port and name edits emit a raw SdkComResult.
     */
    Observable<SdkComResult<QvDevice>> modifyDeviceIP(Device device, String ipAddress);

    Observable<SdkComResult> modifyDevicePort(Device device, String port);
    
    /**
     * The only modify method that also takes an isCloud flag.
     */
    Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean isCloud, String cgiPort);

    /**
     * Returns a raw SdkComResult, like the port edits, so callers get no typed payload for a
     * rename.
     */
    Observable<SdkComResult> modifyDeviceName(Device device, String deviceName);

}

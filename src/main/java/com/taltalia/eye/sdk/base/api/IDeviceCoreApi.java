/*
 * Contract for device operations, mostly returned as RxJava Observables. It covers listing devices
 * and their online state, checking one device's online or bind state, and reading abilities and
 * channel type. It also covers adding and deleting devices and changing IP, port, name, CGI port
 * or everything at once. Several results arrive wrapped in SdkComResult, while others are raw
 * Integer, String or DeviceCard values; setNetworkWatch is the only member without an Observable.
 */
package com.taltalia.eye.sdk.base.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.publico.entity.QvDevice;

import io.reactivex.Observable;

import java.util.List;

public interface IDeviceCoreApi {

    Observable<SdkComResult<List<Device>>> queryDeviceList();
    Observable<SdkComResult<List<Device>>> queryDeviceListOnlineState(@NonNull List<Device> deviceList);
    @NonNull
    Observable<Integer> queryDevOnlineState(@NonNull String uid);
    @NonNull
    Observable<Integer> queryDevBindState(@NonNull String uid, boolean isCheckFromServer);
    Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard);
    Observable<Integer> getChannelType(String deviceId, int channelNo);

    @NonNull
    Observable<String> addDevice(@NonNull DeviceCard deviceCard);
    Observable<SdkComResult> deleteDevice(@NonNull String deviceId, boolean deleteVideoFile);
    Observable<SdkComResult<QvDevice>> modifyDeviceIp(Device device, String newIp);
    Observable<SdkComResult> modifyDevicePort(Device device, String newPort);
    Observable<SdkComResult> modifyDeviceName(Device device, String newDeviceName);
    Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean sslEnable, String newCgiPort);
    Observable<SdkComResult> modifyDeviceAll(Device device);

    void setNetworkWatch();
}

/*
 * Implements the device-detail model: deletion and the IP, port and name changes return RxJava
 * Observables from helper calls, while auth code, username and password changes report through
 * listener callbacks. Each callback method looks the device up twice by cid, once as the app-side
 * Device in DeviceManager and once as the SDK-side QvDevice in QvVariates, and reports
 * SDKStatus.FAIL_NO_DEVICE when either lookup returns null. The new value is written to the
 * QvDevice before the SDK call, and it is copied to the Device only after the SDK reports code 0.
 */
package com.taltalia.eye.device.manage.ui.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;

import io.reactivex.Observable;

public class DeviceInfoModel extends BaseModel implements DeviceInfoContract.Model {
    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        return DeviceHelper.deleteDevice(device);
    }

    /**
     * Both copies must exist, and devAuthCode must not be null because equals is called on it. A
     * changed code is set on the QvDevice together with a password derived from it by
     * QvEncrypt.EncodeDevicePassword. When updateIpDeviceInfo reports code 0, the Device copies
     * both values from the QvDevice. This path always uses updateIpDeviceInfo with false as its
     * second argument, whatever the device's add type.
     */
    @Override
    public void modifyDevAuthCode(String cid, String devAuthCode, SimpleLoadListener listener) {
        Device device = DeviceManager.getDevice(cid);
        QvDevice qvDevice = QvVariates.getDirectDevice(cid);
        if (device == null || qvDevice == null) {
            listener.onResult(SDKStatus.FAIL_NO_DEVICE);
            return;
        }
        //没有改变验证码，直接返回SUCCESS
        if (devAuthCode.equals(device.getAuthCode())) {
            listener.onResult(0);
            return;
        }

        qvDevice.setAuthCode(devAuthCode);
        qvDevice.setPassword(QvEncrypt.EncodeDevicePassword(devAuthCode));
        SimpleLoadListener updateListener = code -> {
            if (code == 0) {
                device.setAuthCode(qvDevice.getAuthCode());
                device.setDevPassword(qvDevice.getPassword());
            }
            listener.onResult(code);
        };
        QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, false,
            result -> updateListener.onResult(result.getCode()));
    }

    /**
     * These four modify methods pass the Device and the new value to SdkDeviceCoreHelper as they
     * are, with no check made here on the new value.
     */
    @Override
    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isChecked, String portNew) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceCgiPort(device, isChecked, portNew);
    }

    @Override
    public Observable<AppComResult> modifyDeviceIP(Device device, String ipNew) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceIp(device, ipNew);
    }

    @Override
    public Observable<AppComResult> modifyDeviceName(@NonNull Device device, String newName) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceName(device, newName);
    }

    @Override
    public Observable<AppComResult> modifyDevicePort(Device device, String portNew) {
        return SdkDeviceCoreHelper.getInstance().modifyDevicePort(device, portNew);
    }

    /**
     * IP-added devices are updated through updateIpDeviceInfo, and the new password is copied to
     * the Device only on code 0. Other devices go through correctDeviceParam instead. On success
     * only the channel count is copied from the returned QvDevice, and the result, which may be
     * null, is passed to the listener unchanged.
     */
    @Override
    public void modifyHsDevPassword(String cid, String devPassword, LoadListener<QvDevice> listener) {
        Device dev = DeviceManager.getDevice(cid);
        QvDevice qvDevice = QvVariates.getDirectDevice(cid);
        if (dev == null || qvDevice == null) {
            listener.onResult(new QvResult<>(SDKStatus.FAIL_NO_DEVICE));
            return;
        }
        qvDevice.setPassword(devPassword);
        LoadListener<QvDevice> updateListener = result -> {
            if (result.getCode() == 0) {
                dev.setDevPassword(devPassword);
            }
            listener.onResult(result);
        };
        if (dev.isIpAdd()) {
            QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, updateListener);
        } else {
            QvDeviceHelper.getInstance().correctDeviceParam(qvDevice, result -> {
                if (result != null && result.retSuccess()) {
                    dev.setChannelNum(result.getResult().getChannelNum());
                }
                listener.onResult(result);
            });
        }
    }

    /**
     * IP-added devices go straight to updateIpDeviceInfo. For other devices the channel count is
     * fetched first and stored when it returns code 0, but updateHsDevice runs whatever that fetch
     * returns. Both paths end in updateListener, which copies the username to the Device only on
     * code 0.
     */
    @Override
    public void modifyHsDevUsername(String cid, String devUserName, SimpleLoadListener listener) {
        Device device = DeviceManager.getDevice(cid);
        QvDevice qvDevice = QvVariates.getDirectDevice(cid);
        if (device == null || qvDevice == null) {
            listener.onResult(SDKStatus.FAIL_NO_DEVICE);
            return;
        }
        qvDevice.setUsername(devUserName);
        SimpleLoadListener updateListener = code -> {
            if (code == 0) {
                device.setDevUserName(devUserName);
            }
            listener.onResult(code);
        };
        if (device.isIpAdd()) {
            QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result -> updateListener.onResult(result.getCode()));
        } else {
            QvDeviceHelper.getInstance().getChannelNum(device.getCid(), result -> {
                if (result.getCode() == 0) {
                    device.setChannelNum(result.getResult());
                }
                QvOpenSDK.getInstance().updateHsDevice(qvDevice, updateListener);
            });
        }
    }
}

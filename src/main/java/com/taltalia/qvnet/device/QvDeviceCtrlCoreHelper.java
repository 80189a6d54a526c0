/*
 * Runs device queries on the io scheduler and reports one result per subscription. Each public
 * method returns an Observable that validates the device, opens a QvDeviceCtrlCore session, runs
 * one query, closes the session if it logged in, then emits a single value and completes. Failures
 * are emitted as negative codes rather than through onError. Validation writes the resolved port
 * and parsed ip into the passed device, so the caller's object is changed. A single shared
 * instance comes from a lazily loaded holder class.
 */
package com.taltalia.qvnet.device;

import android.text.TextUtils;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class QvDeviceCtrlCoreHelper {
    private QvDeviceCtrlCoreHelper() {
    }

    /**
     * The holder class is initialised on the first call, which creates the instance once, and the
     * JVM's class initialisation makes this thread-safe.
     */
    public static QvDeviceCtrlCoreHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    public Observable<Integer> queryHttpsEnable(QvDevice device) {
        return Observable.create((ObservableOnSubscribe<Integer>) e -> {
            // If validation fails, its code becomes the emitted value and no session is opened.
            int ret = checkDevParamValid(device);
            if (ret == 0) {
                QvDeviceCtrlCore deviceCtrlCore = new QvDeviceCtrlCore(device);
                // Opens the session with openDeviceIpAddHttpsEnable rather than openDevice.
                ret = deviceCtrlCore.openDeviceIpAddHttpsEnable(device.getDataEncodeKey());
                if (ret == 0) {
                    ret = deviceCtrlCore.queryHttpsEnable();
                    // Only when the first query returns 1 and the umid starts with "um" does a
                    // second query run, and its result replaces ret.
                    if (ret == 1 && device.getUmid().startsWith("um")) {
                        ret = deviceCtrlCore.queryIsUseHttps(false);
                    }
                }
                // Closes whenever login happened, even if a query failed.
                if (deviceCtrlCore.isLoginDevice()) {
                    deviceCtrlCore.closeDevice();
                }
            }
            LogUtil.d("queryHttpsEnable ret = " + ret);
            // Exactly one value is emitted per subscription, including error codes.
            e.onNext(ret);
            e.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Integer> queryIsUseHttps(QvDevice device) {
        return Observable.create((ObservableOnSubscribe<Integer>) e -> {
            int ret = checkDevParamValid(device);
            if (ret == 0) {
                QvDeviceCtrlCore deviceCtrlCore = new QvDeviceCtrlCore(device);
                ret = deviceCtrlCore.openDevice(device.getDataEncodeKey());
                if (ret == 0) {
                    ret = deviceCtrlCore.queryIsUseHttps(false);
                }
                if (deviceCtrlCore.isLoginDevice()) {
                    deviceCtrlCore.closeDevice();
                }
            }
            LogUtil.d("queryIsUseHttps ret = " + ret);
            e.onNext(ret);
            e.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    public Observable<QvResult<String>> queryTransparentAbility(QvDevice device) {
        return Observable.create((ObservableOnSubscribe<QvResult<String>>) e -> {
            int ret = checkDevParamValid(device);

            // Stays null unless the open succeeds and the query returns a result.
            QvResult<String> result = null;

            if (ret == 0) {
                QvDeviceCtrlCore deviceCtrlCore = new QvDeviceCtrlCore(device);
                ret = deviceCtrlCore.openDevice(device.getDataEncodeKey());

                if (ret == 0) {
                    result = deviceCtrlCore.queryTransparentAbility();
                }
                if (deviceCtrlCore.isLoginDevice()) {
                    deviceCtrlCore.closeDevice();
                }
            }

            // Wraps the failure code in a QvResult so that subscribers always receive a non-null
            // result.
            if (result == null) {
                result = new QvResult<>(ret);
            }

            e.onNext(result);
            e.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Checks run in order: null device or empty username or ip gives -4, a port of 0 or less gives
     * -10007, and an empty parsed ip gives -34. The port is set before the ip lookup, so a -34
     * result still leaves the port changed.
     */
    private int checkDevParamValid(QvDevice device) {
        if (device == null || TextUtils.isEmpty(device.getUsername()) || TextUtils.isEmpty(device.getIp())) {
            return -4;
        }
        int streamPort = QvDeviceSDK.getInstance().queryDevicePort(device, true);
        if(streamPort <= 0) {
            return -10007;
        } else {
            device.setPort(streamPort);
        }
        String parsedIp = QvDeviceSDK.getInstance().queryDomainParsedIp(device.getIp());
        if (TextUtils.isEmpty(parsedIp)) {
            return -34;
        } else {
            device.setParsedIp(parsedIp);
        }
        LogUtil.i("checkDevParamValid streamPort = " + streamPort);
        return 0;
    }
    
    /**
     * Holder class whose static field is created only when getInstance first touches it.
     */
    private static class SingletonInstance{
        private static final QvDeviceCtrlCoreHelper INSTANCE = new QvDeviceCtrlCoreHelper();
    }
}

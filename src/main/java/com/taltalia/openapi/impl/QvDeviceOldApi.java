/*
 * Serves device queries and settings by opening a direct connection for each request, instead of
 * the inherited QvDeviceDefaultApi behaviour. Most public overrides pick a doDeviceControl
 * overload, giving a channel (-1 when none is given), whether closing is delayed, and a lambda
 * that calls QvDeviceCtrlCore. The full overloads open the device with its data encode key on an
 * RxJava io thread and run the lambda only when opening returns 0. They deliver the outcome on the
 * Android main thread, then close the connection. Record search is handed to QvDeviceApi instead.
 */
package com.taltalia.openapi.impl;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QvDeviceOldApi extends QvDeviceDefaultApi {
    /**
     * Milliseconds the io thread waits before closing a connection after a successful change;
     * preset and alarm-output writes use it.
     */
    private static final int DELAY_CLOSE_TIMEOUT = 8000;

    //<editor-fold desc="覆写部分接口">
    @Override
    public void getAlarmOutConfig(QvDevice device, LoadListener<List<QvAlarmOut>> listener) {
        // Channel -1 is the value used throughout this class when no channel is given.
        getAlarmOutConfig(device, -1, listener);
    }
    @Override
    public void setAlarmOutConfig(QvDevice device, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        setAlarmOutConfig(device, -1, alarmOut, listener);
    }
    @Override
    public void addPreset(QvDevice device, int chn, int preNo, SimpleLoadListener listener) {
        // Writes pass true, so the connection stays open for DELAY_CLOSE_TIMEOUT after the
        // listener is notified.
        doDeviceControl(device, chn, listener, true, deviceCtrlCore -> deviceCtrlCore.addPreset(chn, preNo));
    }
    @Override
    public void deletePreset(QvDevice device, int chn, int preNo, SimpleLoadListener listener) {
        doDeviceControl(device, chn, listener, true, deviceCtrlCore -> deviceCtrlCore.deletePreset(chn, preNo));
    }
    @Override
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        // Reads use delayClose false, so the connection closes as soon as the result is emitted.
        doDeviceControl(device, listener, QvDeviceCtrlCore::queryChannelNum);
    }
    @Override
    public void getRecord(QvDevice device, boolean isSearchNvr, QvSearchParam pSearch, LoadListener<QvSearchMedia> listener) {
        QvDeviceApi.getInstance().getRecord(device, isSearchNvr, pSearch, listener);
    }
    @Override
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
        doDeviceControl(device, listener,QvDeviceCtrlCore::queryChannelNum);
    }
    @Override
    public void getChannelType(QvDevice device, int channel,LoadListener<Integer> listener) {
        // The channel reaches queryChannelType only; the QvDeviceCtrlCore itself is built with
        // channel -1.
        doDeviceControl(device, listener, deviceCtrlCore -> deviceCtrlCore.queryChannelType(channel));
    }
    @Override
    public void getAlarmOutConfig(QvDevice device, int chn, LoadListener<List<QvAlarmOut>> listener) {
        doDeviceControl(device, chn, listener, QvDeviceCtrlCore::queryAlarmOutConfig);
    }
    @Override
    public void setAlarmOutConfig(QvDevice device, int chn, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        doDeviceControl(device, chn, listener, true, deviceCtrlCore -> deviceCtrlCore.setAlarmOutConfig(alarmOut));
    }
    //</editor-fold>

    //<editor-fold desc="单例模式">
    public static QvDeviceOldApi getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvDeviceOldApi instance = new QvDeviceOldApi();
    }
    //</editor-fold>

    private QvDeviceOldApi() { }

    /**
     * These short overloads only fill in defaults (chn -1, delayClose false) and forward; the two
     * that take delayClose do the work.
     */
    private <T> void doDeviceControl(QvDevice device, int chn, LoadListener<T> listener, DeviceControlCallback<T> callback) {
        doDeviceControl(device, chn, listener, false, callback);
    }

    private <T> void doDeviceControl(QvDevice device, LoadListener<T> listener, DeviceControlCallback<T> callback) {
        doDeviceControl(device, -1, listener, callback);
    }

    private void doDeviceControl(QvDevice device, SimpleLoadListener listener, SimpleDeviceControlCallback callback) {
        doDeviceControl(device, -1, listener, callback);
    }

    private void doDeviceControl(QvDevice device, int chn, SimpleLoadListener listener, SimpleDeviceControlCallback callback) {
        doDeviceControl(device, chn, listener, false, callback);
    }

    /**
     * Typed variant: the listener gets a QvResult<T> holding either the lambda's result or the
     * open error code.
     */
    private <T> void doDeviceControl(QvDevice device, int chn, LoadListener<T> listener, boolean delayClose, DeviceControlCallback<T> callback) {
        Observable.<QvResult<T>>create(emitter -> {
            QvDeviceCtrlCore deviceCtrlCore = new QvDeviceCtrlCore(device, chn);
            // A nonzero open result skips the control step and is passed to the listener in place
            // of a result.
            int openResult = deviceCtrlCore.openDevice(device.getDataEncodeKey());
            QvResult<T> result = null;
            if (openResult == 0) {
                // If the lambda returns null after a successful open, the listener gets a QvResult
                // built from openResult, that is code 0.
                result = callback.onControl(deviceCtrlCore);
            }
            // 如果onControl中获取不到资源则返回openResult, 否则返回onControl中的QvResult<T>
            emitter.onNext(result == null ? new QvResult<>(openResult) : result);
            // The listener is notified before the sleep and close below, so callers do not wait
            // out the delay.
            emitter.onComplete();
            // 需要延迟关闭连接
            if (openResult == 0 && delayClose) {
                // Here the delay depends only on a successful open, whatever the lambda returned;
                // the int variant below also needs the control result to be 0.
                Thread.sleep(DELAY_CLOSE_TIMEOUT);
            }
            // Reached after each emission, also when the open failed.
            deviceCtrlCore.closeDevice();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<QvResult<T>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) { }
            @Override
            public void onNext(@NonNull QvResult<T> qvResult) {
                listener.onResult(qvResult);
            }
            // An exception thrown inside the create block before anything is emitted reaches the
            // listener as code -1.
            @Override
            public void onError(@NonNull Throwable e) { listener.onResult(new QvResult<>(-1)); }
            @Override
            public void onComplete() { }
        });
    }

    /**
     * Int variant for SimpleLoadListener: the listener gets the open code, or the lambda's code
     * when opening returned 0.
     */
    private void doDeviceControl(QvDevice device, int chn, SimpleLoadListener listener, boolean delayClose, SimpleDeviceControlCallback callback) {
        Observable.<Integer>create(emitter -> {
            QvDeviceCtrlCore deviceCtrlCore = new QvDeviceCtrlCore(device, chn);
            int openResult = deviceCtrlCore.openDevice(device.getDataEncodeKey());
            int result = openResult;
            if (openResult == 0) {
                result = callback.onControl(deviceCtrlCore);
            }
            emitter.onNext(result);
            emitter.onComplete();
            // 需要延迟关闭连接
            if (result == 0 && delayClose) {
                // Sleeps only if the control step returned 0, so a failed write closes at once.
                Thread.sleep(DELAY_CLOSE_TIMEOUT);
            }
            deviceCtrlCore.closeDevice();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) { }
            @Override
            public void onNext(@NonNull Integer result) {
                listener.onResult(result);
            }
            @Override
            public void onError(@NonNull Throwable e) { listener.onResult(-1); }
            @Override
            public void onComplete() { }
        });
    }

    /**
     * Lambda contract for operations that return only a status code, where 0 means success in the
     * checks above.
     */
    interface SimpleDeviceControlCallback {
        int onControl(QvDeviceCtrlCore deviceCtrlCore);
    }

    /**
     * Lambda contract for operations that return data; a null return is replaced by a result built
     * from the open code.
     */
    interface DeviceControlCallback<T> {
        QvResult<T> onControl(QvDeviceCtrlCore deviceCtrlCore);
    }
}

package com.taltalia.qvnet.device;

import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvplayer.jni.QvJniFunc;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * Device CGI results into SDK codes: HTTP statuses the device answers become the SDK's errors
 * (401 the password, 403 no permission, 404/501 not supported, 408 timeout); other values pass.
 */
public class QvNetDeviceCoreHelper {
    private static class Holder {
        private static final QvNetDeviceCoreHelper INSTANCE = new QvNetDeviceCoreHelper();
    }

    public static QvNetDeviceCoreHelper getInstance() {
        return Holder.INSTANCE;
    }

    public static int convertCgiError(int ret) {
        switch (Math.abs(ret)) {
            case 401:
                return SDKStatus.QVERR_PASSWORD;
            case 403:
                return SDKStatus.QVERR_SHARE_NO_PERMISSION;
            case 404:
            case 501:
                return SDKStatus.QVERR_SUPPORT;
            case 408:
                return SDKStatus.QVERR_TIMEOUT;
            default:
                return ret;
        }
    }

    /**
     * The alarm events of a CGI control handle (QvDeviceCgiCtrlCore) for an alarm input, read on an
     * io thread; the code is the converted CGI result. The call runs under the core's lock, and
     * not at all once the subscription is disposed, which deleting the handle does first.
     */
    public Observable<QvResult<List<QvAlarmEvent>>> getAlarmEventList(Object lock, long addr, int alarmInType, boolean isPolling) {
        return Observable.create((ObservableOnSubscribe<QvResult<List<QvAlarmEvent>>>) emitter -> {
            synchronized (lock) {
                if (emitter.isDisposed()) return;
                List<QvAlarmEvent> events = new ArrayList<>();
                int ret = convertCgiError(QvJniFunc.getAlarmEventListByCgi(addr, alarmInType, isPolling, events));
                emitter.onNext(new QvResult<>(ret, events));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

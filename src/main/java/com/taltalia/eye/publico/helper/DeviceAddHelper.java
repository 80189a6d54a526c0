/*
 * Drives device adding. A LAN path binds and starts time sync at once, a polling Observable
 * watches the device's connection status, and a P2P path retries until a bind succeeds. The P2P
 * path first learns whether the device supports weak binding, and fetches a reset code when it
 * does. The singleton keeps polling state in instance fields that each status query resets, so
 * concurrent queries share those fields.
 */
package com.taltalia.eye.publico.helper;

import android.text.TextUtils;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class DeviceAddHelper {
    public static final int ADD_ONLINE = 0;
    public static final int ADD_LAN = 1;

    /**
     * 不支持弱绑定
     * */
    public static final int WEAK_BIND_NOT_SUPPORT = 2;

    /**
     * 支持弱绑定
     * */
    public static final int WEAK_BIND_SUPPORT = 1;

    /**
     * 是否支持弱绑定未知
     * */
    public static final int WEAK_BIND_UNKNOWN = 0;

    private int onlineStatus;
    private boolean isAlwaysOnline;
    /**
     * The status query emits this each time the device is seen on the LAN, apart from the 0 it
     * emits when polling ends.
     */
    public final static int STATUS_LAN_ONLINE = 100;

    private DeviceAddHelper(){

    }

    public static DeviceAddHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void bindDeviceWithLan(final DeviceAddInfo deviceAddInfo) {
        DeviceHelper.getInstance().bindDeviceOnLan(deviceAddInfo);
        DeviceHelper.getInstance().initTimeSync(deviceAddInfo.getUid());
    }

    /**
     * The resets and the addQuery call run when this method is called, not on subscribe. The loop
     * runs on an io thread per subscription and polls every 2 seconds. It may emit
     * STATUS_LAN_ONLINE many times, then emits 0 and completes once the device is P2P-online and
     * not flagged always-online.
     */
    public Observable<Integer> queryDeviceOnlineStatus(final DeviceAddInfo deviceAddInfo) {
        // If the config default is 1, the first P2P-online poll ends the stream. Otherwise the
        // device must be seen offline first, because that is what clears this flag.
        isAlwaysOnline = deviceAddInfo.getDeviceConfigInfo().getConfigDefault() != 1;
        onlineStatus = -1;
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(150);
        String uid = deviceAddInfo.getUid();
        DeviceHelper.getInstance().addQuery(uid);
        QvJniApi.lanSearchClear();
        QvOnlineDeviceHelper.getInstance().clearLocalDevice();
        return Observable.<Integer>create((e) -> {
            while (!e.isDisposed()) {
                try {
                    Thread.sleep(2000);
                } catch (Exception ee) {
                    // An interrupted sleep leaves the loop with no further emission.
                    break;
                }
                int status = DeviceHelper.getInstance().getDirectDeviceStatus(deviceAddInfo.getUid()).getStatus();
                LogUtil.i("state = " + status);
                onlineStatus = status;
                // statuses 0 and 2 mean the device dropped offline at least once
                if (status == 0 || status == 2) {
                    isAlwaysOnline = false;
                }

                // statuses 1, 2 and 4 mean the device is reachable on the LAN
                if (!e.isDisposed() && (status == 2
                                        || status == 1
                                        || status == 4)) {
                    e.onNext(STATUS_LAN_ONLINE);
                }

                if (DeviceHelper.getInstance().checkP2POnline(status)) {
                    if(!isAlwaysOnline) {
                        if (!e.isDisposed()) {
                            e.onNext(0);
                            e.onComplete();
                        }
                        break;
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 绑定设备
     */
    public void bindDeviceWithP2P(final DeviceAddInfo deviceAddInfo, final QvObservable observable, final SimpleLoadListener listener) {
        // Recurses until weak-bind support is known. A null flag triggers a lookup that stores the
        // flag and calls back in, after a 3-second wait if the lookup failed or left the flag
        // null. With support, a missing reset code is fetched first, retrying every 3 seconds.
        // Each re-entry checks observable.isStop, which is the only way out while retries
        // continue.
        LogUtil.i("bindDeviceWithP2P: "+deviceAddInfo.toString());
        if (observable.isStop()) return;
        if(deviceAddInfo.getSupportWeakBind()==null){
            QvOpenSDK.getInstance().getDeviceBindStatusEx(deviceAddInfo.getUid(),false, (result)->{
                if(result.retSuccess()){
                    deviceAddInfo.setSupportWeakBind(result.getResult().getSupportWeakBind());
                }
                if(deviceAddInfo.getSupportWeakBind()==null||!result.retSuccess()) {
                    RxJavaUtils.Wait(3, () -> {
                        bindDeviceWithP2P(deviceAddInfo,observable,listener);
                    });
                }else{
                    bindDeviceWithP2P(deviceAddInfo,observable,listener);
                }
            });
            // Returns so the rest of the method runs only in the call made again once the flag is
            // set.
            return;
        }

        if(deviceAddInfo.isSupportWeakBind()){
            if(!TextUtils.isEmpty(deviceAddInfo.getResetCode())) {
                bindDevice(deviceAddInfo, observable, listener);
            }else{
                QvDeviceSDK.getInstance().getResetInfo(deviceAddInfo.getUid(), deviceAddInfo.getAuthCode(), (r)->{
                   if(r.retSuccess()){
                       deviceAddInfo.setResetCode(r.getResult().getCode());
                       bindDevice(deviceAddInfo, observable, listener);
                   }else{
                       RxJavaUtils.Wait(3, () -> {
                           bindDeviceWithP2P(deviceAddInfo,observable,listener);
                       });
                   }
                });
            }
        }else{
            bindDevice(deviceAddInfo, observable, listener);
        }

    }

    /**
     * Retries DeviceHelper.bindDevice every 5 seconds while the result code is non-zero. Only code
     * 0 reaches the listener, after time sync starts, so the listener never receives a failure
     * code.
     */
    private void bindDevice(final DeviceAddInfo addDevice, final QvObservable observable, final SimpleLoadListener listener) {
        LogUtil.i("bindDevice");
        if (observable.isStop()) return;
        // Replaces the LAN search time of 150 that queryDeviceOnlineStatus set.
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
        DeviceHelper.getInstance().bindDevice(addDevice, 0 ,(result)->{
            // Checked again in the callback, so a stop that happens during the request drops the
            // result.
            if(observable.isStop()) return;
            if(result.getCode() != 0) {
                QvRxJavaUtils.Wait(5, () -> {
                    bindDevice(addDevice,observable,listener);
                });
            }else{
                DeviceHelper.getInstance().initTimeSync(addDevice.getUid());
                listener.onResult(result.getCode());
            }
        });
    }

    public boolean isAlwaysOnline() {
        return isAlwaysOnline;
    }

    private static class SingletonHolder {
        private static final DeviceAddHelper instance = new DeviceAddHelper();
    }
}

/*
 * Routes the device operations this class overrides to the manager returned by
 * SDKVariates.getCompatManager2(), and adds time sync, an AP-mode Wi-Fi setup call and an
 * upgrade-progress poller. Most methods pass their arguments straight through, and the caller's
 * listener gets its result from the manager. startLtUpgrade is the only method with logic of its
 * own: it calls itself again after a short wait until it gets the success code, is stopped through
 * the QvObservable, or sees no progress for 30 seconds. One shared instance is reached through
 * getInstance.
 */
package com.taltalia.openapi.impl;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.util.List;

public class QvDeviceLtApi extends QvDeviceDefaultApi {
    //<editor-fold desc="覆写部分接口">
    @Override
    public void configWifiByAp(String id, String serKey, String ssid, String pwd, LoadListener<QvSetWifiRetInfo> callback) {
        // The first two arguments swap places: serKey becomes the manager's config key and id the
        // UID to configure, the same order configWifiByApEx below uses.
        SDKVariates.getCompatManager2().configWifiByApEx(serKey, id, ssid, pwd, callback);
    }
    @Override
    public void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        SDKVariates.getCompatManager2().getUpgradeStatus(device, listener);
    }
    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        SDKVariates.getCompatManager2().startUpgrade(device, listener);
    }
    @Override
    public void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> callback) {
        SDKVariates.getCompatManager2().getAttachmentInfo(device, callback);
    }
    @Override
    public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
        SDKVariates.getCompatManager2().getHardwareInfo(device, listener);
    }
    @Override
    public void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> callback) {
        // The false argument is fixed here, so callers of this class cannot vary it.
        SDKVariates.getCompatManager2().getDeviceInfo(device, false, callback);
    }
    @Override
    public void modifyAuthCode(QvDevice device, String name, String old, String _new, SimpleLoadListener listener) {
        // The name argument is not forwarded; only the old and new codes reach the manager's
        // modifyPassword.
        SDKVariates.getCompatManager2().modifyPassword(device, old, _new, listener);
    }
    @Override
    public void setWifiInfo(QvDevice device, String ssid, String pwd, SimpleLoadListener listener) {
        SDKVariates.getCompatManager2().setWifiInfo(device, ssid, pwd, listener);
    }
    @Override
    public void createUnlockQrCodeInfo(QvDevice device, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        SDKVariates.getCompatManager2().createUnlockQrCode(device, info, listener);
    }
    @Override
    public void getUnlockQrCodeInfo(QvDevice device, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        SDKVariates.getCompatManager2().getUnlockQrCodeInfo(device, listener);
    }
    @Override
    public void deleteUnlockQrCodes(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        SDKVariates.getCompatManager2().deleteUnlockQrCodes(device, ids, listener);
    }
    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName info, SimpleLoadListener listener) {
        SDKVariates.getCompatManager2().modifyUnlockQrCodeName(device, info, listener);
    }
    //</editor-fold>

    /**
     * 通过 wifi ap 模式 配置设备网络
     * @param configKey 配置秘钥
     * @param configUid 待配置UID
     * @param wifiId Wi-Fi SSID
     * @param wifiPassword Wi-Fi 密码
     * @param callback 回调函数
     */
    public void configWifiByApEx(String configKey, String configUid, String wifiId , String wifiPassword , LoadListener<QvSetWifiRetInfo> callback) {
        SDKVariates.getCompatManager2().configWifiByApEx(configKey, configUid, wifiId, wifiPassword, callback);
    }

    /**
     * 设备时间同步(校准)
     */
    public void timeSync(QvDevice device, SimpleLoadListener listener) {
        SDKVariates.getCompatManager2().timeSync(device, listener);
    }

    /**
     * 开始升级
     * @param startTime 开始升级的时间，用于控制重试
     * @param qvObservable 进行中断升级的Observable
     * @param callBack 升级回调
     */
    public void startLtUpgrade(QvDevice device, long startTime, QvObservable qvObservable, QvProgressCallBack callBack) {
        // Each call registers a fresh listener with the manager; retrying happens by calling this
        // method again, and the chain ends on success, on failure or on a stop request.
        SDKVariates.getCompatManager2().getUpgradeProcess(device, qvObservable, new SimpleLoadListener() {
            // Time of the last progress report, seeded from startTime so the 30-second limit spans
            // all retries instead of restarting with each one.
            long currentTime = startTime;
            @Override
            public void onResult(int value) {
                // Values 0 to 100 are progress percentages and reset the timeout, -2 signals
                // completion, and any other value counts as a failed poll.
                if(value>=0&&value<=100){
                    currentTime=System.currentTimeMillis();
                    callBack.onProgress(value);
                }else if(value==-2){
                    callBack.onSuccess();
                }else {
                    // Example: startTime is T, progress 40 arrives at T+5s, then only error values
                    // follow; polls keep retrying until one lands after T+35s, which reports
                    // onFail(-1) and stops.
                    if(System.currentTimeMillis()-currentTime>30000){ //超过三十秒则判断失败
                        callBack.onFail(-1);
                        return;
                    }
                    LogUtil.i("retry");
                    RxJavaUtils.Wait(1, () -> {
                        // The stop flag is checked after the wait, so a stop requested during the
                        // delay ends the chain without further callbacks.
                        if(qvObservable.isStop()){
                            return;
                        }
                        // Passes currentTime rather than the original startTime, so the next
                        // poll's timeout window starts at the last progress seen.
                        startLtUpgrade(device, currentTime, qvObservable, callBack);
                    });
                }
            }
        });
    }
    //<editor-fold desc="单例模式">
    public static QvDeviceLtApi getInstance() {
        // The JVM initialises the holder class only on the first call here, so the shared instance
        // is created lazily.
        return QvDeviceLtApi.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvDeviceLtApi instance = new QvDeviceLtApi();
    }
    //</editor-fold>
    private QvDeviceLtApi() { }
}

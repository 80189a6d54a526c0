/*
 * Declares what a compatibility backend must provide on top of QvBaseImpl: SDK start-up, push
 * handling, device online-status tracking, firmware upgrade, alarm settings and records, Wi-Fi and
 * password changes, and unlock QR codes. The device and service operations take a LoadListener or
 * SimpleLoadListener and return void, so their results reach callers through those listeners. The
 * methods that do return a value answer directly on the calling thread. PushClientInfo is the
 * value type that getClientInfo hands back for one uid.
 */
package com.taltalia.compat;

import android.app.Application;

import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import java.util.List;

public abstract class QvCompatManager2 extends QvBaseImpl {
    public abstract void initSDK(Application application);

    /**
     * Returns a boolean directly rather than through a listener, so a caller learns the outcome as
     * soon as this call returns.
     */
    public abstract boolean handlePush(QvPushInfo pushInfo);

    public abstract void initDevicePush(QvDevice device);

    public abstract void noLoginEnable(boolean able, SimpleLoadListener listener);

    public abstract boolean isConnectService();

    public abstract int getConnectStatus();

    public abstract void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener);

    public abstract void startUpgrade(QvDevice device, SimpleLoadListener listener);

    /**
     * Takes a QvObservable in addition to the listener, so progress and the final result can
     * travel on two separate channels.
     */
    public abstract void getUpgradeProcess(QvDevice device, QvObservable observable, SimpleLoadListener listener);

    public abstract boolean isCompat();

    public abstract void setOnlineListener(List<QvOnlineDeviceHelper.DeviceOnlineStatusListener> listenerList);

    /**
     * The same uid string connects getDeviceStatus, addDeviceStatusQuery and
     * removeDeviceStatusQuery, so a caller must pass an identical uid to each of them.
     */
    public abstract QvDeviceOnlineStatus getDeviceStatus(String uid);

    public abstract void addDeviceStatusQuery(String uid);

    public abstract void release();

    public abstract void clearDevStateQuery();

    public abstract void removeDeviceStatusQuery(String uid);

    public abstract void timeSync(QvDevice device, SimpleLoadListener listener);

    public abstract void getLanOnlineDeviceList(LoadListener<List<QvLanSearchInfo>> listener);

    public abstract void deleteAllAlarmRecord(String uid, String days, String channel, SimpleLoadListener listener);

    public abstract void modifyPassword(QvDevice device, String oldPassword, String newPassword, SimpleLoadListener listener);

    public abstract void setWifiInfo(QvDevice device, String ssid, String password, SimpleLoadListener listener);

    public abstract void modifyDeviceName(QvDevice device, String name, SimpleLoadListener listener);

    public abstract void getDeviceInfo(QvDevice device, boolean refresh, LoadListener<QvDeviceAllInfo> listener);

    /**
     * channel is a boxed Integer, so callers may pass null. The refresh and channel parameters
     * match those of setAlarmStatus, so both calls can address the same alarm state.
     */
    public abstract void getAlarmStatus(QvDevice device, boolean refresh, Integer channel, LoadListener<QvAlarmStatus> listener);

    public abstract void setAlarmStatus(QvDevice device, boolean refresh, Integer channel, QvAlarmStatus status, SimpleLoadListener listener);

    public abstract void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener);

    /**
     * start and count are ints, while the time bounds and alarmType are strings. A QvAlarmMsg is
     * passed in as an argument and is also the type delivered to the listener.
     */
    public abstract void handleAlarmList(String uid, int start, int count, String beginTime, String endTime, String alarmType, QvAlarmMsg alarmMsg, LoadListener<QvAlarmMsg> listener);

    public abstract void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener);

    public abstract void deleteAlarmRecord(List<String> alarmIds, SimpleLoadListener listener);

    public abstract void notifyPushTokenChange();

    public abstract void setAlarmRecordState(int state, List<AlarmSetRecordStateReqContent.Record> records, SimpleLoadListener listener);

    public abstract void configWifiByApEx(String ssid, String password, String devSsid, String devPassword, LoadListener<QvSetWifiRetInfo> listener);

    /**
     * Converts one int alarm type code to another and returns it directly. This differs from the
     * listener-based calls around it.
     */
    public abstract int ltAlarmTypeToQv(int ltType);

    public abstract void createUnlockQrCode(QvDevice device, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener);

    public abstract void getUnlockQrCodeInfo(QvDevice device, LoadListener<QvDeviceUnlockQrCodeInfo> listener);

    public abstract void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName info, SimpleLoadListener listener);

    public abstract void deleteUnlockQrCodes(QvDevice device, List<String> ids, SimpleLoadListener listener);

    /**
     * Returns a long with no listener and no refresh flag, unlike getAlarmStatus, so the answer is
     * available as soon as the call returns.
     */
    public abstract long getCacheAlarmStatus(QvDevice device);

    public abstract PushClientInfo getClientInfo(String uid);

    /**
     * Mutable holder with no validation in any setter. Each String field stays null, and
     * cloudSecurity stays 0, until its setter runs.
     */
    public static class PushClientInfo {
        private String account;
        private int cloudSecurity;
        private String companyId;
        private String imei;
        private String key;
        private String logSysId;
        private String token;

        public String getAccount() {
            return account;
        }

        public int getCloudSecurity() {
            return cloudSecurity;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getImei() {
            return imei;
        }

        public String getKey() {
            return key;
        }

        public String getLogSysId() {
            return logSysId;
        }

        public String getToken() {
            return token;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCloudSecurity(int cloudSecurity) {
            this.cloudSecurity = cloudSecurity;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLogSysId(String logSysId) {
            this.logSysId = logSysId;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

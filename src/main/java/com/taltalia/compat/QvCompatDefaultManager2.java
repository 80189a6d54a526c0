/*
 * A fallback QvCompatManager2. Most requests are answered at once through their listener with the
 * code -10025, as a bare int for SimpleLoadListener or wrapped in a QvResult for LoadListener. A
 * few methods pass data through instead: handleAlarmList returns the message it was given,
 * ltAlarmTypeToQv returns its input unchanged, and getLanOnlineDeviceList delivers an empty list.
 * handlePush returns true, isCompat and isConnectService return false, and getClientInfo and
 * getDeviceStatus return null. getCacheAlarmStatus builds a fixed status value.
 */
package com.taltalia.compat;

import android.app.Application;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvResult;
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

import java.util.ArrayList;
import java.util.List;

public class QvCompatDefaultManager2 extends QvCompatManager2 {
    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        // -10025 is the one code that every unsupported operation in this class reports, so
        // callers that check for it will find it in each failure path.
        listener.onResult(-10025);
    }

    @Override
    public void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void handleAlarmList(String line, int chl, int type, String filter, String startTime, String endTime, QvAlarmMsg alarmMsg, LoadListener<QvAlarmMsg> origin) {
        // Every argument except alarmMsg is ignored. The message is wrapped in a QvResult built
        // from the object rather than from an error code, so the caller gets back exactly what it
        // passed in.
        origin.onResult(new QvResult<>(alarmMsg));
    }

    @Override
    public boolean handlePush(QvPushInfo pushInfo) {
        // Returns true for every push, whatever pushInfo contains.
        return true;
    }

    @Override
    public void initDevicePush(QvDevice qvDevice) {

    }

    @Override
    public void getLanOnlineDeviceList(LoadListener<List<QvLanSearchInfo>> listener) {
        // Delivers an empty list rather than an error code, so callers see no devices instead of a
        // failure.
        listener.onResult(new QvResult<>(new ArrayList<QvLanSearchInfo>()));
    }

    @Override
    public int ltAlarmTypeToQv(int i) {
        // An identity mapping: an input of 5 gives back 5.
        return i;
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName info, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice device, List<String> qrids, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void configWifiByApEx(String ssid, String pwd, String gourl, String enode, LoadListener<QvSetWifiRetInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void createUnlockQrCode(QvDevice device, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice device, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void setAlarmRecordState(int state, List<AlarmSetRecordStateReqContent.Record> records, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void deleteAllAlarmRecord(String cloudToken, String deviceId, String channelId, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void deleteAlarmRecord(List<String> cloudAlarmIds, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void getDeviceInfo(QvDevice device, boolean block, LoadListener<QvDeviceAllInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void modifyDeviceName(QvDevice device, String newName, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void modifyPassword(QvDevice device, String oldPassword, String newPassword, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void setWifiInfo(QvDevice device, String ssid, String password, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void timeSync(QvDevice device, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void notifyPushTokenChange() {

    }

    /**
     * Returns null, so callers must check the result before using it. getDeviceStatus below does
     * the same.
     */
    @Override
    public PushClientInfo getClientInfo(String platform) {
        return null;
    }

    @Override
    public void setOnlineListener(List<QvOnlineDeviceHelper.DeviceOnlineStatusListener> listenerList) {

    }

    @Override
    public void addDeviceStatusQuery(String devId) {

    }

    @Override
    public void removeDeviceStatusQuery(String uid) {

    }

    @Override
    public void clearDevStateQuery() {

    }

    @Override
    public int getConnectStatus() {
        return 0;
    }

    @Override
    public QvDeviceOnlineStatus getDeviceStatus(String devId) {
        return null;
    }

    @Override
    public void getAlarmStatus(QvDevice device, boolean batchEnable, Integer count, LoadListener<QvAlarmStatus> origin) {
        origin.onResult(new QvResult<>(-10025));
    }

    @Override
    public void setAlarmStatus(QvDevice device, boolean personDetect, Integer netState, QvAlarmStatus alarmStatus, SimpleLoadListener origin) {
        origin.onResult(-10025);
    }

    @Override
    public long getCacheAlarmStatus(QvDevice device) {
        // Starts from a detail of 0L, sets status 19 and status 20 to true through the chained
        // setStatus calls, and returns the resulting long. The value is rebuilt on every call and
        // does not depend on device.
        return new QvAlarmStatus(0L).setStatus(19, true).setStatus(20, true).getDetail();
    }

    @Override
    public boolean isCompat() {
        return false;
    }

    @Override
    public void getUpgradeProcess(QvDevice device, QvObservable observable, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void release() {

    }

    /**
     * The Application argument is ignored.
     */
    @Override
    public void initSDK(Application application) {

    }

    @Override
    public void noLoginEnable(boolean enable, SimpleLoadListener listener) {
        // This is the only method here that accepts a null listener. Every other method calls its
        // listener without checking it.
        if (listener != null) {
            listener.onResult(-10025);
        }
    }

    @Override
    public boolean isConnectService() {
        // Returns false, whereas QvCompatDefaultManager.isConnectService returns true.
        return false;
    }
}

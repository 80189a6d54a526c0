/*
 * A fallback QvCompatManager that does no work. Lifecycle and query methods have empty bodies, and
 * status, search and alarm-type methods return 0. Every listener request reports the failure code
 * -1 synchronously, before the method returns, on the caller's thread. isCompat returns false and
 * isConnectService returns true. getClientInfo is the only method that builds data: a
 * PushClientInfo that holds only the AlarmApi it was given.
 */
package com.taltalia.compat;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.api.AlarmApi;

import io.reactivex.Observable;

import java.util.List;

public class QvCompatDefaultManager extends QvCompatManager {
    @Override
    public void initSDK() {

    }

    @Override
    public void release() {

    }

    @Override
    public int getConnectStatus() {
        return 0;
    }

    @Override
    public void getLanOnlineDeviceList(LoadListener<List<QvDevice>> listener) {
        // The listener must not be null, because onResult is called on it without a check. The
        // same holds for every listener method in this class.
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public boolean isCompat() {
        return false;
    }

    @Override
    public int alarmTypeHsToQv(int hsType) {
        // Both conversions return 0 for any input, so the original alarm type is lost.
        return 0;
    }

    @Override
    public int alarmTypeQvToHs(int qvType) {
        return 0;
    }

    @Override
    public Observable<PushClientInfo> getClientInfo(AlarmApi alarmApi, int platform, String token) {
        // The platform and token arguments are ignored. The other fields keep their defaults: type
        // is -1, the other ints are 0 and the strings are null. Observable.just emits this one
        // object and then completes.
        PushClientInfo info = new PushClientInfo();
        info.setAlarmApi(alarmApi);
        return Observable.just(info);
    }

    @Override
    public void startDeviceStatusQuery() {

    }

    @Override
    public void addDeviceStatusQuery(String id) {

    }

    @Override
    public int getDeviceStatus(String id) {
        return 0;
    }

    @Override
    public int getDirectDeviceStatus(String id) {
        return 0;
    }

    @Override
    public void lanSearchDeviceClear() {

    }

    @Override
    public int lanSearchDeviceStart() {
        return 0;
    }

    @Override
    public int lanSearchDeviceStop() {
        return 0;
    }

    @Override
    public QvLanSearchInfo[] lanSearchDeviceGet() {
        // Returns an empty array, never null, so callers get zero search results.
        return new QvLanSearchInfo[0];
    }

    @Override
    public void queryAddress() {

    }

    @Override
    public boolean isConnectService() {
        // Reports a service connection even though getConnectStatus returns 0 and nothing is ever
        // connected.
        return true;
    }

    @Override
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public void getAlarmList(int offset, int count, String devId, int cloudType, List<Integer> type, String beginTime, String endTime, LoadListener<QvAlarmMsg> listener) {
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public void setAlarmInfo(String deviceId, String chnId, String cloudToken, int platform, int mobileType) {

    }

    @Override
    public int addPort(String url, int port) {
        // Returns -1 in place of a port handle, and deletePort ignores whatever it is given.
        return -1;
    }

    @Override
    public void deletePort(int app) {

    }

    @Override
    public void getDeviceList(String userId, String defaultValue, boolean block, LoadListener<List<QvDevice>> listener) {
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public void getChannelNum(String id, LoadListener<Integer> listener) {
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public void deleteAlarmRecord(List<String> id, SimpleLoadListener listener) {
        // SimpleLoadListener receives a bare int code, whereas LoadListener receives the code
        // wrapped in a QvResult.
        listener.onResult(-1);
    }

    @Override
    public void deleteAllAlarmRecord(SimpleLoadListener listener) {
        listener.onResult(-1);
    }

    @Override
    public void correctDeviceParam(QvDevice device, LoadListener<QvDevice> listener) {
        listener.onResult(new QvResult<>(-1));
    }

}

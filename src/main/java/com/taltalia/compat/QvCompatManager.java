/*
 * An abstract contract for a compatibility layer. Subclasses supply SDK start-up and release,
 * connection state, per-device status queries, LAN search, alarm lists, alarm settings and
 * deletion, and device lists and channel counts. Results come back either as return values or
 * through LoadListener and SimpleLoadListener callbacks. getClientInfo instead returns an RxJava
 * Observable of PushClientInfo. The class itself stores only an address and two ports through
 * plain accessors, and it nests PushClientInfo as a mutable holder for push-client settings.
 */
package com.taltalia.compat;

import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.qvweb.Alarm.api.AlarmApi;

import io.reactivex.Observable;

import java.util.List;

public abstract class QvCompatManager extends QvBaseImpl {

    /**
     * Only the accessors below read or write these fields. Nothing in this class fills them, so
     * they stay null and 0 until a setter is called.
     */
    private String address;
    private int servicePort;
    private int p2pPort;

    public abstract void initSDK();

    public abstract void release();

    public abstract int getConnectStatus();

    public abstract boolean isCompat();

    public abstract int alarmTypeHsToQv(int hsType);

    public abstract int alarmTypeQvToHs(int qvType);

    /**
     * QvCompatDefaultManager names the int and String parameters platform and token and ignores
     * both, so the names are not reliable; match arguments by position.
     */
    public abstract Observable<PushClientInfo> getClientInfo(AlarmApi alarmApi, int lang, String id);

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setServicePort(int servicePort) {
        this.servicePort = servicePort;
    }

    public int getServicePort() {
        return servicePort;
    }

    public void setP2pPort(int p2pPort) {
        this.p2pPort = p2pPort;
    }

    public int getP2pPort() {
        return p2pPort;
    }

    public abstract void queryAddress();

    public abstract void startDeviceStatusQuery();

    public abstract void addDeviceStatusQuery(String id);

    /**
     * Returns the status as an int. In QvCompatDefaultManager both this method and
     * getDirectDeviceStatus always return 0.
     */
    public abstract int getDeviceStatus(String id);

    public abstract int getDirectDeviceStatus(String id);

    public abstract void lanSearchDeviceClear();

    /**
     * Start and stop return int codes. In QvCompatDefaultManager both return 0, and
     * lanSearchDeviceGet returns an empty array.
     */
    public abstract int lanSearchDeviceStart();

    public abstract int lanSearchDeviceStop();

    public abstract QvLanSearchInfo[] lanSearchDeviceGet();

    public abstract boolean isConnectService();

    /**
     * One of two getChannelNum overloads. This one takes a QvDevice and the other takes an id
     * string, and both deliver the count through the listener.
     */
    public abstract void getChannelNum(QvDevice device, LoadListener<Integer> listener);

    /**
     * QvCompatDefaultManager's override names these parameters deviceId, chnId, cloudToken,
     * platform and mobileType, so match them by position rather than by name.
     */
    public abstract void setAlarmInfo(String deviceId, String beginTime, String endTime, int platform, int lang);

    /**
     * The single LoadListener result carries a QvAlarmMsg. The filtering arguments match the
     * fields kept in AlarmMsgFilter: device id, cloud type, type codes and a time range.
     */
    public abstract void getAlarmList(int page, int pageSize, String alarmId, int platform, List<Integer> alarmType, String startTime, String endTime, LoadListener<QvAlarmMsg> listener);

    public abstract int addPort(String url, int port);

    public abstract void deletePort(int app);

    public abstract void getDeviceList(String token, String type, boolean showProgress, LoadListener<List<QvDevice>> listener);

    public abstract void getChannelNum(String deviceId, LoadListener<Integer> listener);

    public abstract void deleteAlarmRecord(List<String> id, SimpleLoadListener listener);

    public abstract void deleteAllAlarmRecord(SimpleLoadListener listener);

    public abstract void getLanOnlineDeviceList(LoadListener<List<QvDevice>> listener);

    public abstract void correctDeviceParam(QvDevice device, LoadListener<QvDevice> listener);

    /**
     * A mutable bean with public setters and getters. QvCompatDefaultManager fills only alarmApi
     * and then emits the object through an Observable.
     */
    public static class PushClientInfo {
        private String authIp;
        private String custom;
        private int authPort;
        private String platform;
        private int lang;
        private String id;
        /**
         * Starts at -1, unlike the other int fields, which start at 0, so a type that was never
         * set can be told apart from type 0.
         */
        private int type = -1;
        private String ustIp;
        private int ustPort;
        private int pushType;
        private AlarmApi alarmApi;

        public void setAuthIp(String authIp) {
            this.authIp = authIp;
        }

        public String getAuthIp() {
            return authIp;
        }

        public void setAuthPort(int authPort) {
            this.authPort = authPort;
        }

        public int getAuthPort() {
            return authPort;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public String getCustom() {
            return custom;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getPlatform() {
            return platform;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public int getLang() {
            return lang;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setUstIp(String ustIp) {
            this.ustIp = ustIp;
        }

        public String getUstIp() {
            return ustIp;
        }

        public void setUstPort(int ustPort) {
            this.ustPort = ustPort;
        }

        public int getUstPort() {
            return ustPort;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public int getPushType() {
            return pushType;
        }

        public AlarmApi getAlarmApi() {
            return alarmApi;
        }

        public void setAlarmApi(AlarmApi alarmApi) {
            this.alarmApi = alarmApi;
        }
    }
}

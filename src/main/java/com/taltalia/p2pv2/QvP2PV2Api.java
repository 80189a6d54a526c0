/*
 * Java face of the native qv-p2p-v2 library. It declares the native entry points, bit helpers that
 * treat server types as bit positions in an int mask, and a registry that holds a single listener
 * per event type in a static field. The public static forwarders pass each event to the listener
 * currently registered for it and do nothing when none is set. Each setter replaces the previous
 * listener, so the last registration wins.
 */
package com.taltalia.p2pv2;

import com.taltalia.publico.entity.PortInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;

public class QvP2PV2Api {

    static {
        // The library must be loaded before initLog, because initLog is itself a native method.
        System.loadLibrary("qv-p2p-v2");
        initLog();
    }

    /**
     * Native connection states. QvP2PClientV2 counts only CONNECT_STATUS_CONNECTED as connected.
     */
    public final static int CONNECT_STATUS_UN_INIT = 0;
    public final static int CONNECT_STATUS_INIT = 1;
    public final static int CONNECT_STATUS_CONNECTING = 2;
    public final static int CONNECT_STATUS_CONNECTED = 3;

    public static final int ONLINE_MASK_P2P = 0;
    public static final int ONLINE_MASK_SLEEP = 1;

    /**
     * Server types are bit indices in query masks, so each must stay below 32 for getIntState to
     * read it.
     */
    public final static int kServerTypeUserApp = 0;
    public final static int kServerTypeUserDev = 1;
    public final static int kServerTypeUserNoLogin = 2;
    public final static int kServerTypeUserDel = 3;
    public final static int kServerTypeAlarmDev = 4;
    public final static int kServerTypeAlarmApp = 5;
    public final static int kServerTypeP2PUst = 6;
    public final static int kServerTypeP2PDev = 7;
    public final static int kServerTypeP2PApp = 8;
    public final static int kServerTypeNatCheck = 9;
    public final static int kServerTypeUpgrade = 10;
    public final static int kServerTypeAppInfo = 11;
    public final static int kServerTypeAwaken = 12;
    public final static int kServerTypeOAuth2 = 13;
    public final static int kServerTypeCsmsDev = 14;
    public final static int kServerTypeCsmsUser = 15;
    public final static int kServerTypeOpsm = 16;
    public final static int kServerTypeDevShadow = 17;
    public final static int kServerTypeCspm = 18;
    public final static int kServerTypeLOG = 19;
    public final static int kServerTypeOpenApi = 20;
    public final static int kServerTypePushServer = 21;
    public final static int kServerTypeSSO = 22;


    /**
     * Each listener is held in a single static slot shared by the whole process and is replaced by
     * its setter.
     */
    private static DeviceConnectListener deviceConnectListener;
    private static OnServiceQueryListener onServiceQueryListener;
    private static UstConnectStatusListener ustConnectStatusListener;
    private static DeviceOnlineStatusListener deviceOnlineStatusListener;
    private static DeviceMTUListener deviceMTUListener;

    /**
     * Returns a PortInfo. QvP2PClientV2 treats a positive port as success and then records the
     * scheme type it reports.
     */
    static native PortInfo addPortByP2P(String cliendId, int localPort, int serverPort, int readOnly, int serviceType, int deviceMTU, int timeout);

    static native int addDeviceListStatusQuery(String[] clientIds);

    static native int addDeviceStatusQuery(String clientId);

    /**
     * Combines bit positions into one mask. With no arguments it returns 0, and repeated indices
     * have no further effect; for example, generateMask(8, 9) returns 768.
     */
    public static int generateMask(int... index) {
        int mask = 0;
        for (int i : index) {
            mask = setIntState(mask, i, true);
        }
        return mask;
    }

    public native static void delCurrentDevP2pLink(String clientId);

    /**
     * Forwards a device disconnect to the registered DeviceConnectListener and drops it when none
     * is registered.
     */
    public static void getDeviceDisConnect(String clientId, int type) {
        if (deviceConnectListener != null) deviceConnectListener.onDisconnect(clientId, type);
    }

    /**
     * Java masks the shift count, so index 32 acts as index 0.
     */
    public static boolean getIntState(int input, int index) {
        // For example, getIntState(772, 8) returns true because bit 8 (256) is set in 772.
        return (input & (1 << index)) != 0;
    }

    /**
     * Passes an array of service records to the query listener that setOnServiceQueryListener
     * registered.
     */
    public static void getServerData(QvP2PV2ServiceInfo[] qp2ServiceInfo) {
        if (onServiceQueryListener != null) onServiceQueryListener.onQuery(qp2ServiceInfo);
    }

    public static void getUstStatus(int status) {
        if (ustConnectStatusListener != null) ustConnectStatusListener.onChange(status);
    }

    /**
     * Sends native log text to LogUtil under the tag QvP2P_V2.
     */
    public static void jniLog(String log) {
        LogUtil.jniLog("QvP2P_V2", log);
    }

    native static void release();

    native static void reconnect();

    native static void reset();

    public static void setDeviceConnectListener(DeviceConnectListener deviceConnectListener) {
        QvP2PV2Api.deviceConnectListener = deviceConnectListener;
    }

    public static void setDeviceMTUListener(DeviceMTUListener deviceMTUListener) {
        QvP2PV2Api.deviceMTUListener = deviceMTUListener;
    }

    public static void setDeviceOnlineStatus(String clientId, int status) {
        if (deviceOnlineStatusListener != null) {
            deviceOnlineStatusListener.onStatusChange(clientId, status);
        }
    }

    public static void setDeviceOnlineStatusListener(DeviceOnlineStatusListener deviceOnlineStatusListener) {
        QvP2PV2Api.deviceOnlineStatusListener = deviceOnlineStatusListener;
    }

    /**
     * Sets or clears a single bit: setIntState(0, 5, true) gives 32, and setIntState(32, 5, false)
     * gives 0. Other bits are left untouched.
     */
    public static int setIntState(int input, int index, boolean flag) {
        int mask = 1 << index;
        return flag ? (input | mask) : (input & (~mask));
    }

    public static void setOnServiceQueryListener(OnServiceQueryListener onServiceQueryListener) {
        QvP2PV2Api.onServiceQueryListener = onServiceQueryListener;
    }

    public static void setUstConnectStatusListener(UstConnectStatusListener ustConnectStatusListener) {
        QvP2PV2Api.ustConnectStatusListener = ustConnectStatusListener;
    }

    /**
     * Forwards an MTU test result to the DeviceMTUListener. QvP2PClientV2 installs that listener
     * only when a service query listener is set.
     */
    public static void subDevMtuTestResult(String clientId, int MTU) {
        if (deviceMTUListener != null) deviceMTUListener.onGetMTU(clientId, MTU);
    }

    static native int deletePortByP2P(int p2PPort);

    static native int deviceAwaken(String clientId);

    static native int getDeviceConnectType(String clientId);


    static native int getDeviceStatus(String clientId);

    static native int getDirectDeviceStatus(String clientId);

    static native void initLog();

    native static int setConfigJson(String jsonData);


    /**
     * Unlike queryServiceAddress, this variant takes a callback for each call, which QvP2PClientV2
     * uses to return converted results to a single caller.
     */
    static native int queryServiceAddressEx(int queryMask, int timeout, QvQueryServiceCallback callback);

    static native void lanSearchDeviceClear();

    static native QvLanSearchInfo[] lanSearchDeviceGet();

    static native int lanSearchDeviceStart();

    static native int lanSearchDeviceStop();

    static native int queryServiceAddress(int queryType, int timeout);

    /**
     * Parameters are positional. QvP2PClientV2 passes the saved UST and test addresses here, and
     * sends forceTrans as 1 or 0.
     */
    public native static int createP2PClient(String serviceAddress, String ustAddress, String testUstAddress, String caPath, String keyPath, String certPath, String oem, String cliendId, String deviceType, String softwareType, int forceTrans);

    static native void setDefaultServiceMask(int mask);

    static native int getP2PConnectStatus();

    native static boolean checkPort(int port);

    native static String getMqttPassword();

    public interface DeviceOnlineStatusListener {
        void onStatusChange(String clientId, int onlineStatusMask);
    }

    public interface UstConnectStatusListener {
        void onChange(int status);
    }

    public interface DeviceConnectListener {
        void onDisconnect(String clientId, int type);
    }

    public interface OnServiceQueryListener {
        void onQuery(QvP2PV2ServiceInfo[] qp2p2ServiceInfo);
    }

    public interface LogCallBack {
        void showLog(String log);
    }

    public interface DeviceMTUListener{
        void onGetMTU(String clientId, int MTU);
    }
}

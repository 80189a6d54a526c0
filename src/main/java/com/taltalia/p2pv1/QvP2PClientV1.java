/*
 * Version-1 implementation of the P2P client: a process-wide singleton that forwards most
 * operations to the static native wrapper QvP2PV1Api. It also keeps the UST server addresses it
 * learns. When a service query returns a type-2 result, the HTTPS address and port are saved as
 * the UST address, and the UDP ones as the UST test address, in shared preferences. initSDK later
 * reads those saved values back when it creates the native client. checkPort, getMqttPassword, the
 * callback form of queryServiceAddress and the two listener setters are answered locally instead.
 */
package com.taltalia.p2pv1;

import android.content.SharedPreferences;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.p2p.QvQueryServiceCallback;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class QvP2PClientV1 extends QvP2PManager {

    private static final String SP_KEY_UST_URL = "p2p_v1_ust";
    private static final String SP_KEY_UST_PORT = "p2p_v1_ust_port";
    private static final String SP_KEY_UST_TEST_URL = "p2p_v1_test_ust";
    private static final String SP_KEY_UST_TEST_PORT = "p2p_v1_test_ust_port";

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is built
     * lazily, and JVM class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final QvP2PClientV1 instance = new QvP2PClientV1();
    }

    public static QvP2PClientV1 getInstance() {
        return SingletonHolder.instance;
    }

    private QvP2PClientV1() {
    }

    /**
     * Accepts the listener but stores nothing, so status-change callbacks never reach it in this
     * version.
     */
    @Override
    public void setOnUstConnectListener(OnUstConnectListener onUstConnectListener) {
        //do nothing
    }

    @Override
    public void setDeviceConnectListener(OnDeviceConnectListener onDeviceConnectListener) {
        //do nothing
    }

    @Override
    public String getAddress() {
        return getUstUrl();
    }

    @Override
    public int getVersion() {
        return QvP2PManager.VERSION_V1;
    }

    @Override
    public int getConnectStatus() {
        return QvP2PV1Api.getConnectStatus();
    }

    /**
     * All four UST values are read from shared preferences, so until a type-2 query result has
     * been saved they are whatever SpUtil yields for keys never written. The key path goes before
     * the cert path to match the native order of private key file, then client certificate.
     */
    @Override
    protected void initSDK() {
        QvP2PV1Api.createP2PClient(
                getServiceUrl(),
                getServicePort(),
                getUstUrl(),
                getUstPort(),
                getUstUrlTest(),
                getUstTestPort(),
                getCaPath(),
                getKeyPath(),
                getCertPath(),
                getOem(),
                getClientId(),
                getAuthId(),
                getAuthPwd(),
                getP2pTestTimeout());
    }

    @Override
    public void release() {
        QvP2PV1Api.release();
    }

    @Override
    public void reconnect() {
        QvP2PV1Api.reconnect();
    }

    @Override
    public int addPort(String uid, int port, int channel) {
        return QvP2PV1Api.addPort(uid, port, channel);
    }

    /**
     * streamId is not forwarded; both addPort overloads open the tunnel from uid, port and channel
     * alone.
     */
    @Override
    public int addPort(String uid, int port, int streamId, int channel) {
        return QvP2PV1Api.addPort(uid, port, channel);
    }

    @Override
    public void deletePort(int port) {
        QvP2PV1Api.deletePort(port);
    }

    @Override
    public int setDeviceForceTrans(boolean isForceTrans) {
        return QvP2PV1Api.setForceTrans(isForceTrans);
    }

    @Override
    public boolean isConnectUst() {
        // True only when the native status equals SERVICE_CONNECT_STATUS_CONNECTED (2); connecting
        // (1), init (0) and fail (-1) all give false.
        return getConnectStatus() == SERVICE_CONNECT_STATUS_CONNECTED;
    }

    @Override
    public int getDeviceStatus(String uid) {
        return QvP2PV1Api.getDeviceStatus(uid);
    }

    @Override
    public int getDeviceConnectType(String uid) {
        return QvP2PV1Api.getDeviceConnectType(uid);
    }

    @Override
    public int getDirectDeviceStatus(String uid) {
        return QvP2PV1Api.getDirectDeviceStatus(uid);
    }

    @Override
    public String getMqttPassword() {
        return null;
    }

    @Override
    public void addDeviceListStatusQuery(String[] uid) {
        QvP2PV1Api.addDeviceListStatusQuery(uid);
    }

    @Override
    public void addDeviceStatusQuery(String uid) {
        QvP2PV1Api.addDeviceStatusQuery(uid);
    }

    @Override
    public void clearDeviceStatusQuery() {
        QvP2PV1Api.clearDeviceStatusQuery();
    }

    @Override
    public int queryServiceAddress(int type, int groupId) {
        return QvP2PV1Api.queryServiceAddress(type, groupId);
    }

    /**
     * This overload only logs and returns 0; the callback is never invoked.
     */
    @Override
    public int queryServiceAddress(int type, int groupId, QvQueryServiceCallback callback) {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public int queryAccountServiceAddress(int serviceType) {
        // Reuses the native service query with the type fixed at 3 and serviceType passed in the
        // groupId position.
        return QvP2PV1Api.queryServiceAddress(3, serviceType);
    }

    /**
     * The caller's listener is called first, then type-2 results are saved. The wrapper calls it
     * without a null check, so the listener passed in must not be null. The wrapper replaces any
     * one set earlier, because QvP2PV1Api keeps only one listener.
     */
    @Override
    public void setOnServiceQueryListener(OnServiceQueryListener onServiceQueryListener) {
        QvP2PV1Api.setOnServiceQueryListener(new OnServiceQueryListener() {
            @Override
            public void onQuery(QvServerInfo serverInfo) {
                onServiceQueryListener.onQuery(serverInfo);
                // p2p服务地址保存到本地
                if(serverInfo.getType() == 2){
                    SharedPreferences.Editor editor = SpUtil.getInstance().getEditor();
                    editor.putString(SP_KEY_UST_URL, serverInfo.getHttpsUrl());
                    editor.putInt(SP_KEY_UST_PORT, serverInfo.getHttpsPort());
                    editor.putString(SP_KEY_UST_TEST_URL, serverInfo.getUdpUrl());
                    editor.putInt(SP_KEY_UST_TEST_PORT, serverInfo.getUdpPort());
                    // commit writes synchronously, so all four values are stored together before
                    // this callback returns.
                    editor.commit();
                }
            }
        });
    }

    @Override
    public int lanSearchDeviceStart() {
        return QvP2PV1Api.lanSearchDeviceStart();
    }

    @Override
    public int lanSearchDeviceStop() {
        return QvP2PV1Api.lanSearchDeviceStop();
    }

    @Override
    public void lanSearchDeviceClear() {
        QvP2PV1Api.lanSearchDeviceClear();
    }

    @Override
    public QvLanSearchInfo[] lanSearchDeviceGet() {
        return QvP2PV1Api.lanSearchDeviceGet();
    }

    @Override
    public boolean checkPort(int port) {
        // Reports every port as usable; no check is made in this version.
        return true;
    }

    public String getUstUrl() {
        return SpUtil.getInstance().getValue(SP_KEY_UST_URL);
    }

    public void setUstUrl(String url) {
        SpUtil.getInstance().setValue(SP_KEY_UST_URL, url);
    }

    public int getUstPort() {
        // A negative stored value is clamped, e.g. -1 becomes 0, so the native client never gets a
        // negative port.
        return Math.max(SpUtil.getInstance().getIntValue(SP_KEY_UST_PORT), 0);
    }

    public void setUstPort(int port) {
        SpUtil.getInstance().setIntValue(SP_KEY_UST_PORT, port);
    }

    public String getUstUrlTest() {
        return SpUtil.getInstance().getValue(SP_KEY_UST_TEST_URL);
    }

    public void setUstUrlTest(String url) {
        SpUtil.getInstance().setValue(SP_KEY_UST_TEST_URL, url);
    }

    public int getUstTestPort() {
        return Math.max(SpUtil.getInstance().getIntValue(SP_KEY_UST_TEST_PORT), 0);
    }

    public void setUstTestPort(int port) {
        SpUtil.getInstance().setIntValue(SP_KEY_UST_TEST_PORT, port);
    }
}

/*
 * Adapts the native v2 P2P library in QvP2PV2Api to the QvP2PManager contract, as a single shared
 * instance. Outside callers name services by their own bit indices, and getQueryMask and
 * getQvServiceInfo convert between those bits and the native server-type bits in both directions.
 * Query results for the P2P app and NAT check servers are saved through SpUtil, and initSDK later
 * reads them back when it creates the native client. Each device's MTU and P2P scheme are cached
 * through QvVariates, read when a port is opened, and updated from port results and MTU reports.
 * Listeners passed in are wrapped and placed in QvP2PV2Api's static slots, so a later registration
 * replaces an earlier one.
 */
package com.taltalia.p2pv2;

import android.text.TextUtils;

import com.taltalia.openapi.QvVariates;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.PortInfo;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class QvP2PClientV2 extends QvP2PManager {
    /**
     * The UST address is stored with SpUtil's encrypted setter and getter, while the test address
     * below uses the plain ones; reads must use the matching pair.
     */
    private static final String SP_KEY_UST_ADDRESS = "p2p_v2_ust";
    private static final String SP_KEY_UST_TEST_ADDRESS = "p2p_v2_test_ust";

    /**
     * The instance is built once, on the first call, when the JVM initializes SingletonHolder.
     */
    public static QvP2PClientV2 getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvP2PClientV2 instance = new QvP2PClientV2();
    }

    private QvP2PClientV2() {
    }

    /**
     * Copies one bit into a different position: if bit cond of inChecking is set, bit dst of mask
     * is turned on; otherwise mask comes back unchanged. For example, checkMask(0, 2, 1, 5)
     * returns 32.
     */
    private int checkMask(int mask, int inChecking, int cond, int dst) {
        if (QvP2PV2Api.getIntState(inChecking, cond)) {
            return QvP2PV2Api.setIntState(mask, dst, true);
        }
        return mask;
    }

    private String createServiceUrl() {
        String serviceUrl = getServiceUrl();
        if (serviceUrl == null) return "";
        if (getServiceUrl().indexOf("http") != 0) {
            serviceUrl = "https://" + getServiceUrl() + ":" + getServicePort();
        } else {
            serviceUrl = getServiceUrl() + ":" + getServicePort();
        }
        return serviceUrl;
    }

    /**
     * The native call receives the device's cached P2P scheme and MTU. Only when it returns a
     * positive port is the scheme it actually used written back to the cache, so a failed attempt
     * leaves the cached scheme as it was.
     */
    private int doAddPort(String deviceId, int localPort, int remotePort, int readOnly) {
        PortInfo portInfo = QvP2PV2Api.addPortByP2P(deviceId, localPort, remotePort, readOnly,
                getDeviceP2PType(deviceId), getDeviceMTU(deviceId), getTimeout());
        int port = portInfo.getPort();
        if (port > 0) setDeviceP2PType(deviceId, portInfo.getType());
        return port;
    }

    /**
     * If a service-type mask is configured, it is translated and the P2P app, NAT check and app
     * info bits are always added. Otherwise a fixed set is built: one user bit chosen by login
     * mode, plus alarm app, P2P app, NAT check, app info, OAuth2, CSMS user, CSPM and LOG. With
     * login mode 0 this gives 1+32+256+512+2048+8192+32768+262144+524288 = 830241. Open API, push
     * server and SSO are never part of the default set.
     */
    private int getAllMask() {
        if (getQueryServiceTypeMask() != 0) {
            return QvP2PV2Api.setIntState(QvP2PV2Api.setIntState(QvP2PV2Api.setIntState(
                    getQueryMask(getQueryServiceTypeMask()),
                    QvP2PV2Api.kServerTypeP2PApp, true),
                    QvP2PV2Api.kServerTypeNatCheck, true),
                    QvP2PV2Api.kServerTypeAppInfo, true);
        }

        // Login mode 1 selects UserNoLogin, mode 3 selects UserDel, and any other value falls back
        // to UserApp.
        int loginMode = SDKConfig.getLoginMode();
        return QvP2PV2Api.setIntState(QvP2PV2Api.setIntState(QvP2PV2Api.setIntState(QvP2PV2Api.setIntState(
                QvP2PV2Api.setIntState(QvP2PV2Api.setIntState(QvP2PV2Api.setIntState(QvP2PV2Api.setIntState(
                loginMode == 1 ?
                        QvP2PV2Api.setIntState(0, QvP2PV2Api.kServerTypeUserNoLogin, true) :
                        (loginMode == 3 ? QvP2PV2Api.setIntState(0, QvP2PV2Api.kServerTypeUserDel, true) :
                        QvP2PV2Api.setIntState(0, QvP2PV2Api.kServerTypeUserApp, true)),
                QvP2PV2Api.kServerTypeAlarmApp, true),
                QvP2PV2Api.kServerTypeP2PApp, true),
                QvP2PV2Api.kServerTypeNatCheck, true),
                QvP2PV2Api.kServerTypeAppInfo, true),
                QvP2PV2Api.kServerTypeOAuth2, true),
                QvP2PV2Api.kServerTypeCsmsUser, true),
                QvP2PV2Api.kServerTypeCspm, true),
                QvP2PV2Api.kServerTypeLOG, true);
    }

    /**
     * A device missing from the direct-device cache reports 1200. The MTU listener in
     * setOnServiceQueryListener compares new reports against this value.
     */
    private static int getDeviceMTU(String clientId) {
        QvDevice qvDevice = QvVariates.getDirectDevice(clientId);
        if (qvDevice == null) return 1200;
        return qvDevice.getMTU();
    }

    /**
     * A scheme of 9 is used both for a device that is not cached and for any HS device; every
     * other device uses its stored P2P scheme.
     */
    private static int getDeviceP2PType(String clientId) {
        QvDevice qvDevice = QvVariates.getDirectDevice(clientId);
        if (qvDevice == null) return 9;
        return qvDevice.isHsDevice() ? 9 : qvDevice.getP2pScheme();
    }

    /**
     * Translates caller bits into native server-type bits. Bit 2 expands into two native bits, and
     * bit 0 depends on the login mode. For example, serviceType 5 (bits 0 and 2) with login mode 1
     * sets UserNoLogin (4), P2P app (256) and NAT check (512), which gives 772.
     */
    private int getQueryMask(int serviceType) {
        int queryMask = 0;
        // bit0: user service, picked by login mode
        if (QvP2PV2Api.getIntState(serviceType, 0)) {
            int loginMode = SDKConfig.getLoginMode();
            queryMask = (loginMode == 1 ?
                    QvP2PV2Api.setIntState(0, QvP2PV2Api.kServerTypeUserNoLogin, true) :
                    (loginMode == 3 ? QvP2PV2Api.setIntState(0, QvP2PV2Api.kServerTypeUserDel, true) :
                            QvP2PV2Api.setIntState(0, QvP2PV2Api.kServerTypeUserApp, true)));
        }

        // bit2: p2p app and nat check
        if (QvP2PV2Api.getIntState(serviceType, 2)) {
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeP2PApp, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeNatCheck, true);
        }

        // bit1: alarm app
        queryMask = checkMask(queryMask, serviceType, 1, QvP2PV2Api.kServerTypeAlarmApp);

        // bit3: app info
        queryMask = checkMask(queryMask, serviceType, 3, QvP2PV2Api.kServerTypeAppInfo);

        // bit4: oauth2
        queryMask = checkMask(queryMask, serviceType, 4, QvP2PV2Api.kServerTypeOAuth2);

        // bit5: csms user
        queryMask = checkMask(queryMask, serviceType, 5, QvP2PV2Api.kServerTypeCsmsUser);

        // bit6: cspm
        queryMask = checkMask(queryMask, serviceType, 6, QvP2PV2Api.kServerTypeCspm);

        // bit7: log
        queryMask = checkMask(queryMask, serviceType, 7, QvP2PV2Api.kServerTypeLOG);

        // bit8: open api
        queryMask = checkMask(queryMask, serviceType, 8, QvP2PV2Api.kServerTypeOpenApi);

        // bit9: push server
        queryMask = checkMask(queryMask, serviceType, 9, QvP2PV2Api.kServerTypePushServer);

        // bit10: sso
        queryMask = checkMask(queryMask, serviceType, 10, QvP2PV2Api.kServerTypeSSO);

        LogUtil.i("query mask: " + queryMask);
        return queryMask;
    }

    /**
     * Performs the reverse of getQueryMask. Native types are mapped back to caller bit indices,
     * and any native type without a case, such as P2P app (8), is passed through unchanged. A
     * non-empty address gets a trailing "/".
     */
    private QvServerInfo getQvServiceInfo(QvP2PV2ServiceInfo qp2p2ServiceInfo) {
        QvServerInfo serverInfo = new QvServerInfo();
        serverInfo.setCurrentIpGroupId(qp2p2ServiceInfo.getCurrentGroup());
        serverInfo.setGroupId(qp2p2ServiceInfo.getGroup());
        serverInfo.setHttpsAddress(TextUtils.isEmpty(qp2p2ServiceInfo.getAddress()) ? "" : qp2p2ServiceInfo.getAddress() + "/");
        serverInfo.setReSearchMinTime(qp2p2ServiceInfo.getReSearchMinTime());
        serverInfo.setReSearchMaxTime(qp2p2ServiceInfo.getReSearchMaxTime());
        switch (qp2p2ServiceInfo.getType()) {
            case QvP2PV2Api.kServerTypeUserApp:
            case QvP2PV2Api.kServerTypeUserNoLogin:
            case QvP2PV2Api.kServerTypeUserDel:
                serverInfo.setType(0);
                break;
            case QvP2PV2Api.kServerTypeAlarmApp:
                serverInfo.setType(1);
                break;
            case QvP2PV2Api.kServerTypeAppInfo:
                serverInfo.setType(3);
                break;
            case QvP2PV2Api.kServerTypeOAuth2:
                serverInfo.setType(4);
                break;
            case QvP2PV2Api.kServerTypeCsmsUser:
                serverInfo.setType(5);
                break;
            case QvP2PV2Api.kServerTypeCspm:
                serverInfo.setType(6);
                break;
            case QvP2PV2Api.kServerTypeLOG:
                serverInfo.setType(7);
                break;
            case QvP2PV2Api.kServerTypeOpenApi:
                serverInfo.setType(8);
                break;
            case QvP2PV2Api.kServerTypePushServer:
                serverInfo.setType(9);
                break;
            case QvP2PV2Api.kServerTypeSSO:
                serverInfo.setType(10);
                break;
            default:
                serverInfo.setType(qp2p2ServiceInfo.getType());
                break;
        }
        return serverInfo;
    }

    /**
     * If the device is not cached, nothing is stored. Otherwise both the QvVariates cache and the
     * device object are updated, so that later getDeviceMTU reads see the new value.
     */
    private static void setDeviceMTU(String clientId, int deviceMTU) {
        LogUtil.i("setDeviceP2PType:" + clientId + " MTU:" + deviceMTU);
        QvDevice qvDevice = QvVariates.getDirectDevice(clientId);
        if (qvDevice == null) return;
        QvVariates.updateCacheMTU(clientId, deviceMTU);
        qvDevice.setMTU(deviceMTU);
    }

    /**
     * Called from doAddPort after a port has been opened. It updates the cached scheme and the
     * device object together, and does nothing for an unknown device.
     */
    private static void setDeviceP2PType(String clientId, int serviceType) {
        LogUtil.i("setDeviceP2PType:" + clientId + " type:" + serviceType);
        QvDevice qvDevice = QvVariates.getDirectDevice(clientId);
        if (qvDevice == null) return;
        QvVariates.updateCacheP2pScheme(clientId, serviceType);
        qvDevice.setP2pScheme(serviceType);
    }

    @Override
    public void addDeviceListStatusQuery(String[] deviceIds) {
        QvP2PV2Api.addDeviceListStatusQuery(deviceIds);
    }

    @Override
    public void addDeviceStatusQuery(String clientId) {
        QvP2PV2Api.addDeviceStatusQuery(clientId);
    }

    /**
     * The three-int form passes -1 as the remote port and forwards mask into the readOnly
     * parameter.
     */
    @Override
    public int addPort(String clientId, int deviceChan, int mask) {
        return doAddPort(clientId, deviceChan, -1, mask);
    }

    @Override
    public int addPort(String clientId, int localPort, int clientPort, int readOnly) {
        return doAddPort(clientId, localPort, clientPort, readOnly);
    }

    @Override
    public boolean checkPort(int p2PPort) {
        return QvP2PV2Api.checkPort(p2PPort);
    }

    @Override
    public void clearDeviceStatusQuery() {

    }

    @Override
    public void deletePort(int p2PPort) {
        QvP2PV2Api.deletePortByP2P(p2PPort);
    }

    @Override
    public String getAddress() {
        return getUstAddress();
    }


    @Override
    public int getConnectStatus() {
        return QvP2PV2Api.getP2PConnectStatus();
    }

    @Override
    public int getDeviceConnectType(String deviceId) {
        return QvP2PV2Api.getDeviceConnectType(deviceId);
    }

    @Override
    public int getDeviceStatus(String clientId) {
        return QvP2PV2Api.getDeviceStatus(clientId);
    }

    @Override
    public int getDirectDeviceStatus(String clientId) {
        return QvP2PV2Api.getDirectDeviceStatus(clientId);
    }

    @Override
    public String getMqttPassword() {
        return QvP2PV2Api.getMqttPassword();
    }

    /**
     * This value is read during initSDK, so a P2P app address saved by the service query listener
     * only takes effect the next time the native client is created.
     */
    public String getUstAddress() {
        return SpUtil.getInstance().getEncryptValue(SP_KEY_UST_ADDRESS);
    }

    public String getUstTestAddress() {
        return SpUtil.getInstance().getValue(SP_KEY_UST_TEST_ADDRESS);
    }

    @Override
    public int getVersion() {
        return 1;
    }

    /**
     * The default service mask is handed to the native side before createP2PClient runs. The app
     * type and app id are passed in the native deviceType and softwareType positions, and force
     * transfer is sent as 1 or 0.
     */
    @Override
    protected void initSDK() {
        LogUtil.i("p2p version: " + BuildConfig.P2P_VERSION_NAME);
        QvP2PV2Api.setDefaultServiceMask(getAllMask());
        LogUtil.i("p2p client id:" + getClientId());
        QvP2PV2Api.createP2PClient(createServiceUrl(),
                getUstAddress(),
                getUstTestAddress(),
                getCaPath(),
                getKeyPath(),
                getCertPath(),
                getOem(),
                getClientId(),
                getAppType(),
                getAppId(),
                isForceTrans() ? 1 : 0);
    }

    /**
     * Connected means native status 3, CONNECT_STATUS_CONNECTED; the init and connecting states
     * both count as not connected.
     */
    @Override
    public boolean isConnectUst() {
        return getConnectStatus() == QvP2PV2Api.CONNECT_STATUS_CONNECTED;
    }

    @Override
    public void lanSearchDeviceClear() {
        QvP2PV2Api.lanSearchDeviceClear();
    }

    @Override
    public QvLanSearchInfo[] lanSearchDeviceGet() {
        return QvP2PV2Api.lanSearchDeviceGet();
    }

    @Override
    public int lanSearchDeviceStart() {
        return QvP2PV2Api.lanSearchDeviceStart();
    }

    @Override
    public int lanSearchDeviceStop() {
        return QvP2PV2Api.lanSearchDeviceStop();
    }

    /**
     * Starts from the same mask as initSDK and clears the P2P app, NAT check and app info bits, so
     * only account-side services are queried. With the login-mode-0 default, this gives 830241 -
     * 256 - 512 - 2048 = 827425.
     */
    @Override
    public int queryAccountServiceAddress(int timeout) {
        int queryMask = getAllMask();
        queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeP2PApp, false);
        queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeNatCheck, false);
        queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeAppInfo, false);
        return QvP2PV2Api.queryServiceAddress(queryMask, timeout);
    }

    @Override
    public int queryServiceAddress(int serviceType, int timeout) {
        int queryMask = getQueryMask(serviceType);
        return QvP2PV2Api.queryServiceAddress(queryMask, timeout);
    }

    /**
     * Restarts the link by calling the native reset.
     */
    @Override
    public void reconnect() {
        QvP2PV2Api.reset();
    }


    @Override
    public void release() {
        QvP2PV2Api.release();
    }

    public int setConfigJson(String json) {
        return QvP2PV2Api.setConfigJson(json);
    }

    @Override
    public void setDeviceConnectListener(OnDeviceConnectListener deviceConnectListener) {
        QvP2PV2Api.setDeviceConnectListener(new QvP2PV2Api.DeviceConnectListener() {
            @Override
            public void onDisconnect(String deviceId, int type) {
                deviceConnectListener.onDisConnect(deviceId, type);
            }
        });
    }

    /**
     * Open ports are cleared and the native client is reset before the new setting is applied.
     * Passing true sends {"p2p":{"forceTrans":1}}. The native result code is returned.
     */
    @Override
    public int setDeviceForceTrans(boolean forceTrans) {
        NetworkPortUtil.clearAllPort();
        QvP2PV2Api.reset();
        return QvP2PV2Api.setConfigJson("{\"p2p\":{\"forceTrans\":" + (forceTrans ? 1 : 0) + "}}");
    }

    @Override
    public void setOnServiceQueryListener(OnServiceQueryListener queryListener) {
        // Entries with an empty address are skipped. A P2P app entry is saved as the UST address,
        // with "/?" and its parameter string appended. A NAT check entry is saved as the test
        // address. Every other entry is converted and passed to the caller's listener.
        QvP2PV2Api.setOnServiceQueryListener(new QvP2PV2Api.OnServiceQueryListener() {
            @Override
            public void onQuery(QvP2PV2ServiceInfo[] qp2p2ServiceInfo) {
                for (QvP2PV2ServiceInfo serviceInfo : qp2p2ServiceInfo) {
                    if (TextUtils.isEmpty(serviceInfo.getAddress())) continue;
                    switch (serviceInfo.getType()) {
                        case QvP2PV2Api.kServerTypeP2PApp:
                            setUstAddress(serviceInfo.getAddress() + "/?" + serviceInfo.getParam());
                            break;
                        case QvP2PV2Api.kServerTypeNatCheck:
                            setUstTestAddress(serviceInfo.getAddress());
                            break;
                        default:
                            queryListener.onQuery(getQvServiceInfo(serviceInfo));
                            break;
                    }
                }
            }
        });
        // This MTU listener is installed only from this method, so MTU reports are not handled
        // until a service query listener has been set.
        QvP2PV2Api.setDeviceMTUListener((clientId, MTU) -> {
            // A cached value of 0 is compared against 1200 instead. For example, cached 0 with a
            // report of 1000 drops the link, while a report of 1300 does not. A cached 1400 with a
            // report of 1200 also drops it.
            int cacheMTU = getDeviceMTU(clientId);
            // a smaller MTU than the cached one drops the current link
            if (cacheMTU > MTU || (cacheMTU == 0 && 1200 > MTU)) {
                NetworkPortUtil.resetPort(clientId);
                QvP2PV2Api.delCurrentDevP2pLink(clientId);
            }
            // The reported MTU is stored whether or not the link was dropped; an uncached device
            // is skipped by setDeviceMTU.
            setDeviceMTU(clientId, MTU);
        });
    }

    @Override
    public void setOnUstConnectListener(OnUstConnectListener ustConnectListener) {
        QvP2PV2Api.setUstConnectStatusListener(new QvP2PV2Api.UstConnectStatusListener() {
            @Override
            public void onChange(int ustConnectStatus) {
                ustConnectListener.onStatusChange(ustConnectStatus == QvP2PV2Api.CONNECT_STATUS_CONNECTED);
            }
        });
    }

    public void setUstAddress(String ustAddress) {
        SpUtil.getInstance().setEncryptValue(SP_KEY_UST_ADDRESS, ustAddress);
    }

    public void setUstTestAddress(String ustTestAddress) {
        SpUtil.getInstance().setValue(SP_KEY_UST_TEST_ADDRESS, ustTestAddress);
    }

    /**
     * The caller's mask is translated once, before the native call. A null native result is
     * forwarded as null; otherwise each entry is converted in its original order.
     */
    @Override
    public int queryServiceAddress(int serviceMask, int timeout, com.taltalia.p2p.QvQueryServiceCallback serviceCallback) {
        int mask = getQueryMask(serviceMask);
        return QvP2PV2Api.queryServiceAddressEx(mask, timeout, new com.taltalia.p2pv2.QvQueryServiceCallback() {
            @Override
            public void onQuery(QvP2PV2ServiceInfo[] qp2p2ServiceInfo) {
                if (qp2p2ServiceInfo == null) serviceCallback.onQuery(null);
                else {
                    QvServerInfo[] serverInfos = new QvServerInfo[qp2p2ServiceInfo.length];
                    for (int i = 0; i < qp2p2ServiceInfo.length; i++) {
                        serverInfos[i] = getQvServiceInfo(qp2p2ServiceInfo[i]);
                    }
                    serviceCallback.onQuery(serverInfos);
                }
            }
        });
    }
}

/*
 * Abstract base for a peer-to-peer client: it keeps the connection settings a subclass needs and
 * declares the tunnel, device-status, service-query and LAN-search operations each version must
 * supply. The settings cover the service address and port, OEM, app and client ids, auth
 * credentials, timeouts and certificate file names. Setters return this, so settings can be
 * chained before init, which stores the Context and then calls the subclass's initSDK. The
 * certificate getters copy the named asset into the cache directory on demand and return the
 * cached file's absolute path, so they depend on init having stored the Context first. The status
 * constants and VERSION_V1/VERSION_V2 are the values getConnectStatus is checked against and
 * getVersion returns.
 */
package com.taltalia.p2p;

import android.content.Context;

import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * p2p服务的基类
 */
public abstract class QvP2PManager {
    /**
     * 连接中
     */
    public static final int SERVICE_CONNECT_STATUS_CONNECTING = 1;
    /**
     * 初始化
     */
    public static final int SERVICE_CONNECT_STATUS_INIT = 0;
    /**
     * 链接成功
     */
    public static final int SERVICE_CONNECT_STATUS_CONNECTED = 2;
    /**
     * 链接失败
     */
    public static final int SERVICE_CONNECT_STATUS_FAIL = -1;
    /**
     * v1版本
     */
    public static final int VERSION_V1 = 0;
    /**
     * v2版本
     */
    public static final int VERSION_V2 = 1;

    /**
     * Set only by init. The CA, cert and key getters reach the assets and the cache directory
     * through it, so calling them before init would use a null Context.
     */
    private Context application;
    private String serviceUrl = "";
    private int servicePort;
    /**
     * These three hold asset file names, not paths: the getters copy each named asset into the
     * cache directory and return the cached copy's absolute path instead.
     */
    private String caPath = "ca.pem";
    private String certPath = "client.pem";
    private String keyPath = "client.txt";
    private String oem = "";
    private String appId = "";
    private String appType = "";
    private String clientId = "";
    private String authId = "sdktest";
    private String authPwd = "";
    private int timeout = 20;
    private int p2pTestTimeout = 1000;
    private boolean isForceTrans = false;
    private int queryServiceTypeMask;
    /**
     * 服务地址查询的回调
     */
    public interface OnServiceQueryListener {
        void onQuery(QvServerInfo info);
    }

    /**
     * Reports a device disconnect with its uid and a state code; the V1 client accepts such a
     * listener but does not store it.
     */
    public interface OnDeviceConnectListener {
        void onDisConnect(String uid, int state);
    }

    public interface OnUstConnectListener {
        void onStatusChange(boolean connected);
    }

    public QvP2PManager() {
    }

    public abstract void setOnUstConnectListener(OnUstConnectListener onUstConnectListener);

    public abstract void setDeviceConnectListener(OnDeviceConnectListener onDeviceConnectListener);

    /**
     * 释放资源
     */
    public abstract void release();
    /**
     * 重新连接
     */
    public abstract void reconnect();
    /**
     * 跟设备建立通信隧道
     * uid：设备ID
     * channel：通道号
     * streamId：码流
     */
    public abstract int addPort(String uid, int port, int streamId, int channel);
    /**
     * 跟设备建立通信隧道
     * uid：设备ID
     * channel：通道号
     */
    public abstract int addPort(String uid, int port, int channel);
    /**
     * 关闭与设备的通信隧道
     */
    public abstract void deletePort(int port);

    /**
     * 设置是否强制转发
     */
    public abstract int setDeviceForceTrans(boolean isForceTrans);

    /**
     * 是否已连接ust服务
     */
    public abstract boolean isConnectUst();

    /**
     * 获取设备的在线状态
     */
    public abstract int getDeviceStatus(String uid);

    /**
     * 设备的连接方式
     */
    public abstract int getDeviceConnectType(String uid);

    /**
     * 获取设备的直连在线状态
     */
    public abstract int getDirectDeviceStatus(String uid);

    public abstract String getMqttPassword();
    /**
     * 注册设备的在线状态查询队列，可以传入多个设备
     * */
    public abstract void addDeviceListStatusQuery(String[] uid);
    /**
     * 注册设备在线状态查询队列
     * */
    public abstract void addDeviceStatusQuery(String uid);
    /**
     * 清除设备在线状态查询队列
     * */
    public abstract void clearDeviceStatusQuery();

    /**
     * 由init方法调用，初始化sdk
     */
    protected abstract void initSDK();
    /**
     * 查询服务地址
     */
    public abstract int queryServiceAddress(int type,int groupId);
    /**
     * 查询服务地址
     * @param callback 回调
     */
    public abstract int queryServiceAddress(int type, int groupId, QvQueryServiceCallback callback);
    /**
     * 账号服务器地址查询
     */
    public abstract int queryAccountServiceAddress(int serviceType);

    /**
     * 设置服务地址查询的回调
     */
    public abstract void setOnServiceQueryListener(OnServiceQueryListener onServiceQueryListener);

    /**
     * 查询局域网内设备列表
     */
    public abstract int lanSearchDeviceStart();
    /**
     * 停止查询局域网内设备列表
     */
    public abstract int lanSearchDeviceStop();
    /**
     * 清除局域网设备数据
     */
    public abstract void lanSearchDeviceClear();
    /**
     * 获取最新的局域网设备数据
     */
    public abstract QvLanSearchInfo[] lanSearchDeviceGet();
    /**
     * 检查通道是否可用
     */
    public abstract boolean checkPort(int port);

    /**
     * Copies an asset into the app's cache directory and reports whether a copy is there. An
     * existing file longer than 10 bytes is kept as is. A missing file is created and filled, and
     * a file of 10 bytes or less is overwritten from the asset; for example, a 0-byte file is
     * refilled. Returns false if the file cannot be created or an IOException occurs, which is
     * logged.
     */
    private static boolean copyAssetAndWrite(Context context, String fileName) {
        try {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, fileName);
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            } else {
                if (outFile.length() > 10) {
                    return true;
                }
            }
            // The copy runs in 1024-byte chunks until read returns -1, so an asset of any size is
            // written without being loaded whole.
            InputStream is = context.getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
            return true;
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
        }
        return false;
    }

    /**
     * Builds the same cache path that copyAssetAndWrite writes to and returns the empty string
     * when no file is there, so a copy that never created the file shows up as an empty path.
     */
    private String getCachePath(Context context, String fileName) {
        File file = new File(context.getCacheDir() + File.separator + fileName);
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            return "";
        }
    }

    public abstract String getAddress();

    public abstract int getVersion();

    public String getServiceUrl() {
        return serviceUrl;
    }

    public int getServicePort() {
        return servicePort;
    }

    /**
     * The boolean from copyAssetAndWrite is not used; the result rests on getCachePath. Each call
     * tries the copy again, which returns at once when the cached file is over 10 bytes.
     */
    public String getCaPath() {
        copyAssetAndWrite(application, caPath);
        return getCachePath(application, caPath);
    }

    public String getCertPath() {
        copyAssetAndWrite(application, certPath);
        return getCachePath(application, certPath);
    }

    public String getKeyPath() {
        copyAssetAndWrite(application, keyPath);
        return getCachePath(application, keyPath);
    }

    public String getOem() {
        return oem;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppType() {
        return appType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAuthId() {
        return authId;
    }

    public String getAuthPwd() {
        return authPwd;
    }

    /**
     * After a name change, the next getCaPath copies and returns the new asset; the file cached
     * under the old name stays in the cache directory.
     */
    public QvP2PManager setCaPath(String caPath) {
        this.caPath = caPath;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public QvP2PManager setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public QvP2PManager setCertPath(String certPath) {
        this.certPath = certPath;
        return this;
    }

    public QvP2PManager setKeyPath(String keyPath) {
        this.keyPath = keyPath;
        return this;
    }

    public QvP2PManager setOem(String oem) {
        this.oem = oem;
        return this;
    }

    public QvP2PManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public QvP2PManager setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public QvP2PManager setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public QvP2PManager setAuthId(String authId) {
        this.authId = authId;
        return this;
    }

    public QvP2PManager setAuthPwd(String authPwd) {
        this.authPwd = authPwd;
        return this;
    }

    public QvP2PManager setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
        return this;
    }

    public QvP2PManager setServicePort(int servicePort) {
        this.servicePort = servicePort;
        return this;
    }

    public abstract int getConnectStatus();

    /**
     * The Context must be stored before initSDK runs, because the V1 subclass's initSDK reads the
     * certificate paths, and those need it. Calling init again runs initSDK again with the current
     * settings.
     */
    public void init(Context application) {
        this.application = application;
        initSDK();
    }

    public QvP2PManager setP2pTestTimeout(int p2pTestTimeout) {
        this.p2pTestTimeout = p2pTestTimeout;
        return this;
    }

    public int getP2pTestTimeout() {
        return p2pTestTimeout;
    }

    public boolean isForceTrans() {
        return isForceTrans;
    }

    /**
     * Updates the stored flag and at once forwards it to the subclass's setDeviceForceTrans; the
     * int that call returns is dropped, so the stored flag changes whatever the native side
     * returns.
     */
    public QvP2PManager setForceTrans(boolean forceTrans) {
        isForceTrans = forceTrans;
        setDeviceForceTrans(forceTrans);
        return this;
    }
    public QvP2PManager setQueryServiceTypeMask(int queryServiceTypeMask) {
        this.queryServiceTypeMask = queryServiceTypeMask;
        return this;
    }

    public int getQueryServiceTypeMask() {
        return queryServiceTypeMask;
    }
}

/*
 * Wraps a native P2P handle obtained through JniApi and starts it lazily. Each query method first
 * calls checkInit, which starts P2P with the address and port from setDefaultParam if no handle
 * exists yet. A handle of 0 means not started; in that state the queries return -1 without calling
 * native code. setDefaultParam must therefore run before the first query, or the lazy start passes
 * a null address and port 0.
 */
package com.taltalia.compaths;

import com.taltalia.publico.utils.LogUtil;

public class QvCompatHsP2PManager {
    //p2p服务验证信息
    private static final String AUTH_ID = "YOUR_P2P_AUTH_ID";
    private static final String AUTH_PASSWORD = "YOUR_P2P_AUTH_PASSWORD";

    private String defaultAddress;
    private int defaultPost;
    private long handle;
    private int timeout = 500;

    private void checkInit() {
        if(!isInit()) {
            LogUtil.i("init default p2p");
            initP2P(defaultAddress, defaultPost);
        }
    }

    public int addDeviceStatusQuery(String devId) {
        checkInit();
        return handle == 0 ? -1 : JniApi.addDeviceStatusQuery(handle, devId);
    }

    public int addPort(String address, int port) {
        checkInit();
        return handle == 0 ? -1 : JniApi.addPort(handle, address, port);
    }

    public int deletePort(int port) {
        checkInit();
        return handle == 0 ? -1 : JniApi.deletePort(handle, port);
    }

    public int getConnectStatus() {
        checkInit();
        return handle == 0 ? -1 : JniApi.getConnectStatus(handle);
    }

    public int getDeviceState(String devId) {
        checkInit();
        return handle == 0 ? -1 : JniApi.getDeviceState(handle, devId);
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * While a handle exists, later calls only log. A port of 0 is replaced by the default port;
     * for example, initP2P(addr, 0) after setDefaultParam(x, 8000) starts with addr and 8000.
     */
    public void initP2P(String address, int port) {
        LogUtil.i("init p2p: " + address + " , port = " + port);
        if(handle == 0) {
            handle = JniApi.initP2P(address, port == 0 ? defaultPost : port, AUTH_ID, AUTH_PASSWORD);
        } else {
            LogUtil.i("p2p already init");
        }
    }

    public boolean isInit() {
        return handle != 0;
    }

    public void setDefaultParam(String address, int port) {
        defaultAddress = address;
        defaultPost = port;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int startDeviceStatusQuery() {
        checkInit();
        return handle == 0 ? -1 : JniApi.startDeviceStatusQuery(handle, timeout);
    }

    /**
     * The field is cleared before the native release. isInit is false from then on, and the next
     * query starts P2P again through checkInit.
     */
    public void unInitP2P() {
        if(isInit()) {
            long oldHandle = handle;
            handle = 0;
            JniApi.unInitP2P(oldHandle);
        }
    }
}

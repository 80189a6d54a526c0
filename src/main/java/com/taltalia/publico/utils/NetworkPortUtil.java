package com.taltalia.publico.utils;

import com.taltalia.publico.common.SDKVariates;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local ports of the P2P tunnels to devices: the stream port and the CGI port of each device uid
 * are opened once through the P2P manager and kept until reset. A port above 0 is a tunnel; a
 * value of 0 or below is the P2P error code (see parseGetPortRet).
 */
public class NetworkPortUtil {
    public static final int DEVICE_STREAM_PORT = 34567;
    public static final int DEVICE_CGI_PORT = 443;
    private static final Map<String, Integer> ports = new ConcurrentHashMap<>();
    private static final Map<String, String> parsedIps = new ConcurrentHashMap<>();

    public static class PortInfo {
        private final int code;

        PortInfo(int code) {
            this.code = code;
        }

        public boolean isSuccess() {
            return code > 0;
        }

        public int getCode() {
            return code;
        }
    }

    public static PortInfo parseGetPortRet(int port) {
        return new PortInfo(port);
    }

    private static Integer open(String key, String uid, int remotePort, int channel) {
        if (uid == null) return null;
        Integer port = ports.get(key);
        if (port != null) return port;
        int ret = SDKVariates.getP2PManager().addPort(uid, remotePort, channel);
        LogUtil.i("add port " + uid + " " + remotePort + " -> " + ret);
        if (ret > 0) {
            Integer prev = ports.putIfAbsent(key, ret);
            if (prev != null && prev != ret) {
                try {
                    SDKVariates.getP2PManager().deletePort(ret);
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
                return prev;
            }
        }
        return ret;
    }

    public static Integer getDevicePort(String uid, boolean isMainStream) {
        return open(uid + "#s", uid, DEVICE_STREAM_PORT, 0);
    }

    public static Integer getDevicePort(String uid, int channelNo, boolean needOut, boolean isMainStream) {
        return open(uid + "#s", uid, DEVICE_STREAM_PORT, channelNo);
    }

    public static Integer getDevCgiPort(String uid, boolean needOut) {
        return open(uid + "#c", uid, DEVICE_CGI_PORT, 0);
    }

    /**
     * Closes the device's tunnels; true when there was one.
     */
    public static boolean resetPort(String uid) {
        boolean had = false;
        for (String key : new String[]{uid + "#s", uid + "#c"}) {
            Integer port = ports.remove(key);
            if (port != null) {
                had = true;
                try {
                    SDKVariates.getP2PManager().deletePort(port);
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            }
        }
        return had;
    }

    /**
     * Closes one of the device's tunnels: dest 0 the stream port, 1 the CGI port.
     */
    public static boolean resetPort(String uid, int dest) {
        Integer port = ports.remove(uid + (dest == 1 ? "#c" : "#s"));
        if (port == null) return false;
        SDKVariates.getP2PManager().deletePort(port);
        return true;
    }

    public static void deletePort(String uid) {
        resetPort(uid);
    }

    /**
     * Forgets every tunnel without closing it (the P2P client was reset).
     */
    public static void clearAllPort() {
        ports.clear();
    }

    public static void deleteAllPort() {
        for (Integer port : ports.values()) {
            try {
                SDKVariates.getP2PManager().deletePort(port);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
        ports.clear();
    }

    /**
     * The IPv4 address of a device address (an IP is answered as is); null while it can't be
     * resolved.
     */
    public static String queryDomainParsedIp(String host, boolean useCache, boolean refresh) {
        if (host == null) return null;
        if (useCache && parsedIps.containsKey(host)) return parsedIps.get(host);
        try {
            String ip = InetAddress.getByName(host).getHostAddress();
            parsedIps.put(host, ip);
            return ip;
        } catch (Exception e) {
            return parsedIps.get(host);
        }
    }

    public static void asyncQueryDomainParsedIp(String host, boolean useCache, boolean refresh, boolean log) {
        new Thread(() -> queryDomainParsedIp(host, useCache, refresh)).start();
    }
}

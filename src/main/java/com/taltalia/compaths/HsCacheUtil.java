/*
 * Persists HS connection settings through the shared SpUtil preferences: one auth server address
 * per authId, plus one service string and one ust address. Getters and setService delegate to
 * SpUtil. setAuthInfo and setUstInfo instead write the ip and the port through a single editor and
 * commit synchronously, so both values are stored in the same write.
 */
package com.taltalia.compaths;

import android.content.SharedPreferences;

import com.taltalia.qvweb.publico.utils.SpUtil;

public class HsCacheUtil {
    private static final String KEY_AUTH_IP = "compat_hs_auth_ip_";
    private static final String KEY_AUTH_PORT = "compat_hs_auth_port_";
    private static final String KEY_SERVICE = "compat_hs_service";
    private static final String KEY_UST_IP = "compat_hs_ust_ip";
    private static final String KEY_UST_PORT = "compat_hs_ust_port";

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * built lazily and exactly once, by class initialisation.
     */
    private static class SingletonHolder {
        private static final HsCacheUtil instance = new HsCacheUtil();
    }

    public static HsCacheUtil getInstance() {
        return SingletonHolder.instance;
    }

    private String getValue(String key) {
        return SpUtil.getInstance().getValue(key);
    }

    private void setValue(String key, String value) {
        SpUtil.getInstance().setValue(key, value);
    }

    /**
     * Auth keys append authId to the prefix. For example, authId "a1" reads
     * "compat_hs_auth_ip_a1", so every authId keeps its own ip and port.
     */
    public String getAuthIp(String authId) {
        return getValue(KEY_AUTH_IP + authId);
    }

    public int getAuthPort(String authId) {
        return SpUtil.getInstance().getIntValue(KEY_AUTH_PORT + authId);
    }

    public String getService() {
        return getValue(KEY_SERVICE);
    }

    public String getUstIp() {
        return getValue(KEY_UST_IP);
    }

    public int getUstPort() {
        return SpUtil.getInstance().getIntValue(KEY_UST_PORT);
    }

    public void setAuthInfo(String authId, String ip, int port) {
        SharedPreferences.Editor editor = SpUtil.getInstance().getEditor();
        editor.putString(KEY_AUTH_IP + authId, ip);
        editor.putInt(KEY_AUTH_PORT + authId, port);
        editor.commit();
    }

    public void setService(String service) {
        setValue(KEY_SERVICE, service);
    }

    public void setUstInfo(String ip, int port) {
        SharedPreferences.Editor editor = SpUtil.getInstance().getEditor();
        editor.putString(KEY_UST_IP, ip);
        editor.putInt(KEY_UST_PORT, port);
        editor.commit();
    }

    private HsCacheUtil() {
    }

}

package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.util.QvSpUtil;

/** What the app keeps of LAN (local mode) devices, in preferences "lan_cache". */
public class SpLanCacheUtil extends QvSpUtil {
    private static SpLanCacheUtil instance;

    public static synchronized SpLanCacheUtil getInstance() {
        if (instance == null) {
            instance = new SpLanCacheUtil();
        }
        return instance;
    }

    @Override
    public String getSharePreferencesName() {
        return "lan_cache";
    }

    /** Keeps the address and (encrypted) verification code of the LAN device lanModeId. */
    public void setLanAuthInfo(String lanModeId, String ip, String authCode) {
        setValue(lanModeId + "_ip", ip);
        setEncryptValue(lanModeId + "_auth", authCode);
    }
}

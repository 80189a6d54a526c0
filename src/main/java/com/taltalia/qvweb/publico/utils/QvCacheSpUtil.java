/*
 * Singleton over the preference file named cache. The device list and the IP-added data key go
 * through the base class's encrypted accessors, while the fish-eye OSD list is stored as plain
 * JSON under a key made from the uid.
 */
package com.taltalia.qvweb.publico.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;

import java.util.List;

/**
 * The "cache" preferences: the device list cache, the per-device data encode key of IP-added
 * devices (encrypted, keyed by ip and auth code) and the fish-eye OSD layout of each device.
 */
public class QvCacheSpUtil extends QvSpUtil {
    private static final String KEY_DEVICE_CACHE = "adc";
    private static final String KEY_IP_DATA = "aidc_";
    private static final String KEY_FISH_EYE_OSD = "feo_";
    private final Gson gson = new Gson();

    private static class SingletonHolder {
        private static final QvCacheSpUtil instance = new QvCacheSpUtil();
    }

    public static QvCacheSpUtil getInstance() {
        return SingletonHolder.instance;
    }

    private QvCacheSpUtil() {
    }

    @Override
    protected String getSharePreferencesName() {
        return "cache";
    }

    public QvDeviceCache[] getAppDeviceCache() {
        // getEncryptValue returns empty for a missing or undecryptable entry, so either case
        // yields null here, as does JSON that fails to parse.
        String json = getEncryptValue(KEY_DEVICE_CACHE);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, QvDeviceCache[].class);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    public void setAppDeviceCache(QvDeviceCache[] caches) {
        // Passing null removes the entry, because setEncryptValue removes the key when given null.
        setEncryptValue(KEY_DEVICE_CACHE, caches == null ? null : gson.toJson(caches));
    }

    public String getAppDeviceIpDataCache(String ip, String authCode) {
        return getEncryptValue(KEY_IP_DATA + ip + "_" + authCode);
    }

    public void setAppDeviceIpDataCache(String ip, String authCode, String encodeKey) {
        setEncryptValue(KEY_IP_DATA + ip + "_" + authCode, encodeKey);
    }

    public List<QvDeviceTimeTitleInfo> getFishEyeOsd(String uid) {
        String json = getValue(KEY_FISH_EYE_OSD + uid);
        if (TextUtils.isEmpty(json)) return null;
        // Unlike getAppDeviceCache, a parse exception here is not caught and reaches the caller.
        return gson.fromJson(json, new TypeToken<List<QvDeviceTimeTitleInfo>>() {
        }.getType());
    }

    public void setFishEyeOsd(String uid, List<QvDeviceTimeTitleInfo> list) {
        // A null list is written as the JSON text null, which reads back as null.
        setValue(KEY_FISH_EYE_OSD + uid, gson.toJson(list));
    }

    public void removeFishEyeOsd(String uid) {
        remove(KEY_FISH_EYE_OSD + uid);
    }
}

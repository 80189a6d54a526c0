package com.taltalia.publico.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which devices may be set up over Bluetooth (a per-device switch the app sets).
 */
public class QvBluetoothHelper {
    private final Map<String, Boolean> enabled = new ConcurrentHashMap<>();

    private static class Holder {
        private static final QvBluetoothHelper INSTANCE = new QvBluetoothHelper();
    }

    public static QvBluetoothHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void setBluetoothEnable(String uid, boolean enable) {
        if (uid != null) enabled.put(uid, enable);
    }

    public boolean isBluetoothEnable(String uid) {
        return uid != null && Boolean.TRUE.equals(enabled.get(uid));
    }
}

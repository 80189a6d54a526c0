/*
 * Keeps the id list as one comma-joined string under a single key, in the preferences this class
 * names "device", through the value accessors it inherits from QvSpUtil.
 */
package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.taltalia.qvlib.util.QvSpUtil;

/** The ids of the devices last listed, kept in preferences "device". */
public class SpDeviceUtil extends QvSpUtil {
    private static final String DEVICE_LIST = "device_list";
    private static SpDeviceUtil instance;

    public static synchronized SpDeviceUtil getInstance() {
        if (instance == null) {
            instance = new SpDeviceUtil();
        }
        return instance;
    }

    @Override
    public String getSharePreferencesName() {
        return "device";
    }

    /** null when nothing was stored. */
    public String[] getDeviceList() {
        String value = getValue(DEVICE_LIST);
        // Round trip: {"a","b"} is stored as "a,b" and split back; a null or empty array is stored
        // as "" and so reads back as null.
        return TextUtils.isEmpty(value) ? null : value.split(",");
    }

    public void setDeviceList(String[] deviceList) {
        setValue(DEVICE_LIST, deviceList == null ? "" : TextUtils.join(",", deviceList));
    }
}

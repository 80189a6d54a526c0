/*
 * Stores the id list as one comma-joined string in the pre_connect preference file and splits it
 * back on read, so the stored order is the order the caller passed.
 */
package com.taltalia.qvweb.publico.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Keeps the ids of the devices connected last, most recent first, for pre-connecting. */
public class QvPreConnectSpUtil extends QvSpUtil {
    private static final String KEY_DATA = "pcd";

    private static class SingletonHolder {
        private static final QvPreConnectSpUtil instance = new QvPreConnectSpUtil();
    }

    public static QvPreConnectSpUtil getInstance() {
        return SingletonHolder.instance;
    }

    private QvPreConnectSpUtil() {
    }

    @Override
    protected String getSharePreferencesName() {
        return "pre_connect";
    }

    public void saveData(List<String> ids) {
        // An id that itself contains a comma comes back as two ids on read.
        setValue(KEY_DATA, TextUtils.join(",", ids));
    }

    public List<String> getData() {
        String value = getValue(KEY_DATA);
        if (TextUtils.isEmpty(value)) return new ArrayList<>();
        // Returns a new mutable list, empty when nothing is stored, so callers may add or remove
        // ids before saving again.
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    public void clear() {
        remove(KEY_DATA);
    }
}

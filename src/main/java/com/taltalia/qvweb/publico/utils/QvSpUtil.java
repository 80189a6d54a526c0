package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;

/**
 * Base of the SDK's preference stores: each subclass names its own file. Plain values are stored
 * as given; the encrypted accessors pass through EncryptUtil's AES. The editor is kept, so a caller
 * may put several values and commit once.
 */
public abstract class QvSpUtil {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    protected abstract String getSharePreferencesName();

    protected SharedPreferences getSP() {
        if (sp == null) {
            sp = SDKVariates.applicationContext.getSharedPreferences(getSharePreferencesName(), Context.MODE_PRIVATE);
        }
        return sp;
    }

    public SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = getSP().edit();
        }
        return editor;
    }

    public String getValue(String key) {
        return getValue(key, "");
    }

    public String getValue(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    public void setValue(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    public int getIntValue(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public long getLongValue(String key, long defValue) {
        return getSP().getLong(key, defValue);
    }

    public void setLongValue(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    /** An empty value is returned for a missing key or one that no longer decrypts. */
    public String getEncryptValue(String key) {
        String value = getValue(key);
        if (TextUtils.isEmpty(value)) return "";
        try {
            String plain = EncryptUtil.decodeWithAes(value);
            return plain == null ? "" : plain;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return "";
        }
    }

    public void setEncryptValue(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        setValue(key, EncryptUtil.encodeWithAes(value));
    }

    public void remove(String key) {
        getEditor().remove(key).apply();
    }

    public void clear() {
        getEditor().clear().apply();
    }
}

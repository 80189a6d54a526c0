/*
 * Gives each subclass a typed get and set view of one SharedPreferences file that belongs to the
 * current QvBaseApp. Every accessor goes through getSP and getEditor, which reopen the file and
 * drop the cached editor when the application instance changes. Encrypted strings are stored as
 * QvEncryptKeyStoreUtil's Base64 text. serialize and deSerialize turn Serializable objects into
 * Base64 strings that setValue can save.
 */
package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taltalia.qvlib.base.QvBaseApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Base of the app's preference stores: each subclass names its file. Values are written at once
 * (apply); the encrypted forms go through QvEncryptKeyStoreUtil.
 */
public abstract class QvSpUtil {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * The application that the cached file and editor belong to; it is compared on each access.
     */
    private Context owner;

    protected abstract String getSharePreferencesName();

    /** The file of the running application (a process that makes its application again, as tests do, reads the new one). */
    public SharedPreferences getSP() {
        Context app = QvBaseApp.getInstance();
        if (sp == null || owner != app) {
            sp = app.getSharedPreferences(getSharePreferencesName(), Context.MODE_PRIVATE);
            owner = app;
            // The old editor would write to the old file, so it is dropped.
            editor = null;
        }
        return sp;
    }

    public SharedPreferences.Editor getEditor() {
        if (editor == null || owner != QvBaseApp.getInstance()) {
            editor = getSP().edit();
        }
        return editor;
    }

    public String getValue(String key) {
        return getSP().getString(key, "");
    }

    public String getValue(String key, String def) {
        return getSP().getString(key, def);
    }

    public void setValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        getEditor().putString(key, value).apply();
    }

    public String getEncryptValue(String key) {
        String value = getSP().getString(key, "");
        // Missing and empty values both read as "".
        if (value == null || value.isEmpty()) return "";
        String plain = QvEncryptKeyStoreUtil.decodeWithAes(value);
        // Text that does not decrypt with this app's key also reads as "".
        return plain == null ? "" : plain;
    }

    public void setEncryptValue(String key, String value) {
        // Null or empty is stored as "" rather than encrypted. If encryption fails, encodeWithAes
        // gives null, and putString with null removes the key.
        setValue(key, value == null || value.isEmpty() ? "" : QvEncryptKeyStoreUtil.encodeWithAes(value));
    }

    public boolean getBooleanValue(String key) {
        return getSP().getBoolean(key, false);
    }

    public boolean getBooleanValue(String key, boolean def) {
        return getSP().getBoolean(key, def);
    }

    public void setBooleanValue(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public int getIntValue(String key) {
        return getSP().getInt(key, 0);
    }

    public int getIntValue(String key, int def) {
        return getSP().getInt(key, def);
    }

    public void setIntValue(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public long getLongValue(String key, long def) {
        return getSP().getLong(key, def);
    }

    public void setLongValue(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public void remove(String key) {
        getEditor().remove(key).apply();
    }

    public void clear() {
        getEditor().clear().apply();
    }

    public String serialize(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Java serialization: the object and everything it holds must be Serializable;
            // otherwise the exception is logged and "" is returned.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return "";
        }
    }

    public Object deSerialize(String text) {
        // Empty text, bad Base64, or a class that cannot be read all give null.
        if (text == null || text.isEmpty()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }
}

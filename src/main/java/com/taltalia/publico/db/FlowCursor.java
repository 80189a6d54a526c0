package com.taltalia.publico.db;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.taltalia.qvweb.publico.utils.EncryptUtil;

/**
 * Cursor with getters by column name that answer a default (null, 0) when the column is missing
 * or its value is NULL, plus one that AES-decodes a stored string.
 */
public class FlowCursor extends CursorWrapper {

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    public String getStringOrDefault(String column) {
        int index = getColumnIndex(column);
        return index < 0 || isNull(index) ? null : getString(index);
    }

    /** The stored string decoded with EncryptUtil.decodeWithAes; null when absent. */
    public String getEncryptStringOrDefault(String column) {
        String value = getStringOrDefault(column);
        return value == null ? null : EncryptUtil.decodeWithAes(value);
    }

    public int getIntOrDefault(String column) {
        int index = getColumnIndex(column);
        return index < 0 || isNull(index) ? 0 : getInt(index);
    }

    public long getLongOrDefault(String column) {
        int index = getColumnIndex(column);
        return index < 0 || isNull(index) ? 0L : getLong(index);
    }

    public Long getLongOrDefault(String column, Long defValue) {
        int index = getColumnIndex(column);
        return index < 0 || isNull(index) ? defValue : Long.valueOf(getLong(index));
    }
}

// Stands in for DBFlow's FlowCursor (DBFlow is not served here): a Cursor with getters by column
// name that answer a default when the column is missing or NULL; from(cursor) wraps a cursor.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    private int index(String column) {
        int index = getColumnIndex(column);
        return index != -1 && !isNull(index) ? index : -1;
    }

    /** Null when absent. */
    public String getStringOrDefault(String column) {
        int index = index(column);
        return index != -1 ? getString(index) : null;
    }

    /** 0 when absent. */
    public int getIntOrDefault(String column) {
        int index = index(column);
        return index != -1 ? getInt(index) : 0;
    }

    public Integer getIntOrDefault(String column, Integer defValue) {
        int index = index(column);
        return index != -1 ? Integer.valueOf(getInt(index)) : defValue;
    }

    /** 0 when absent. */
    public long getLongOrDefault(String column) {
        int index = index(column);
        return index != -1 ? getLong(index) : 0L;
    }

    public Long getLongOrDefault(String column, Long defValue) {
        int index = index(column);
        return index != -1 ? Long.valueOf(getLong(index)) : defValue;
    }

    /** 0 when absent. */
    public double getDoubleOrDefault(String column) {
        int index = index(column);
        return index != -1 ? getDouble(index) : 0D;
    }

    /** A non-zero integer is true. */
    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }
}

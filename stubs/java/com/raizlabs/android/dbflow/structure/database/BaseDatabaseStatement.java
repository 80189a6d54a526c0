// Stands in for DBFlow's BaseDatabaseStatement (DBFlow is not served here): the null-aware binds on
// top of the plain ones.
package com.raizlabs.android.dbflow.structure.database;

public abstract class BaseDatabaseStatement implements DatabaseStatement {

    @Override
    public void bindNumberOrNull(int index, Number value) {
        if (value == null) {
            bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            bindDouble(index, value.doubleValue());
        } else {
            bindLong(index, value.longValue());
        }
    }

    @Override
    public void bindStringOrNull(int index, String value) {
        if (value == null) {
            bindNull(index);
        } else {
            bindString(index, value);
        }
    }
}

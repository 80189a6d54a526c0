// Stands in for DBFlow's Select and Delete starts (DBFlow is not served here).
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final boolean delete;

    public Select(boolean delete) {
        this.delete = delete;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(delete, table);
    }
}

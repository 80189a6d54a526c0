// Stands in for DBFlow's SQLite entry point (DBFlow is not served here), with the starts the app's
// code calls.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {
    private SQLite() {
    }

    public static Select delete() {
        return new Select(true);
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(true, table);
    }

    public static Select select() {
        return new Select(false);
    }

    /** The count start: the chain answers through count() and hasData(db). */
    public static Select selectCountOf() {
        return new Select(false);
    }
}

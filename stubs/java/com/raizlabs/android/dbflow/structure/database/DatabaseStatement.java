// Stands in for DBFlow's DatabaseStatement (DBFlow is not served here), with the members the app's
// code calls; BaseDatabaseStatement supplies bindNumberOrNull and bindStringOrNull.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {
    /** The number of rows changed. */
    long executeUpdateDelete();

    void bindDouble(int index, double value);

    String simpleQueryForString();

    void bindNumberOrNull(int index, Number value);

    /** The new row id, or -1. */
    long executeInsert();

    long simpleQueryForLong();

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindStringOrNull(int index, String value);

    void bindNull(int index);

    void close();
}

// Stands in for DBFlow's DatabaseStatement (DBFlow is not served here), with the one-letter members
// the app's code calls. m0.g_2 is its short name; m0.d_2 supplies d() and i().
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {
    /** executeUpdateDelete: the number of rows changed. */
    long a();

    /** bindDouble */
    void b(int index, double value);

    /** simpleQueryForString */
    String c();

    /** bindNumberOrNull */
    void d(int index, Number value);

    /** executeInsert: the new row id, or -1. */
    long e();

    /** simpleQueryForLong */
    long f();

    /** bindString */
    void g(int index, String value);

    /** bindLong */
    void h(int index, long value);

    /** bindStringOrNull */
    void i(int index, String value);

    /** bindNull */
    void j(int index);

    void close();
}

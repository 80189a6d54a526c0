// Stands in for DBFlow's DatabaseWrapper (DBFlow is not served here), with the one-letter members
// the app's code calls: a() beginTransaction, b(sql) execSQL, c() setTransactionSuccessful,
// d() endTransaction, e(sql) compileStatement, f(sql, args) rawQuery. m0.i_2 is its short name.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseWrapper {
    void a();

    void b(String sql);

    void c();

    void d();

    DatabaseStatement e(String query);

    FlowCursor f(String sql, String[] selectionArgs);

    int getVersion();
}

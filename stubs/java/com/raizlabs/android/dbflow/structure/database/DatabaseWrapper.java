// Stands in for DBFlow's DatabaseWrapper (DBFlow is not served here), with the members the app's
// code calls.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseWrapper {
    void beginTransaction();

    void execSQL(String sql);

    void setTransactionSuccessful();

    void endTransaction();

    DatabaseStatement compileStatement(String query);

    FlowCursor rawQuery(String sql, String[] selectionArgs);

    int getVersion();
}

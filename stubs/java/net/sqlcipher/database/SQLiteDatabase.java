// Stands in for SQLCipher's net.sqlcipher.database.SQLiteDatabase. SQLCipher is served, but its
// native library does not load on a JVM: this is a plain android.database.sqlite database, NOT
// encrypted. The key given to SQLiteOpenHelper.getWritableDatabase is accepted and not used.
package net.sqlcipher.database;

import android.database.Cursor;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public int getVersion() {
        return database.getVersion();
    }

    android.database.sqlite.SQLiteDatabase database() {
        return database;
    }
}

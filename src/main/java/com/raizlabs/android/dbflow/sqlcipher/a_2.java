package com.raizlabs.android.dbflow.sqlcipher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import m0.g_2;
import m0.i_2;
import m0.j_2;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Exposes an SQLCipher database through i_2. Each method forwards to a single database call.
 */
public class a_2 implements i_2 {

    private final SQLiteDatabase a;

    a_2(SQLiteDatabase database) {
        a = database;
    }

    public static a_2 g(SQLiteDatabase database) {
        return new a_2(database);
    }

    /**
     * Call beginTransaction(), then setTransactionSuccessful() once the work succeeds, then
     * endTransaction(). Calling endTransaction() without setTransactionSuccessful() rolls the
     * transaction back.
     */
    @Override
    public void beginTransaction() {
        a.beginTransaction();
    }

    @Override
    public void execSQL(@NonNull String sql) {
        a.execSQL(sql);
    }

    @Override
    public void setTransactionSuccessful() {
        a.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        a.endTransaction();
    }

    @Override
    @NonNull public g_2 compileStatement(@NonNull String query) {
        return c_2.k(a.compileStatement(query));
    }

    @NonNull
    @Override public j_2 rawQuery(@NonNull String sql, @Nullable String[] selectionArgs) {
        return j_2.e(a.rawQuery(sql, selectionArgs));
    }

    @Override
    public int getVersion() {
        return a.getVersion();
    }

    public SQLiteDatabase h() {
        return a;
    }
}

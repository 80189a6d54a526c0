package com.raizlabs.android.dbflow.sqlcipher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Exposes an SQLCipher database through DatabaseWrapper. Each method forwards to a single
 * database call.
 */
public class a_2 implements DatabaseWrapper {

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
    @NonNull public DatabaseStatement compileStatement(@NonNull String query) {
        return c_2.k(a.compileStatement(query));
    }

    @NonNull
    @Override public FlowCursor rawQuery(@NonNull String sql, @Nullable String[] selectionArgs) {
        return FlowCursor.from(a.rawQuery(sql, selectionArgs));
    }

    @Override
    public int getVersion() {
        return a.getVersion();
    }

    public SQLiteDatabase h() {
        return a;
    }
}

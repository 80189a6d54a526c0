/*
 * Adapts an SQLCipher SQLiteDatabase to the DatabaseWrapper interface, so code written against
 * that interface can run on an encrypted database. Compiled statements and cursors are wrapped in
 * the same way, through SQLCipherStatement.from and FlowCursor.from. The raw database stays
 * reachable through getDatabase.
 */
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
public class SQLCipherDatabase implements DatabaseWrapper {

    /**
     * Set once in the constructor and never replaced, so transaction and connection state live in
     * this database object, not in the wrapper.
     */
    private final SQLiteDatabase database;

    SQLCipherDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The constructor is package-private, so callers outside the package build instances here; the
     * argument is not checked for null.
     */
    public static SQLCipherDatabase from(SQLiteDatabase database) {
        return new SQLCipherDatabase(database);
    }

    /**
     * Call beginTransaction(), then setTransactionSuccessful() once the work succeeds, then
     * endTransaction(). Calling endTransaction() without setTransactionSuccessful() rolls the
     * transaction back.
     */
    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void execSQL(@NonNull String sql) {
        database.execSQL(sql);
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    @NonNull public DatabaseStatement compileStatement(@NonNull String query) {
        // Each call compiles a new statement. The caller owns the returned wrapper, and closing
        // that wrapper closes the underlying statement.
        return SQLCipherStatement.from(database.compileStatement(query));
    }

    @NonNull
    @Override public FlowCursor rawQuery(@NonNull String sql, @Nullable String[] selectionArgs) {
        // selectionArgs fill the ? placeholders in order and may be null when sql has no
        // placeholders.
        return FlowCursor.from(database.rawQuery(sql, selectionArgs));
    }

    @Override
    public int getVersion() {
        return database.getVersion();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}

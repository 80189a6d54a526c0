/*
 * Wraps a compiled SQLCipher SQLiteStatement as a DatabaseStatement and forwards each bind,
 * execute and query call unchanged; any other members come from BaseDatabaseStatement. Instances
 * are produced by SQLCipherDatabase.compileStatement, and a statement is bound, executed, then
 * closed.
 */
package com.raizlabs.android.dbflow.sqlcipher;

import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.structure.database.BaseDatabaseStatement;

import net.sqlcipher.database.SQLiteStatement;

public class SQLCipherStatement extends BaseDatabaseStatement {

    private final SQLiteStatement statement;

    SQLCipherStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public static SQLCipherStatement from(SQLiteStatement statement) {
        return new SQLCipherStatement(statement);
    }

    @Override
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Nullable
    @Override
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }

    @Override
    public long executeInsert() {
        // Returns the row id of the inserted row, or -1 when the insert fails.
        return statement.executeInsert();
    }

    @Override
    public void close() {
        // Releases the compiled statement; the wrapper must not be used after this.
        statement.close();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public void bindString(int index, String value) {
        // Bind indexes are 1-based as in SQLite, so the first ? in the query is index 1.
        statement.bindString(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }
}

// Stands in for dbflow-sqlcipher's SQLCipherOpenHelper (DBFlow is not served here), beside its two
// siblings SQLCipherDatabase and SQLCipherStatement that the project ships: opens the definition's
// database file through net.sqlcipher with getCipherSecret(), creates the tables that are missing
// on create and upgrade, and hands the database out as an SQLCipherDatabase.
package com.raizlabs.android.dbflow.sqlcipher;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class SQLCipherOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    private final DatabaseDefinition databaseDefinition;
    private final DatabaseHelperListener helperListener;
    private SQLCipherDatabase database;

    public SQLCipherOpenHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener helperListener) {
        super(FlowManager.getContext(), databaseDefinition.getDatabaseFileName(), databaseDefinition.getDatabaseVersion());
        this.databaseDefinition = databaseDefinition;
        this.helperListener = helperListener;
    }

    protected abstract String getCipherSecret();

    @Override
    public synchronized DatabaseWrapper getDatabase() {
        SQLiteDatabase db = getWritableDatabase(getCipherSecret());
        if (database == null || database.getDatabase() != db) {
            database = SQLCipherDatabase.from(db);
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SQLCipherDatabase wrapper = SQLCipherDatabase.from(db);
        databaseDefinition.createTables(wrapper);
        if (helperListener != null) {
            helperListener.onCreate(wrapper);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SQLCipherDatabase wrapper = SQLCipherDatabase.from(db);
        databaseDefinition.createTables(wrapper);
        if (helperListener != null) {
            helperListener.onUpgrade(wrapper, oldVersion, newVersion);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (helperListener != null) {
            helperListener.onOpen(SQLCipherDatabase.from(db));
        }
    }
}

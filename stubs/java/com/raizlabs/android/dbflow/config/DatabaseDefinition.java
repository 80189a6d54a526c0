// Stands in for DBFlow's DatabaseDefinition (DBFlow is not served here): one database, its table
// adapters and its open helper. The app registers its database as a DatabaseDefinition subclass
// listed in META-INF/services/com.raizlabs.android.dbflow.config.DatabaseDefinition (FlowManager
// reads it).
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DatabaseDefinition {
    private final Class<?> databaseClass;
    private final String databaseName;
    private final int databaseVersion;
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private DatabaseConfig databaseConfig;
    private OpenHelper openHelper;

    protected DatabaseDefinition(Class<?> databaseClass, String databaseName, int databaseVersion) {
        this.databaseClass = databaseClass;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
    }

    protected void addModelAdapter(ModelAdapter<?> adapter) {
        modelAdapters.put(adapter.getModelClass(), adapter);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    public Class<?> getAssociatedDatabaseClassFile() {
        return databaseClass;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getDatabaseFileName() {
        return databaseName + ".db";
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    synchronized void applyDatabaseConfig(DatabaseConfig databaseConfig) {
        this.databaseConfig = databaseConfig;
        openHelper = null;
    }

    public synchronized OpenHelper getHelper() {
        if (openHelper == null) {
            if (databaseConfig == null || databaseConfig.openHelperCreator == null) {
                // Without a configured open helper this stub throws; DBFlow instead falls back to
                // its default SQLite open helper.
                throw new IllegalStateException("No open helper configured for database " + databaseName);
            }
            // The helper listener is always null here; DBFlow passes on the listener set in the
            // database config.
            openHelper = databaseConfig.openHelperCreator.createHelper(this, null);
        }
        return openHelper;
    }

    public DatabaseWrapper getWritableDatabase() {
        return getHelper().getDatabase();
    }

    /** Creates the tables that are not there yet, in one transaction. */
    public void createTables(DatabaseWrapper database) {
        database.beginTransaction();
        try {
            for (ModelAdapter<?> adapter : modelAdapters.values()) {
                database.execSQL(adapter.getCreationQuery());
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** SQLite's quick check answers "ok". */
    public boolean isDatabaseIntegrityOk() {
        DatabaseStatement statement = getWritableDatabase().compileStatement("PRAGMA quick_check(1)");
        try {
            return "ok".equalsIgnoreCase(statement.simpleQueryForString());
        } finally {
            statement.close();
        }
    }
}

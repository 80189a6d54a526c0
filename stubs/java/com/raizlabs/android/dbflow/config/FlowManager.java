// Stands in for DBFlow's FlowManager (DBFlow is not served here), with the members the app calls.
// The databases are the DatabaseDefinition subclasses listed in
// META-INF/services/com.raizlabs.android.dbflow.config.DatabaseDefinition (DBFlow generated a holder).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class FlowManager {
    private static final List<DatabaseDefinition> DATABASES = new ArrayList<>();
    private static Context context;

    private FlowManager() {
    }

    public static void init(Context context) {
        init(FlowConfig.builder(context).build());
    }

    public static synchronized void init(FlowConfig config) {
        context = config.context;
        if (DATABASES.isEmpty()) {
            for (DatabaseDefinition database : ServiceLoader.load(DatabaseDefinition.class, FlowManager.class.getClassLoader())) {
                DATABASES.add(database);
            }
        }
        for (DatabaseConfig databaseConfig : config.databaseConfigs) {
            for (DatabaseDefinition database : DATABASES) {
                if (database.getAssociatedDatabaseClassFile() == databaseConfig.databaseClass) {
                    database.applyDatabaseConfig(databaseConfig);
                }
            }
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager is not initialized");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase(String databaseName) {
        for (DatabaseDefinition database : DATABASES) {
            if (database.getDatabaseName().equals(databaseName)) {
                return database;
            }
        }
        // An unregistered name throws IllegalStateException in this stub, while DBFlow's
        // FlowManager throws its own InvalidDBConfiguration.
        throw new IllegalStateException("Database " + databaseName + " is not registered");
    }

    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        for (DatabaseDefinition database : DATABASES) {
            ModelAdapter<T> adapter = database.getModelAdapterForTable(table);
            if (adapter != null) {
                return adapter;
            }
        }
        // A class with no registered table throws IllegalArgumentException in this stub, while
        // DBFlow's FlowManager throws InvalidDBConfiguration.
        throw new IllegalArgumentException("No table is registered for " + table.getName());
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        for (DatabaseDefinition database : DATABASES) {
            if (database.getModelAdapterForTable(table) != null) {
                return database.getWritableDatabase();
            }
        }
        throw new IllegalArgumentException("No table is registered for " + table.getName());
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}

// Stands in for DBFlow's DatabaseHelperListener (DBFlow is not served here): told when the open
// helper opens, creates or upgrades the database.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseHelperListener {
    void onOpen(DatabaseWrapper database);

    void onCreate(DatabaseWrapper database);

    void onUpgrade(DatabaseWrapper database, int oldVersion, int newVersion);
}

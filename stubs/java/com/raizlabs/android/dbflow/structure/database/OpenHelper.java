// Stands in for DBFlow's OpenHelper (DBFlow is not served here): opens a database for a
// DatabaseDefinition.
package com.raizlabs.android.dbflow.structure.database;

public interface OpenHelper {
    DatabaseWrapper getDatabase();
}

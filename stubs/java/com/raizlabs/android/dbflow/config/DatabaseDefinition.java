// Stands in for DBFlow's DatabaseDefinition (DBFlow is not served here); the logic is in its short
// name, c_2. The app's database registration extends this class.
package com.raizlabs.android.dbflow.config;

public abstract class DatabaseDefinition extends c_2 {
    protected DatabaseDefinition(Class<?> databaseClass, String databaseName, int databaseVersion) {
        super(databaseClass, databaseName, databaseVersion);
    }
}

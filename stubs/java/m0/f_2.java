// Stands in for DBFlow's DatabaseHelperListener under its short name (DBFlow is not served here):
// told when the open helper opens, creates or upgrades the database.
package m0;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface f_2 {
    void onOpen(DatabaseWrapper database);

    void onCreate(DatabaseWrapper database);

    void onUpgrade(DatabaseWrapper database, int oldVersion, int newVersion);
}

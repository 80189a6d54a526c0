// Stands in for DBFlow's DatabaseWrapper under the short name the app's code uses (DBFlow is not
// served here); see com.raizlabs.android.dbflow.structure.database.DatabaseWrapper.
package m0;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface i_2 extends DatabaseWrapper {
    @Override
    g_2 compileStatement(String query);

    @Override
    j_2 rawQuery(String sql, String[] selectionArgs);
}

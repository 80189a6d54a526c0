// Stands in for DBFlow's DatabaseStatement under the short name the app's code uses (DBFlow is not
// served here); see com.raizlabs.android.dbflow.structure.database.DatabaseStatement.
package m0;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public interface g_2 extends DatabaseStatement {
}

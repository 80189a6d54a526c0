// Stands in for DBFlow's BaseDatabaseStatement under its short name (DBFlow is not served here):
// the null-aware binds on top of the plain ones.
package m0;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public abstract class d_2 implements DatabaseStatement {

    @Override
    public void bindNumberOrNull(int index, Number value) {
        if (value == null) {
            bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            bindDouble(index, value.doubleValue());
        } else {
            bindLong(index, value.longValue());
        }
    }

    @Override
    public void bindStringOrNull(int index, String value) {
        if (value == null) {
            bindNull(index);
        } else {
            bindString(index, value);
        }
    }
}

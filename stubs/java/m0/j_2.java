// Stands in for DBFlow's FlowCursor under the short name the app's code uses (DBFlow is not served
// here); e(cursor) wraps a cursor. See com.raizlabs.android.dbflow.structure.database.FlowCursor.
package m0;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class j_2 extends FlowCursor {

    private j_2(Cursor cursor) {
        super(cursor);
    }

    public static j_2 e(Cursor cursor) {
        return cursor instanceof j_2 ? (j_2) cursor : new j_2(cursor);
    }
}

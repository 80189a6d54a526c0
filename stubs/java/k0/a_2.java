// Stands in for DBFlow's AutoIncrementModelSaver under the short name the app's code uses (DBFlow is
// not served here); see com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver.
package k0;

import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;

public class a_2<T> extends AutoIncrementModelSaver<T> {
}

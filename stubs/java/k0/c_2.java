// Stands in for DBFlow's ModelSaver under the short name the app's code uses (DBFlow is not served
// here); see com.raizlabs.android.dbflow.sql.saveable.ModelSaver.
package k0;

import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;

public class c_2<T> extends ModelSaver<T> {
}

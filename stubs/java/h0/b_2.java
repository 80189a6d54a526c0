// Stands in for DBFlow's Property under the short name the app's code uses (DBFlow is not served
// here); see com.raizlabs.android.dbflow.sql.language.property.Property.
package h0;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public class b_2<T> extends Property<T> implements a_2 {
    public b_2(Class<?> table, String name) {
        super(table, name);
    }
}

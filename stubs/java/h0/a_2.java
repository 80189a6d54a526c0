// Stands in for DBFlow's IProperty under the short name the app's code uses (DBFlow is not served
// here).
package h0;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public interface a_2 extends IProperty {
}

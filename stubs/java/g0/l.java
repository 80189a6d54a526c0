// Stands in for DBFlow's OperatorGroup under the short name the app's code uses (DBFlow is not
// served here); see com.raizlabs.android.dbflow.sql.language.OperatorGroup.
package g0;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

public class l extends OperatorGroup {
    public static l p() {
        return new l();
    }
}

// Stands in for DBFlow's SQLite entry point under the short name the app's code uses (DBFlow is not
// served here): a() = delete(), b(table) = delete(table), c() = select(), d() = selectCountOf().
package g0;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;

public final class n_2 {
    private n_2() {
    }

    public static Select a() {
        return new Select(true);
    }

    public static <T> From<T> b(Class<T> table) {
        return new From<>(true, table);
    }

    public static Select c() {
        return new Select(false);
    }

    /** The count start: the chain answers through f() (count) and i(db) (hasData). */
    public static Select d() {
        return new Select(false);
    }
}

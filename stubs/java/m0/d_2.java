// Stands in for DBFlow's BaseDatabaseStatement under its short name (DBFlow is not served here):
// the null-aware binds on top of the plain ones.
package m0;

public abstract class d_2 implements g_2 {

    @Override
    public void d(int index, Number value) {
        if (value == null) {
            j(index);
        } else if (value instanceof Double || value instanceof Float) {
            b(index, value.doubleValue());
        } else {
            h(index, value.longValue());
        }
    }

    @Override
    public void i(int index, String value) {
        if (value == null) {
            j(index);
        } else {
            g(index, value);
        }
    }
}

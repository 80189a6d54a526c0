// Stands in for DBFlow's QueryBuilder under the short name the app's code uses (DBFlow is not
// served here): m(name) = quoteIfNeeded.
package f0;

public final class c_2 {
    private c_2() {
    }

    public static String m(String name) {
        return name != null && !name.startsWith("`") ? "`" + name + "`" : name;
    }
}

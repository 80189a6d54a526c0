// Stands in for DBFlow's QueryBuilder (DBFlow is not served here): only quoteIfNeeded, which puts
// backticks around a name that does not start with one.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
    private QueryBuilder() {
    }

    public static String quoteIfNeeded(String name) {
        return name != null && !name.startsWith("`") ? "`" + name + "`" : name;
    }
}

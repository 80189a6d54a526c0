// Stands in for DBFlow's Property (DBFlow is not served here): a typed column.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String name;

    public Property(Class<?> table, String name) {
        this.name = name;
    }

    public Operator eq(T value) {
        return new Operator(QueryBuilder.quoteIfNeeded(name), value);
    }
}

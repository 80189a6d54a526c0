// Stands in for DBFlow's Property (DBFlow is not served here): a typed column; a(value) = eq(value).
// h0.b_2 is its short name.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String name;

    public Property(Class<?> table, String name) {
        this.name = name;
    }

    public Operator a(T value) {
        return new Operator(f0.c_2.m(name), value);
    }
}

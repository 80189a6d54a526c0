// Stands in for DBFlow's Operator (DBFlow is not served here): column = value (IS NULL for null).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator implements SQLOperator {
    private final String column;
    private final Object value;

    public Operator(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column);
        if (value == null) {
            query.append(" IS NULL");
        } else {
            query.append("=?");
            args.add(value);
        }
    }
}

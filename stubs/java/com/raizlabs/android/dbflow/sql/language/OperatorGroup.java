// Stands in for DBFlow's OperatorGroup (DBFlow is not served here): p() = clause(), n(op) = and(op).
// g0.l is its short name.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> operators = new ArrayList<>();

    protected OperatorGroup() {
    }

    public static OperatorGroup p() {
        return new OperatorGroup();
    }

    public OperatorGroup n(SQLOperator operator) {
        operators.add(operator);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (operators.isEmpty()) {
            query.append("1");
            return;
        }
        query.append('(');
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            operators.get(i).appendConditionToQuery(query, args);
        }
        query.append(')');
    }
}

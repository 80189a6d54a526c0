// Stands in for DBFlow's From/Where query chain (DBFlow is not served here), with the members the
// app's code calls: where(conditions) ANDs them, execute() runs the delete. Values are always bound
// as parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class From<T> {
    private final boolean delete;
    private final Class<T> table;
    private final List<SQLOperator> conditions = new ArrayList<>();

    public From(boolean delete, Class<T> table) {
        this.delete = delete;
        this.table = table;
    }

    /**
     * This stub returns the same From and not a separate Where, as DBFlow does; each later where()
     * call ANDs more conditions onto the earlier ones.
     */
    public From<T> where(SQLOperator... operators) {
        conditions.addAll(Arrays.asList(operators));
        return this;
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(table);
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    private String query(String head, String tail, List<Object> args) {
        StringBuilder query = new StringBuilder(head).append(" FROM ").append(adapter().getTableName());
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(query, args);
        }
        return query.append(tail).toString();
    }

    private List<T> load(String tail) {
        List<Object> args = new ArrayList<>();
        String sql = query("SELECT *", tail, args);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            Object value = args.get(i);
            selectionArgs[i] = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
        }
        ModelAdapter<T> adapter = adapter();
        List<T> list = new ArrayList<>();
        FlowCursor cursor = database().rawQuery(sql, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private DatabaseStatement compile(DatabaseWrapper database, String head) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = database.compileStatement(query(head, "", args));
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                statement.bindNumberOrNull(i + 1, (Number) value);
            } else {
                statement.bindString(i + 1, String.valueOf(value));
            }
        }
        return statement;
    }

    public List<T> queryList() {
        return load("");
    }

    public T querySingle() {
        List<T> list = load(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() {
        return count(database());
    }

    private long count(DatabaseWrapper database) {
        DatabaseStatement statement = compile(database, "SELECT COUNT(*)");
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public boolean hasData(DatabaseWrapper database) {
        return count(database) > 0;
    }

    /** Runs the delete; answers the number of rows deleted. */
    public long executeUpdateDelete(DatabaseWrapper database) {
        // This stub throws for a chain that began as a select, where DBFlow runs whatever
        // statement the chain builds.
        if (!delete) {
            throw new IllegalStateException("Only a delete query can be executed");
        }
        DatabaseStatement statement = compile(database, "DELETE");
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void execute() {
        executeUpdateDelete(database());
    }
}

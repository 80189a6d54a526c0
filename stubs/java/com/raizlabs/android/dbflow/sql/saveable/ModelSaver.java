// Stands in for DBFlow's ModelSaver (DBFlow is not served here): writes one model through its
// adapter's statements.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<T> {
    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    /** Updates the row when it exists; inserts when it does not or the update changed nothing. */
    public boolean save(T model, DatabaseWrapper database) {
        boolean saved = modelAdapter.exists(model, database) && update(model, database);
        return saved || insert(model, database) > -1;
    }

    public boolean update(T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    /** Inserts with every column given; answers the new row id, or -1. */
    public long insert(T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(modelAdapter.getCompiledStatementQuery());
        try {
            modelAdapter.bindToStatement(statement, model);
            return inserted(model, statement.executeInsert());
        } finally {
            statement.close();
        }
    }

    protected long inserted(T model, long id) {
        if (id > -1) {
            modelAdapter.updateAutoIncrement(model, id);
        }
        return id;
    }

    /** Deletes the row found by the primary key clause; a deleted model's auto-increment id goes to 0. */
    public boolean delete(T model, DatabaseWrapper database) {
        boolean deleted = modelAdapter.deleteWhere(model, database) != 0;
        if (deleted) {
            modelAdapter.updateAutoIncrement(model, 0);
        }
        return deleted;
    }
}

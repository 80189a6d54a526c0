// Stands in for DBFlow's ModelAdapter under the short name the app's code uses (DBFlow is not
// served here): its tables bind through the short-named m0 types, which the ModelAdapter members
// here hand on to. See com.raizlabs.android.dbflow.structure.ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import m0.i_2;
import m0.j_2;

public abstract class g_2<T> extends ModelAdapter<T> {

    public g_2(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    public abstract void bindToInsertStatement(m0.g_2 statement, T model, int start);

    public void bindToStatement(m0.g_2 statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(m0.g_2 statement, T model);

    public void bindToDeleteStatement(m0.g_2 statement, T model) {
    }

    public abstract void loadFromCursor(j_2 cursor, T model);

    public abstract boolean exists(T model, i_2 database);

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, T model, int start) {
        bindToInsertStatement((m0.g_2) statement, model, start);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, T model) {
        bindToStatement((m0.g_2) statement, model);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, T model) {
        bindToUpdateStatement((m0.g_2) statement, model);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, T model) {
        bindToDeleteStatement((m0.g_2) statement, model);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, T model) {
        loadFromCursor((j_2) cursor, model);
    }

    @Override
    public final boolean exists(T model, DatabaseWrapper database) {
        return exists(model, (i_2) database);
    }
}

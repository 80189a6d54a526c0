// Stands in for DBFlow's ModelAdapter (DBFlow is not served here): the SQL and binds of one table,
// written per table by the app (*_Table), and the save/insert/update/delete/exists of its models.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    /** The quoted table name. */
    public abstract String getTableName();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    /** The insert without the auto-increment column; the same as the compiled one where there is none. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public void bindToDeleteStatement(DatabaseStatement statement, T model) {
    }

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper database);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        // This stub answers null for a table with no auto-increment column, so
        // AutoIncrementModelSaver inserts without an id, while DBFlow's default throws
        // InvalidDBConfiguration.
        return null;
    }

    public String getAutoIncrementingColumnName() {
        // This stub answers null, while DBFlow's default throws InvalidDBConfiguration for a table
        // with no auto-increment column.
        return null;
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean save(T model) {
        return getModelSaver().save(model, database());
    }

    public long insert(T model) {
        return getModelSaver().insert(model, database());
    }

    public boolean update(T model) {
        return getModelSaver().update(model, database());
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, database());
    }

    public boolean exists(T model) {
        return exists(model, database());
    }

    /** Deletes the rows that match the model's primary key clause; answers how many went. */
    public long deleteWhere(T model, DatabaseWrapper database) {
        // Deletes in this stub go through the primary key clause, so the saver calls neither
        // getDeleteStatementQuery nor bindToDeleteStatement, while DBFlow's saver runs the
        // compiled delete statement.
        return new From<>(true, getModelClass()).where(getPrimaryConditionClause(model)).executeUpdateDelete(database);
    }
}

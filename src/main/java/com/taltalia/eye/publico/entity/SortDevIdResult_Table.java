/*
 * DBFlow model adapter that maps SortDevIdResult to the table tb_sort_dev_id_result, whose columns
 * are id (auto-increment primary key), account and sortJsonResult. It supplies the SQL texts and
 * binds model fields to each statement's placeholders by position. It reads cursor rows back into
 * models and builds the id-based where clause used for exists, update and delete. After an insert,
 * the generated key is written back to the model through updateAutoIncrement.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SortDevIdResult_Table extends ModelAdapter<SortDevIdResult> {

    /**
     * Typed column references used in query building and in getProperty lookups; the column name
     * strings must match the SQL texts below.
     */
    public static final Property<Long> id = new Property<Long>(SortDevIdResult.class, "id");

    public static final Property<String> account = new Property<String>(SortDevIdResult.class, "account");

    public static final Property<String> sortJsonResult = new Property<String>(SortDevIdResult.class, "sortJsonResult");

    /**
     * Column order here matches the compiled insert: id, account, sortJsonResult.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, account,
            sortJsonResult};

    public SortDevIdResult_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final ModelSaver<SortDevIdResult> createSingleModelSaver() {
        // Auto-increment saver, so inserts leave id to SQLite and the new key is then applied
        // through updateAutoIncrement.
        return new AutoIncrementModelSaver<SortDevIdResult>();
    }

    @Override
    public final Class<SortDevIdResult> getModelClass() {
        return SortDevIdResult.class;
    }

    @Override
    public final String getTableName() {
        return "`tb_sort_dev_id_result`";
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void bindToInsertValues(android.content.ContentValues values, SortDevIdResult model) {

        // id is left out so SQLite assigns it; the values come through the getters, so nulls are
        // stored as "".
        values.put("`account`", model.getAccount());
        values.put("`sortJsonResult`", model.getSortJsonResult());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void bindToInsertStatement(DatabaseStatement statement, SortDevIdResult model, int start) {

        // Placeholders are start + 1 and start + 2. A direct insert uses start 0, which gives
        // positions 1 and 2. bindToStatement passes 1 after binding id, which gives positions 2
        // and 3.
        statement.bindStringOrNull(start + 1, model.getAccount());
        statement.bindStringOrNull(start + 2, model.getSortJsonResult());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void bindToUpdateStatement(DatabaseStatement statement, SortDevIdResult model) {

        // id is bound twice: position 1 for SET `id`=? and position 4 for the trailing WHERE
        // `id`=?, matching getUpdateStatementQuery.
        statement.bindNumberOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getAccount());
        statement.bindStringOrNull(3, model.getSortJsonResult());
        statement.bindNumberOrNull(4, model.getId());
    }

    @Override
    public final boolean exists(SortDevIdResult model, DatabaseWrapper wrapper) {
        // An id of zero or below returns false without a query. A positive or null id runs a count
        // query filtered by getPrimaryConditionClause.
        return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf().from(SortDevIdResult.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both id and `id` match. Any other name throws instead of returning
        // null.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`account`": {
                return account;
            }
            case "`sortJsonResult`": {
                return sortJsonResult;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void updateAutoIncrement(SortDevIdResult model, Number id) {
        // Receives the key generated by an insert; id must be non-null here.
        model.setId(id.longValue());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Number getAutoIncrementingId(SortDevIdResult model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SortDevIdResult model) {
        // A missing or NULL id column yields a null id rather than 0.
        model.setId(cursor.getLongOrDefault("id", null));
        model.setAccount(cursor.getStringOrDefault("account"));
        model.setSortJsonResult(cursor.getStringOrDefault("sortJsonResult"));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SortDevIdResult model) {
        // The clause is a single equality on id, so every update, delete and exists check targets
        // at most one row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Insert without id, paired with bindToInsertStatement at start 0.
        return "INSERT INTO `tb_sort_dev_id_result`(`account`,`sortJsonResult`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Insert that includes id, paired with bindToStatement, which binds id at position 1.
        return "INSERT INTO `tb_sort_dev_id_result`(`id`,`account`,`sortJsonResult`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Four placeholders: the three SET values, then the id in the WHERE clause.
        return "UPDATE `tb_sort_dev_id_result` SET `id`=?,`account`=?,`sortJsonResult`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_sort_dev_id_result` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT on id keeps SQLite from reusing keys of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `tb_sort_dev_id_result`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` TEXT, `sortJsonResult` TEXT)";
    }

    @Override
    public final void bindToContentValues(android.content.ContentValues values, SortDevIdResult model) {
        // Adds id and then reuses the insert values, so account and sortJsonResult follow the same
        // null-to-empty rule.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void bindToStatement(DatabaseStatement statement, SortDevIdResult model) {
        statement.bindNumberOrNull(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, SortDevIdResult model) {
        // Binds only the id, the single placeholder in the delete query.
        statement.bindNumberOrNull(1, model.getId());
    }

    @Override
    public final SortDevIdResult newInstance() {
        return new SortDevIdResult();
    }
}

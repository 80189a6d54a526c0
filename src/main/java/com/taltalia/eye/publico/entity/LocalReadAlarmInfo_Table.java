/*
 * Converts LocalReadAlarmInfo objects to and from rows of tb_local_read_alarm for DBFlow. Each row
 * has an auto-increment id, two text ids and a numeric saveTime. Inserts go through
 * getInsertStatementQuery and bindToInsertStatement without id, after which updateAutoIncrement
 * stores the generated key on the model. Updates, deletes and the exists check then find the row
 * by id only, and loadFromCursor rebuilds a model from a query result by column name.
 */
package com.taltalia.eye.publico.entity;

import android.content.ContentValues;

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

public final class LocalReadAlarmInfo_Table extends ModelAdapter<LocalReadAlarmInfo> {
    public static final Property<Long> id = new Property(LocalReadAlarmInfo.class, "id");
    public static final Property<String> accountId = new Property(LocalReadAlarmInfo.class, "accountId");
    public static final Property<String> alarmId = new Property(LocalReadAlarmInfo.class, "alarmId");
    public static final Property<Long> saveTime = new Property(LocalReadAlarmInfo.class, "saveTime");
    /**
     * Listed in table column order: id, accountId, alarmId, saveTime.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, accountId, alarmId, saveTime};

    public LocalReadAlarmInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public ModelSaver<LocalReadAlarmInfo> createSingleModelSaver() {
        // Works with getAutoIncrementingColumnName and updateAutoIncrement, so an insert can leave
        // id out and the model still ends up with its key.
        return new AutoIncrementModelSaver<>();
    }

    public Class<LocalReadAlarmInfo> getModelClass() {
        return LocalReadAlarmInfo.class;
    }

    public String getTableName() {
        return "`tb_local_read_alarm`";
    }

    public IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public Property getProperty(String columnName) {
        // A bare name such as saveTime is quoted to `saveTime` before matching; a misspelled name
        // or a column of another table throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`accountId`":
                return accountId;
            case "`alarmId`":
                return alarmId;
            case "`saveTime`":
                return saveTime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public String getAutoIncrementingColumnName() {
        return "id";
    }

    public String getCreationQuery() {
        // IF NOT EXISTS lets this run without error against a database that already has the table;
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `tb_local_read_alarm`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `accountId` TEXT, `alarmId` TEXT, `saveTime` INTEGER)";
    }

    /**
     * The start offset lets one routine serve two queries: start 0 fills placeholders 1 to 3 of
     * the plain insert, and start 1 fills 2 to 4, after id, in the compiled insert. saveTime is a
     * primitive, so it is written as a number, 0 if it was never set.
     */
    public void bindToInsertStatement(DatabaseStatement statement, LocalReadAlarmInfo model, int start) {
        statement.bindStringOrNull(start + 1, model.getAccountId());
        statement.bindStringOrNull(start + 2, model.getAlarmId());
        statement.bindLong(start + 3, model.getSaveTime());
    }

    public void bindToContentValues(ContentValues values, LocalReadAlarmInfo model) {
        // id may be null here for a model that has not been saved.
        values.put("`id`", model.getId());
        this.bindToInsertValues(values, model);
    }

    public void bindToInsertValues(ContentValues values, LocalReadAlarmInfo model) {
        values.put("`accountId`", model.getAccountId());
        values.put("`alarmId`", model.getAlarmId());
        values.put("`saveTime`", model.getSaveTime());
    }

    public void bindToStatement(DatabaseStatement statement, LocalReadAlarmInfo model) {
        statement.bindNumberOrNull(1, model.getId());
        this.bindToInsertStatement(statement, model, 1);
    }

    public void updateAutoIncrement(LocalReadAlarmInfo model, Number id) {
        // Stores the key SQLite generated for the inserted row, converting the number to long
        // first.
        model.setId(id.longValue());
    }

    public Number getAutoIncrementingId(LocalReadAlarmInfo model) {
        return model.getId();
    }

    public String getInsertStatementQuery() {
        return "INSERT INTO `tb_local_read_alarm`(`accountId`,`alarmId`,`saveTime`) VALUES (?,?,?)";
    }

    public void bindToDeleteStatement(DatabaseStatement statement, LocalReadAlarmInfo model) {
        statement.bindNumberOrNull(1, model.getId());
    }

    public OperatorGroup getPrimaryConditionClause(LocalReadAlarmInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    public boolean exists(LocalReadAlarmInfo model, DatabaseWrapper databaseWrapper) {
        // Returns false at once for a non-null id of zero or less; otherwise it counts rows whose
        // id matches and returns true if there is at least one.
        return (model.getId() != null && model.getId() > 0L || model.getId() == null)
                && SQLite.selectCountOf().from(LocalReadAlarmInfo.class).where(this.getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    public String getDeleteStatementQuery() {
        return "DELETE FROM `tb_local_read_alarm` WHERE `id`=?";
    }

    public String getUpdateStatementQuery() {
        return "UPDATE `tb_local_read_alarm` SET `id`=?,`accountId`=?,`alarmId`=?,`saveTime`=? WHERE `id`=?";
    }

    public void bindToUpdateStatement(DatabaseStatement statement, LocalReadAlarmInfo model) {
        // Five placeholders: id, accountId, alarmId and saveTime for the SET list, then id again
        // at 5 for the WHERE match.
        statement.bindNumberOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getAccountId());
        statement.bindStringOrNull(3, model.getAlarmId());
        statement.bindLong(4, model.getSaveTime());
        statement.bindNumberOrNull(5, model.getId());
    }

    public String getCompiledStatementQuery() {
        return "INSERT INTO `tb_local_read_alarm`(`id`,`accountId`,`alarmId`,`saveTime`) VALUES (?,?,?,?)";
    }

    public void loadFromCursor(FlowCursor cursor, LocalReadAlarmInfo model) {
        // Columns are read by name, so the column order of the SELECT does not matter. id gets an
        // explicit null default, so a row without it leaves the model without a key, while
        // saveTime uses the overload that returns a primitive long.
        model.setId(cursor.getLongOrDefault("id", null));
        model.setAccountId(cursor.getStringOrDefault("accountId"));
        model.setAlarmId(cursor.getStringOrDefault("alarmId"));
        model.setSaveTime(cursor.getLongOrDefault("saveTime"));
    }

    public LocalReadAlarmInfo newInstance() {
        return new LocalReadAlarmInfo();
    }
}

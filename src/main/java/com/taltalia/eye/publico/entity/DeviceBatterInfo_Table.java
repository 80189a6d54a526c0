/*
 * Maps DeviceBatterInfo to the SQLite table tb_device_batter for DBFlow. It supplies the CREATE,
 * INSERT, UPDATE and DELETE SQL and binds the model's getters to each statement's placeholders in
 * matching order. The Property constants name columns for typed queries, and getProperty resolves
 * a column name back to one of them. Saving uses AutoIncrementModelSaver, and updateAutoIncrement
 * writes a generated id back into the model. Each binder depends on the exact placeholder order of
 * its SQL string, so the column lists and the binding positions must be changed together.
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

public final class DeviceBatterInfo_Table extends ModelAdapter<DeviceBatterInfo> {
    public static final Property<Integer> id = new Property<>(DeviceBatterInfo.class, "id");
    public static final Property<String> uid = new Property<>(DeviceBatterInfo.class, "uid");
    public static final Property<Integer> power = new Property<>(DeviceBatterInfo.class, "power");
    public static final Property<Integer> chargeSource = new Property<>(DeviceBatterInfo.class, "chargeSource");
    public static final Property<Integer> chargeStatus = new Property<>(DeviceBatterInfo.class, "chargeStatus");
    public static final Property<Double> voltmeterTemp = new Property<>(DeviceBatterInfo.class, "voltmeterTemp");
    /**
     * Column order matches the table definition and the column list of the compiled insert.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, uid, power, chargeSource, chargeStatus, voltmeterTemp};

    public DeviceBatterInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final String getTableName() {
        return "`tb_device_batter`";
    }

    @Override
    public final Class<DeviceBatterInfo> getModelClass() {
        return DeviceBatterInfo.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // id is an AUTOINCREMENT primary key, so an insert that omits id lets SQLite assign one.
        return "CREATE TABLE IF NOT EXISTS `tb_device_batter`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `power` INTEGER, `chargeSource` INTEGER, `chargeStatus` INTEGER, `voltmeterTemp` REAL)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DeviceBatterInfo model, int start) {
        statement.bindStringOrNull(start + 1, model.getUid());
        // The int getters widen to long. power and chargeSource are bound as -1 when they were
        // never set.
        statement.bindLong(start + 2, model.getPower());
        statement.bindLong(start + 3, model.getChargeSource());
        statement.bindLong(start + 4, model.getChargeStatus());
        statement.bindDouble(start + 5, model.getVoltmeterTemp());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DeviceBatterInfo model) {
        // Slot 1 takes the id, which is NULL when the model is unsaved, for
        // getCompiledStatementQuery; the shared binder then fills slots 2 to 6.
        statement.bindNumberOrNull(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DeviceBatterInfo model) {
        // Fills the single placeholder of the WHERE `id`=? clause in getDeleteStatementQuery.
        statement.bindNumberOrNull(1, model.getId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DeviceBatterInfo model) {
        // Slots 1 to 6 are the SET list, which includes id itself, and slot 7 is the WHERE id.
        // Both get the same value, so the row keeps its id.
        statement.bindNumberOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getUid());
        statement.bindLong(3, model.getPower());
        statement.bindLong(4, model.getChargeSource());
        statement.bindLong(5, model.getChargeStatus());
        statement.bindDouble(6, model.getVoltmeterTemp());
        statement.bindNumberOrNull(7, model.getId());
    }

    @Override
    public final void bindToContentValues(ContentValues values, DeviceBatterInfo model) {
        // Unlike bindToInsertValues, this also writes id, which is null for an unsaved model.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DeviceBatterInfo model) {
        values.put("`uid`", model.getUid());
        values.put("`power`", model.getPower());
        values.put("`chargeSource`", model.getChargeSource());
        values.put("`chargeStatus`", model.getChargeStatus());
        values.put("`voltmeterTemp`", model.getVoltmeterTemp());
    }

    @Override
    public final Number getAutoIncrementingId(DeviceBatterInfo model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<DeviceBatterInfo> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final void updateAutoIncrement(DeviceBatterInfo model, Number id) {
        // Narrows the generated id with intValue, so a value beyond int range would wrap.
        model.setId(id.intValue());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DeviceBatterInfo model) {
        // Builds the single condition id = model id, which exists below uses for its count query.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final boolean exists(DeviceBatterInfo model, DatabaseWrapper wrapper) {
        // The id check passes for a positive id and for null. It fails for zero or a negative id,
        // which is reported as not existing without a query. Otherwise a count query on the
        // primary condition decides. Example: id 5 runs the query, while id 0 returns false at
        // once.
        return ((model.getId() != null  && model.getId() > 0) || model.getId() == null) &&
                SQLite.selectCountOf().from(DeviceBatterInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DeviceBatterInfo model) {
        // Passes null as the default for id so a missing value stays null, which keeps isAvailable
        // false.
        model.setId(cursor.getIntOrDefault("id", null));
        model.setUid(cursor.getStringOrDefault("uid"));
        model.setPower(cursor.getIntOrDefault("power"));
        model.setChargeSource(cursor.getIntOrDefault("chargeSource"));
        model.setChargeStatus(cursor.getIntOrDefault("chargeStatus"));
        model.setVoltmeterTemp(cursor.getDoubleOrDefault("voltmeterTemp"));
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so SQLite assigns it. This query pairs with bindToInsertStatement called with
        // start 0.
        return "INSERT INTO `tb_device_batter`(`uid`,`power`,`chargeSource`,`chargeStatus`,`voltmeterTemp`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id as the first column. This query pairs with bindToStatement.
        return "INSERT INTO `tb_device_batter`(`id`,`uid`,`power`,`chargeSource`,`chargeStatus`,`voltmeterTemp`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_device_batter` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_device_batter` SET `id`=?,`uid`=?,`power`=?,`chargeSource`=?,`chargeStatus`=?,`voltmeterTemp`=? WHERE `id`=?";
    }

    @Override
    public final DeviceBatterInfo newInstance() {
        // A new instance starts with the field defaults, including power and chargeSource at -1.
        return new DeviceBatterInfo();
    }
    
    @Override
    public final Property getProperty(String columnName) {
        // Names are matched after passing through QueryBuilder.quoteIfNeeded, with backquotes as in
        // the SQL. Any other name throws IllegalArgumentException.
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`id`":
                return id;
            case "`uid`":
                return uid;
            case "`power`":
                return power;
            case "`chargeSource`":
                return chargeSource;
            case "`chargeStatus`":
                return chargeStatus;
            case "`voltmeterTemp`":
                return voltmeterTemp;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}

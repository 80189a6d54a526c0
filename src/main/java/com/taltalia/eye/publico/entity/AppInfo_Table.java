/*
 * Maps AppInfo objects to the tb_app_info table for the DBFlow library. It declares one typed
 * property per column, holds the SQL for create, insert, update and delete, and provides binders
 * that copy model fields into statements or ContentValues and back from cursors. The column order
 * id, accountId, account, password is shared by the property array, the SQL strings and every bind
 * method, so a column change has to be made in all of them. The primary key is id alone, used by
 * delete, by the update WHERE clause and by exists.
 */
package com.taltalia.eye.publico.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
@SuppressWarnings("NullableProblems")
public final class AppInfo_Table extends ModelAdapter<AppInfo> {


    /**
     * Typed column handles used to build query conditions, for example id.eq in
     * getPrimaryConditionClause.
     */
    public static final Property<Long> id = new Property<>(AppInfo.class, "id");

    public static final Property<String> accountId = new Property<>(AppInfo.class, "accountId");

    public static final Property<String> account = new Property<>(AppInfo.class, "account");

    public static final Property<String> password = new Property<>(AppInfo.class, "password");

    /**
     * Follows the same column order as the INSERT and CREATE statements below.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,accountId,account,password};

    public AppInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AppInfo> getModelClass() {
        return AppInfo.class;
    }

    @Override
    public final String getTableName() {
        return "`tb_app_info`";
    }

    @Override
    public final AppInfo newInstance() {
        return new AppInfo();
    }

    @Override
    public final Property getProperty(String columnName) {
        // The name is quoted first, so both id and `id` reach the backtick-quoted cases. Any name
        // outside the four columns throws.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`id`": {
                return id;
            }
            case "`accountId`": {
                return accountId;
            }
            case "`account`": {
                return account;
            }
            case "`password`": {
                return password;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, AppInfo model) {
        // Keys are backtick-quoted column names, matching the quoting in the SQL strings.
        values.put("`id`", model.getId());
        values.put("`accountId`", model.getAccountId());
        values.put("`account`", model.getAccount());
        values.put("`password`", model.getPassword());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AppInfo model, int start) {
        // start shifts every placeholder index. With start 0, the four values bind to positions 1
        // to 4 of the INSERT query.
        statement.bindNumberOrNull(start + 1, model.getId());
        statement.bindStringOrNull(start + 2, model.getAccountId());
        statement.bindStringOrNull(start + 3, model.getAccount());
        statement.bindStringOrNull(start + 4, model.getPassword());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, AppInfo model) {
        // There are five placeholders: the first four set every column, id included, and the fifth
        // binds id again for the WHERE clause. For id 1 this runs UPDATE ... SET `id`=1, ... WHERE
        // `id`=1.
        statement.bindNumberOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getAccountId());
        statement.bindStringOrNull(3, model.getAccount());
        statement.bindStringOrNull(4, model.getPassword());
        statement.bindNumberOrNull(5, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, AppInfo model) {
        statement.bindNumberOrNull(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, AppInfo model) {
        // A missing or null id column loads as null rather than zero. The string columns fall back
        // to the cursor's default.
        model.setId(cursor.getLongOrDefault("id", null));
        model.setAccountId(cursor.getStringOrDefault("accountId"));
        model.setAccount(cursor.getStringOrDefault("account"));
        model.setPassword(cursor.getStringOrDefault("password"));
    }

    @Override
    public final boolean exists(AppInfo model, DatabaseWrapper wrapper) {
        // Existence means at least one row matches the model's id through the primary-key clause.
        return SQLite.selectCountOf().from(AppInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(AppInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_app_info` SET `id`=?,`accountId`=?,`account`=?,`password`=? WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_app_info`(`id`,`accountId`,`account`,`password`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_app_info` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets the statement run repeatedly. id is the primary key, so there is at
        // most one row per id.
        return "CREATE TABLE IF NOT EXISTS `tb_app_info`(`id` INTEGER, `accountId` TEXT, `account` TEXT, `password` TEXT, PRIMARY KEY(`id`))";
    }
}

/*
 * Maps Device objects to rows of table tb_device_4 as a DBFlow ModelAdapter. The Property
 * constants name the columns for queries, the SQL strings define the table and its insert, update
 * and delete statements, and the bind methods fill those statements' placeholders from Device
 * fields in the same column order. loadFromCursor reads a row back, and the auto-increment methods
 * let DBFlow write the generated no key into the model after an insert. Adding or moving a column
 * means changing the properties, the column array, getProperty, every SQL string and every bind
 * and load method together.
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

public final class Device_Table extends ModelAdapter<Device> {
    /**
     * no is the auto-increment primary key; the update, delete and exists paths find rows only by
     * this column.
     */
    public static final Property<Long> no = new Property<>(Device.class, "no");

    public static final Property<String> cid = new Property<>(Device.class, "cid");

    public static final Property<String> deviceName = new Property<>(Device.class, "deviceName");

    public static final Property<String> deviceType = new Property<>(Device.class, "deviceType");

    public static final Property<String> transparentBaseData = new Property<>(Device.class, "transparentBaseData");

    public static final Property<String> defaultOutAuthCode = new Property<>(Device.class, "defaultOutAuthCode");

    public static final Property<Integer> deviceModel = new Property<>(Device.class, "deviceModel");

    public static final Property<String> authCode = new Property<>(Device.class, "authCode");

    public static final Property<Integer> deviceCategory = new Property<>(Device.class, "deviceCategory");

    public static final Property<String> permission = new Property<>(Device.class, "permission");

    public static final Property<Integer> cloudType = new Property<>(Device.class, "cloudType");

    public static final Property<String> userId = new Property<>(Device.class, "userId");

    public static final Property<Long> devicePropertyStatus = new Property<>(Device.class, "devicePropertyStatus");

    public static final Property<Long> deviceConfigState = new Property<>(Device.class, "deviceConfigState");

    public static final Property<Long> deviceSwitchState = new Property<>(Device.class, "deviceSwitchState");

    public static final Property<Integer> addType = new Property<>(Device.class, "addType");

    /**
     * The 16 columns in table order, which is the same order used by the SQL strings and the bind
     * and load methods.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{no, cid, deviceName, deviceType, transparentBaseData, defaultOutAuthCode, deviceModel, authCode, deviceCategory, permission, cloudType, userId, devicePropertyStatus, deviceConfigState, deviceSwitchState, addType};

    public Device_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Device> getModelClass() {
        return Device.class;
    }

    @Override
    public final String getTableName() {
        // The backtick-quoted name is the same one written into every SQL string below.
        return "`tb_device_4`";
    }

    @Override
    public final Device newInstance() {
        return new Device();
    }

    @Override
    public final Property getProperty(String columnName) {
        // The name is wrapped in backticks when not already quoted, so "cid" and "`cid`" both
        // resolve to cid. Any name not listed throws IllegalArgumentException.
        String quoteColumnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoteColumnName) {
            case "`no`": {
                return no;
            }
            case "`cid`": {
                return cid;
            }
            case "`deviceName`": {
                return deviceName;
            }
            case "`deviceType`": {
                return deviceType;
            }
            case "`transparentBaseData`": {
                return transparentBaseData;
            }
            case "`defaultOutAuthCode`": {
                return defaultOutAuthCode;
            }
            case "`deviceModel`": {
                return deviceModel;
            }
            case "`authCode`": {
                return authCode;
            }
            case "`deviceCategory`": {
                return deviceCategory;
            }
            case "`permission`": {
                return permission;
            }
            case "`cloudType`": {
                return cloudType;
            }
            case "`userId`": {
                return userId;
            }
            case "`devicePropertyStatus`": {
                return devicePropertyStatus;
            }
            case "`deviceConfigState`": {
                return deviceConfigState;
            }
            case "`deviceSwitchState`": {
                return deviceSwitchState;
            }
            case "`addType`": {
                return addType;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getCreationQuery() {
        // UNIQUE(cid, addType) ON CONFLICT REPLACE means inserting a row whose cid and addType
        // match an existing row deletes the old row and stores the new one with a new no. One cid
        // can therefore have one row per addType.
        return "CREATE TABLE IF NOT EXISTS `tb_device_4`(`no` INTEGER PRIMARY KEY AUTOINCREMENT, `cid` TEXT, `deviceName` TEXT, `deviceType` TEXT, `transparentBaseData` TEXT, `defaultOutAuthCode` TEXT, `deviceModel` INTEGER, `authCode` TEXT, `deviceCategory` INTEGER, `permission` TEXT, `cloudType` INTEGER, `userId` TEXT, `devicePropertyStatus` INTEGER, `deviceConfigState` INTEGER, `deviceSwitchState` INTEGER, `addType` INTEGER, UNIQUE(`cid`,`addType`) ON CONFLICT REPLACE)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // no is left out so SQLite assigns it; the 15 placeholders run from cid to addType.
        return "INSERT INTO `tb_device_4`(`cid`,`deviceName`,`deviceType`,`transparentBaseData`,`defaultOutAuthCode`,`deviceModel`,`authCode`,`deviceCategory`,`permission`,`cloudType`,`userId`,`devicePropertyStatus`,`deviceConfigState`,`deviceSwitchState`,`addType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike the insert query, this one includes no as placeholder 1, with the other 15
        // columns after it; bindToStatement fills it in that layout.
        return "INSERT INTO `tb_device_4`(`no`,`cid`,`deviceName`,`deviceType`,`transparentBaseData`,`defaultOutAuthCode`,`deviceModel`,`authCode`,`deviceCategory`,`permission`,`cloudType`,`userId`,`devicePropertyStatus`,`deviceConfigState`,`deviceSwitchState`,`addType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // All 16 columns are set, and no is bound again as placeholder 17 for the WHERE clause.
        return "UPDATE `tb_device_4` SET `no`=?,`cid`=?,`deviceName`=?,`deviceType`=?,`transparentBaseData`=?,`defaultOutAuthCode`=?,`deviceModel`=?,`authCode`=?,`deviceCategory`=?,`permission`=?,`cloudType`=?,`userId`=?,`devicePropertyStatus`=?,`deviceConfigState`=?,`deviceSwitchState`=?,`addType`=? WHERE `no`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_device_4` WHERE `no`=?";
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Device model) {
        // no is added first, then the same columns the insert path adds; keys keep their backticks
        // to match the quoted column names.
        contentValues.put("`no`", model.getNo());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Device model) {
        // cid, deviceModel, cloudType and addType are read as fields on the model, not through
        // getters.
        contentValues.put("`cid`", model.cid);
        contentValues.put("`deviceName`", model.getDeviceName());
        contentValues.put("`deviceType`", model.getDeviceType());
        contentValues.put("`transparentBaseData`", model.getTransparentBaseData());
        contentValues.put("`defaultOutAuthCode`", model.getDefaultOutAuthCode());
        contentValues.put("`deviceModel`", model.deviceModel);
        contentValues.put("`authCode`", model.getAuthCode());
        contentValues.put("`deviceCategory`", model.getDeviceCategory());
        contentValues.put("`permission`", model.getPermission());
        contentValues.put("`cloudType`", model.cloudType);
        contentValues.put("`userId`", model.getUserId());
        contentValues.put("`devicePropertyStatus`", model.getDevicePropertyStatus());
        contentValues.put("`deviceConfigState`", model.getDeviceConfigState());
        contentValues.put("`deviceSwitchState`", model.getDeviceSwitchState());
        contentValues.put("`addType`", model.addType);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Device model) {
        // no is bound at 1 and the rest start after it. With start 1, cid lands at 2 and addType
        // at 16, matching the compiled query.
        statement.bindNumberOrNull(1, model.getNo());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Device model, int start) {
        // Each column is offset from start. With start 0, cid is placeholder 1 and addType is 15,
        // the insert query's layout; with start 1 they shift by one.
        statement.bindStringOrNull(start + 1, model.cid);
        statement.bindStringOrNull(start + 2, model.getDeviceName());
        statement.bindStringOrNull(start + 3, model.getDeviceType());
        statement.bindStringOrNull(start + 4, model.getTransparentBaseData());
        statement.bindStringOrNull(start + 5, model.getDefaultOutAuthCode());
        // deviceModel, cloudType, deviceConfigState and addType are bound with bindLong and so are
        // never stored as NULL. The columns bound with bindNumberOrNull or bindStringOrNull can be
        // NULL.
        statement.bindLong(start + 6, model.deviceModel);
        statement.bindStringOrNull(start + 7, model.getAuthCode());
        statement.bindNumberOrNull(start + 8, model.getDeviceCategory());
        statement.bindStringOrNull(start + 9, model.getPermission());
        statement.bindLong(start + 10, model.cloudType);
        statement.bindStringOrNull(start + 11, model.getUserId());
        statement.bindNumberOrNull(start + 12, model.getDevicePropertyStatus());
        statement.bindLong(start + 13, model.getDeviceConfigState());
        statement.bindNumberOrNull(start + 14, model.getDeviceSwitchState());
        statement.bindLong(start + 15, model.addType);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Device model) {
        // no fills placeholder 1 here and again 17 for the WHERE clause; placeholders 2 to 16 keep
        // the insert column order.
        statement.bindNumberOrNull(1, model.getNo());
        statement.bindStringOrNull(2, model.cid);
        statement.bindStringOrNull(3, model.getDeviceName());
        statement.bindStringOrNull(4, model.getDeviceType());
        statement.bindStringOrNull(5, model.getTransparentBaseData());
        statement.bindStringOrNull(6, model.getDefaultOutAuthCode());
        statement.bindLong(7, model.deviceModel);
        statement.bindStringOrNull(8, model.getAuthCode());
        statement.bindNumberOrNull(9, model.getDeviceCategory());
        statement.bindStringOrNull(10, model.getPermission());
        statement.bindLong(11, model.cloudType);
        statement.bindStringOrNull(12, model.getUserId());
        statement.bindNumberOrNull(13, model.getDevicePropertyStatus());
        statement.bindLong(14, model.getDeviceConfigState());
        statement.bindNumberOrNull(15, model.getDeviceSwitchState());
        statement.bindLong(16, model.addType);
        statement.bindNumberOrNull(17, model.getNo());
    }

    @Override
    public final boolean exists(Device model, DatabaseWrapper wrapper) {
        // When no is positive or null, a count query on the primary key decides the result; a no
        // of zero or below gives false without touching the database. For example, no = 5 runs the
        // query, and no = 0 returns false.
        return ((model.getNo() != null && model.getNo() > 0) || model.getNo() == null) && SQLite.selectCountOf().from(Device.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Device model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only no is matched; the cid and addType uniqueness plays no part in finding a row here.
        clause.and(no.eq(model.getNo()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Device model) {
        // no, deviceCategory, devicePropertyStatus and deviceSwitchState are read with a null
        // default, so NULL cells stay null on the model. The other columns fall back to the
        // cursor's default for their type.
        model.setNo(cursor.getLongOrDefault("no", null));
        model.cid = cursor.getStringOrDefault("cid");
        model.setDeviceName(cursor.getStringOrDefault("deviceName"));
        model.setDeviceType(cursor.getStringOrDefault("deviceType"));
        model.setTransparentBaseData(cursor.getStringOrDefault("transparentBaseData"));
        model.setDefaultOutAuthCode(cursor.getStringOrDefault("defaultOutAuthCode"));
        model.deviceModel = cursor.getIntOrDefault("deviceModel");
        model.setAuthCode(cursor.getStringOrDefault("authCode"));
        model.setDeviceCategory(cursor.getIntOrDefault("deviceCategory", null));
        model.setPermission(cursor.getStringOrDefault("permission"));
        model.cloudType = cursor.getIntOrDefault("cloudType");
        model.setUserId(cursor.getStringOrDefault("userId"));
        model.setDevicePropertyStatus(cursor.getLongOrDefault("devicePropertyStatus", null));
        model.setDeviceConfigState(cursor.getLongOrDefault("deviceConfigState"));
        model.setDeviceSwitchState(cursor.getLongOrDefault("deviceSwitchState", null));
        model.addType = cursor.getIntOrDefault("addType");
    }

    @Override
    public final void updateAutoIncrement(Device model, Number id) {
        // Stores the key SQLite generated on insert, so later updates and deletes, which match on
        // no, find the row.
        model.setNo(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(Device model) {
        // Returns null until the model has been inserted or loaded from a row.
        return model.getNo();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "no";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final ModelSaver<Device> createSingleModelSaver() {
        // A saver for models with an auto-incrementing key; DBFlow writes the new key back through
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<Device>();
    }
}

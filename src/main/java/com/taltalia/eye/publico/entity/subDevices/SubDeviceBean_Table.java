/*
 * Maps SubDeviceBean objects to and from rows of the SQLite table `tb_sub_device_2` for the DBFlow
 * ORM. Static Property fields name the 27 columns for query building. The SQL strings and the bind
 * methods must agree column for column: insert binds 26 values without `no`, the full insert puts
 * `no` in front, and update binds `no` again for its WHERE clause. Rows are read back by
 * loadFromCursor into a bean from newInstance. After an insert, the generated key is copied into
 * the model's `no` through updateAutoIncrement.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.content.ContentValues;

import com.taltalia.eye.publico.entity.Device;
import com.raizlabs.android.dbflow.config.FlowManager;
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

/**
 * DBFlow saves, loads, deletes and checks SubDeviceBean rows through this adapter, and all of its
 * SQL targets `tb_sub_device_2` rather than a name derived from the bean class.
 */
public final class SubDeviceBean_Table extends ModelAdapter<SubDeviceBean> {

  /**
   * Primary Key
   */
  public static final Property<Long> no = new Property<Long>(SubDeviceBean.class, "no");

  /**
   * Foreign Key
   */
  public static final Property<Long> deviceNo = new Property<Long>(SubDeviceBean.class, "deviceNo");

  public static final Property<String> code = new Property<String>(SubDeviceBean.class, "code");

  public static final Property<String> parentCode = new Property<String>(SubDeviceBean.class, "parentCode");

  public static final Property<String> name = new Property<String>(SubDeviceBean.class, "name");

  /**
   * This flag and enable are stored as INTEGER 1 or 0 in the table; the bind methods convert them
   * and loadFromCursor converts them back.
   */
  public static final Property<Boolean> visibility = new Property<Boolean>(SubDeviceBean.class, "visibility");

  public static final Property<Integer> id = new Property<Integer>(SubDeviceBean.class, "id");

  public static final Property<Integer> type = new Property<Integer>(SubDeviceBean.class, "type");

  public static final Property<Integer> subType = new Property<Integer>(SubDeviceBean.class, "subType");

  public static final Property<Boolean> enable = new Property<Boolean>(SubDeviceBean.class, "enable");

  public static final Property<Integer> source = new Property<Integer>(SubDeviceBean.class, "source");

  public static final Property<String> powers = new Property<String>(SubDeviceBean.class, "powers");

  public static final Property<String> weekdays = new Property<String>(SubDeviceBean.class, "weekdays");

  public static final Property<String> periods = new Property<String>(SubDeviceBean.class, "periods");

  public static final Property<Long> deviceSwitchState = new Property<Long>(SubDeviceBean.class, "deviceSwitchState");

  public static final Property<String> ability = new Property<String>(SubDeviceBean.class, "ability");

  /**
   * The numbered int, string and double columns have no fixed meaning in the schema; they are
   * written and read like any other column, and the code that uses them decides what they hold.
   */
  public static final Property<Integer> intArg1 = new Property<Integer>(SubDeviceBean.class, "intArg1");

  public static final Property<Integer> intArg2 = new Property<Integer>(SubDeviceBean.class, "intArg2");

  public static final Property<Integer> intArg3 = new Property<Integer>(SubDeviceBean.class, "intArg3");

  public static final Property<Integer> intArg4 = new Property<Integer>(SubDeviceBean.class, "intArg4");

  public static final Property<Integer> intArg5 = new Property<Integer>(SubDeviceBean.class, "intArg5");

  public static final Property<String> stringArg1 = new Property<String>(SubDeviceBean.class, "stringArg1");

  public static final Property<String> stringArg2 = new Property<String>(SubDeviceBean.class, "stringArg2");

  public static final Property<String> stringArg3 = new Property<String>(SubDeviceBean.class, "stringArg3");

  public static final Property<Double> doubleArg1 = new Property<Double>(SubDeviceBean.class, "doubleArg1");

  public static final Property<Double> doubleArg2 = new Property<Double>(SubDeviceBean.class, "doubleArg2");

  public static final Property<Double> doubleArg3 = new Property<Double>(SubDeviceBean.class, "doubleArg3");

  /**
   * The order here matches the compiled insert and the update SET list. getAllColumnProperties
   * hands out this same array, so changing an element affects every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {no, deviceNo, code, parentCode, name, visibility, id, type, subType, enable, source, powers, weekdays, periods, deviceSwitchState, ability, intArg1, intArg2, intArg3, intArg4, intArg5, stringArg1, stringArg2, stringArg3, doubleArg1, doubleArg2, doubleArg3};

  public SubDeviceBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * AutoIncrementModelSaver fits because `no` is an AUTOINCREMENT key. It works with
   * getAutoIncrementingId to read that key and with updateAutoIncrement to write it back after an
   * insert.
   */
  @Override
  public final ModelSaver<SubDeviceBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<SubDeviceBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Must name the same column that getCreationQuery declares as INTEGER PRIMARY KEY AUTOINCREMENT.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "no";
  }

  /**
   * Full insert over all 27 columns, `no` included, for when the key is supplied explicitly;
   * bindToStatement fills its placeholders.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `tb_sub_device_2`(`no`,`deviceNo`,`code`,`parentCode`,`name`,`visibility`,`id`,`type`,`subType`,`enable`,`source`,`powers`,`weekdays`,`periods`,`deviceSwitchState`,`ability`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`intArg5`,`stringArg1`,`stringArg2`,`stringArg3`,`doubleArg1`,`doubleArg2`,`doubleArg3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The UNIQUE clause over deviceNo, id, type, subType and source uses ON CONFLICT REPLACE. Saving
   * a row whose five values equal an existing row's deletes the old row and inserts the new one,
   * and a row inserted without `no` gets a fresh key. The referenced table's name is fetched from
   * FlowManager each time this runs.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `tb_sub_device_2`(`no` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceNo` INTEGER, `code` TEXT, `parentCode` TEXT, `name` TEXT, `visibility` INTEGER, `id` INTEGER, `type` INTEGER, `subType` INTEGER, `enable` INTEGER, `source` INTEGER, `powers` TEXT, `weekdays` TEXT, `periods` TEXT, `deviceSwitchState` INTEGER, `ability` TEXT, `intArg1` INTEGER, `intArg2` INTEGER, `intArg3` INTEGER, `intArg4` INTEGER, `intArg5` INTEGER, `stringArg1` TEXT, `stringArg2` TEXT, `stringArg3` TEXT, `doubleArg1` REAL, `doubleArg2` REAL, `doubleArg3` REAL, UNIQUE(`deviceNo`,`id`,`type`,`subType`,`source`) ON CONFLICT REPLACE, FOREIGN KEY(`deviceNo`) REFERENCES " + FlowManager.getTableName(Device.class) + "(`no`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Its one placeholder is filled by bindToDeleteStatement with the model's `no`.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `tb_sub_device_2` WHERE `no`=?";
  }

  /**
   * Leaves out `no` so that SQLite assigns the next AUTOINCREMENT value. Its 26 placeholders are
   * filled by bindToInsertStatement with start 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `tb_sub_device_2`(`deviceNo`,`code`,`parentCode`,`name`,`visibility`,`id`,`type`,`subType`,`enable`,`source`,`powers`,`weekdays`,`periods`,`deviceSwitchState`,`ability`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`intArg5`,`stringArg1`,`stringArg2`,`stringArg3`,`doubleArg1`,`doubleArg2`,`doubleArg3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final Class<SubDeviceBean> getModelClass() {
    return SubDeviceBean.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "name" and "`name`" both resolve to the
    // same Property. Any name not in the switch, including one from another table, reaches the
    // default and throws IllegalArgumentException.
    final String quoteIfNeeded = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoteIfNeeded) {
      case "`no`":
        return no;
      case "`deviceNo`":
        return deviceNo;
      case "`code`":
        return code;
      case "`parentCode`":
        return parentCode;
      case "`name`":
        return name;
      case "`visibility`":
        return visibility;
      case "`id`":
        return id;
      case "`type`":
        return type;
      case "`subType`":
        return subType;
      case "`enable`":
        return enable;
      case "`source`":
        return source;
      case "`powers`":
        return powers;
      case "`weekdays`":
        return weekdays;
      case "`periods`":
        return periods;
      case "`deviceSwitchState`":
        return deviceSwitchState;
      case "`ability`":
        return ability;
      case "`intArg1`":
        return intArg1;
      case "`intArg2`":
        return intArg2;
      case "`intArg3`":
        return intArg3;
      case "`intArg4`":
        return intArg4;
      case "`intArg5`":
        return intArg5;
      case "`stringArg1`":
        return stringArg1;
      case "`stringArg2`":
        return stringArg2;
      case "`stringArg3`":
        return stringArg3;
      case "`doubleArg1`":
        return doubleArg1;
      case "`doubleArg2`":
        return doubleArg2;
      case "`doubleArg3`":
        return doubleArg3;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    // Returned already backtick-quoted, the same form the SQL strings use.
    return "`tb_sub_device_2`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets all 27 columns including `no` and matches the row by `no`, which is why
    // bindToUpdateStatement binds the key twice.
    return "UPDATE `tb_sub_device_2` SET `no`=?,`deviceNo`=?,`code`=?,`parentCode`=?,`name`=?,`visibility`=?,`id`=?,`type`=?,`subType`=?,`enable`=?,`source`=?,`powers`=?,`weekdays`=?,`periods`=?,`deviceSwitchState`=?,`ability`=?,`intArg1`=?,`intArg2`=?,`intArg3`=?,`intArg4`=?,`intArg5`=?,`stringArg1`=?,`stringArg2`=?,`stringArg3`=?,`doubleArg1`=?,`doubleArg2`=?,`doubleArg3`=? WHERE `no`=?";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, SubDeviceBean model) {
    // Used by ContentValues-based writes: puts `no` first, then the 26 values shared with inserts.
    // Keys are backtick-quoted like the column names in the SQL.
    contentValues.put("`no`", model.getNo());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, SubDeviceBean model) {
    databaseStatement.bindNumberOrNull(1, model.getNo());
  }

  /**
   * Binds the 26 non-key columns at positions 1+start through 26+start. start is 0 for the plain
   * insert and 1 when bindToStatement has already placed `no` first; with start=1, deviceNo lands
   * at 2 and doubleArg3 at 27. The order must follow getInsertStatementQuery exactly.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, SubDeviceBean model, int start) {
    // Values that can be null use the OrNull binders, so a null becomes SQL NULL. The remaining
    // values go through bindLong or bindDouble.
    databaseStatement.bindNumberOrNull(1 + start, model.getDeviceNo());
    databaseStatement.bindStringOrNull(2 + start, model.getCode());
    databaseStatement.bindStringOrNull(3 + start, model.getParentCode());
    databaseStatement.bindStringOrNull(4 + start, model.getName());
    // true is bound as 1L and false as 0L, which loadFromCursor turns back into a boolean with
    // getBoolean.
    databaseStatement.bindLong(5 + start, model.isVisibility() ? 1L : 0L);
    databaseStatement.bindLong(6 + start, model.getId());
    databaseStatement.bindLong(7 + start, model.getType());
    databaseStatement.bindLong(8 + start, model.getSubType());
    databaseStatement.bindLong(9 + start, model.isEnable() ? 1L : 0L);
    databaseStatement.bindLong(10 + start, model.getSource());
    databaseStatement.bindStringOrNull(11 + start, model.getPowers());
    databaseStatement.bindStringOrNull(12 + start, model.getWeekdays());
    databaseStatement.bindStringOrNull(13 + start, model.getPeriods());
    databaseStatement.bindLong(14 + start, model.getDeviceSwitchState());
    databaseStatement.bindStringOrNull(15 + start, model.getAbility());
    databaseStatement.bindLong(16 + start, model.getIntArg1());
    databaseStatement.bindLong(17 + start, model.getIntArg2());
    databaseStatement.bindLong(18 + start, model.getIntArg3());
    databaseStatement.bindLong(19 + start, model.getIntArg4());
    databaseStatement.bindLong(20 + start, model.getIntArg5());
    databaseStatement.bindStringOrNull(21 + start, model.getStringArg1());
    databaseStatement.bindStringOrNull(22 + start, model.getStringArg2());
    databaseStatement.bindStringOrNull(23 + start, model.getStringArg3());
    databaseStatement.bindDouble(24 + start, model.getDoubleArg1());
    databaseStatement.bindDouble(25 + start, model.getDoubleArg2());
    databaseStatement.bindDouble(26 + start, model.getDoubleArg3());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, SubDeviceBean model) {
    contentValues.put("`deviceNo`", model.getDeviceNo());
    contentValues.put("`code`", model.getCode());
    contentValues.put("`parentCode`", model.getParentCode());
    contentValues.put("`name`", model.getName());
    contentValues.put("`visibility`", model.isVisibility() ? 1 : 0);
    contentValues.put("`id`", model.getId());
    contentValues.put("`type`", model.getType());
    contentValues.put("`subType`", model.getSubType());
    contentValues.put("`enable`", model.isEnable() ? 1 : 0);
    contentValues.put("`source`", model.getSource());
    contentValues.put("`powers`", model.getPowers());
    contentValues.put("`weekdays`", model.getWeekdays());
    contentValues.put("`periods`", model.getPeriods());
    contentValues.put("`deviceSwitchState`", model.getDeviceSwitchState());
    contentValues.put("`ability`", model.getAbility());
    contentValues.put("`intArg1`", model.getIntArg1());
    contentValues.put("`intArg2`", model.getIntArg2());
    contentValues.put("`intArg3`", model.getIntArg3());
    contentValues.put("`intArg4`", model.getIntArg4());
    contentValues.put("`intArg5`", model.getIntArg5());
    contentValues.put("`stringArg1`", model.getStringArg1());
    contentValues.put("`stringArg2`", model.getStringArg2());
    contentValues.put("`stringArg3`", model.getStringArg3());
    contentValues.put("`doubleArg1`", model.getDoubleArg1());
    contentValues.put("`doubleArg2`", model.getDoubleArg2());
    contentValues.put("`doubleArg3`", model.getDoubleArg3());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, SubDeviceBean model) {
    databaseStatement.bindNumberOrNull(1, model.getNo());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, SubDeviceBean model) {
    databaseStatement.bindNumberOrNull(1, model.getNo());
    databaseStatement.bindNumberOrNull(2, model.getDeviceNo());
    databaseStatement.bindStringOrNull(3, model.getCode());
    databaseStatement.bindStringOrNull(4, model.getParentCode());
    databaseStatement.bindStringOrNull(5, model.getName());
    databaseStatement.bindLong(6, model.isVisibility() ? 1L : 0L);
    databaseStatement.bindLong(7, model.getId());
    databaseStatement.bindLong(8, model.getType());
    databaseStatement.bindLong(9, model.getSubType());
    databaseStatement.bindLong(10, model.isEnable() ? 1L : 0L);
    databaseStatement.bindLong(11, model.getSource());
    databaseStatement.bindStringOrNull(12, model.getPowers());
    databaseStatement.bindStringOrNull(13, model.getWeekdays());
    databaseStatement.bindStringOrNull(14, model.getPeriods());
    databaseStatement.bindLong(15, model.getDeviceSwitchState());
    databaseStatement.bindStringOrNull(16, model.getAbility());
    databaseStatement.bindLong(17, model.getIntArg1());
    databaseStatement.bindLong(18, model.getIntArg2());
    databaseStatement.bindLong(19, model.getIntArg3());
    databaseStatement.bindLong(20, model.getIntArg4());
    databaseStatement.bindLong(21, model.getIntArg5());
    databaseStatement.bindStringOrNull(22, model.getStringArg1());
    databaseStatement.bindStringOrNull(23, model.getStringArg2());
    databaseStatement.bindStringOrNull(24, model.getStringArg3());
    databaseStatement.bindDouble(25, model.getDoubleArg1());
    databaseStatement.bindDouble(26, model.getDoubleArg2());
    databaseStatement.bindDouble(27, model.getDoubleArg3());
    databaseStatement.bindNumberOrNull(28, model.getNo());
  }

  @Override
  public final boolean exists(SubDeviceBean model, DatabaseWrapper wrapper) {
    // Returns false without touching the database when `no` is set but zero or negative; for
    // example, no=0 yields false and runs no query. For a positive or null `no`, it counts rows
    // matching getPrimaryConditionClause and reports whether any exist.
    return ((model.getNo() != null && model.getNo() > 0) || model.getNo() == null) && SQLite.selectCountOf().from(SubDeviceBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(SubDeviceBean model) {
    return model.getNo();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SubDeviceBean model) {
    // The clause has a single equality on `no`; exists depends on it to find the model's row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(no.eq(model.getNo()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SubDeviceBean model) {
    model.setNo(cursor.getLongOrDefault("no", null));
    model.setDeviceNo(cursor.getLongOrDefault("deviceNo", null));
    model.setCode(cursor.getStringOrDefault("code"));
    model.setParentCode(cursor.getStringOrDefault("parentCode"));
    model.setName(cursor.getStringOrDefault("name"));
    // The two flags are read by hand: when the column is absent (index -1) or NULL, the flag is
    // set to false.
    int indexvisibility = cursor.getColumnIndex("visibility");
    if (indexvisibility != -1 && !cursor.isNull(indexvisibility)) {
      model.setVisibility(cursor.getBoolean(indexvisibility));
    } else {
      model.setVisibility(false);
    }
    model.setId(cursor.getIntOrDefault("id"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setSubType(cursor.getIntOrDefault("subType"));
    int indexenable = cursor.getColumnIndex("enable");
    if (indexenable != -1 && !cursor.isNull(indexenable)) {
      model.setEnable(cursor.getBoolean(indexenable));
    } else {
      model.setEnable(false);
    }
    model.setSource(cursor.getIntOrDefault("source"));
    model.setPowers(cursor.getStringOrDefault("powers"));
    model.setWeekdays(cursor.getStringOrDefault("weekdays"));
    model.setPeriods(cursor.getStringOrDefault("periods"));
    model.setDeviceSwitchState(cursor.getLongOrDefault("deviceSwitchState"));
    model.setAbility(cursor.getStringOrDefault("ability"));
    model.setIntArg1(cursor.getIntOrDefault("intArg1"));
    model.setIntArg2(cursor.getIntOrDefault("intArg2"));
    model.setIntArg3(cursor.getIntOrDefault("intArg3"));
    model.setIntArg4(cursor.getIntOrDefault("intArg4"));
    model.setIntArg5(cursor.getIntOrDefault("intArg5"));
    model.setStringArg1(cursor.getStringOrDefault("stringArg1"));
    model.setStringArg2(cursor.getStringOrDefault("stringArg2"));
    model.setStringArg3(cursor.getStringOrDefault("stringArg3"));
    model.setDoubleArg1(cursor.getDoubleOrDefault("doubleArg1"));
    model.setDoubleArg2(cursor.getDoubleOrDefault("doubleArg2"));
    model.setDoubleArg3(cursor.getDoubleOrDefault("doubleArg3"));
  }

  @Override
  public final SubDeviceBean newInstance() {
    // Blank bean that loadFromCursor then fills.
    return new SubDeviceBean();
  }

  @Override
  public final void updateAutoIncrement(SubDeviceBean model, Number id) {
    // Receives the row id produced by an insert and stores it in `no`, so later update, delete and
    // exists calls address the new row. id must not be null, since longValue is called on it.
    model.setNo(id.longValue());
  }
}

/*
 * Maps Channel objects to and from the SQLite table `tb_channel_3`, which has eight columns,
 * through the DBFlow ModelAdapter contract. Typed Property fields name each column for query
 * building, and the bind methods fill the `?` slots of the fixed INSERT, UPDATE and DELETE strings
 * in the same column order those strings list. The id column is an autoincrement primary key.
 * Deletes, updates and existence checks all locate rows by id, and updateAutoIncrement writes the
 * database-assigned id back onto the model after an insert. loadFromCursor does the reverse
 * mapping, copying a cursor row onto a fresh Channel from newInstance.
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

public final class Channel_Table extends ModelAdapter<Channel> {
  /**
   * Typed column handles for building queries against this table; id is the key that every delete,
   * update and existence check matches on.
   */
  public static final Property<Long> id = new Property<Long>(
      Channel.class, "id");

  public static final Property<String> cid = new Property<String>(
      Channel.class, "cid");

  public static final Property<String> chanName = new Property<String>(
      Channel.class, "chanName");

  public static final Property<Integer> channelNo = new Property<Integer>(
      Channel.class, "channelNo");

  public static final Property<Integer> addType = new Property<Integer>(
      Channel.class, "addType");

  public static final Property<Long> switchState = new Property<Long>(
      Channel.class, "switchState");

  public static final Property<String> thumbnail = new Property<String>(
      Channel.class, "thumbnail");

  public static final Property<String> ability = new Property<String>(
      Channel.class, "ability");

  /**
   * The order here matches the creation query and the full insert: id first, then the seven data
   * columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {
    id,
    cid,
    chanName,
    channelNo,
    addType,
    switchState,
    thumbnail,
    ability
  };

  public Channel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the column that the creation query declares AUTOINCREMENT, which
    // getAutoIncrementingId and updateAutoIncrement read and write.
    return "id";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Channel model) {
    // The id goes in first and bindToInsertValues adds the other seven columns, so the map ends up
    // holding all eight.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Channel model) {
    // The single slot matches the one placeholder in getDeleteStatementQuery.
    databaseStatement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Channel model,
      int start) {
    // Slots are offset by start. With start 0 the seven values fill placeholders 1 to 7 of
    // getInsertStatementQuery; bindToStatement passes 1, so they fill 2 to 8 after id. Any
    // reordering here must also be made in the query strings.
    databaseStatement.bindStringOrNull(start + 1, model.getCid());
    databaseStatement.bindStringOrNull(start + 2, model.getChanName());
    databaseStatement.bindLong(start + 3, model.getChannelNo());
    databaseStatement.bindLong(start + 4, model.getAddType());
    // switchState is a nullable number, so a null becomes SQL NULL, while channelNo and addType go
    // through bindLong.
    databaseStatement.bindNumberOrNull(start + 5, model.getSwitchState());
    databaseStatement.bindStringOrNull(start + 6, model.getThumbnail());
    databaseStatement.bindStringOrNull(start + 7, model.getAbility());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Channel model) {
    contentValues.put("`cid`", model.getCid());
    contentValues.put("`chanName`", model.getChanName());
    contentValues.put("`channelNo`", model.getChannelNo());
    contentValues.put("`addType`", model.getAddType());
    contentValues.put("`switchState`", model.getSwitchState());
    contentValues.put("`thumbnail`", model.getThumbnail());
    contentValues.put("`ability`", model.getAbility());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, Channel model) {
    // Slot 1 is the id placeholder of getCompiledStatementQuery.
    databaseStatement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Channel model) {
    // Slots 1 to 8 fill the SET list of getUpdateStatementQuery and slot 9 fills its WHERE, so the
    // same id is written back and also used to find the row.
    databaseStatement.bindNumberOrNull(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getCid());
    databaseStatement.bindStringOrNull(3, model.getChanName());
    databaseStatement.bindLong(4, model.getChannelNo());
    databaseStatement.bindLong(5, model.getAddType());
    databaseStatement.bindNumberOrNull(6, model.getSwitchState());
    databaseStatement.bindStringOrNull(7, model.getThumbnail());
    databaseStatement.bindStringOrNull(8, model.getAbility());
    databaseStatement.bindNumberOrNull(9, model.getId());
  }

  @Override
  public final boolean exists(Channel model, DatabaseWrapper db) {
    // Returns false without querying only when id is set but not positive, such as 0 or -1. A
    // positive or null id runs a count against the primary clause and reports whether any row
    // matched.
    return (model.getId() != null && model.getId() > 0 || model.getId() == null) && SQLite.selectCountOf().from(Channel.class).where(getPrimaryConditionClause(model)).hasData(db);
  }

  @Override
  public final Number getAutoIncrementingId(Channel model) {
    // Returns the boxed id unchanged, so it stays null until the model has been inserted or
    // loaded.
    return model.getId();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Channel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id is the only key column, so the clause holds a single equality term.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this again a no-op once the table exists.
    return "CREATE TABLE IF NOT EXISTS `tb_channel_3`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cid` TEXT, `chanName` TEXT, `channelNo` INTEGER, `addType` INTEGER, `switchState` INTEGER, `thumbnail` TEXT, `ability` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Channel model) {
    // The two Long columns pass null as the fallback, so a missing or NULL value stays null on the
    // model instead of turning into a number.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setCid(cursor.getStringOrDefault("cid"));
    model.setChanName(cursor.getStringOrDefault("chanName"));
    model.setChannelNo(cursor.getIntOrDefault("channelNo"));
    model.setAddType(cursor.getIntOrDefault("addType"));
    model.setSwitchState(cursor.getLongOrDefault("switchState", null));
    model.setThumbnail(cursor.getStringOrDefault("thumbnail"));
    model.setAbility(cursor.getStringOrDefault("ability"));
  }

  @Override
  public final void updateAutoIncrement(Channel model, Number id) {
    // Stores the row id reported after an insert, converting whatever Number arrives with
    // longValue.
    model.setId(id.longValue());
  }

  @Override
  public final ModelSaver<Channel> createSingleModelSaver() {
    // Returns the saver built for autoincrementing tables, matching the AUTOINCREMENT id in the
    // creation query.
    return new AutoIncrementModelSaver<Channel>();
  }

  @Override
  public final Class<Channel> getModelClass() {
    return Channel.class;
  }

  @Override
  public final String getTableName() {
    return "`tb_channel_3`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both id and `id` reach the id case. A name
    // not in this table hits the default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`cid`": {
        return cid;
      }
      case "`chanName`": {
        return chanName;
      }
      case "`channelNo`": {
        return channelNo;
      }
      case "`addType`": {
        return addType;
      }
      case "`switchState`": {
        return switchState;
      }
      case "`thumbnail`": {
        return thumbnail;
      }
      case "`ability`": {
        return ability;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id and has eight placeholders, which bindToStatement fills.
    return "INSERT INTO `tb_channel_3`(`id`,`cid`,`chanName`,`channelNo`,`addType`,`switchState`,`thumbnail`,`ability`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns it; bindToInsertStatement fills its seven placeholders when
    // start is 0.
    return "INSERT INTO `tb_channel_3`(`cid`,`chanName`,`channelNo`,`addType`,`switchState`,`thumbnail`,`ability`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `tb_channel_3` SET `id`=?,`cid`=?,`chanName`=?,`channelNo`=?,`addType`=?,`switchState`=?,`thumbnail`=?,`ability`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by id alone; bindToDeleteStatement binds the value.
    return "DELETE FROM `tb_channel_3` WHERE `id`=?";
  }

  @Override
  public final Channel newInstance() {
    return new Channel();
  }
}

/*
 * Maps DownloadTaskBean to the SQLite table tb_download_bean for DBFlow. It declares one Property
 * per column, the CREATE TABLE text, and the INSERT, UPDATE and DELETE statements, and binds or
 * loads bean fields in the column order those statements use. Inserts go through an
 * AutoIncrementModelSaver, which works with the id column named here and with updateAutoIncrement
 * to put the generated key back into the bean. Reads run through loadFromCursor, and exists and
 * getPrimaryConditionClause match rows by id alone. Every list of columns in this class must keep
 * the same order, since placeholders are bound by position and a shifted column would silently
 * write into its neighbour.
 */
package com.taltalia.eye.publico.entity.download;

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

public final class DownloadTaskBean_Table extends ModelAdapter<DownloadTaskBean> {
  /**
   * Column handles for building typed queries. Each name must match the column text in
   * getCreationQuery and the keys used in loadFromCursor.
   */
  public static final Property<Long> id = new Property<Long>(DownloadTaskBean.class, "id");

  public static final Property<String> name = new Property<String>(DownloadTaskBean.class, "name");

  public static final Property<String> uid = new Property<String>(DownloadTaskBean.class, "uid");

  public static final Property<String> subCode = new Property<String>(DownloadTaskBean.class, "subCode");

  public static final Property<Integer> priority = new Property<Integer>(DownloadTaskBean.class, "priority");

  public static final Property<Integer> downloadStatus = new Property<Integer>(DownloadTaskBean.class, "downloadStatus");

  public static final Property<Integer> type = new Property<Integer>(DownloadTaskBean.class, "type");

  public static final Property<String> param = new Property<String>(DownloadTaskBean.class, "param");

  public static final Property<String> markInfo = new Property<String>(DownloadTaskBean.class, "markInfo");

  public static final Property<String> path = new Property<String>(DownloadTaskBean.class, "path");

  public static final Property<String> fileName = new Property<String>(DownloadTaskBean.class, "fileName");

  public static final Property<Long> fileTime = new Property<Long>(DownloadTaskBean.class, "fileTime");

  public static final Property<Integer> intArg1 = new Property<Integer>(DownloadTaskBean.class, "intArg1");

  public static final Property<Integer> intArg2 = new Property<Integer>(DownloadTaskBean.class, "intArg2");

  public static final Property<Integer> intArg3 = new Property<Integer>(DownloadTaskBean.class, "intArg3");

  public static final Property<Integer> intArg4 = new Property<Integer>(DownloadTaskBean.class, "intArg4");

  public static final Property<Integer> intArg5 = new Property<Integer>(DownloadTaskBean.class, "intArg5");

  public static final Property<Long> longArg1 = new Property<Long>(DownloadTaskBean.class, "longArg1");

  public static final Property<Long> longArg2 = new Property<Long>(DownloadTaskBean.class, "longArg2");

  public static final Property<Long> longArg3 = new Property<Long>(DownloadTaskBean.class, "longArg3");

  public static final Property<String> stringArg1 = new Property<String>(DownloadTaskBean.class, "stringArg1");

  public static final Property<String> stringArg2 = new Property<String>(DownloadTaskBean.class, "stringArg2");

  public static final Property<String> stringArg3 = new Property<String>(DownloadTaskBean.class, "stringArg3");

  /**
   * Typed Long because the bean keeps all of its per-index values in this one long, not as
   * separate boolean columns.
   */
  public static final Property<Long> booleanArg = new Property<Long>(DownloadTaskBean.class, "booleanArg");

  /**
   * Lists the same 24 columns in the same order as the CREATE TABLE text, and is returned as is by
   * getAllColumnProperties.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,uid,subCode,priority,downloadStatus,type,param,markInfo,path,fileName,fileTime,intArg1,intArg2,intArg3,intArg4,intArg5,longArg1,longArg2,longArg3,stringArg1,stringArg2,stringArg3,booleanArg};

  /**
   * The database definition goes straight to the DBFlow base adapter; this class keeps no other
   * state.
   */
  public DownloadTaskBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final ModelSaver<DownloadTaskBean> createSingleModelSaver() {
    // Pairs with getAutoIncrementingColumnName, getInsertStatementQuery (which has no id column)
    // and updateAutoIncrement, so that SQLite can assign the key on insert.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // id is an AUTOINCREMENT primary key, and every other column allows NULL. The int and long
    // fields are still bound as plain numbers, so this adapter never stores NULL in them.
    return "CREATE TABLE IF NOT EXISTS `tb_download_bean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `uid` TEXT, `subCode` TEXT, `priority` INTEGER, `downloadStatus` INTEGER, `type` INTEGER, `param` TEXT, `markInfo` TEXT, `path` TEXT, `fileName` TEXT, `fileTime` INTEGER, `intArg1` INTEGER, `intArg2` INTEGER, `intArg3` INTEGER, `intArg4` INTEGER, `intArg5` INTEGER, `longArg1` INTEGER, `longArg2` INTEGER, `longArg3` INTEGER, `stringArg1` TEXT, `stringArg2` TEXT, `stringArg3` TEXT, `booleanArg` INTEGER)";
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps an unquoted name in backticks, so both id and `id` reach the same case
    // below. Any other name, including one from a different table, throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
      switch (columnName) {
          case "`id`": {
              return id;
          }
          case "`name`": {
              return name;
          }
          case "`uid`": {
              return uid;
          }
          case "`subCode`": {
              return subCode;
          }
          case "`priority`": {
              return priority;
          }
          case "`downloadStatus`": {
              return downloadStatus;
          }
          case "`type`": {
              return type;
          }
          case "`param`": {
              return param;
          }
          case "`markInfo`": {
              return markInfo;
          }
          case "`path`": {
              return path;
          }
          case "`fileName`": {
              return fileName;
          }
          case "`fileTime`": {
              return fileTime;
          }
          case "`intArg1`": {
              return intArg1;
          }
          case "`intArg2`": {
              return intArg2;
          }
          case "`intArg3`": {
              return intArg3;
          }
          case "`intArg4`": {
              return intArg4;
          }
          case "`intArg5`": {
              return intArg5;
          }
          case "`longArg1`": {
              return longArg1;
          }
          case "`longArg2`": {
              return longArg2;
          }
          case "`longArg3`": {
              return longArg3;
          }
          case "`stringArg1`": {
              return stringArg1;
          }
          case "`stringArg2`": {
              return stringArg2;
          }
          case "`stringArg3`": {
              return stringArg3;
          }
          case "`booleanArg`": {
              return booleanArg;
          }
          default: {
              throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
          }
      }
  }

  @Override
  public final String getTableName() {
    // Returned already quoted, so it can be placed into SQL text without further escaping.
    return "`tb_download_bean`";
  }

    @Override
    public final void updateAutoIncrement(DownloadTaskBean model, Number id) {
      // Called after an insert with the key SQLite generated. longValue narrows any Number type to
      // the Long the bean stores.
      model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(DownloadTaskBean model) {
      // May return null for a bean that has never been saved.
      return model.getId();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DownloadTaskBean model,
        int start) {
      // Fills 23 placeholders, from start+1 to start+23, with name through booleanArg, skipping
      // id. With start 0 this matches the 23 question marks of getInsertStatementQuery.
      // bindToStatement passes start 1, so id sits on 1, name lands on 2 and booleanArg on 24.
      // Strings may be bound as null, while numbers are always bound as longs.
      statement.bindStringOrNull(start + 1, model.getName());
      statement.bindStringOrNull(start + 2, model.getUid());
      statement.bindStringOrNull(start + 3, model.getSubCode());
      statement.bindLong(start + 4, model.getPriority());
      statement.bindLong(start + 5, model.getDownloadStatus());
      statement.bindLong(start + 6, model.getType());
      statement.bindStringOrNull(start + 7, model.getParam());
      statement.bindStringOrNull(start + 8, model.getMarkInfo());
      statement.bindStringOrNull(start + 9, model.getPath());
      statement.bindStringOrNull(start + 10, model.getFileName());
      statement.bindLong(start + 11, model.getFileTime());
      statement.bindLong(start + 12, model.getIntArg1());
      statement.bindLong(start + 13, model.getIntArg2());
      statement.bindLong(start + 14, model.getIntArg3());
      statement.bindLong(start + 15, model.getIntArg4());
      statement.bindLong(start + 16, model.getIntArg5());
      statement.bindLong(start + 17, model.getLongArg1());
      statement.bindLong(start + 18, model.getLongArg2());
      statement.bindLong(start + 19, model.getLongArg3());
      statement.bindStringOrNull(start + 20, model.getStringArg1());
      statement.bindStringOrNull(start + 21, model.getStringArg2());
      statement.bindStringOrNull(start + 22, model.getStringArg3());
      // booleanArg goes in whole as one long value; its per-index parts are never split into
      // columns.
      statement.bindLong(start + 23, model.getBooleanArg());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, DownloadTaskBean model) {
      // Includes id, unlike bindToInsertValues. ContentValues.put of a null Long stores an
      // explicit null for that key.
      contentValues.put("`id`", model.getId());
      bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DownloadTaskBean model) {
      // Keys are backtick-quoted to match the quoted names used elsewhere in this adapter. id is
      // left out so an insert built from these values lets SQLite assign the key.
      values.put("`name`", model.getName());
      values.put("`uid`", model.getUid());
      values.put("`subCode`", model.getSubCode());
      values.put("`priority`", model.getPriority());
      values.put("`downloadStatus`", model.getDownloadStatus());
      values.put("`type`", model.getType());
      values.put("`param`", model.getParam());
      values.put("`markInfo`", model.getMarkInfo());
      values.put("`path`", model.getPath());
      values.put("`fileName`", model.getFileName());
      values.put("`fileTime`", model.getFileTime());
      values.put("`intArg1`", model.getIntArg1());
      values.put("`intArg2`", model.getIntArg2());
      values.put("`intArg3`", model.getIntArg3());
      values.put("`intArg4`", model.getIntArg4());
      values.put("`intArg5`", model.getIntArg5());
      values.put("`longArg1`", model.getLongArg1());
      values.put("`longArg2`", model.getLongArg2());
      values.put("`longArg3`", model.getLongArg3());
      values.put("`stringArg1`", model.getStringArg1());
      values.put("`stringArg2`", model.getStringArg2());
      values.put("`stringArg3`", model.getStringArg3());
      values.put("`booleanArg`", model.getBooleanArg());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DownloadTaskBean model) {
      // Position 1 is id, bound as null when the bean has none, so SQLite generates it under the
      // 24-column getCompiledStatementQuery. The other 23 fields follow from position 2.
      statement.bindNumberOrNull(1, model.getId());
      bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DownloadTaskBean model) {
      // Binds 25 positions for getUpdateStatementQuery. Position 1 sets id, positions 2 through 24
      // set the other columns in table order, and 25 repeats id for the WHERE clause, so the row
      // is matched and rewritten with the same key. Adding a column means moving the WHERE id to
      // the new last position.
      statement.bindNumberOrNull(1, model.getId());
      statement.bindStringOrNull(2, model.getName());
      statement.bindStringOrNull(3, model.getUid());
      statement.bindStringOrNull(4, model.getSubCode());
      statement.bindLong(5, model.getPriority());
      statement.bindLong(6, model.getDownloadStatus());
      statement.bindLong(7, model.getType());
      statement.bindStringOrNull(8, model.getParam());
      statement.bindStringOrNull(9, model.getMarkInfo());
      statement.bindStringOrNull(10, model.getPath());
      statement.bindStringOrNull(11, model.getFileName());
      statement.bindLong(12, model.getFileTime());
      statement.bindLong(13, model.getIntArg1());
      statement.bindLong(14, model.getIntArg2());
      statement.bindLong(15, model.getIntArg3());
      statement.bindLong(16, model.getIntArg4());
      statement.bindLong(17, model.getIntArg5());
      statement.bindLong(18, model.getLongArg1());
      statement.bindLong(19, model.getLongArg2());
      statement.bindLong(20, model.getLongArg3());
      statement.bindStringOrNull(21, model.getStringArg1());
      statement.bindStringOrNull(22, model.getStringArg2());
      statement.bindStringOrNull(23, model.getStringArg3());
      statement.bindLong(24, model.getBooleanArg());
      statement.bindNumberOrNull(25, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DownloadTaskBean model) {
      // Binds only the single id placeholder of getDeleteStatementQuery.
      statement.bindNumberOrNull(1, model.getId());
    }

    @Override
    public final String getCompiledStatementQuery() {
      // Lists 24 columns including id, and is used with bindToStatement.
      return "INSERT INTO `tb_download_bean`(`id`,`name`,`uid`,`subCode`,`priority`,`downloadStatus`,`type`,`param`,`markInfo`,`path`,`fileName`,`fileTime`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`intArg5`,`longArg1`,`longArg2`,`longArg3`,`stringArg1`,`stringArg2`,`stringArg3`,`booleanArg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
      // Leaves out id so SQLite assigns it, and is used with bindToInsertStatement at start 0.
      return "INSERT INTO `tb_download_bean`(`name`,`uid`,`subCode`,`priority`,`downloadStatus`,`type`,`param`,`markInfo`,`path`,`fileName`,`fileTime`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`intArg5`,`longArg1`,`longArg2`,`longArg3`,`stringArg1`,`stringArg2`,`stringArg3`,`booleanArg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
      return "DELETE FROM `tb_download_bean` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
      // Writes id as well as matching on it. Both values come from the same bean, so the key does
      // not change.
      return "UPDATE `tb_download_bean` SET `id`=?,`name`=?,`uid`=?,`subCode`=?,`priority`=?,`downloadStatus`=?,`type`=?,`param`=?,`markInfo`=?,`path`=?,`fileName`=?,`fileTime`=?,`intArg1`=?,`intArg2`=?,`intArg3`=?,`intArg4`=?,`intArg5`=?,`longArg1`=?,`longArg2`=?,`longArg3`=?,`stringArg1`=?,`stringArg2`=?,`stringArg3`=?,`booleanArg`=? WHERE `id`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DownloadTaskBean model) {
      // Only id keeps a null for a NULL column, through the explicit null default. Every other
      // column falls back to the cursor's default for its type, and because every setter is
      // called, the bean's -1 starting values for priority and downloadStatus are always
      // overwritten.
      model.setId(cursor.getLongOrDefault("id", null));
      model.setName(cursor.getStringOrDefault("name"));
      model.setUid(cursor.getStringOrDefault("uid"));
      model.setSubCode(cursor.getStringOrDefault("subCode"));
      model.setPriority(cursor.getIntOrDefault("priority"));
      model.setDownloadStatus(cursor.getIntOrDefault("downloadStatus"));
      model.setType(cursor.getIntOrDefault("type"));
      model.setParam(cursor.getStringOrDefault("param"));
      model.setMarkInfo(cursor.getStringOrDefault("markInfo"));
      model.setPath(cursor.getStringOrDefault("path"));
      model.setFileName(cursor.getStringOrDefault("fileName"));
      model.setFileTime(cursor.getLongOrDefault("fileTime"));
      model.setIntArg1(cursor.getIntOrDefault("intArg1"));
      model.setIntArg2(cursor.getIntOrDefault("intArg2"));
      model.setIntArg3(cursor.getIntOrDefault("intArg3"));
      model.setIntArg4(cursor.getIntOrDefault("intArg4"));
      model.setIntArg5(cursor.getIntOrDefault("intArg5"));
      model.setLongArg1(cursor.getLongOrDefault("longArg1"));
      model.setLongArg2(cursor.getLongOrDefault("longArg2"));
      model.setLongArg3(cursor.getLongOrDefault("longArg3"));
      model.setStringArg1(cursor.getStringOrDefault("stringArg1"));
      model.setStringArg2(cursor.getStringOrDefault("stringArg2"));
      model.setStringArg3(cursor.getStringOrDefault("stringArg3"));
      model.setBooleanArg(cursor.getLongOrDefault("booleanArg"));
    }

    @Override
    public final boolean exists(DownloadTaskBean model, DatabaseWrapper wrapper) {
      // Skips the query and returns false when id is non-null and 0 or less, for example id 0. A
      // positive id or a null id goes on to a count query filtered by getPrimaryConditionClause,
      // and the result is true only when that query finds data.
      return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf().from(DownloadTaskBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DownloadTaskBean model) {
      OperatorGroup clause = OperatorGroup.clause();
      // Rows are identified by id alone, so exists and any lookup built from this clause depend on
      // the bean's id being set.
      clause.and(id.eq(model.getId()));
      return clause;
    }

    @Override
    public final Class<DownloadTaskBean> getModelClass() {
      return DownloadTaskBean.class;
    }

    @Override
    public final DownloadTaskBean newInstance() {
      // Loaded rows start from these constructor defaults before loadFromCursor overwrites each
      // field.
      return new DownloadTaskBean();
    }
  }

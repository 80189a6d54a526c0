/*
 * Maps FavoritesChannel objects to rows of the tb_favorites_channel SQLite table through DBFlow's
 * ModelAdapter contract, so the library calls these methods rather than application code. The
 * static Property constants name the five columns for query building. Each query string must agree
 * with the bind method that fills it: the plain insert and its binds leave id out so SQLite
 * assigns it, while the compiled insert and the update include it. After an insert the library
 * passes the new row id to updateAutoIncrement, and later deletes, updates and exists checks find
 * the row by that id alone.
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

public final class FavoritesChannel_Table extends ModelAdapter<FavoritesChannel> {
    public static final Property<Long> id = new Property(FavoritesChannel.class, "id");
    public static final Property<Long> favoritesId = new Property(FavoritesChannel.class, "favoritesId");
    public static final Property<String> userId = new Property(FavoritesChannel.class, "userId");
    public static final Property<String> uid = new Property(FavoritesChannel.class, "uid");
    public static final Property<Integer> channelNo = new Property(FavoritesChannel.class, "channelNo");
    /**
     * The order here is the same as in the CREATE statement and the compiled insert: id,
     * favoritesId, userId, uid, channelNo.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, favoritesId, userId, uid, channelNo};

    public FavoritesChannel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public ModelSaver<FavoritesChannel> createSingleModelSaver() {
        // An auto-increment saver lets inserts leave id unbound and then writes the generated key
        // back through updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    public Class<FavoritesChannel> getModelClass() {
        return FavoritesChannel.class;
    }

    public String getTableName() {
        return "`tb_favorites_channel`";
    }

    public IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "uid" and "`uid`" both match below; any
        // other name, including a column of another table, throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`favoritesId`":
                return favoritesId;
            case "`channelNo`":
                return channelNo;
            case "`uid`":
                return uid;
            case "`userId`":
                return userId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public String getAutoIncrementingColumnName() {
        return "id";
    }

    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `tb_favorites_channel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `favoritesId` INTEGER, `userId` TEXT, `uid` TEXT, `channelNo` INTEGER)";
    }

    /**
     * Positions are offset by start. With start 0 the four values fill the four placeholders of
     * getInsertStatementQuery, and bindToStatement passes 1 so they land at 2 to 5, after id.
     * channelNo is bound as a plain long, so it is never stored as NULL.
     */
    public void bindToInsertStatement(DatabaseStatement statement, FavoritesChannel model, int start) {
        statement.bindNumberOrNull(start + 1, model.getFavoritesId());
        statement.bindStringOrNull(start + 2, model.getUserId());
        statement.bindStringOrNull(start + 3, model.getUid());
        statement.bindLong(start + 4, model.getChannelNo());
    }

    /**
     * Unlike bindToInsertValues this includes id, so an unsaved model puts a null id value.
     */
    public void bindToContentValues(ContentValues values, FavoritesChannel model) {
        values.put("`id`", model.getId());
        this.bindToInsertValues(values, model);
    }

    public void bindToInsertValues(ContentValues values, FavoritesChannel model) {
        values.put("`favoritesId`", model.getFavoritesId());
        values.put("`userId`", model.getUserId());
        values.put("`uid`", model.getUid());
        values.put("`channelNo`", model.getChannelNo());
    }

    public void bindToStatement(DatabaseStatement statement, FavoritesChannel model) {
        // Fills placeholder 1 of getCompiledStatementQuery with id, or with NULL when the model
        // has none, in which case SQLite generates the key for the INTEGER PRIMARY KEY column.
        statement.bindNumberOrNull(1, model.getId());
        this.bindToInsertStatement(statement, model, 1);
    }

    public void updateAutoIncrement(FavoritesChannel model, Number id) {
        // The generated key arrives as a Number and is narrowed to long before it is stored on the
        // model.
        model.setId(id.longValue());
    }

    public Number getAutoIncrementingId(FavoritesChannel model) {
        return model.getId();
    }

    public String getInsertStatementQuery() {
        return "INSERT INTO `tb_favorites_channel`(`favoritesId`,`userId`,`uid`,`channelNo`) VALUES (?,?,?,?)";
    }

    public void bindToDeleteStatement(DatabaseStatement statement, FavoritesChannel model) {
        // Binds the only placeholder of getDeleteStatementQuery, so the delete matches by id
        // alone.
        statement.bindNumberOrNull(1, model.getId());
    }

    public OperatorGroup getPrimaryConditionClause(FavoritesChannel model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    public boolean exists(FavoritesChannel model, DatabaseWrapper databaseWrapper) {
        // A non-null id of zero or below returns false without touching the database; a positive
        // or null id runs a count query with the primary clause and returns whether any row
        // matched.
        return (model.getId() != null && model.getId() > 0L || model.getId() == null)
                && SQLite.selectCountOf().from(FavoritesChannel.class).where(this.getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    public String getDeleteStatementQuery() {
        return "DELETE FROM `tb_favorites_channel` WHERE `id`=?";
    }

    public String getUpdateStatementQuery() {
        return "UPDATE `tb_favorites_channel` SET `id`=?,`favoritesId`=?,`userId`=?,`uid`=?,`channelNo`=? WHERE `id`=?";
    }

    public void bindToUpdateStatement(DatabaseStatement statement, FavoritesChannel model) {
        // id is bound twice, at 1 for the SET list and at 6 for the WHERE clause, so the row is
        // matched by its current id and keeps that id.
        statement.bindNumberOrNull(1, model.getId());
        statement.bindNumberOrNull(2, model.getFavoritesId());
        statement.bindStringOrNull(3, model.getUserId());
        statement.bindStringOrNull(4, model.getUid());
        statement.bindLong(5, model.getChannelNo());
        statement.bindNumberOrNull(6, model.getId());
    }

    public String getCompiledStatementQuery() {
        return "INSERT INTO `tb_favorites_channel`(`id`,`favoritesId`,`userId`,`uid`,`channelNo`) VALUES (?,?,?,?,?)";
    }

    public void loadFromCursor(FlowCursor cursor, FavoritesChannel model) {
        // The explicit null default keeps id null when the cursor has no value, so the model stays
        // without a key; channelNo instead comes through getIntOrDefault as a primitive.
        model.setId(cursor.getLongOrDefault("id", null));
        model.setFavoritesId(cursor.getLongOrDefault("favoritesId", null));
        model.setUserId(cursor.getStringOrDefault("userId"));
        model.setUid(cursor.getStringOrDefault("uid"));
        model.setChannelNo(cursor.getIntOrDefault("channelNo"));
    }

    public FavoritesChannel newInstance() {
        return new FavoritesChannel();
    }
}

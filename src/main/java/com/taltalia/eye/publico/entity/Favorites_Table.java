/*
 * Stores Favorites objects as rows of tb_favorites through DBFlow's ModelAdapter contract; each
 * favorite has an auto-increment id, a userId and a name. The library builds statements from the
 * query strings here and fills them through the matching bind methods, so each bind order must
 * follow its query's column list. The adapter writes the generated id back after an insert and
 * uses it to address the row for delete, update and the exists check.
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

public final class Favorites_Table extends ModelAdapter<Favorites> {
    public static final Property<Long> id = new Property(Favorites.class, "id");
    public static final Property<String> userId = new Property(Favorites.class, "userId");
    public static final Property<String> favoritesName = new Property(Favorites.class, "favoritesName");
    /**
     * The order matches the CREATE statement and the compiled insert.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, userId, favoritesName};

    public Favorites_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public ModelSaver<Favorites> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    public Class<Favorites> getModelClass() {
        return Favorites.class;
    }

    public String getTableName() {
        return "`tb_favorites`";
    }

    public IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public Property getProperty(String columnName) {
        // Names are accepted with or without backticks, because quoteIfNeeded adds them when they
        // are absent; an unknown column throws IllegalArgumentException instead of returning null.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`userId`":
                return userId;
            case "`favoritesName`":
                return favoritesName;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public String getAutoIncrementingColumnName() {
        return "id";
    }

    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `tb_favorites`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `favoritesName` TEXT)";
    }

    /**
     * With start 0 these fill the two placeholders of getInsertStatementQuery; bindToStatement
     * calls with start 1, so userId and favoritesName land at 2 and 3, behind id. Null strings are
     * bound as SQL NULL.
     */
    public void bindToInsertStatement(DatabaseStatement statement, Favorites model, int start) {
        statement.bindStringOrNull(start + 1, model.getUserId());
        statement.bindStringOrNull(start + 2, model.getFavoritesName());
    }

    public void bindToContentValues(ContentValues values, Favorites model) {
        // Puts id first, which may be null for an unsaved model, then adds the columns shared with
        // inserts.
        values.put("`id`", model.getId());
        this.bindToInsertValues(values, model);
    }

    public void bindToInsertValues(ContentValues values, Favorites model) {
        values.put("`userId`", model.getUserId());
        values.put("`favoritesName`", model.getFavoritesName());
    }

    public void bindToStatement(DatabaseStatement statement, Favorites model) {
        statement.bindNumberOrNull(1, model.getId());
        this.bindToInsertStatement(statement, model, 1);
    }

    public void updateAutoIncrement(Favorites model, Number id) {
        // Receives the key SQLite generated for the new row and stores it as the model's id.
        model.setId(id.longValue());
    }

    public Number getAutoIncrementingId(Favorites model) {
        return model.getId();
    }

    public String getInsertStatementQuery() {
        return "INSERT INTO `tb_favorites`(`userId`,`favoritesName`) VALUES (?,?)";
    }

    public void bindToDeleteStatement(DatabaseStatement statement, Favorites model) {
        statement.bindNumberOrNull(1, model.getId());
    }

    public OperatorGroup getPrimaryConditionClause(Favorites model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    public boolean exists(Favorites model, DatabaseWrapper databaseWrapper) {
        // Returns false at once for an id of zero or less. A null or positive id runs a SELECT
        // COUNT on tb_favorites filtered by getPrimaryConditionClause and reports whether a row
        // was found.
        return (model.getId() != null && model.getId() > 0L || model.getId() == null)
                && SQLite.selectCountOf().from(Favorites.class).where(this.getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    public String getDeleteStatementQuery() {
        return "DELETE FROM `tb_favorites` WHERE `id`=?";
    }

    public String getUpdateStatementQuery() {
        return "UPDATE `tb_favorites` SET `id`=?,`userId`=?,`favoritesName`=? WHERE `id`=?";
    }

    public void bindToUpdateStatement(DatabaseStatement statement, Favorites model) {
        // Four placeholders: id at 1 for SET, userId at 2, favoritesName at 3, then id again at 4
        // for the WHERE match.
        statement.bindNumberOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getUserId());
        statement.bindStringOrNull(3, model.getFavoritesName());
        statement.bindNumberOrNull(4, model.getId());
    }

    public String getCompiledStatementQuery() {
        return "INSERT INTO `tb_favorites`(`id`,`userId`,`favoritesName`) VALUES (?,?,?)";
    }

    public void loadFromCursor(FlowCursor cursor, Favorites model) {
        // A missing or NULL id stays null rather than becoming zero, so the loaded model keeps no
        // key.
        model.setId(cursor.getLongOrDefault("id", null));
        model.setUserId(cursor.getStringOrDefault("userId"));
        model.setFavoritesName(cursor.getStringOrDefault("favoritesName"));
    }

    public Favorites newInstance() {
        return new Favorites();
    }
}

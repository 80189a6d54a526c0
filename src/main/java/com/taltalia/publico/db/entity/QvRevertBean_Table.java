/*
 * Stores and removes revert records in tb_revert_table through SQL run on the QvDBService
 * singleton. uid is passed through EncryptUtil.encodeWithAes on insert and in each uid filter, and
 * query() decodes it with decodeWithAes; accountId and the value columns are stored as given.
 * Deletes can clear the table, remove every record for a uid, or remove one uid's records for a
 * given currentRecord value. modifyData sets status to 2 for a currentRecord value.
 */
package com.taltalia.publico.db.entity;

import android.database.Cursor;

import com.taltalia.publico.db.QvDBService;
import com.taltalia.qvweb.publico.utils.EncryptUtil;

import java.util.ArrayList;
import java.util.List;

public class QvRevertBean_Table {

    public static final String TABLE_NAME = "tb_revert_table";

    public static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS `" + TABLE_NAME + "`(" +
            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "`type` INTEGER, " +
            "`uid` TEXT, " +
            "`status` INTEGER, " +
            "`currentRecord` INTEGER, " +
            "`accountId` TEXT," +
            "`intValue1`INTEGER," +
            "`intValue2`INTEGER," +
            "`stringValue1`TEXT," +
            "`stringValue2`TEXT)";

    /**
     * Ten columns and ten placeholders, in the order insert() builds its arguments.
     */
    public static final String TABLE_INSERT = "INSERT INTO `" + TABLE_NAME
            + "`("
            + "`id`,"
            + "`type`,"
            + "`uid`,"
            + "`status`,"
            + "`currentRecord`,"
            + "`accountId`,"
            + "`intValue1`,"
            + "`intValue2`,"
            + "`stringValue1`,"
            + "`stringValue2`"
            + ") VALUES ("
            + "?,?,?,?,?,?,?,?,?,?"
            + ")";

    /**
     * Has no WHERE clause, so it targets every row.
     */
    public static final String TABLE_DELETE_ALL = "DELETE FROM `" + TABLE_NAME + "`";

    public static final String TABLE_DELETE_DEVICE = "DELETE FROM `" + TABLE_NAME + "` WHERE `uid`=?" ;

    /**
     * Binds currentRecord first and the encoded uid second, matching deleteChannel's argument
     * array.
     */
    public static final String TABLE_DELETE_CHANNEL = "DELETE FROM `" + TABLE_NAME + "` WHERE `currentRecord`=? AND `uid`=?" ;

    /**
     * Filters on currentRecord only, so rows for every uid that share the value get status 2. For
     * example, modifyData(3) updates all rows whose currentRecord is 3.
     */
    public static final String TABLE_UPDATE_MODIFY = "UPDATE `" + TABLE_NAME + "` set `status`= 2  where `currentRecord`=?" ;

    public static void clearTableData(){
        QvDBService.getInstance().clearTable(TABLE_DELETE_ALL);
    }

    /**
     * The uid is encoded so it equals the stored text; all of that uid's rows are removed,
     * whatever their type or currentRecord.
     */
    public static void deleteToDevice(String uid){
        QvDBService.getInstance().executeSQL(TABLE_DELETE_DEVICE, new Object[]{EncryptUtil.encodeWithAes(uid)});
    }

    public static void deleteChannel(String uid, int num){
        QvDBService.getInstance().executeSQL(TABLE_DELETE_CHANNEL, new Object[]{num,EncryptUtil.encodeWithAes(uid)});
    }

    public static void modifyData(int num){
        QvDBService.getInstance().executeSQL(TABLE_UPDATE_MODIFY, new Object[]{num});
    }

    public static void insert(QvRevertBean bean){
        // Binds null for id so SQLite assigns it, and encodes only uid.
        QvDBService.getInstance().executeSQL(TABLE_INSERT,  new Object[]{
                null,
                bean.getType(),
                EncryptUtil.encodeWithAes(bean.getUid()),
                bean.getStatus(),
                bean.getCurrentRecord(),
                bean.getAccountId(),
                bean.getIntValue1(),
                bean.getIntValue2(),
                bean.getStringValue1(),
                bean.getStringValue2()
        });
    }

    /**
     * Reads every row of the cursor QvDBService returns for the table name, in cursor order, and
     * decodes uid back to plain text. Columns are looked up by name, the cursor is closed after
     * the loop, and the result is an empty list when there are no rows.
     */
    public static List<QvRevertBean> query(){
        Cursor cursor = QvDBService.getInstance().query(TABLE_NAME);
        List<QvRevertBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            QvRevertBean bean = new QvRevertBean();
            bean.setId(cursor.getLong(cursor.getColumnIndex("id")));
            bean.setType(cursor.getInt(cursor.getColumnIndex("type")));
            bean.setUid(EncryptUtil.decodeWithAes(cursor.getString(cursor.getColumnIndex("uid"))));
            bean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            bean.setCurrentRecord(cursor.getInt(cursor.getColumnIndex("currentRecord")));
            bean.setAccountId(cursor.getString(cursor.getColumnIndex("accountId")));
            bean.setIntValue1(cursor.getInt(cursor.getColumnIndex("intValue1")));
            bean.setIntValue2(cursor.getInt(cursor.getColumnIndex("intValue2")));
            bean.setStringValue1(cursor.getString(cursor.getColumnIndex("stringValue1")));
            bean.setStringValue2(cursor.getString(cursor.getColumnIndex("stringValue2")));

            list.add(bean);
        }
        cursor.close();
        return list;
    }
}

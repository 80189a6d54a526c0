package com.taltalia.publico.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.db.entity.QvRevertBean_Table;

/**
 * The SDK's own small SQLite database (tb_qv_device, tb_revert_table), opened on first use in the
 * context SDKVariates.applicationContext holds. The DAOs (*_Table) hand it their SQL and values.
 */
public class QvDBService {
    private static final String DB_NAME = "qv_sdk.db";
    private static final int DB_VERSION = 1;

    private Context context;
    private SQLiteOpenHelper helper;

    private QvDBService() {
    }

    private static class SingletonHolder {
        private static final QvDBService INSTANCE = new QvDBService();
    }

    public static QvDBService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private synchronized SQLiteDatabase db() {
        Context ctx = SDKVariates.applicationContext;
        if (helper == null || ctx != context) {
            if (helper != null) helper.close();
            context = ctx;
            helper = new SQLiteOpenHelper(ctx, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(QvDeviceBean_Table.TABLE_CREATE);
                    db.execSQL(QvRevertBean_Table.TABLE_CREATE);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Runs a statement with its values bound in placeholder order. */
    public void executeSQL(String sql, Object[] args) {
        db().execSQL(sql, args == null ? new Object[0] : args);
    }

    public Cursor query(String sql, String[] args) {
        return db().rawQuery(sql, args);
    }

    /** Every row of the table. */
    public Cursor query(String table) {
        return db().query(table, null, null, null, null, null, null);
    }

    /** Runs the given clearing statement (e.g. DELETE FROM `table`). */
    public void clearTable(String sql) {
        db().execSQL(sql);
    }
}

/*
 * Opens localDevice.db and creates its single DeviceBook table, whose column order DBManager.add
 * relies on when inserting values by position.
 */
package com.taltalia.eye.publico.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataBaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "DeviceBook";
    private static final String DB_NAME = "localDevice.db"; //数据库名字
    private static final int VERSION = 1; //数据库版本

    //创建表的时候注意空格问题，这样可以避免一些不必要的错误
    public static final String CREATE_BOOK = "create table " + TABLE_NAME +
            "(" +
            "id integer primary key autoincrement," +
            "loginUserName text," +
            "devName text," +
            "cloudType integer," +
            "uId text," +
            "username text," +
            "password text," +
            "previewStream integer," +
            "playbackStream integer," +
            "outAuthCode text," +
            "deviceCategory integer," +
            "streamPort integer," +
            "httpPort integer," +
            "httpsPort integer," +
            "addType integer," +
            "channelNum integer," +
            "deviceBindStatus integer" +
            ")";

    //Context参数上下文 数据库名字 默认为null 数据库版本号   (不能小于1才不会报错)
    public MyDataBaseHelper(Context context) {
        // Passing null as the factory makes SQLite use its default cursor factory.
        super(context, DB_NAME, null, VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_BOOK);  //每次创建表的时候调用的方法
    }

    /**
     * Raising VERSION above 1 runs this on existing installs, which drops the table and every
     * stored device before recreating it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        /*
            旧版本升级为新版本的时候会执行这个方法，要求旧版本号小于新版本号才会执行。
            这里直接删除旧表后重新创建。
         */
        //删除表
        db.execSQL("drop table if exists " + TABLE_NAME);
        //执行增加表的方法
        onCreate(db);
    }
}

/*
 * Keeps the user's added devices in the DeviceBook table of a plain SQLite database opened through
 * MyDataBaseHelper, with every read, update and delete limited to rows whose loginUserName equals
 * the name fixed when the manager was built. getInstance creates one shared manager on its first
 * call and reuses it afterwards, so its login name and writable handle stay those of that first
 * construction unless setLoginName is called. Rows come back as DeviceCardInfo objects mapped
 * column by column by name. closeDB closes the same handle every other method uses, so it belongs
 * after the last call.
 */
package com.taltalia.eye.publico.dbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltalia.eye.publico.common.AppVariate;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理本地数据库表的增、删、改、查操作；
 * 该数据库表为记录用户添加的设备数据；
 * 目前需求为当用户登陆账号时，获取该账号添加的设备数据；
 */
public class DBManager {
    private SQLiteDatabase db;
    private static DBManager dbManager;
    private MyDataBaseHelper helper;
    private String loginName;//登录的账号名称

    public DBManager(Context context) {
        // Visitor mode is stored as "visitor", a signed-in user with an empty account as the text
        // "null", and anyone else under the account itself, e.g. account "abc" gives "abc".
        loginName = AppVariate.isNoLoginMode() ? "visitor" : (AppVariate.getUser().getAccount().equals("") ? "null" : AppVariate.getUser().getAccount());
        helper = new MyDataBaseHelper(context);
        // The writable handle is opened once here; getWritableDatabase runs
        // MyDataBaseHelper.onCreate or onUpgrade when the file is new or older.
        db = helper.getWritableDatabase();
    }

    /**
     * Lazily creates the shared instance; the context passed on any later call is ignored.
     */
    public static DBManager getInstance(Context context) {
        if (dbManager == null) {
            dbManager = new DBManager(context);
        }
        return dbManager;
    }

    public void add(DeviceCardInfo deviceCardInfo) {
        db.beginTransaction();
        try {
            // The 17 placeholders line up one to one with CREATE_BOOK's columns in declaration
            // order, so the card's id is inserted explicitly and the row is tagged with this
            // manager's loginName rather than any name on the card.
            db.execSQL("INSERT INTO " + MyDataBaseHelper.TABLE_NAME + " VALUES(? " +
                    ",? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{
                    deviceCardInfo.getId(),
                    loginName,
                    deviceCardInfo.getDevName(),
                    deviceCardInfo.getCloudType(),
                    deviceCardInfo.getUId(),
                    deviceCardInfo.getUsername(),
                    deviceCardInfo.getPassword(),
                    deviceCardInfo.getPreviewStream(),
                    deviceCardInfo.getPlaybackStream(),
                    deviceCardInfo.getOutAuthCode(),
                    deviceCardInfo.getDeviceCategory(),
                    deviceCardInfo.getStreamPort(),
                    deviceCardInfo.getHttpPort(),
                    deviceCardInfo.getHttpsPort(),
                    deviceCardInfo.getAddType(),
                    deviceCardInfo.getChannelNum(),
                    deviceCardInfo.getDeviceBindStatus()});
            // Reached only if the insert did not throw; otherwise endTransaction rolls it back and
            // the exception propagates.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void closeDB() {
        db.close();
    }

    public void delete(String uId) {
        // Removes every row of this login that has the given uId.
        db.delete(MyDataBaseHelper.TABLE_NAME, "loginUserName=? AND uId = ?", new String[]{loginName,uId});
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * Reads all rows of the current login through queryTheCursor; an empty table gives an empty
     * list.
     */
    public List<DeviceCardInfo> query() {
        ArrayList<DeviceCardInfo> deviceCardInfoList = new ArrayList<>();
        Cursor c = queryTheCursor();
        while (c.moveToNext()) {
            DeviceCardInfo deviceCardInfo = new DeviceCardInfo();
            deviceCardInfo.setId(c.getInt(c.getColumnIndex("id")));
            deviceCardInfo.setLoginUserName(c.getString(c.getColumnIndex("loginUserName")));
            deviceCardInfo.setDevName(c.getString(c.getColumnIndex("devName")));
            deviceCardInfo.setCloudType(c.getInt(c.getColumnIndex("cloudType")));
            deviceCardInfo.setUId(c.getString(c.getColumnIndex("uId")));
            deviceCardInfo.setUsername(c.getString(c.getColumnIndex("username")));
            deviceCardInfo.setPassword(c.getString(c.getColumnIndex("password")));
            deviceCardInfo.setPreviewStream(c.getInt(c.getColumnIndex("previewStream")));
            deviceCardInfo.setPlaybackStream(c.getInt(c.getColumnIndex("playbackStream")));
            deviceCardInfo.setOutAuthCode(c.getString(c.getColumnIndex("outAuthCode")));
            deviceCardInfo.setDeviceCategory(c.getInt(c.getColumnIndex("deviceCategory")));
            deviceCardInfo.setStreamPort(c.getInt(c.getColumnIndex("streamPort")));
            deviceCardInfo.setHttpPort(c.getInt(c.getColumnIndex("httpPort")));
            deviceCardInfo.setHttpsPort(c.getInt(c.getColumnIndex("httpsPort")));
            deviceCardInfo.setAddType(c.getInt(c.getColumnIndex("addType")));
            deviceCardInfo.setChannelNum(c.getInt(c.getColumnIndex("channelNum")));
            deviceCardInfo.setDeviceBindStatus(c.getInt(c.getColumnIndex("deviceBindStatus")));
            deviceCardInfoList.add(deviceCardInfo);
        }
        c.close();
        return deviceCardInfoList;
    }
    /**
     * Always returns a card: with no match it is a fresh DeviceCardInfo with no fields set, and
     * with several matches the loop overwrites it so the last row wins.
     */
    public DeviceCardInfo queryForUid(String uid) {
        Cursor c = db.rawQuery("SELECT * FROM " + MyDataBaseHelper.TABLE_NAME + " where loginUserName=? AND uId=?", new String[]{loginName,uid});
        DeviceCardInfo deviceCardInfo = new DeviceCardInfo();
        while (c.moveToNext()) {
            deviceCardInfo.setId(c.getInt(c.getColumnIndex("id")));
            deviceCardInfo.setLoginUserName(c.getString(c.getColumnIndex("loginUserName")));
            deviceCardInfo.setDevName(c.getString(c.getColumnIndex("devName")));
            deviceCardInfo.setCloudType(c.getInt(c.getColumnIndex("cloudType")));
            deviceCardInfo.setUId(c.getString(c.getColumnIndex("uId")));
            deviceCardInfo.setUsername(c.getString(c.getColumnIndex("username")));
            deviceCardInfo.setPassword(c.getString(c.getColumnIndex("password")));
            deviceCardInfo.setPreviewStream(c.getInt(c.getColumnIndex("previewStream")));
            deviceCardInfo.setPlaybackStream(c.getInt(c.getColumnIndex("playbackStream")));
            deviceCardInfo.setOutAuthCode(c.getString(c.getColumnIndex("outAuthCode")));
            deviceCardInfo.setDeviceCategory(c.getInt(c.getColumnIndex("deviceCategory")));
            deviceCardInfo.setStreamPort(c.getInt(c.getColumnIndex("streamPort")));
            deviceCardInfo.setHttpPort(c.getInt(c.getColumnIndex("httpPort")));
            deviceCardInfo.setHttpsPort(c.getInt(c.getColumnIndex("httpsPort")));
            deviceCardInfo.setAddType(c.getInt(c.getColumnIndex("addType")));
            deviceCardInfo.setChannelNum(c.getInt(c.getColumnIndex("channelNum")));
            deviceCardInfo.setDeviceBindStatus(c.getInt(c.getColumnIndex("deviceBindStatus")));
        }
        c.close();

        return deviceCardInfo;
    }

    /**
     * The caller owns the returned cursor and must close it, as query does.
     */
    public Cursor queryTheCursor() {
        return db.rawQuery("SELECT * FROM " + MyDataBaseHelper.TABLE_NAME + " where loginUserName=?", new String[]{loginName});
    }

    /**
     * Changes the scope of every later query, insert, update and delete on this instance.
     */
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Updates bind status, name and auth code together for all rows of this login with the uid;
     * columns not put into cv keep their values.
     */
    public void updateDevNameAndState(int deviceBindStatus, String devName,String outAuthCode,String uid){
        ContentValues cv = new ContentValues();

        cv.put("deviceBindStatus", deviceBindStatus);
        cv.put("devName", devName);
        cv.put("outAuthCode", outAuthCode);

        String whereClause = "loginUserName=? AND uId=?";
        String[] whereArgs = {loginName,uid};
        db.update(MyDataBaseHelper.TABLE_NAME, cv, whereClause, whereArgs);
    }

    public void updateDeviceBindState(int deviceBindStatus, String uid) {
        ContentValues cv = new ContentValues();

        cv.put("deviceBindStatus", deviceBindStatus);

        String whereClause = "loginUserName=? AND uId=?";
        String[] whereArgs = {loginName,uid};
        db.update(MyDataBaseHelper.TABLE_NAME, cv, whereClause, whereArgs);
    }

    public void updateDeviceName(String uid, String devName, String outAuthCode) {
        ContentValues cv = new ContentValues();

        cv.put("devName", devName);
        cv.put("outAuthCode", outAuthCode);

        String whereClause = "loginUserName=? AND uId=?";
        String[] whereArgs = {loginName,uid};
        db.update(MyDataBaseHelper.TABLE_NAME, cv, whereClause, whereArgs);
    }
}

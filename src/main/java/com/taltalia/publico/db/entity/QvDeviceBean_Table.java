/*
 * Maps QvDeviceBean objects to rows of the tb_qv_device table using hand-written SQL run through
 * QvDBService. On writes, the bean's fields are bound in column order, and uid, name, password,
 * dataEncodeKey and passwordExpired pass through EncryptUtil.encodeWithAes first. On reads,
 * columns are mapped back by name through FlowCursor, which uses its encrypted-string getters for
 * those same five columns. Lookups by uid encode the argument the same way, so they only match
 * when the encoded text equals the stored text. The device-level helpers find a QvDevice's row
 * with query(QvDevice), change one field on the loaded bean, and then call the bean's update().
 */
package com.taltalia.publico.db.entity;

import android.database.Cursor;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.db.FlowCursor;
import com.taltalia.publico.db.QvBaseDBBean;
import com.taltalia.publico.db.QvDBService;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.EncryptUtil;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceBean_Table {

    public static final String TABLE_NAME = "tb_qv_device";

    /**
     * Thirty columns, with id assigned by SQLite AUTOINCREMENT. Within this class, only
     * stringValue1 and stringValue2 among the numbered value columns are read or written by name,
     * through getUid/updateDeviceIsSupport and getIpAddUid/updateIpAddId.
     */
    public static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS `" + TABLE_NAME + "`(" +
            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "`uid` TEXT, " +
            "`name` TEXT, " +
            "`userName` TEXT, " +
            "`password` TEXT, " +
            "`streamPort` INTEGER, " +
            "`cgiPort` INTEGER, " +
            "`dataEncodeKey` TEXT, " +
            "`passwordExpired` TEXT, " +
            "`abilityInfo` TEXT, " +
            "`authCode` TEXT, " +
            "`channelNum` INTEGER, " +
            "`protocolType` INTEGER, " +
            "`deviceModel` INTEGER, " +
            "`model` TEXT, " +
            "`deviceCategory` INTEGER, " +
            "`cloudType` INTEGER, " +
            "`addType` INTEGER, " +
            "`deviceConfigState` INTEGER, " +
            "`devicePropertyStatus` INTEGER, " +
            "`intValue1` INTEGER, " +
            "`intValue2` INTEGER, " +
            "`intValue3` INTEGER, " +
            "`intValue4` INTEGER, " +
            "`intValue5` INTEGER, " +
            "`stringValue1` TEXT, " +
            "`stringValue2` TEXT, " +
            "`stringValue3` TEXT, " +
            "`stringValue4` TEXT, " +
            "`stringValue5` TEXT" +
            ")";

    /**
     * The 30 columns and 30 placeholders must stay in the order insert() builds its arguments.
     * Adding a column means changing TABLE_CREATE, this list, TABLE_UPDATE, insert, update and
     * loadFromCursor together.
     */
    public static final String TABLE_INSERT = "INSERT INTO `" + TABLE_NAME
            + "`("
            + "`id`,"
            + "`uid`,"
            + "`name`,"
            + "`userName`,"
            + "`password`,"
            + "`streamPort`,"
            + "`cgiPort`,"
            + "`dataEncodeKey`,"
            + "`passwordExpired`,"
            + "`abilityInfo`,"
            + "`authCode`,"
            + "`channelNum`,"
            + "`protocolType`,"
            + "`deviceModel`,"
            + "`model`,"
            + "`deviceCategory`,"
            + "`cloudType`,"
            + "`addType`,"
            + "`deviceConfigState`,"
            + "`devicePropertyStatus`,"
            + "`intValue1`,"
            + "`intValue2`,"
            + "`intValue3`,"
            + "`intValue4`,"
            + "`intValue5`,"
            + "`stringValue1`,"
            + "`stringValue2`,"
            + "`stringValue3`,"
            + "`stringValue4`,"
            + "`stringValue5`"
            + ") VALUES ("
            + "?," + "?," + "?," + "?," + "?,"
            + "?," + "?," + "?," + "?," + "?,"
            + "?," + "?," + "?," + "?," + "?,"
            + "?," + "?," + "?," + "?," + "?,"
            + "?," + "?," + "?," + "?," + "?,"
            + "?," + "?," + "?," + "?," + "?"
            + ")";

    public static final String TABLE_DELETE = "DELETE FROM `" + TABLE_NAME + "` WHERE `id`=?";

    public static final String TABLE_DELETE_2 = "DELETE FROM `" + TABLE_NAME + "` WHERE `id`=?";

    /**
     * Has 31 placeholders: 30 SET values in TABLE_INSERT's column order plus the WHERE id. This is
     * why update() passes the id both first and last, and the SET of id just rewrites the row's
     * own id.
     */
    public static final String TABLE_UPDATE = "UPDATE `" + TABLE_NAME + "` SET "
            + "`id`=?,"
            + "`uid`=?,"
            + "`name`=?,"
            + "`userName`=?,"
            + "`password`=?,"
            + "`streamPort`=?,"
            + "`cgiPort`=?,"
            + "`dataEncodeKey`=?,"
            + "`passwordExpired`=?,"
            + "`abilityInfo`=?,"
            + "`authCode`=?,"
            + "`channelNum`=?,"
            + "`protocolType`=?,"
            + "`deviceModel`=?,"
            + "`model`=?,"
            + "`deviceCategory`=?,"
            + "`cloudType`=?,"
            + "`addType`=?,"
            + "`deviceConfigState`=?,"
            + "`devicePropertyStatus`=?,"
            + "`intValue1`=?,"
            + "`intValue2`=?,"
            + "`intValue3`=?,"
            + "`intValue4`=?,"
            + "`intValue5`=?,"
            + "`stringValue1`=?,"
            + "`stringValue2`=?,"
            + "`stringValue3`=?,"
            + "`stringValue4`=?,"
            + "`stringValue5`=? WHERE `id`=?";

    /**
     * Filters on both the encoded uid and addType, so one uid can have a separate row for each
     * addType.
     */
    public static final String TABLE_SELECT_FORM_UID = "SELECT * FROM '" + TABLE_NAME + "' WHERE uid=? AND addType=?";

    public static final String TABLE_SELECT_LIST = "SELECT * FROM '" + TABLE_NAME + "' WHERE addType=?";

    public static final String TABLE_SELECT_LIST_CLOUD = "SELECT * FROM '" + TABLE_NAME + "' WHERE addType=? AND cloudType=?";

    public static final String TABLE_SELECT_LIST_CLOUD2 = "SELECT * FROM '" + TABLE_NAME + "' WHERE addType=? AND (cloudType=? OR cloudType=?)";

    /**
     * Filters on encoded uid alone, across every addType. getIpAddUid and getUid read only the
     * first row, and with no ORDER BY, which row comes first is not fixed.
     */
    public static final String TABLE_SELECT_LIST_CID = "SELECT * FROM '" + TABLE_NAME + "' WHERE uid=?";

    /**
     * Binds null for id so SQLite assigns the next AUTOINCREMENT value. The bean's own id is
     * ignored and is not updated here. Runs on the caller-supplied proxy rather than
     * QvDBService.getInstance().
     */
    public static void insert(QvDBService proxy, QvDeviceBean bean) {
        // 插入操作

        proxy.executeSQL(TABLE_INSERT, new Object[] {
                null,
                EncryptUtil.encodeWithAes( bean.getUid()),
                EncryptUtil.encodeWithAes( bean.getName()),
                bean.getUserName(),
                EncryptUtil.encodeWithAes( bean.getPassword()),
                bean.getStreamPort(),
                bean.getCgiPort(),
                EncryptUtil.encodeWithAes( bean.getDataEncodeKey()),
                EncryptUtil.encodeWithAes( bean.getPasswordExpired()),
                bean.getAbilityInfo(),
                bean.getAuthCode(),
                bean.getChannelNum(),
                bean.getProtocolType(),
                bean.getDeviceModel(),
                bean.getModel(),
                bean.getDeviceCategory(),
                bean.getCloudType(),
                bean.getAddType(),
                bean.getDeviceConfigState(),
                bean.getDevicePropertyStatus(),
                bean.getIntValue1(),
                bean.getIntValue2(),
                bean.getIntValue3(),
                bean.getIntValue4(),
                bean.getIntValue5(),
                bean.getStringValue1(),
                bean.getStringValue2(),
                bean.getStringValue3(),
                bean.getStringValue4(),
                bean.getStringValue5()
        });
    }

    public static void update(QvDBService proxy, QvDeviceBean bean){
        // Arguments mirror TABLE_UPDATE: the id for SET, the 29 data columns encoded as in insert,
        // then the id again for WHERE. A bean whose id is null matches no row, because id=NULL is
        // never true in SQL.
        proxy.executeSQL(TABLE_UPDATE, new Object[]{
                bean.getId(),
                EncryptUtil.encodeWithAes(bean.getUid()),
                EncryptUtil.encodeWithAes(bean.getName()),
                bean.getUserName(),
                EncryptUtil.encodeWithAes(bean.getPassword()),
                bean.getStreamPort(),
                bean.getCgiPort(),
                EncryptUtil.encodeWithAes(bean.getDataEncodeKey()),
                EncryptUtil.encodeWithAes(bean.getPasswordExpired()),
                bean.getAbilityInfo(),
                bean.getAuthCode(),
                bean.getChannelNum(),
                bean.getProtocolType(),
                bean.getDeviceModel(),
                bean.getModel(),
                bean.getDeviceCategory(),
                bean.getCloudType(),
                bean.getAddType(),
                bean.getDeviceConfigState(),
                bean.getDevicePropertyStatus(),
                bean.getIntValue1(),
                bean.getIntValue2(),
                bean.getIntValue3(),
                bean.getIntValue4(),
                bean.getIntValue5(),
                bean.getStringValue1(),
                bean.getStringValue2(),
                bean.getStringValue3(),
                bean.getStringValue4(),
                bean.getStringValue5(),
                bean.getId()
        });
    }

    /**
     * Removes only the row whose id equals the bean's id; none of the bean's other fields are
     * used.
     */
    public static void delete(QvDBService proxy, QvDeviceBean bean){
        // 删除操作
        proxy.executeSQL(TABLE_DELETE, new Object[]{bean.getId()});
    }

    /**
     * Reads each column by name, so the column order of SELECT * does not matter. The five encoded
     * columns use getEncryptStringOrDefault, id defaults to null, and deviceConfigState and
     * devicePropertyStatus are read as longs.
     */
    private static void loadFromCursor(FlowCursor cursor, QvDeviceBean bean) {
        bean.setId(cursor.getLongOrDefault("id", null));
        bean.setUid(cursor.getEncryptStringOrDefault("uid"));
        bean.setName(cursor.getEncryptStringOrDefault("name"));
        bean.setUserName(cursor.getStringOrDefault("userName"));
        bean.setPassword(cursor.getEncryptStringOrDefault("password"));
        bean.setStreamPort(cursor.getIntOrDefault("streamPort"));
        bean.setCgiPort(cursor.getIntOrDefault("cgiPort"));
        bean.setDataEncodeKey(cursor.getEncryptStringOrDefault("dataEncodeKey"));
        bean.setPasswordExpired(cursor.getEncryptStringOrDefault("passwordExpired"));
        bean.setAbilityInfo(cursor.getStringOrDefault("abilityInfo"));
        bean.setAuthCode(cursor.getStringOrDefault("authCode"));
        bean.setChannelNum(cursor.getIntOrDefault("channelNum"));
        bean.setProtocolType(cursor.getIntOrDefault("protocolType"));
        bean.setDeviceModel(cursor.getIntOrDefault("deviceModel"));
        bean.setModel(cursor.getStringOrDefault("model"));
        bean.setDeviceCategory(cursor.getIntOrDefault("deviceCategory"));
        bean.setCloudType(cursor.getIntOrDefault("cloudType"));
        bean.setAddType(cursor.getIntOrDefault("addType"));
        bean.setDeviceConfigState(cursor.getLongOrDefault("deviceConfigState"));
        bean.setDevicePropertyStatus(cursor.getLongOrDefault("devicePropertyStatus"));
        bean.setIntValue1(cursor.getIntOrDefault("intValue1"));
        bean.setIntValue2(cursor.getIntOrDefault("intValue2"));
        bean.setIntValue3(cursor.getIntOrDefault("intValue3"));
        bean.setIntValue4(cursor.getIntOrDefault("intValue4"));
        bean.setIntValue5(cursor.getIntOrDefault("intValue5"));
        bean.setStringValue1(cursor.getStringOrDefault("stringValue1"));
        bean.setStringValue2(cursor.getStringOrDefault("stringValue2"));
        bean.setStringValue3(cursor.getStringOrDefault("stringValue3"));
        bean.setStringValue4(cursor.getStringOrDefault("stringValue4"));
        bean.setStringValue5(cursor.getStringOrDefault("stringValue5"));
    }

    // 查
    private static QvDeviceBean startQuery(Cursor cursor) {
        // Loads only the first row and returns null when the cursor is empty. The finally block
        // closes the cursor even if loading a column throws.
        QvDeviceBean bean = null;
        try {
            if (cursor.moveToNext()) {
                bean = new QvDeviceBean();
                loadFromCursor(FlowCursor.from(cursor), bean);
            }
        } finally {
            cursor.close();
        }
        return bean;
    }

    private static List<QvDeviceBean> startQueryList(Cursor cursor) {
        // Returns an empty list, not null, when nothing matches, and keeps rows in cursor order.
        List<QvDeviceBean> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                QvDeviceBean bean = new QvDeviceBean();
                loadFromCursor(FlowCursor.from(cursor), bean);
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The uid must be encoded because the column holds encoded text; addType is bound as its
     * decimal string. Returns null unless some row matches both values.
     */
    public static QvDeviceBean query(String uid, int addType) {
        return startQuery(QvDBService.getInstance().query(
                TABLE_SELECT_FORM_UID,
                new String[]{EncryptUtil.encodeWithAes(uid), String.valueOf(addType)})
        );
    }

    public static List<QvDeviceBean> queryList(int addType) {
        return startQueryList(QvDBService.getInstance().query(
                TABLE_SELECT_LIST,
                new String[]{ String.valueOf(addType)})
        );
    }

    /**
     * Narrows queryList(addType) to rows with exactly this cloudType.
     */
    public static List<QvDeviceBean> queryList(int addType, int cloudType) {
        return startQueryList(QvDBService.getInstance().query(
                TABLE_SELECT_LIST_CLOUD,
                new String[]{ String.valueOf(addType),String.valueOf(cloudType)})
        );
    }

    /**
     * Example: (0, 1, 2) returns rows with addType 0 whose cloudType is 1 or 2. The parentheses
     * keep the OR inside the addType filter.
     */
    public static List<QvDeviceBean> queryList(int addType, int cloudType,int cloudType2) {
        return startQueryList(QvDBService.getInstance().query(
                TABLE_SELECT_LIST_CLOUD2,
                new String[]{ String.valueOf(addType),String.valueOf(cloudType),String.valueOf(cloudType2)})
        );
    }

    /**
     * Uses the device's umid as the uid. addType is 5 in local mode, otherwise 1 when
     * SDKConfig.isNoLoginMode() is true, and 0 otherwise; for example, a non-local device in
     * no-login mode looks up (umid, 1).
     */
    public static QvDeviceBean query(QvDevice device){
        if(device == null) return null;
        return query(device.getUmid(), device.isLocalMode()?5:(SDKConfig.isNoLoginMode() ? 1: 0));
    }

    /**
     * Returns true only when a row was found for the device's uid and derived addType and its
     * delete() was called; otherwise it logs and returns false.
     */
    public static boolean delete(QvDevice device){
        QvBaseDBBean deviceBean = query(device);
        if (deviceBean != null) {
            deviceBean.delete();
            return true;
        } else {
            LogUtil.i("not found device " + device.getUmid() + " in db");
            return false;
        }
    }

    /**
     * Returns the id of the first matching row, or null if no row matches or the id cannot be
     * read. The inner catch logs the error and falls through to return null, and the finally block
     * closes the cursor in every case.
     */
    public static Long isExist(String uid, int addType) {
        Cursor cursor = QvDBService.getInstance().query(
                TABLE_SELECT_FORM_UID,
                new String[]{ EncryptUtil.encodeWithAes(uid), String.valueOf(addType)}
        );

        try {
            if (cursor.moveToNext()) {
                try{
                    return cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                }catch (Exception e) {
                    LogUtil.e(e.toString());
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Returns stringValue2 of the first row with this uid, under any addType, without decoding it.
     * If no row matches or the read throws, it returns the four-character text "null" rather than
     * a null reference, so callers must compare against that string.
     */
    public static String getIpAddUid(String uid) {
        Cursor cursor = QvDBService.getInstance().query(TABLE_SELECT_LIST_CID,
                new String[]{ EncryptUtil.encodeWithAes(uid)});
        try {
            if (cursor.moveToNext()) {
                try{
                    return cursor.getString(cursor.getColumnIndexOrThrow("stringValue2"));
                }catch (Exception e) {
                    LogUtil.e(e.toString());
                }
            }
        } finally {
            cursor.close();
        }
        return "null";
    }

    /**
     * Same lookup as getIpAddUid, but reads stringValue1 and returns the same "null" text on a
     * miss.
     */
    public static String getUid(String uid) {
        Cursor cursor = QvDBService.getInstance().query(TABLE_SELECT_LIST_CID, new String[]{ EncryptUtil.encodeWithAes(uid)});

        try {
            if (cursor.moveToNext()) {
                try{
                    return cursor.getString(cursor.getColumnIndexOrThrow("stringValue1"));
                }catch (Exception e) {
                    LogUtil.e(e.toString());
                }
            }
        } finally {
            cursor.close();
        }
        return "null";
    }

    /**
     * Writes into stringValue2, the column getIpAddUid reads. Does nothing when the device has no
     * row for its derived addType.
     */
    public static void updateIpAddId(QvDevice device, String value) {
        QvDeviceBean deviceBean = query(device);
        if (deviceBean != null) {
            deviceBean.setStringValue2(value);
            deviceBean.update();
        }
    }

    /**
     * Writes into stringValue1, the column getUid reads, and only for an existing row.
     */
    public static void updateDeviceIsSupport(QvDevice device, String value) {
        QvDeviceBean deviceBean = query(device);
        if (deviceBean != null) {
            deviceBean.setStringValue1(value);
            deviceBean.update();
        }
    }

    /**
     * The listener edits the loaded bean in place before update(), so whatever onQuery changes is
     * saved. The listener is not called when no row exists.
     */
    public static void updateDeviceBeanInfo(QvDevice device, OnModifyListener listener) {
        QvDeviceBean deviceBean = query(device);
        if (deviceBean != null) {
            listener.onQuery(deviceBean);
            deviceBean.update();
        }
    }

    /**
     * Replaces abilityInfo, which is stored unencoded, on an existing row only.
     */
    public static void updateDeviceAbilityInfo(QvDevice device, String abilityInfo) {
        QvDeviceBean deviceBean = query(device);
        if (deviceBean != null) {
            deviceBean.setAbilityInfo(abilityInfo);
            deviceBean.update();
        }
    }

    /**
     * Runs synchronously between loading and saving in updateDeviceBeanInfo, and must modify the
     * given bean rather than replace it.
     */
    public interface OnModifyListener {
        void onQuery(QvDeviceBean bean);
    }
}

/*
 * A plain mutable holder for one tb_revert_table row, with getters and setters and no checks.
 * QvRevertBean_Table fills it on query and reads it field by field on insert.
 */
package com.taltalia.publico.db.entity;

public class QvRevertBean {

    /**
     * INIT_STATUS and AUTO_TYPE are both 0, so a bean built with the no-argument constructor
     * already has these values in status and type.
     */
    public static final int INIT_STATUS = 0;
    public static final int AUTO_TYPE = 0;
    public static final int AUTO_DEVICE_TYPE = 1;

    /**
     * Boxed so it can be null; QvRevertBean_Table.insert never binds it, letting SQLite assign the
     * id.
     */
    private Long id;
    private int type;
    private String uid;
    private int status;
    private int currentRecord;
    private String accountId;
    /**
     * Neither constructor sets these four fields, so insert writes 0 and the empty string unless a
     * setter is called first.
     */
    private int intValue1 = 0;
    private int intValue2 = 0;
    private String stringValue1 = "";
    private String stringValue2 = "";

    public QvRevertBean(Long id, int type, String uid, int status, int currentRecord, String accountId) {
        this.id = id;
        this.type = type;
        this.uid = uid;
        this.status = status;
        this.currentRecord = currentRecord;
        this.accountId = accountId;
    }

    public QvRevertBean() {
    }

    public String getAccountId() {
        return accountId;
    }

    public int getCurrentRecord() {
        return currentRecord;
    }

    public Long getId() {
        return id;
    }

    public int getIntValue1() {
        return intValue1;
    }

    public int getIntValue2() {
        return intValue2;
    }

    public int getStatus() {
        return status;
    }

    public String getStringValue1() {
        return stringValue1;
    }

    public String getStringValue2() {
        return stringValue2;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCurrentRecord(int currentRecord) {
        this.currentRecord = currentRecord;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntValue1(int intValue1) {
        this.intValue1 = intValue1;
    }

    public void setIntValue2(int intValue2) {
        this.intValue2 = intValue2;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStringValue1(String stringValue1) {
        this.stringValue1 = stringValue1;
    }

    public void setStringValue2(String stringValue2) {
        this.stringValue2 = stringValue2;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

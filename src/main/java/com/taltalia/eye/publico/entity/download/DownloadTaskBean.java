/*
 * Holds one row of the download task table as a mutable record. It has a nullable Long id,
 * descriptive strings, and ints for priority, status and type. It also has generic int, long and
 * string argument slots, plus one long, booleanArg, that is read and written per index through
 * QvDataUtil. It extends the DBFlow BaseModel, and the DownloadTaskBean_Table adapter reads every
 * field through these getters when binding statements and fills them through the setters when
 * loading a cursor row, so each column needs both accessors. A bean built in code starts with id
 * null, priority and downloadStatus -1, and every other number 0.
 */
package com.taltalia.eye.publico.entity.download;

import com.taltalia.qvlib.util.QvDataUtil;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadTaskBean extends BaseModel {
    /**
     * Boxed so it can be null before the first insert. The table adapter's updateAutoIncrement
     * writes the generated key here. A non-null value of 0 or less makes the adapter's exists
     * check return false without querying.
     */
    private Long id;
    private String name;
    private String uid;
    private String subCode;
    /**
     * Starts at -1, not 0, for a bean built in code. A bean loaded from the table takes whatever
     * the cursor holds instead, because loadFromCursor always calls the setter.
     */
    private int priority = -1;
    private int downloadStatus=-1;
    private int type;
    private String param;
    private String markInfo;
    private String path;
    private String fileName;
    private long fileTime;
    private int intArg1;
    private int intArg2;
    private int intArg3;
    private int intArg4;
    private int intArg5;
    private long longArg1;
    private long longArg2;
    private long longArg3;
    private String stringArg1;
    private String stringArg2;
    private String stringArg3;
    /**
     * Stored as one INTEGER column. getBooleanValue and setBooleanValue read and rewrite it by
     * index, while getBooleanArg and setBooleanArg move the whole value, which is what the table
     * adapter binds and loads.
     */
    private long booleanArg;

    public long getBooleanArg() {
        return booleanArg;
    }

    /**
     * The result comes entirely from QvDataUtil.getLongState applied to the current booleanArg and
     * the given index; nothing is cached on the bean.
     */
    public boolean getBooleanValue(int index) {
        return QvDataUtil.getLongState(booleanArg, index);
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileTime() {
        return fileTime;
    }

    public Long getId() {
        return id;
    }

    public int getIntArg1() {
        return intArg1;
    }

    public int getIntArg2() {
        return intArg2;
    }

    public int getIntArg3() {
        return intArg3;
    }

    public int getIntArg4() {
        return intArg4;
    }

    public int getIntArg5() {
        return intArg5;
    }

    public long getLongArg1() {
        return longArg1;
    }

    public long getLongArg2() {
        return longArg2;
    }

    public long getLongArg3() {
        return longArg3;
    }

    public String getMarkInfo() {
        return markInfo;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public String getPath() {
        return path;
    }

    public int getPriority() {
        return priority;
    }

    public String getStringArg1() {
        return stringArg1;
    }

    public String getStringArg2() {
        return stringArg2;
    }

    public String getStringArg3() {
        return stringArg3;
    }

    public String getSubCode() {
        return subCode;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setBooleanArg(long booleanArg) {
        this.booleanArg = booleanArg;
    }

    /**
     * Replaces booleanArg with the value QvDataUtil.setLongState returns for the old value, index
     * and flag. The change reaches the table only on the next save.
     */
    public void setBooleanValue(int index, boolean value) {
        this.booleanArg = QvDataUtil.setLongState(this.booleanArg, index, value);
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntArg1(int intArg1) {
        this.intArg1 = intArg1;
    }

    public void setIntArg2(int intArg2) {
        this.intArg2 = intArg2;
    }

    public void setIntArg3(int intArg3) {
        this.intArg3 = intArg3;
    }

    public void setIntArg4(int intArg4) {
        this.intArg4 = intArg4;
    }

    public void setIntArg5(int intArg5) {
        this.intArg5 = intArg5;
    }

    public void setLongArg1(long longArg1) {
        this.longArg1 = longArg1;
    }

    public void setLongArg2(long longArg2) {
        this.longArg2 = longArg2;
    }

    public void setLongArg3(long longArg3) {
        this.longArg3 = longArg3;
    }

    public void setMarkInfo(String markInfo) {
        this.markInfo = markInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStringArg1(String stringArg1) {
        this.stringArg1 = stringArg1;
    }

    public void setStringArg2(String stringArg2) {
        this.stringArg2 = stringArg2;
    }

    public void setStringArg3(String stringArg3) {
        this.stringArg3 = stringArg3;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

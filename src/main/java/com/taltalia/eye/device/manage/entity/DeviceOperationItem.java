/*
 * Holds one entry of a device operation list: an operation code, which the constants 0 to 4
 * enumerate, plus two int ids stored exactly as given. All three values can be changed later
 * through setters.
 */
package com.taltalia.eye.device.manage.entity;

public class DeviceOperationItem {
    /**
     * The codes run from 0 to 4 with no gaps. The constructor and setOperation store any int
     * without checking it against these constants.
     */
    public static final int DEVICE_OPERATION_PREVIEW = 0;
    public static final int DEVICE_OPERATION_SHARE = 1;
    public static final int DEVICE_OPERATION_CONFIGURATION = 2;
    public static final int DEVICE_OPERATION_DETAIL = 3;
    public static final int DEVICE_OPERATION_DELETE = 4;

    private int operation;
    private int resId;
    private int strId;

    public DeviceOperationItem(int operation,int resId, int strId) {
        this.operation = operation;
        this.resId = resId;
        this.strId = strId;
    }

    public int getOperation() {
        return operation;
    }

    public int getResId() {
        return resId;
    }

    public int getStrId() {
        return strId;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setStrId(int strId) {
        this.strId = strId;
    }
}

/*
 * Wraps a QvDevicePermission built from a permission data string and answers per-feature checks by
 * asking it for fixed codes: "1" for preview, "2" for PTZ, "3" for playback, "4" for alarm and
 * "1001" for unlock. getPermissionInfo rebuilds a comma-joined string of the granted codes, and
 * equals compares the raw data strings held by the wrapper.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDevicePermission;

/**
 * @Description: 用来描述设备权限的实体类
 */
public class DevicePermissionInfo {
    public static final String ALL = "9999";
    public static final String ALL_PERMISSION = "0,1,2,3,4,5,9999";

    private QvDevicePermission qvDevicePermission;

    public DevicePermissionInfo(String data) {
        if (qvDevicePermission == null) {
            // The wrapper is built from the given data even when it is null or empty, unlike
            // setData, which ignores such input.
            qvDevicePermission = new QvDevicePermission(data);
        } else {
            qvDevicePermission.setData(data);
        }
    }

    private boolean getValue(String p) {
        // Gives false when no wrapper exists; otherwise the wrapper decides whether the code is
        // granted.
        return qvDevicePermission != null && qvDevicePermission.getPermission(p);
    }

    public boolean allowAlarm() {
        return getValue("4");
    }

    public boolean allowPlayback() {
        return getValue("3");
    }

    public boolean allowPreview() {
        return getValue("1");
    }

    public boolean allowPtz() {
        return getValue("2");
    }

    public boolean allowUnlock() {
        return getValue("1001");
    }

    @Override
    public boolean equals(Object obj) {
        // Gives false when the other instance's data is null or empty, so two instances with empty
        // data are never equal, not even an instance compared with itself.
        if (!(obj instanceof DevicePermissionInfo)) {
            return false;
        }
        DevicePermissionInfo other = (DevicePermissionInfo) obj;

        if (TextUtils.isEmpty(other.getData())) {
            return false;
        }
        return other.getData().equals(this.getData());
    }

    public String getData() {
        if (qvDevicePermission != null) {
            return qvDevicePermission.getData();
        }
        return null;
    }

    /**
     * 获取权限详细信息，用字符串来表示
     *
     * @return 权限信息字符串表达
     */
    public String getPermissionInfo() {
        // Codes are appended in the fixed order preview, playback, alarm, unlock, and a comma goes
        // before every code except the first. For example, preview and alarm granted gives "1,4".
        // The PTZ code "2" is never included here.
        StringBuilder builder = new StringBuilder();
        if (allowPreview()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("1");
        }
        if (allowPlayback()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("3");
        }
        if (allowAlarm()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("4");
        }
        if (allowUnlock()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("1001");
        }
        return builder.toString();
    }

    public void setData(String data) {
        // Null or empty data is ignored and the previous permissions stay in force.
        if (data == null || "".equals(data)) {
            return;
        }
        qvDevicePermission.setData(data);
    }
}

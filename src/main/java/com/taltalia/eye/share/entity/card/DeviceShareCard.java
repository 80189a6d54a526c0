/*
 * Builds a view model for a device-share request, either from a local Device or from an incoming
 * ShareMessage. Both constructors fill the same four fields, and after that the setters can change
 * any of them.
 */
package com.taltalia.eye.share.entity.card;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.push.entity.ShareMessage;

public class DeviceShareCard {

    /**
     * 1: 设备有密码, 2: 设备无密码
     */
    private int requestType;

    /**
     * 分享人
     */
    private String srcName;

    /**
     * 设备id
     */
    private String devUid;

    /**
     * 设备名称
     */
    private String devName;

    public DeviceShareCard(@NonNull Device device) {
        // A null or empty device password gives requestType 2, and any other password gives 1,
        // matching the field comment.
        if (TextUtils.isEmpty(device.getDevPassword())) {
            requestType = 2;
        } else {
            requestType = 1;
        }
        srcName = device.getMemoName();
        devUid = device.getCid();
        devName = device.getDeviceName();
    }

    public DeviceShareCard(@NonNull ShareMessage message) {
        requestType = message.getRequestType();
        srcName = message.getSrcName();
        String devInfo = message.getDevInfo();
        if (!TextUtils.isEmpty(devInfo)) {
            try {
                // devInfo is read as ';'-separated segments whose second segment is "uid:name":
                // "x;abc123:Door" gives devUid "abc123" and devName "Door". With only one segment,
                // both stay null. If the second segment has no colon, devUid gets the whole
                // segment and devName stays null, because the exception is caught after the first
                // assignment.
                String[] infos = devInfo.split(";")[1].split(":");
                devUid = infos[0];
                devName = infos[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevUid() {
        return devUid;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }
}

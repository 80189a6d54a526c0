/*
 * Holds the eight values of a share request: names, source account id, request type, device info,
 * unread count, extra info and request time. It packs them into a Parcel so they can travel nested
 * inside AlarmMessageInfo. The fields are public and also have getters and setters, and none of
 * them checks or defaults a value. The Parcel constructor and writeToParcel must keep the same
 * order of eight reads and writes.
 */
package com.taltalia.eye.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareMessage implements Parcelable {
    public String DestName;
    public String SrcAccountId;
    public String SrcName;
    /**
     * The codes in this field's comment match REQUEST_TYPE_NEW_SHARE (1) and
     * REQUEST_TYPE_CANCEL_SHARE (2). Any other int is stored as given.
     */
    public int RequestType; //RequestType: 1 请求添加;  2 取消共享
    public String DevInfo;
    public int NotReadCount;
    public String AdditionalInfo;
    public String RequestTime;

    public static final int REQUEST_TYPE_NEW_SHARE = 1;
    public static final int REQUEST_TYPE_CANCEL_SHARE = 2;

    /**
     * Leaves the strings null and the ints 0. RequestType is therefore 0, which matches neither
     * request constant until it is set.
     */
    public ShareMessage(){}

    public ShareMessage(String destName, String srcAccountId, String srcName, int requestType, String devInfo, int notReadCount, String additionalInfo, String requestTime) {
        DestName = destName;
        SrcAccountId = srcAccountId;
        SrcName = srcName;
        RequestType = requestType;
        DevInfo = devInfo;
        NotReadCount = notReadCount;
        AdditionalInfo = additionalInfo;
        RequestTime = requestTime;
    }

    /**
     * Reads in the write order: three strings, an int, a string, an int, then two strings.
     * Swapping an int read with a string read would misread every value after it.
     */
    protected ShareMessage(Parcel in) {
        DestName = in.readString();
        SrcAccountId = in.readString();
        SrcName = in.readString();
        RequestType = in.readInt();
        DevInfo = in.readString();
        NotReadCount = in.readInt();
        AdditionalInfo = in.readString();
        RequestTime = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances. That includes
     * AlarmMessageInfo reading its nested shareMessage, since the class loader passed there finds
     * this class.
     */
    public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override
        public ShareMessage createFromParcel(Parcel in) {
            return new ShareMessage(in);
        }

        @Override
        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };

    public String getAdditionalInfo() {
        return AdditionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        AdditionalInfo = additionalInfo;
    }

    public String getDestName() {
        return DestName;
    }

    public void setDestName(String destName) {
        DestName = destName;
    }

    public String getDevInfo() {
        return DevInfo;
    }

    public void setDevInfo(String devInfo) {
        DevInfo = devInfo;
    }

    public int getNotReadCount() {
        return NotReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        NotReadCount = notReadCount;
    }

    public String getRequestTime() {
        return RequestTime;
    }

    public void setRequestTime(String requestTime) {
        RequestTime = requestTime;
    }

    public int getRequestType() {
        return RequestType;
    }

    public void setRequestType(int requestType) {
        RequestType = requestType;
    }

    public String getSrcAccountId() {
        return SrcAccountId;
    }

    public void setSrcAccountId(String srcAccountId) {
        SrcAccountId = srcAccountId;
    }

    public String getSrcName() {
        return SrcName;
    }

    public void setSrcName(String srcName) {
        SrcName = srcName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DestName);
        dest.writeString(SrcAccountId);
        dest.writeString(SrcName);
        dest.writeInt(RequestType);
        dest.writeString(DevInfo);
        dest.writeInt(NotReadCount);
        dest.writeString(AdditionalInfo);
        dest.writeString(RequestTime);
    }

    /**
     * Concatenation prints a null field as the text null. Strings appear quoted and the two ints
     * unquoted, for example RequestType=1, NotReadCount=0.
     */
    @Override
    public String toString() {
        return "ShareMessage{" +
                "DestName='" + DestName + '\'' +
                ", SrcAccountId='" + SrcAccountId + '\'' +
                ", SrcName='" + SrcName + '\'' +
                ", RequestType=" + RequestType +
                ", DevInfo='" + DevInfo + '\'' +
                ", NotReadCount=" + NotReadCount +
                ", AdditionalInfo='" + AdditionalInfo + '\'' +
                ", RequestTime='" + RequestTime + '\'' +
                '}';
    }
}

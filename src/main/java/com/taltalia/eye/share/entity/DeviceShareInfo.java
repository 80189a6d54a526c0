/*
 * Holds one device-share invitation (device uid, owner, share code, link, expiry, counts) together
 * with a set of permission flags, and carries it between Android components as a Parcelable.
 * Permissions live in a map keyed by numeric code strings. setPowers parses a comma-separated code
 * list into that map, and the per-permission setters toggle single codes. getPowers rebuilds the
 * list in a fixed order, or returns a fixed full list when the all-permission flag is set.
 * writeToParcel, readFromParcel and the Parcel constructor must keep one field order, because
 * Parcel reads are positional.
 */
package com.taltalia.eye.share.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.qvlib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceShareInfo implements Parcelable {

    public static final String URL_KEY_SHARE_MODE = "ShareMode";

    public static final String NAME = "device_share_info";
    /**
     *  视频预览的权限标识
     */
    private static final String VIDEO_PREVIEW = "1";
    /**
     *  视频回放的权限标识
     */
    private static final String VIDEO_PLAYBACK = "3";
    /**
     *  报警消息的权限标识
     */
    private static final String ALARM_PUSH = "4";
    /**
     *  远程开锁的权限标识
     */
    private static final String UNLOCK = "1001";
    /**
     * Values meant for the from field; nothing in this class checks from against them.
     */
    public static final String FROM_MSG_INVITE = "MsgInvite";
    public static final String FROM_QR_INVITE = "QrInvite";
    private String uid; // 设备的uid
    private String oemId;
    private String from; // 分享来源(短息邀请/二维码邀请)
    private String appVersion;
    private String ownerId; // 用户uid
    private int type; // 分享类型
    private String shareCode; // 分享码
    private String url; // 分享链接
    private String name; // 分享描述
    private String expireTime; // 截止日期
    private String expireMinutes; // 过期时间
    private int count; // 总数
    private int limits;
    private String id;
    /**
     * Keys are the permission code strings above, and every getter treats a missing key the same
     * as false. The map is created eagerly so the setters work on a default-constructed instance;
     * both Parcel read paths replace it with a fresh map.
     */
    private Map<String,Boolean> powersMap = new HashMap<>();
    /**
     * When true, getPowers ignores powersMap entirely and the individual permission getters still
     * read only the map.
     */
    private boolean isAllPermission;

    private String shareMode;
    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public String getShareMode() {
        // Null is replaced with "" and stored, so callers never receive null and the field stays
        // "" from then on.
        if (shareMode == null) {
            shareMode = "";
        }
        return shareMode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public boolean isAllPermission() {
        return isAllPermission;
    }

    public void setAllPermission(boolean allPermission) {
        isAllPermission = allPermission;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLimits(int limits) {
        this.limits = limits;
    }

    public String getUid() {
        return uid;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getType() {
        return type;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getCount() {
        return count;
    }

    public int getLimits() {
        return limits;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     *  获取所有的权限
     */
    public String getPowers() {
        // The fixed list does not depend on powersMap. Passing it back through setPowers keeps
        // only codes 1, 3 and 4, because 0, 2, 5 and 9999 are not recognized there and 1001 is
        // absent.
        if (isAllPermission) {
            return "0,1,2,3,4,5,9999";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // The null check avoids unboxing a missing key. The order of these blocks fixes the
            // output order as preview, playback, alarm, unlock: a map of {3:true, 4:true, 1:false}
            // yields "3,4".
            if (powersMap.get(VIDEO_PREVIEW) != null && powersMap.get(VIDEO_PREVIEW)) {
                stringBuilder.append(VIDEO_PREVIEW);
            }
            if (powersMap.get(VIDEO_PLAYBACK) != null && powersMap.get(VIDEO_PLAYBACK)) {
                // A comma is added only before a code that is not first, so there is never a
                // leading or trailing comma, and an all-false or empty map yields "".
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(VIDEO_PLAYBACK);
            }
            if (powersMap.get(ALARM_PUSH) != null && powersMap.get(ALARM_PUSH)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(ALARM_PUSH);
            }

            if (powersMap.get(UNLOCK) != null && powersMap.get(UNLOCK)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(UNLOCK);
            }

            LogUtil.i("getPowers: " + stringBuilder.toString());
            return stringBuilder.toString();
        }
    }

    public void setPowers(String powers) {
        // Clearing first revokes any code absent from the new string. A null or empty argument
        // leaves the map empty, so every getter returns false; isAllPermission is left unchanged.
        powersMap.clear();
        if (!TextUtils.isEmpty(powers)) {
            // Only the four known codes are stored and any other code is dropped: " 1, 3,7" sets
            // preview and playback only.
            if (hasPower(powers, VIDEO_PREVIEW)) {
                powersMap.put(VIDEO_PREVIEW,true);
            }
            if (hasPower(powers, VIDEO_PLAYBACK)) {
                powersMap.put(VIDEO_PLAYBACK,true);
            }
            if (hasPower(powers, ALARM_PUSH)) {
                powersMap.put(ALARM_PUSH,true);
            }
            if (hasPower(powers, UNLOCK)) {
                powersMap.put(UNLOCK,true);
            }
        }
    }

    private static boolean hasPower(String powers, String key) {
        // Tokens are compared exactly after trimming, so "1001" does not count as "1" and "10"
        // does not count as "1", as a substring test would.
        for (String item : powers.split(",")) {
            if (key.equals(item.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * These setters store false explicitly rather than removing the key, so a false entry still
     * counts in the map size written to the parcel.
     */
    public void setPermissionPreview(boolean permissionPreview) {
        powersMap.put(VIDEO_PREVIEW, permissionPreview);
    }

    public void setPermissionPlayback(boolean permissionPlayback) {
        powersMap.put(VIDEO_PLAYBACK, permissionPlayback);
    }

    public void setPermissionAlarm(boolean permissionAlarm) {
        powersMap.put(ALARM_PUSH, permissionAlarm);
    }

    public void setPermissionUnlock(boolean permissionUnlock) {
        powersMap.put(UNLOCK, permissionUnlock);
    }

    /**
     * A missing key returns false instead of failing on unboxing.
     */
    public boolean getPermissionPreview() {
        return powersMap.get(VIDEO_PREVIEW) != null && powersMap.get(VIDEO_PREVIEW);
    }

    public boolean getPermissionPlayback() {
        return powersMap.get(VIDEO_PLAYBACK) != null && powersMap.get(VIDEO_PLAYBACK);
    }

    public boolean getPermissionAlarm() {
        return powersMap.get(ALARM_PUSH) != null && powersMap.get(ALARM_PUSH);
    }

    public boolean getPermissionUnlock() {
        return powersMap.get(UNLOCK) != null && powersMap.get(UNLOCK);
    }

    public String getExpireMinutes() {
        return expireMinutes;
    }

    public void setExpireMinutes(String expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match readFromParcel and the Parcel constructor exactly; a new
        // field has to be added at the same position in all three.
        dest.writeString(uid);
        dest.writeString(oemId);
        dest.writeString(from);
        dest.writeString(appVersion);
        dest.writeString(ownerId);
        dest.writeInt(type);
        dest.writeString(shareCode);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(expireTime);
        dest.writeString(expireMinutes);
        dest.writeInt(count);
        dest.writeInt(limits);
        dest.writeString(id);
        // The map is written as its size followed by key/value pairs; values go through writeValue
        // so each boxed Boolean, including null, is read back as a Boolean.
        dest.writeInt(powersMap.size());
        for (Map.Entry<String, Boolean> entry : powersMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        // The boolean is stored as one byte, and any nonzero byte reads back as true.
        dest.writeByte(isAllPermission ? (byte) 1 : (byte) 0);
        dest.writeString(shareMode);
    }

    /**
     * Mirrors the Parcel constructor step for step, for refilling an existing instance; powersMap
     * is replaced, not cleared.
     */
    public void readFromParcel(Parcel src) {
        uid = src.readString();
        oemId = src.readString();
        from = src.readString();
        appVersion = src.readString();
        ownerId = src.readString();
        type = src.readInt();
        shareCode = src.readString();
        url = src.readString();
        name = src.readString();
        expireTime = src.readString();
        expireMinutes = src.readString();
        count = src.readInt();
        limits = src.readInt();
        id = src.readString();
        int size = src.readInt();
        powersMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = src.readString();
            // readValue needs a class loader; Boolean's loader is enough since only Boolean values
            // are written here.
            Boolean value = (Boolean) src.readValue(Boolean.class.getClassLoader());
            powersMap.put(key, value);
        }
        isAllPermission = src.readByte() != 0;
        shareMode = src.readString();
    }

    /**
     * Delegates to the protected Parcel constructor, which reads fields in the same order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<DeviceShareInfo> CREATOR = new Parcelable.Creator<DeviceShareInfo>() {
        @Override
        public DeviceShareInfo createFromParcel(Parcel source) {
            return new DeviceShareInfo(source);
        }

        @Override
        public DeviceShareInfo[] newArray(int size) {
            return new DeviceShareInfo[size];
        }
    };

    public DeviceShareInfo() {
    }

    @Override
    public String toString() {
        return "DeviceShareInfo{" +
                "uid='" + uid + '\'' +
                ", oemId='" + oemId + '\'' +
                ", from='" + from + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", type=" + type +
                ", shareCode='" + shareCode + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", expireMinutes='" + expireMinutes + '\'' +
                ", count=" + count +
                ", limits=" + limits +
                ", id='" + id + '\'' +
                ", powersMap=" + powersMap +
                ", isAllPermission=" + isAllPermission +
                '}';
    }

    /**
     * Only uid and four invite fields are copied; all other fields keep their defaults, so
     * shareMode is null and getShareMode returns "".
     */
    public DeviceShareInfo(String uid, QvShareInviteInfo inviteInfo) {
        this.uid = uid;
        this.url = inviteInfo.getInvitePage();
        this.shareCode = inviteInfo.getInviteCode();
        this.ownerId = inviteInfo.getOwnerId();
        this.expireMinutes = inviteInfo.getExpireMinutes();
    }

    /**
     * Same as the two-argument constructor, but also sets shareMode.
     */
    public DeviceShareInfo(String uid, QvShareInviteInfo inviteInfo, String shareMode) {
        this.uid = uid;
        this.url = inviteInfo.getInvitePage();
        this.shareCode = inviteInfo.getInviteCode();
        this.ownerId = inviteInfo.getOwnerId();
        this.expireMinutes = inviteInfo.getExpireMinutes();
        this.shareMode = shareMode;
    }

    protected DeviceShareInfo(Parcel in) {
        this.uid = in.readString();
        this.oemId = in.readString();
        this.from = in.readString();
        this.appVersion = in.readString();
        this.ownerId = in.readString();
        this.type = in.readInt();
        this.shareCode = in.readString();
        this.url = in.readString();
        this.name = in.readString();
        this.expireTime = in.readString();
        this.expireMinutes = in.readString();
        this.count = in.readInt();
        this.limits = in.readInt();
        this.id = in.readString();
        int size = in.readInt();
        this.powersMap = new HashMap<String, Boolean>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            Boolean value = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.powersMap.put(key, value);
        }
        // Reads the byte that writeToParcel writes after the map entries; shareMode follows as the
        // last value.
        this.isAllPermission = in.readByte() != 0;
        this.shareMode = in.readString();
    }
}

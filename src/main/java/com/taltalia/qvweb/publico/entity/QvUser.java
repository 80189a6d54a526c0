/*
 * Carries one user's profile, login and device-sharing data as a mutable bean. Each constructor
 * fills a different subset of fields and the setters fill the rest, so any field a constructor
 * skips keeps its Java default or its initializer. The sharing data is a state, a mode and a
 * sub-device list. The getters for the mode and the list replace a null value with an empty one on
 * first read and store it, so later reads return the same object.
 */
package com.taltalia.qvweb.publico.entity;

import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

public class QvUser {
    private int type;
    private int status;
    private String nick;
    private String realName;
    private String authCode;
    private String account;
    private String id;
    private String email;
    private String token;
    private String avatar;
    private String pwd;
    private String mobile;
    private String expire;
    private String memoName;
    private String msg;
    private String weekdays;
    private String periods;
    private String powers;
    /**
     * Boxed, so it can be null when no constructor or setter supplied it; unboxing the getter's
     * result into an int would then throw NullPointerException.
     */
    private Integer upgradeFromGuest;
    /**
     * No constructor sets this field, so it stays 0 until setIsGuest is called.
     */
    private int isGuest;
    private int ipRegionId;
    private String authType;
    private int isRead;

    // 设备分享状态记录
    private int shareState = -1;
    /**
     * The share state holds one of these four codes. A new user starts at -1, the same value as
     * SHARE_STATE_UNKNOWN, until a setter or the full constructor assigns another.
     */
    public static final int SHARE_STATE_WAIT_ACCEPT = 0;
    public static final int SHARE_STATE_ACCEPT = 1;
    public static final int SHARE_STATE_IGNORE = 2;
    public static final int SHARE_STATE_UNKNOWN = -1;

    /**
     * Starts as "whole" under every constructor except the full one, which stores whatever it is
     * given, null included.
     */
    private String shareMode = "whole";
    /**
     * Wildcard-typed, so code holding the list through this type can read SubDevice items but
     * cannot add any element except null.
     */
    private List<? extends QvDeviceAttachmentInfo.SubDevice> shareSubDevList;

    public QvUser() {
    }

    /**
     * Leaves token, id and the share fields at their defaults, so shareState is -1 and shareMode
     * is "whole".
     */
    public QvUser(String account, String pwd, int type, String authCode, String nick, String realName, String email, String mobile, Integer upgradeFromGuest) {
        this.account = account;
        this.pwd = pwd;
        this.type = type;
        this.authCode = authCode;
        this.nick = nick;
        this.realName = realName;
        this.email = email;
        this.mobile = mobile;
        this.upgradeFromGuest = upgradeFromGuest;
    }

    /**
     * The parameter order differs from the nine-argument constructor: here authCode comes before
     * pwd and type comes last, so callers must follow this order.
     */
    public QvUser(String account, String authCode, String pwd, int type) {
        this.account = account;
        this.authCode = authCode;
        this.pwd = pwd;
        this.type = type;
    }


    /**
     * Only this constructor sets the share state, mode and sub-device list together with token, id
     * and status; it leaves isGuest and upgradeFromGuest unset.
     */
    public QvUser(String account, String pwd, int type, String authCode, String nick, String token, String expire, String realName, String email, String mobile, String memoName, String id, int status, String avatar, String msg, String powers, String weekdays, String periods, int isRead, int ipRegionId, String authType, int shareState, String shareMode, List<? extends QvDeviceAttachmentInfo.SubDevice> shareSubDevList) {
        this.account = account;
        this.pwd = pwd;
        this.type = type;
        this.authCode = authCode;
        this.nick = nick;
        this.token = token;
        this.expire = expire;
        this.realName = realName;
        this.email = email;
        this.mobile = mobile;
        this.memoName = memoName;
        this.id = id;
        this.status = status;
        this.avatar = avatar;
        this.msg = msg;
        this.powers = powers;
        this.weekdays = weekdays;
        this.periods = periods;
        this.isRead = isRead;
        this.ipRegionId = ipRegionId;
        this.authType = authType;
        this.shareState = shareState;
        this.shareMode = shareMode;
        this.shareSubDevList = shareSubDevList;
    }

    public String getAccount() {
        return account;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthType() {
        return authType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getExpire() {
        return expire;
    }

    public String getId() {
        return id;
    }

    public int getIpRegionId() {
        return ipRegionId;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    public String getNick() {
        return nick;
    }

    public String getPeriods() {
        return periods;
    }

    public String getPowers() {
        return powers;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Turns a null mode into an empty string and stores it, so callers never get null; a mode that
     * was never set to null still reads "whole".
     */
    public String getShareMode() {
        if (shareMode == null) {
            shareMode = "";
        }
        return shareMode;
    }

    public int getShareState() {
        return shareState;
    }

    /**
     * When no list is set, creates and stores an empty ArrayList on first read. Later reads return
     * that same list, so changes made through it, such as removals, stay on this user.
     */
    public List<? extends QvDeviceAttachmentInfo.SubDevice> getShareSubDevList() {
        if (shareSubDevList == null) {
            shareSubDevList = new ArrayList<>();
        }
        return shareSubDevList;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public Integer getUpgradeFromGuest() {
        return upgradeFromGuest;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIpRegionId(int ipRegionId) {
        this.ipRegionId = ipRegionId;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    /**
     * Accepts null; the next getShareSubDevList call then replaces it with a new empty list.
     */
    public void setShareSubDevList(List<? extends QvDeviceAttachmentInfo.SubDevice> shareSubDevList) {
        this.shareSubDevList = shareSubDevList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpgradeFromGuest(Integer upgradeFromGuest) {
        this.upgradeFromGuest = upgradeFromGuest;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    /**
     * Unlike the nine-argument constructor, this one takes id and token but not upgradeFromGuest,
     * which stays null.
     */
    public QvUser(String account, String id, String token, String pwd, int type, String authCode, String nick, String realName, String email, String mobile) {
        this.account = account;
        this.id = id;
        this.token = token;
        this.pwd = pwd;
        this.type = type;
        this.authCode = authCode;
        this.nick = nick;
        this.realName = realName;
        this.email = email;
        this.mobile = mobile;
    }
}

/*
 * Holds one app user's account, contact and login data, plus sharing settings and a transient list
 * of shared sub-devices. It converts to and from the web-layer QvUser. The QvUser constructor
 * copies basic fields, and copies share mode and sub-devices only when a Device is given and the
 * mode is not "whole". toQvUser goes the other way with a subset of fields. Several getters turn
 * null into an empty string: some store it, others only return it.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {

    private String account;
    private String nickName;
    private String pwd;
    private String email;
    private String mobile;
    private String id;
    private String userName;
    private String token;
    private int type;
    private String authCode;
    private String realName;
    private int shareStatus;
    private String powers;
    private String weekdays;
    private String periods;
    private int isRead;
    private String shareMode;
    private String memoName;

    private boolean isLocalLogin;
    /**
     * Transient, so it is not serialized and is null after deserialization; getSubDeviceList
     * rebuilds it as an empty list.
     */
    private transient List<SubDevice> subDeviceList = new ArrayList<>();

    public User() {
        super();
    }

    public String getAccount() {
        // Stores "" in the field, unlike getEmail and getId, which return "" but leave the field
        // null.
        if (account == null) {
            account = "";
        }
        return account;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getEmail() {
        if (email == null) {
            return "";
        }
        return email;
    }

    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getPeriods() {
        return periods;
    }

    public String getPowers() {
        return powers;
    }

    public String getPwd() {
        return pwd == null ? "" : pwd;
    }

    public String getRealName() {
        return realName;
    }

    public String getShareMode() {
        if (shareMode == null) {
            shareMode = "";
        }
        return shareMode;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public List<SubDevice> getSubDeviceList() {
        // Lazily replaces a null list, as after deserialization or setSubDeviceList(null), so
        // callers never receive null.
        if (subDeviceList == null) {
            subDeviceList = new ArrayList<>();
        }
        return subDeviceList;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public boolean isLocalLogin() {
        return isLocalLogin;
    }

    /**
     * Copies only the fields set below. nickName, realName, shareMode, isLocalLogin and
     * subDeviceList are not carried, so the copy has null, false or a fresh empty list for them.
     */
    public User newInstance() {
        User user = new User();
        user.setId(id);
        user.setUserName(userName);
        user.setPwd(pwd);
        user.setEmail(email);
        user.setMobile(mobile);
        user.setAccount(account);
        user.setType(type);
        user.setAuthCode(authCode);
        user.setMemoName(memoName);
        user.setShareStatus(shareStatus);
        user.setPowers(powers);
        user.setWeekdays(weekdays);
        user.setPeriods(periods);
        user.setIsRead(isRead);
        user.setToken(token);
        return user;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLocalLogin(boolean localLogin) {
        isLocalLogin = localLogin;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setSubDeviceList(List<SubDevice> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    /**
     * Leaves every other field at its default and the sub-device list empty.
     */
    public User(String account, String pwd, boolean isLocalLogin) {
        this.account = account;
        this.pwd = pwd;
        this.isLocalLogin = isLocalLogin;
    }

    public User(String userName, String pwd, String email) {
        this.userName = userName;
        this.pwd = pwd;
        this.email = email;
    }

    public User(QvUser qvUser) {
        this(qvUser, null);
    }

    /**
     * Each stage can stop early. A null qvUser leaves every field at its default. A null device
     * stops after the basic fields, so shareMode stays null. A share mode of "whole" stops before
     * any sub-devices are built.
     */
    public User(QvUser qvUser, Device device) {
        super();
        if (qvUser == null) {
            return;
        }
        this.id = qvUser.getId();
        this.nickName = qvUser.getNick();
        this.account = qvUser.getAccount();
        this.memoName = qvUser.getMemoName();
        this.shareStatus = qvUser.getShareState();
        this.powers = qvUser.getPowers();
        this.periods = qvUser.getPeriods();
        this.weekdays = qvUser.getWeekdays();
        this.token = qvUser.getToken();
        this.isRead = qvUser.getIsRead();
        if (device == null) {
            return;
        }
        this.shareMode = qvUser.getShareMode();
        if ("whole".equals(shareMode)) {
            return;
        }
        if (qvUser.getShareSubDevList() != null) {
            // Replaces the initial empty list; if the QvUser's list is null, the initial empty
            // list is kept.
            subDeviceList = new ArrayList<>(qvUser.getShareSubDevList().size());
            for (QvDeviceAttachmentInfo.SubDevice qvSubDevice : qvUser.getShareSubDevList()) {
                // Each sub-device wraps the given device and one QvUser entry. The anonymous
                // override makes getDeviceType return that entry's own type.
                SubDevice subDevice = new SubDevice(device, 0, qvSubDevice) {
                    @Override
                    protected int getDeviceType() {
                        return qvSubDevice.getType();
                    }
                };
                subDeviceList.add(subDevice);
            }
        }
    }

    public QvUser toQvUser() {
        // Passes the raw fields, so nulls reach QvUser as null rather than "". memoName, isRead,
        // shareMode and the sub-device list are not carried over.
        QvUser qvUser = new QvUser(account, id, token, pwd, type, authCode, nickName, realName, email, mobile);
        qvUser.setShareState(getShareStatus());
        qvUser.setPowers(getPowers());
        qvUser.setWeekdays(getWeekdays());
        qvUser.setPeriods(getPeriods());
        return qvUser;
    }


}

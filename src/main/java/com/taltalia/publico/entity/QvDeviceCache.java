/*
 * Holds one device's cached connection values as a mutable value object. The seven-argument
 * constructor leaves p2pScheme and MTU at 0; the nine-argument one chains to it and then sets
 * both. getPasswordExpired and getAbilityInfo are second names for pwdExpiredTime and
 * transparentBasedata. equals and hashCode cover all nine fields, so two caches are equal only
 * when every value matches.
 */
package com.taltalia.publico.entity;

import java.util.Objects;

/**
 * What the SDK keeps of a device between runs (password, keys, expiry), so a device can be reached
 * before the device list has been fetched again.
 */
public class QvDeviceCache {
    private String uid;
    private String password;
    private String dataEncodeKey;
    private String pwdExpiredTime;
    private int protocolType;
    private String transparentBasedata;
    private String authCode;
    /**
     * 0 when the seven-argument constructor is used.
     */
    private int p2pScheme;
    /**
     * Like p2pScheme, 0 unless the nine-argument constructor or setMTU sets it.
     */
    private int MTU;

    public QvDeviceCache(String uid, String password, String dataEncodeKey, String pwdExpiredTime, int protocolType,
                         String transparentBasedata, String authCode) {
        this.uid = uid;
        this.password = password;
        this.dataEncodeKey = dataEncodeKey;
        this.pwdExpiredTime = pwdExpiredTime;
        this.protocolType = protocolType;
        this.transparentBasedata = transparentBasedata;
        this.authCode = authCode;
    }

    public QvDeviceCache(String uid, String password, String dataEncodeKey, String pwdExpiredTime, int protocolType,
                         String transparentBasedata, String authCode, int p2pScheme, int MTU) {
        // Chains first so the seven shared fields are set in one place, then adds the two extra
        // ones.
        this(uid, password, dataEncodeKey, pwdExpiredTime, protocolType, transparentBasedata, authCode);
        this.p2pScheme = p2pScheme;
        this.MTU = MTU;
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getDataEncodeKey() { return dataEncodeKey; }
    public void setDataEncodeKey(String dataEncodeKey) { this.dataEncodeKey = dataEncodeKey; }
    public String getPwdExpiredTime() { return pwdExpiredTime; }
    public void setPwdExpiredTime(String pwdExpiredTime) { this.pwdExpiredTime = pwdExpiredTime; }
    public int getProtocolType() { return protocolType; }
    public void setProtocolType(int protocolType) { this.protocolType = protocolType; }
    public String getTransparentBasedata() { return transparentBasedata; }
    public void setTransparentBasedata(String transparentBasedata) { this.transparentBasedata = transparentBasedata; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public int getP2pScheme() { return p2pScheme; }
    public void setP2pScheme(int p2pScheme) { this.p2pScheme = p2pScheme; }
    public int getMTU() { return MTU; }
    public void setMTU(int MTU) { this.MTU = MTU; }
    /** The same value as pwdExpiredTime, under the name some callers use. */
    public String getPasswordExpired() { return pwdExpiredTime; }
    /**
     * Writes pwdExpiredTime, so a change made through either name shows in both getters.
     */
    public void setPasswordExpired(String passwordExpired) { this.pwdExpiredTime = passwordExpired; }
    /** The same value as transparentBasedata (the device's ability data). */
    public String getAbilityInfo() { return transparentBasedata; }
    /**
     * Writes transparentBasedata, the same field getTransparentBasedata reads.
     */
    public void setAbilityInfo(String abilityInfo) { this.transparentBasedata = abilityInfo; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so a subclass instance can compare equal to a
        // QvDeviceCache.
        if (!(o instanceof QvDeviceCache)) return false;
        QvDeviceCache that = (QvDeviceCache) o;
        // Objects.equals treats two null strings as equal, so two caches that both have a null
        // password still match.
        return protocolType == that.protocolType && p2pScheme == that.p2pScheme && MTU == that.MTU
                && Objects.equals(uid, that.uid) && Objects.equals(password, that.password)
                && Objects.equals(dataEncodeKey, that.dataEncodeKey) && Objects.equals(pwdExpiredTime, that.pwdExpiredTime)
                && Objects.equals(transparentBasedata, that.transparentBasedata) && Objects.equals(authCode, that.authCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields equals compares. Because of that, changing a field on an
        // instance stored in a HashSet or used as a HashMap key changes its hash and it can no
        // longer be found.
        return Objects.hash(uid, password, dataEncodeKey, pwdExpiredTime, protocolType, transparentBasedata, authCode, p2pScheme, MTU);
    }
}

/*
 * Plain data holder for one no-login share group of a device: its id and device uid, display name,
 * counts, granted powers, expiry, share code, link and owner. Every field starts null or 0 and is
 * filled only through its setter, and nothing is checked or derived.
 */
package com.taltalia.publico.entity;

/**
 * A no-login share group of a device (link, code, limits).
 */
public class QvDeviceShareInfo {
    private String id;
    private String uid;
    private String name;
    private int count;
    private int limits;
    /**
     * Powers stay an opaque string here, with no split or lookup done on them in this class.
     */
    private String powers;
    /**
     * Kept as the text it was given and never parsed or compared here, so any expiry check happens
     * wherever the value is read.
     */
    private String expireTime;
    private String shareCode;
    private String url;
    private String ownerId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getLimits() { return limits; }
    public void setLimits(int limits) { this.limits = limits; }
    public String getPowers() { return powers; }
    public void setPowers(String powers) { this.powers = powers; }
    public String getExpireTime() { return expireTime; }
    public void setExpireTime(String expireTime) { this.expireTime = expireTime; }
    public String getShareCode() { return shareCode; }
    public void setShareCode(String shareCode) { this.shareCode = shareCode; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
}

/*
 * Plain bean for a device bind reply: a dynamic password and its expiry, a data encode key, auth
 * codes, device type, model and channel count, all read and written through matching accessors
 * with no checks. QvUserFreeRegisterResp extends it, so a field added here also appears in the
 * free registration reply.
 */
package com.taltalia.qvweb.publico.entity;


/** A V1 device bind reply: what the app needs to reach the bound device. */
public class QvDevBindResp {
    private String dynamicPassword;
    /**
     * Kept as the text the reply carries; nothing here parses it into a time.
     */
    private String passwordExpired;
    private String dataEncodeKey;
    /**
     * Held as an int rather than a boolean and reads 0 when the reply omits it; the matching code
     * text is kept separately in defaultOutAuthCode.
     */
    private int isDefaultOutAuthcode;
    private String defaultOutAuthCode;
    private String transparentBasedata;
    private String authCode;
    private String type;
    private String model;
    /**
     * Reads 0 when the reply carries no channel count.
     */
    private int channelNum;

    public String getDynamicPassword() { return dynamicPassword; }
    public void setDynamicPassword(String dynamicPassword) { this.dynamicPassword = dynamicPassword; }
    public String getPasswordExpired() { return passwordExpired; }
    public void setPasswordExpired(String passwordExpired) { this.passwordExpired = passwordExpired; }
    public String getDataEncodeKey() { return dataEncodeKey; }
    public void setDataEncodeKey(String dataEncodeKey) { this.dataEncodeKey = dataEncodeKey; }
    public int getIsDefaultOutAuthcode() { return isDefaultOutAuthcode; }
    public void setIsDefaultOutAuthcode(int isDefaultOutAuthcode) { this.isDefaultOutAuthcode = isDefaultOutAuthcode; }
    public String getDefaultOutAuthCode() { return defaultOutAuthCode; }
    public void setDefaultOutAuthCode(String defaultOutAuthCode) { this.defaultOutAuthCode = defaultOutAuthCode; }
    public String getTransparentBasedata() { return transparentBasedata; }
    public void setTransparentBasedata(String transparentBasedata) { this.transparentBasedata = transparentBasedata; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public int getChannelNum() { return channelNum; }
    public void setChannelNum(int channelNum) { this.channelNum = channelNum; }
}

/*
 * Mutable holder for a device-bind-v2 request that callers fill through the setters; Gson then
 * writes it with the field names as JSON keys.
 */
package com.taltalia.qvweb.userauth.bean.json.request;


/** Content of device-bind-v2: bind with the device password (encway plain or sha2-256), or a reset code (bindtype 1). */
public class BindDeviceV2Content {
    private String duid;
    private String devicename;
    private String authcode;
    /**
     * Names the encoding applied to authcode, so set the two together.
     */
    private String encway;
    /**
     * Integer rather than int, so it can stay null for a password bind; a primitive would always
     * hold a value, 0 by default.
     */
    private Integer bindtype;
    private String resetcode;

    public String getDuid() { return duid; }
    public void setDuid(String duid) { this.duid = duid; }
    public String getDevicename() { return devicename; }
    public void setDevicename(String devicename) { this.devicename = devicename; }
    public String getAuthcode() { return authcode; }
    public void setAuthcode(String authcode) { this.authcode = authcode; }
    public String getEncway() { return encway; }
    public void setEncway(String encway) { this.encway = encway; }
    public Integer getBindtype() { return bindtype; }
    public void setBindtype(Integer bindtype) { this.bindtype = bindtype; }
    public String getResetcode() { return resetcode; }
    public void setResetcode(String resetcode) { this.resetcode = resetcode; }
}

/*
 * A plain mutable holder for one server entry, with one getter and one setter per field and no
 * logic of its own. Readers take either the HTTPS endpoint or the UDP endpoint from it. Any field
 * that was never set stays 0 or null, so a reader cannot tell an unset port from port 0.
 */
package com.taltalia.qvplayer.publico.entity;

/**
 * A server the P2P layer found for a service type (0 user, 1 alarm, 2 p2p, 3 app info, 4 oauth2,
 * 5 csms, 6 cspm, 7 log, 8 openapi-tdk, 9 push, 10 sso).
 */
public class QvServerInfo {
    /**
     * Service type code, one of the values listed on the class. The setter accepts any int.
     */
    private int type;
    private String httpsUrl;
    /**
     * Each endpoint is a host and a port kept in separate fields. httpsAddress is a third,
     * independent string, and nothing here derives it from these fields.
     */
    private int httpsPort;
    private String udpUrl;
    private int udpPort;
    /**
     * The two group ids are stored side by side. Nothing here compares them or keeps them in step.
     */
    private int groupId;
    private int currentIpGroupId;
    private String httpsAddress;
    /**
     * The min and max times are stored exactly as given. Nothing here checks that min is at or
     * below max, and this class fixes no unit for them.
     */
    private int reSearchMinTime;
    private int reSearchMaxTime;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getHttpsUrl() { return httpsUrl; }
    public void setHttpsUrl(String httpsUrl) { this.httpsUrl = httpsUrl; }
    public int getHttpsPort() { return httpsPort; }
    public void setHttpsPort(int httpsPort) { this.httpsPort = httpsPort; }
    public String getUdpUrl() { return udpUrl; }
    public void setUdpUrl(String udpUrl) { this.udpUrl = udpUrl; }
    public int getUdpPort() { return udpPort; }
    public void setUdpPort(int udpPort) { this.udpPort = udpPort; }
    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    public int getCurrentIpGroupId() { return currentIpGroupId; }
    public void setCurrentIpGroupId(int currentIpGroupId) { this.currentIpGroupId = currentIpGroupId; }
    public String getHttpsAddress() { return httpsAddress; }
    public void setHttpsAddress(String httpsAddress) { this.httpsAddress = httpsAddress; }
    public int getReSearchMinTime() { return reSearchMinTime; }
    public void setReSearchMinTime(int reSearchMinTime) { this.reSearchMinTime = reSearchMinTime; }
    public int getReSearchMaxTime() { return reSearchMaxTime; }
    public void setReSearchMaxTime(int reSearchMaxTime) { this.reSearchMaxTime = reSearchMaxTime; }
}

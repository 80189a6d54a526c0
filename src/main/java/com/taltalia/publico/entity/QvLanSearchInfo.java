/*
 * Holds one answer of a LAN device search as public fields plus getters and setters, so either
 * native code or Java can fill it. No field is derived from another: ipInfo, maskInfo and
 * gateWayInfo stay text, and the ports and flags stay raw ints.
 */
package com.taltalia.publico.entity;

/**
 * A device found by the LAN search. The P2P libraries build these (field names and types are
 * read from native code, keep them).
 */
public class QvLanSearchInfo {
    public String uid;
    public String type;
    public int category;
    public int channel;
    public int cloudType;
    public String oemId;
    /**
     * wifiConfig, wifiConfigSupport, version and directMode have getters but no setters, so Java
     * code can change them only by writing the public field.
     */
    public int wifiConfig;
    public int wifiConfigSupport;
    public String ipInfo;
    public String maskInfo;
    public String gateWayInfo;
    /**
     * Both ports are stored as reported, with no range check, and an int field left unset reads 0.
     */
    public int streamPort;
    public int cgiPort;
    public String version;
    public int directMode;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public int getCloudType() { return cloudType; }
    public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    public String getOemId() { return oemId; }
    public void setOemId(String oemId) { this.oemId = oemId; }
    public int getWifiConfig() { return wifiConfig; }
    public int getWifiConfigSupport() { return wifiConfigSupport; }
    public String getIpInfo() { return ipInfo; }
    public void setIpInfo(String ipInfo) { this.ipInfo = ipInfo; }
    public String getMaskInfo() { return maskInfo; }
    public void setMaskInfo(String maskInfo) { this.maskInfo = maskInfo; }
    public String getGateWayInfo() { return gateWayInfo; }
    public void setGateWayInfo(String gateWayInfo) { this.gateWayInfo = gateWayInfo; }
    public int getStreamPort() { return streamPort; }
    public void setStreamPort(int streamPort) { this.streamPort = streamPort; }
    public int getCgiPort() { return cgiPort; }
    public void setCgiPort(int cgiPort) { this.cgiPort = cgiPort; }
    public String getVersion() { return version; }
    public int getDirectMode() { return directMode; }
}

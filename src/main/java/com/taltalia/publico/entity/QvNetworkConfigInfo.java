/*
 * Carries one network card's settings as plain fields with accessors, where several accessor pairs
 * are aliases that read or write the same field.
 */
package com.taltalia.publico.entity;

/**
 * Network settings of a device (one card; dualNetworkCardStr holds the raw text of both cards).
 */
public class QvNetworkConfigInfo {
    private String name;
    private String mac;
    private String ipaddress;
    private String gateway;
    private String subMask;
    private boolean dhcp;
    private String dualNetworkCardStr;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getIpaddress() { return ipaddress; }
    public void setIpaddress(String ipaddress) { this.ipaddress = ipaddress; }
    /**
     * getIp and setIp share the ipaddress field with getIpaddress and setIpaddress, so a write
     * through either pair is seen by both.
     */
    public String getIp() { return ipaddress; }
    public void setIp(String ip) { this.ipaddress = ip; }
    public String getGateway() { return gateway; }
    public void setGateway(String gateway) { this.gateway = gateway; }
    /**
     * A second writer of gateway, so whichever of setGateway or setGatWay runs last wins.
     */
    public void setGatWay(String gateway) { this.gateway = gateway; }
    public String getSubMask() { return subMask; }
    public void setSubMask(String subMask) { this.subMask = subMask; }
    public boolean isDhcp() { return dhcp; }
    public void setDhcp(boolean dhcp) { this.dhcp = dhcp; }
    /**
     * Same as setDhcp, since both write the one dhcp flag.
     */
    public void setDHCPMode(boolean dhcp) { this.dhcp = dhcp; }
    public String getDualNetworkCardStr() { return dualNetworkCardStr; }
    public void setDualNetworkCardStr(String dualNetworkCardStr) { this.dualNetworkCardStr = dualNetworkCardStr; }
}

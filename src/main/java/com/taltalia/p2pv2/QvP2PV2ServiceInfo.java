package com.taltalia.p2pv2;

/**
 * One server the P2P library found. libqv-p2p-v2 builds it with the no-argument constructor and
 * sets the fields by name: keep them.
 */
public class QvP2PV2ServiceInfo {
    public int type;
    public String address;
    public String param;
    public int group;
    public int currentGroup;
    public int reSearchMinTime;
    public int reSearchMaxTime;

    public int getType() { return type; }
    public String getAddress() { return address; }
    public String getParam() { return param; }
    public int getGroup() { return group; }
    public int getCurrentGroup() { return currentGroup; }
    public int getReSearchMinTime() { return reSearchMinTime; }
    public int getReSearchMaxTime() { return reSearchMaxTime; }
}

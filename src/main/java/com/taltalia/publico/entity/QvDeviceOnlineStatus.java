package com.taltalia.publico.entity;

/**
 * Online state of one device. status: -1 unknown, 0 offline, 1 on the LAN (P2P not known), 2 on the
 * LAN with P2P offline, 3 P2P online, 4 P2P online and on the LAN (as DeviceHelper reads it); lanOnline
 * is set when the LAN search saw the device (then localIp/localPort reach it directly).
 */
public class QvDeviceOnlineStatus {
    private String uid;
    private int status;
    private int directMode;
    private String localIp;
    private int localPort;
    private boolean lanOnline;

    public QvDeviceOnlineStatus(String uid, int status) {
        this.uid = uid;
        this.status = status;
    }

    public String getUid() { return uid; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getDirectMode() { return directMode; }
    public void setDirectMode(int directMode) { this.directMode = directMode; }
    public String getLocalIp() { return localIp; }
    public void setLocalIp(String localIp) { this.localIp = localIp; }
    public int getLocalPort() { return localPort; }
    public void setLocalPort(int localPort) { this.localPort = localPort; }
    public boolean isLanOnline() { return lanOnline; }
    public void setLanOnline(boolean lanOnline) { this.lanOnline = lanOnline; }
    public boolean isP2pOnline() { return status == 3 || status == 4; }

    @Override
    public String toString() {
        return "QvDeviceOnlineStatus{uid=" + uid + ", status=" + status + ", lan=" + lanOnline + ", ip=" + localIp + '}';
    }
}

package com.taltalia.publico.entity;

/**
 * Answer of the P2P library's addPortByP2P: the local port of the tunnel (or an error code in
 * port when it is negative) and the kind of link. Built by native code: keep the fields.
 */
public class PortInfo {
    public int port;
    public int type;

    public PortInfo() {
    }

    public PortInfo(int port, int type) {
        this.port = port;
        this.type = type;
    }

    public int getPort() { return port; }
    public int getType() { return type; }
}

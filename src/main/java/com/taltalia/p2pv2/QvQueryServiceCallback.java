package com.taltalia.p2pv2;

/**
 * Called from libqv-p2p-v2 with the servers a queryServiceAddressEx found (keep the name and
 * the signature: native code calls onQuery).
 */
public interface QvQueryServiceCallback {
    void onQuery(QvP2PV2ServiceInfo[] serviceInfos);
}

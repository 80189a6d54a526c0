package com.taltalia.p2p;

import com.taltalia.qvplayer.publico.entity.QvServerInfo;

/**
 * Answer of a server-address query: the servers found (null when the query failed).
 */
public interface QvQueryServiceCallback {
    void onQuery(QvServerInfo[] serverInfos);
}

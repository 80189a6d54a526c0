// Stand-in for the HS vendor SDK (com.Player), which no registry serves: the device-list answer.
package com.Player.web.response;

import com.Player.web.websocket.Header;

/** Answer of ClientCore.getNodeList. */
public class ResponseDevList {
    public Header h;
    public ResponseDevListBody b;
}

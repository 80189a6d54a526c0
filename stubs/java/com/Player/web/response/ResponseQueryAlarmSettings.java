// Stand-in for the HS vendor SDK (com.Player), which no registry serves: an answer of the HS cloud.
package com.Player.web.response;

import com.Player.web.websocket.Header;

/** An HS cloud answer; only its header is read. */
public class ResponseQueryAlarmSettings {
    public Header h;
}

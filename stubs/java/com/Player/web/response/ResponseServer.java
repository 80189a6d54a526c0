// Stand-in for the HS vendor SDK (com.Player), which no registry serves: the server-query answer.
package com.Player.web.response;

import com.Player.web.websocket.Header;

/** Answer of the HS server query: the auth (push) and UST addresses for a client. */
public class ResponseServer {
    public Header h;
    public Body b;

    public static class Body {
        public String auth_ip;
        public int http_port;
        public String ust_ip;
        public int ust_port;
    }
}

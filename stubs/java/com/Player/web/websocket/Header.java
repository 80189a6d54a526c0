// Stand-in for the HS vendor SDK (com.Player), which no registry serves: the answer header.
package com.Player.web.websocket;

/** Header of an HS cloud answer: e is the result code, 200 meaning success. */
public class Header {
    public int e;
    public int i;
}

package com.taltalia.compaths.web.request;

/**
 * Header of an HS alarm web request; i is the command (261 alarm list, 262 delete records), v the
 * protocol version. Gson writes the field names as the JSON keys.
 */
public class HsRequestHeader {
    private int i;
    private int v = 1;

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }
}

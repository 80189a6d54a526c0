/*
 * Keeps only the reply header of the logout envelope, and non-strict parsing drops every other
 * element.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to client-logout: the header alone. */
@Root(name = "envelope", strict = false)
public class AlarmServerLogoutResp {
    @Element(name = "header", required = false)
    private RespHeader header;

    public RespHeader getHeader() { return header; }
}

package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Content of client-logout: the client id and the account id the client logged in with. */
@Root(name = "content", strict = false)
public class AlarmServerLogoutReqContent {
    @Element(name = "clientid", required = false)
    private String ddns;
    @Element(name = "accountid", required = false)
    private String sid;

    public AlarmServerLogoutReqContent() {
    }

    public AlarmServerLogoutReqContent(String ddns, String sid) {
        this.ddns = ddns;
        this.sid = sid;
    }

    public String getDdns() { return ddns; }
    public String getSid() { return sid; }
}

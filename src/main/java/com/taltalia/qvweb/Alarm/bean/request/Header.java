/*
 * The request header is filled only through its four-argument constructor. Because there are no
 * setters, a header cannot be changed after construction. Each element is optional, except that
 * seq, being an int, is always written, as 0 when not given.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The header of an alarm server request. */
@Root(name = "header", strict = false)
public class Header {
    @Element(name = "flag", required = false)
    private String flag;
    @Element(name = "session", required = false)
    private String session;
    @Element(name = "command", required = false)
    private String command;
    @Element(name = "seq", required = false)
    private int seq;

    public Header() {
    }

    public Header(String flag, String session, String command, int seq) {
        this.flag = flag;
        this.session = session;
        this.command = command;
        this.seq = seq;
    }

    public String getFlag() { return flag; }
    public String getSession() { return session; }
    public String getCommand() { return command; }
    public int getSeq() { return seq; }
}

/*
 * Parsed from each reply's header element by Simple XML. Non-strict parsing ignores unknown
 * children, and a missing element leaves its field null or 0.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The header of every alarm server reply; result 0 is success. */
@Root(name = "header", strict = false)
public class RespHeader {
    @Element(name = "flag", required = false)
    private String flag;
    @Element(name = "version", required = false)
    private String version;
    @Element(name = "command", required = false)
    private String command;
    @Element(name = "seq", required = false)
    private int seq;
    /**
     * When the result element is absent, the field stays 0, so getResult then returns the same
     * value as success.
     */
    @Element(name = "result", required = false)
    private int result;
    @Element(name = "session", required = false)
    private String session;

    public String getFlag() { return flag; }
    public String getVersion() { return version; }
    public String getCommand() { return command; }
    public int getSeq() { return seq; }
    public int getResult() { return result; }
    public String getSession() { return session; }
}

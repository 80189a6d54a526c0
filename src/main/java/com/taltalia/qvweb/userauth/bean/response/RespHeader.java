/*
 * Maps the header element of a user/auth reply for Simple XML; UserAuthComResp holds it as the
 * header of every typed reply. All elements are optional and strict is false, so extra elements
 * are skipped and missing ones keep their defaults. The setters also let a header be built or
 * changed in code.
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The header of every user/auth reply: flag, version, command, seq, result and the session. */
@Root(name = "header", strict = false)
public class RespHeader {
    @Element(name = "flag", required = false)
    private String flag;
    @Element(name = "version", required = false)
    private String version;
    @Element(name = "command", required = false)
    private String command;
    /**
     * seq and result are ints, so an absent element reads as 0 and cannot be told apart from a 0
     * that was sent.
     */
    @Element(name = "seq", required = false)
    private int seq;
    @Element(name = "result", required = false)
    private int result;
    /**
     * The session id is carried as the id attribute of the session element, not as its text;
     * callers reach it through getSession().getId() and must check getSession() for null first.
     */
    @Element(name = "session", required = false)
    private Session session;
    @Element(name = "userdata", required = false)
    private String userData;
    @Element(name = "extcode", required = false)
    private String extcode;
    @Element(name = "extmsg", required = false)
    private String extmsg;

    public RespHeader() {
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getExtcode() {
        return extcode;
    }

    public void setExtcode(String extcode) {
        this.extcode = extcode;
    }

    public String getExtmsg() {
        return extmsg;
    }

    public void setExtmsg(String extmsg) {
        this.extmsg = extmsg;
    }

    /**
     * Only the id attribute is mapped; with strict false, any other attributes or children of the
     * session element are skipped.
     */
    @Root(name = "session", strict = false)
    public static class Session {
        @Attribute(name = "id", required = false)
        private String id;

        public String getId() {
            return id;
        }
    }
}

/*
 * Maps the header element of a user/auth request for Simple XML: each field's annotation names the
 * element it is written to and read from, and the nested Client becomes the client element inside
 * it. Because every element is optional and strict is false, a header with missing or extra
 * elements still reads, and the missing ones keep their Java defaults.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The header of a user/auth request (XML or JSON alike). */
@Root(name = "header", strict = false)
public class Header {
    @Element(name = "flag", required = false)
    private String flag;
    @Element(name = "version", required = false)
    private String version;
    @Element(name = "command", required = false)
    private String command;
    /**
     * An absent seq reads as 0, as clientType does below.
     */
    @Element(name = "seq", required = false)
    private int seq;
    @Element(name = "session", required = false)
    private String session;
    @Element(name = "userdata", required = false)
    private String userdata;
    @Element(name = "client", required = false)
    private Client client;

    /**
     * Simple builds the object through this no-argument constructor when reading.
     */
    public Header() {
    }

    /**
     * Fills every field, including the ones with no getter, so a complete header can be written.
     */
    public Header(String flag, String version, String command, int seq, String session, String userdata, Client client) {
        this.flag = flag;
        this.version = version;
        this.command = command;
        this.seq = seq;
        this.session = session;
        this.userdata = userdata;
        this.client = client;
    }

    public String getCommand() {
        return command;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public Client getClient() {
        return client;
    }

    /**
     * Written inside the header as the client element; its fields have no getters and reach the
     * wire only through serialization.
     */
    @Root(name = "client", strict = false)
    public static class Client {
        @Element(name = "client-id", required = false)
        private String clientId;
        @Element(name = "client-type", required = false)
        private int clientType;
        @Element(name = "oem-id", required = false)
        private String oemId;
        @Element(name = "app-id", required = false)
        private String appId;

        public Client() {
        }

        public Client(String clientId, int clientType, String oemId, String appId) {
            this.clientId = clientId;
            this.clientType = clientType;
            this.oemId = oemId;
            this.appId = appId;
        }
    }
}

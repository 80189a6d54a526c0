/*
 * Maps a response envelope with a required header and optional content, read with Simple XML. The
 * content may carry one hs block holding a type, a record string, a server address and port, and a
 * custom string. Every hs child is optional, so missing elements give null strings, port 0 or the
 * default type.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope")
public class AlarmLoginResp {
    @Element(name = "header")
    private RespHeader header;

    @Element(name = "content", required = false)
    private Content content;

    public AlarmLoginResp() {
    }

    public Content getContent() {
        return content;
    }

    public RespHeader getHeader() {
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    public AlarmLoginResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Optional; content with no hs element leaves getHs null.
         */
        @Element(name = "hs", required = false)
        private Hs hs;

        public Content() {
        }

        public Hs getHs() {
            return hs;
        }

        public void setHs(Hs hs) {
            this.hs = hs;
        }

        public Content(Hs hs) {
            this.hs = hs;
        }
    }


    @Root(name = "hs", strict = false)
    public static class Hs {

        @Element(name = "type", required = false)
        private int type;

        @Element(name = "record", required = false)
        private String record;

        /**
         * Read from serverip and serverport; the Java names use service instead of server.
         */
        @Element(name = "serverip", required = false)
        private String serviceIp;

        /**
         * Primitive int, so a missing serverport reads as 0.
         */
        @Element(name = "serverport", required = false)
        private int servicePort;

        @Element(name = "custom", required = false)
        private String custom;

        /**
         * Presets type to 3. When Simple XML builds an Hs through this constructor and the type
         * element is absent, getType returns 3 rather than 0. The other fields start as null or 0.
         */
        public Hs() {
            this.type = 3;
        }

        public String getCustom() {
            return custom;
        }

        public String getRecord() {
            return record;
        }

        public String getServiceIp() {
            return serviceIp;
        }

        public int getServicePort() {
            return servicePort;
        }

        public int getType() {
            return type;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public void setServiceIp(String serviceIp) {
            this.serviceIp = serviceIp;
        }

        public void setServicePort(int servicePort) {
            this.servicePort = servicePort;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Takes type last, unlike the field order, and does not apply the default of 3.
         */
        public Hs(String record, String serviceIp, int servicePort, String custom, int type) {
            this.record = record;
            this.serviceIp = serviceIp;
            this.servicePort = servicePort;
            this.custom = custom;
            this.type = type;
        }
    }

}

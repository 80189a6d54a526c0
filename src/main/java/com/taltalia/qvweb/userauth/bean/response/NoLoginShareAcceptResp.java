/*
 * Reads a nologin-share-accept envelope with Simple XML: the header comes from UserAuthComResp and
 * Content holds the account and the connection data for the shared device. All elements are
 * optional and every field is a string, so any getter may return null, as may getContent() itself.
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to nologin-share-accept: the (new) free account and how to reach the shared device. */
@Root(name = "envelope", strict = false)
public class NoLoginShareAcceptResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() { return content; }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "dynamic-password", required = false)
        private String dynamicPassword;
        /**
         * Kept as the string sent; nothing here parses it into a time.
         */
        @Element(name = "password-expired", required = false)
        private String passwordExpired;
        @Element(name = "data-encode-key", required = false)
        private String dataEncodeKey;
        @Element(name = "transparent-basedata", required = false)
        private String transparentBaseData;
        /**
         * model, type and channel-num are read as plain strings, as in DevBindResp.Content, so any
         * numeric meaning is left to the caller.
         */
        @Element(name = "model", required = false)
        private String model;
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "channel-num", required = false)
        private String channelNum;

        public String getAccount() { return account; }
        public String getDynamicPassword() { return dynamicPassword; }
        public String getPasswordExpired() { return passwordExpired; }
        public String getDataEncodeKey() { return dataEncodeKey; }
        public String getTransparentBaseData() { return transparentBaseData; }
        public String getModel() { return model; }
        public String getType() { return type; }
        public String getChannelNum() { return channelNum; }
    }
}

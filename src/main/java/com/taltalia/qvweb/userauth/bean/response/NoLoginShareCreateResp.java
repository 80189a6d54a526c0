/*
 * Reads a nologin-share-create envelope with Simple XML; the header comes from UserAuthComResp and
 * Content holds the share group's data, all as optional strings.
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to nologin-share-create: the new share group, its code and the page that takes it. */
@Root(name = "envelope", strict = false)
public class NoLoginShareCreateResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() { return content; }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The device-id element is exposed as uid, and share-group-id and share-code as groupId
         * and code.
         */
        @Element(name = "device-id", required = false)
        private String uid;
        @Element(name = "share-group-id", required = false)
        private String groupId;
        @Element(name = "share-code", required = false)
        private String code;
        @Element(name = "invite-page", required = false)
        private String invitePage;
        /**
         * Kept as a string; a caller that needs the minutes as a number has to parse it and handle
         * null.
         */
        @Element(name = "expire-minutes", required = false)
        private String expireMinutes;

        public String getUid() { return uid; }
        public String getGroupId() { return groupId; }
        public String getCode() { return code; }
        public String getInvitePage() { return invitePage; }
        public String getExpireMinutes() { return expireMinutes; }
    }
}

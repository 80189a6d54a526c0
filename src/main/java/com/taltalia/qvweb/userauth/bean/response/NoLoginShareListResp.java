/*
 * Models the share-group list reply for the Simple XML framework. An optional content element
 * holds a count, an invite page value and a run of share-group elements placed directly inside it.
 * Each ShareGroup maps its XML element names onto differently named fields, such as
 * share-group-memo onto groupName. Every element is optional and every root is non-strict, so
 * absent values fall to null or 0 and unknown elements are skipped. This class does not override
 * the header accessors and relies on those inherited from UserAuthComResp.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class NoLoginShareListResp extends UserAuthComResp {

    @Root(name = "share-group", strict = false)
    public static class ShareGroup {
        /**
         * id is bound from share-group-id, and groupName below from share-group-memo, not from
         * elements named after the fields.
         */
        @Element(name = "share-group-id", required = false)
        private String id;

        @Element(name = "share-group-memo", required = false)
        private String groupName;

        /**
         * count and limits both read 0 when absent, and nothing here checks count against limits.
         */
        @Element(name = "share-group-count", required = false)
        private int count;

        @Element(name = "share-group-limits", required = false)
        private int limits;

        /**
         * powers, shareCode and expireTime are kept as raw text; no parsing or validation is done
         * in this class.
         */
        @Element(name = "powers", required = false)
        private String powers;

        @Element(name = "share-code", required = false)
        private String shareCode;

        @Element(name = "expire-time", required = false)
        private String expireTime;

        public ShareGroup() {

        }

        public ShareGroup(String id, String groupName, int count, int limits, String powers, String shareCode, String expireTime) {
            this.id = id;
            this.groupName = groupName;
            this.count = count;
            this.limits = limits;
            this.powers = powers;
            this.shareCode = shareCode;
            this.expireTime = expireTime;
        }

        public int getCount() {
            return count;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getId() {
            return id;
        }

        public int getLimits() {
            return limits;
        }

        public String getPowers() {
            return powers;
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimits(int limits) {
            this.limits = limits;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }
    }


    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * inline means share-group elements appear directly under content without a wrapper. The
         * list stays empty, not null, when none are present.
         */
        @ElementList(inline = true, name = "share-group", required = false)
        private List<ShareGroup> shareGroupList = new ArrayList<ShareGroup>();

        @Element(name = "invite-page", required = false)
        private String invitePage;

        /**
         * Read as sent, so it can differ from the size of shareGroupList.
         */
        @Element(name = "count", required = false)
        private int count;

        public Content() {
        }

        public Content(int count, String invitePage, List<ShareGroup> shareGroupList) {
            this.count = count;
            this.invitePage = invitePage;
            this.shareGroupList = shareGroupList;
        }

        public int getCount() {
            return count;
        }

        public String getInvitePage() {
            return invitePage;
        }

        public List<ShareGroup> getShareGroupList() {
            return shareGroupList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setInvitePage(String invitePage) {
            this.invitePage = invitePage;
        }

        public void setShareGroupList(List<ShareGroup> shareGroupList) {
            this.shareGroupList = shareGroupList;
        }
    }

    @Element(name = "content", required = false)
    private Content content;

    /**
     * The XML deserializer needs this constructor; content stays null until filled.
     */
    public NoLoginShareListResp() {
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Builds a reply in code by assigning the inherited header and the given content directly.
     */
    public NoLoginShareListResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }
}

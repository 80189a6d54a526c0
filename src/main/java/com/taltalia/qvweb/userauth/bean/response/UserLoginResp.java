/*
 * Models the login reply envelope for the Simple XML framework. Its optional content element
 * carries the session values: account id, nick, token, expiry, guest flag, redirect region, email
 * and mobile. Every element is optional and the roots are non-strict, so a parse fills whatever is
 * present and leaves other strings null and numbers 0. toString combines the inherited header with
 * content.
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class UserLoginResp extends UserAuthComResp {

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * An int rather than a boolean; it reads 0 when the element is absent.
         */
        @Element(name = "is-guest", required = false)
        private int isGuest;

        @Element(name = "account-id", required = false)
        private String accountId;

        @Element(name = "nick", required = false)
        private String nick;

        @Element(name = "token", required = false)
        private String token;

        /**
         * The expiry is kept as raw text, with no date parsing done here.
         */
        @Element(name = "expire", required = false)
        private String expire;

        /**
         * Bound from redirect-region-id even though the field is named ipRegionId.
         */
        @Element(name = "redirect-region-id", required = false)
        private int ipRegionId;

        @Element(name = "email", required = false)
        private String email;

        @Element(name = "mobile", required = false)
        private String mobile;

        public Content() {
        }

        /**
         * Sets no isGuest, so an object built this way reports 0 until setIsGuest is called.
         */
        public Content(String accountId, String nick, String token, String expire, int ipRegionId, String email, String mobile) {
            this.accountId = accountId;
            this.nick = nick;
            this.token = token;
            this.expire = expire;
            this.ipRegionId = ipRegionId;
            this.email = email;
            this.mobile = mobile;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getEmail() {
            return email;
        }


        public String getExpire() {
            return expire;
        }


        public int getIpRegionId() {
            return ipRegionId;
        }


        public int getIsGuest() {
            return isGuest;
        }


        public String getMobile() {
            return mobile;
        }


        public String getNick() {
            return nick;
        }


        public String getToken() {
            return token;
        }


        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }


        public void setEmail(String email) {
            this.email = email;
        }


        public void setExpire(String expire) {
            this.expire = expire;
        }


        public void setIpRegionId(int ipRegionId) {
            this.ipRegionId = ipRegionId;
        }


        public void setIsGuest(int isGuest) {
            this.isGuest = isGuest;
        }


        public void setMobile(String mobile) {
            this.mobile = mobile;
        }


        public void setNick(String nick) {
            this.nick = nick;
        }


        public void setToken(String token) {
            this.token = token;
        }
    }

    @Element(name = "content", required = false)
    private Content content;

    public UserLoginResp() {

    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Content declares no toString of its own, so the content part prints in Object's default
        // class-and-hash form rather than its field values.
        return "UserLoginResp{" +
                "header=" + header +
                ", content=" + content +
                '}';
    }

    /**
     * Assigns the inherited header and the content directly, for building a reply in code.
     */
    public UserLoginResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }
}

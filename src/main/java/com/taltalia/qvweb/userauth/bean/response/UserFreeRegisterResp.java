package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to free-register (no-login mode): the new free account plus the bind reply of the device. */
@Root(name = "envelope", strict = false)
public class UserFreeRegisterResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() { return content; }

    @Root(name = "content", strict = false)
    public static class Content extends DevBindResp.Content {
        @Element(name = "account", required = false)
        private String account;

        public String getAccount() { return account; }
        public String getTransparentbasedata() { return getTransparentBasedata(); }
    }
}

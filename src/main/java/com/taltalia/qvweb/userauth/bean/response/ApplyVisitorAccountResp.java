/*
 * Simple XML maps the envelope reply onto this class, with the header coming from UserAuthComResp
 * and the optional content holding the account element. With strict false, unknown elements are
 * skipped, and a missing content leaves getContent() null.
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to apply-visitor-account: the new visitor account name. */
@Root(name = "envelope", strict = false)
public class ApplyVisitorAccountResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() { return content; }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "account", required = false)
        private String account;

        public String getAccount() { return account; }
    }
}

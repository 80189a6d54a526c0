/*
 * Reads a nologin-share-get-link envelope with Simple XML; the header comes from UserAuthComResp
 * and Content carries the single optional link element, so getContent() or getLink() returns null
 * when it is absent.
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to nologin-share-get-link: the page no-login shares are opened on. */
@Root(name = "envelope", strict = false)
public class NoLoginShareGetLinkResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() { return content; }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "link", required = false)
        private String link;

        public String getLink() { return link; }
    }
}

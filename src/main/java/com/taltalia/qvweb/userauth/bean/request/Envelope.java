/*
 * Wraps a command header and optional content for Simple XML, which writes it as an envelope
 * element with header and content children.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** A user/auth request: header plus the command's content (none for simple commands). */
@Root(name = "envelope", strict = false)
public class Envelope<T> {
    @Element(name = "header")
    private Header header;
    /**
     * Optional, so the header-only constructor can leave it null and nothing is written for it.
     */
    @Element(name = "content", required = false)
    private T content;

    public Envelope() {
    }

    public Envelope(Header header) {
        this.header = header;
    }

    public Envelope(Header header, T content) {
        this.header = header;
        this.content = content;
    }

    public Header getHeader() {
        return header;
    }

    public T getContent() {
        return content;
    }
}

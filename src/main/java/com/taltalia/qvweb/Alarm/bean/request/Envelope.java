/*
 * Wraps a Header and an optional content object in the envelope root. The one-argument constructor
 * leaves content null, and because the element is optional, it can then be left out.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** An alarm server request: header plus the command content (none for simple commands). */
@Root(name = "envelope", strict = false)
public class Envelope {
    @Element(name = "header", required = false)
    private Header header;
    /**
     * Declared as Object so that any of the request content beans can go here. That bean's own
     * annotations decide its child elements.
     */
    @Element(name = "content", required = false)
    private Object content;

    public Envelope() {
    }

    public Envelope(Header header) {
        this.header = header;
    }

    public Envelope(Header header, Object content) {
        this.header = header;
        this.content = content;
    }

    public Header getHeader() { return header; }
    public Object getContent() { return content; }
}

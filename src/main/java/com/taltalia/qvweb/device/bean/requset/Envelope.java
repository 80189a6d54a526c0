package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The XML envelope posted to the device CGI: credentials in the header, command and content in the body. */
@Root(name = "envelope", strict = false)
public class Envelope {
    @Element(name = "header", required = false)
    private Header header;
    @Element(name = "body", required = false)
    private Body body;
    public Envelope() {}
    public Envelope(Header header, Body body) {
        this.header = header; this.body = body;
    }
    public Header getHeader() { return header; }
    public Body getBody() { return body; }
}

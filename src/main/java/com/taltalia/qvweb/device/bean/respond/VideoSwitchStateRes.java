/*
 * Parses the get.videoswitch.vionoff reply, whose content holds a vionoff element with a single
 * value child, kept as text.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.videoswitch.vionoff. */
@Root(name = "envelope", strict = false)
public class VideoSwitchStateRes {
    @Element(name = "body", required = false)
    private Body body;
    public VideoSwitchStateRes() {}
    public Body getBody() { return body; }
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Null when the reply has no error element.
         */
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;
        public Body() {}
        public Integer getError() { return error; }
        public Content getContent() { return content; }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Null when the device leaves vionoff out.
         */
        @Element(name = "vionoff", required = false)
        private Value vionoff;
        public Content() {}
        public Value getVionoff() { return vionoff; }
    }
    @Root(name = "vionoff", strict = false)
    public static class Value {
        /**
         * Raw text; what counts as on or off is left to the caller.
         */
        @Element(name = "value", required = false)
        private String value;
        public Value() {}
        public String getValue() { return value; }
    }
}

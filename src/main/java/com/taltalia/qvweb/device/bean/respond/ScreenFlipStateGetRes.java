/*
 * Parses the get.shape.mirror reply, which has two settings, mirror and rotate, each wrapped in an
 * element with a single value child. Both share the Value type, and their text is passed on
 * unconverted.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.shape.mirror. */
@Root(name = "envelope", strict = false)
public class ScreenFlipStateGetRes {
    @Element(name = "body", required = false)
    private Body body;
    public ScreenFlipStateGetRes() {}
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
         * Null when the element is absent; otherwise getValue gives its raw text.
         */
        @Element(name = "mirror", required = false)
        private Value mirror;
        /**
         * Read the same way as mirror but from the rotate element.
         */
        @Element(name = "rotate", required = false)
        private Value rotate;
        public Content() {}
        public Value getMirror() { return mirror; }
        public Value getRotate() { return rotate; }
    }
    @Root(name = "value", strict = false)
    public static class Value {
        /**
         * Raw text; mapping it to a flip or rotation state is left to the caller.
         */
        @Element(name = "value", required = false)
        private String value;
        public Value() {}
        public String getValue() { return value; }
    }
}

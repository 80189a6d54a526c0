/*
 * Parses a device reply envelope into a body, then an optional error code and optional content
 * holding a reset code. Every level is optional and unknown elements are skipped, so each getter
 * can return null and callers walk the chain with null checks.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** A device reply that carries only its error code (0 success); set.wifi.info adds the reset code of the device in its content. */
@Root(name = "envelope", strict = false)
public class ComRes {
    @Element(name = "body", required = false)
    private Body body;
    public ComRes() {}
    public Body getBody() { return body; }
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Integer rather than int, so a missing error element gives null rather than 0 and cannot
         * be mistaken for success.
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
         * Only resetcode is mapped; any other content the reply carries is ignored because the
         * class is non-strict.
         */
        @Element(name = "resetcode", required = false)
        private ResetCode resetcode;
        public Content() {}
        public ResetCode getResetCode() { return resetcode; }
    }
    @Root(name = "resetcode", strict = false)
    public static class ResetCode {
        @Element(name = "code", required = false)
        private String code;
        public ResetCode() {}
        public String getCode() { return code; }
    }
}

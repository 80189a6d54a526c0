/*
 * Holds the parsed reply to get.movedetection.info, a single enabled flag directly under content.
 * Unknown elements are skipped, and missing ones leave null objects or false.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.movedetection.info. */
@Root(name = "envelope", strict = false)
public class GetMoveDetectionInfoResp {
    @Element(name = "body", required = false)
    private Body body;
    public GetMoveDetectionInfoResp() {}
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
         * Reads as false both when the device reports it off and when the element is missing.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;
        public Content() {}
        public boolean isEnabled() { return enabled; }
    }
}

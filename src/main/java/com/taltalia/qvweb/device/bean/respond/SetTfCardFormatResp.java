/*
 * Parses the set.tfcard.format reply, whose content holds a single formatting value as text.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to set.tfcard.format. */
@Root(name = "envelope", strict = false)
public class SetTfCardFormatResp {
    @Element(name = "body", required = false)
    private Body body;
    public SetTfCardFormatResp() {}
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
         * Raw text; null when the device does not report it.
         */
        @Element(name = "formatting", required = false)
        private String formatting;
        public Content() {}
        public String getFormatting() { return formatting; }
    }
}

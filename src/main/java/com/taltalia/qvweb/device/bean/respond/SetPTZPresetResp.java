/*
 * Parses the set.ptz.preset reply, whose content holds the numeric id the device gave to the new
 * preset.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to set.ptz.preset: the id of the new preset. */
@Root(name = "envelope", strict = false)
public class SetPTZPresetResp {
    @Element(name = "body", required = false)
    private Body body;
    public SetPTZPresetResp() {}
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
         * Boxed, so a reply without presetid gives null rather than the 0 a primitive would hold.
         */
        @Element(name = "presetid", required = false)
        private Integer presetid;
        public Content() {}
        public Integer getPresetId() { return presetid; }
    }
}

/*
 * Maps an upgrade-status reply onto Body and Content, where Content holds a numeric state plus
 * version and time strings. Missing elements leave state at 0 and the strings null, and unknown
 * child elements are skipped because every class is non-strict.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.system.upgradestatus. */
@Root(name = "envelope", strict = false)
public class DeviceUpgradeStatusResp {
    @Element(name = "body", required = false)
    private Body body;
    public DeviceUpgradeStatusResp() {}
    public Body getBody() { return body; }
    @Root(name = "body", strict = false)
    public static class Body {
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
         * State codes pass through without being mapped; 0 also stands for a missing element, so
         * callers cannot tell the two apart.
         */
        @Element(name = "state", required = false)
        private int state;
        @Element(name = "version", required = false)
        private String version;
        /**
         * Kept as raw text with no date parsing, so a badly formed value only fails where a caller
         * parses it.
         */
        @Element(name = "time", required = false)
        private String time;
        public Content() {}
        public int getState() { return state; }
        public String getVersion() { return version; }
        public String getTime() { return time; }
    }
}

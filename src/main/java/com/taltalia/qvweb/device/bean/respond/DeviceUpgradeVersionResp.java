/*
 * Maps a reply describing the newest available version onto Body and Content, whose three optional
 * strings are version, time and timevsu. The two time fields bind side by side, and neither getter
 * falls back to the other, so callers choose whichever field the device filled in.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.system.upgradeversion: the newest version and its release time (recorders send timevsu). */
@Root(name = "envelope", strict = false)
public class DeviceUpgradeVersionResp {
    @Element(name = "body", required = false)
    private Body body;
    public DeviceUpgradeVersionResp() {}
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
        @Element(name = "version", required = false)
        private String version;
        /**
         * Either time element may be missing; each getter returns null for its own absent element
         * without checking the other field.
         */
        @Element(name = "time", required = false)
        private String time;
        @Element(name = "timevsu", required = false)
        private String timevsu;
        public Content() {}
        public String getVersion() { return version; }
        public String getTime() { return time; }
        public String getTimeVsu() { return timevsu; }
    }
}

/*
 * Builds a content element holding a time element with timezone, autosync and optional dstset
 * settings, written nested as content, time, then timezone, autosync and dstset.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetTimeZoneContent {
    @Element(name = "time", required = false)
    private Time time;
    public SetTimeZoneContent() {}
    public SetTimeZoneContent(Time time) {
        this.time = time;
    }
    @Root(name = "time", strict = false)
    public static class Time {
        @Element(name = "timezone", required = false)
        private String timezone;
        @Element(name = "autosync", required = false)
        private String autosync;
        /**
         * The constructor leaves dstset null, so it is written only after setDstset is called;
         * otherwise the request carries just timezone and autosync.
         */
        @Element(name = "dstset", required = false)
        private Dstset dstset;
        public Time() {}
        public Time(String timezone, String autosync) {
            this.timezone = timezone; this.autosync = autosync;
        }
        public void setDstset(Dstset dstset) { this.dstset = dstset; }
    }
    @Root(name = "dstset", strict = false)
    public static class Dstset {
        /**
         * Unlike DeviceAllInfoResp.Dstset, which reads type, start and end as nested elements,
         * this one writes them as plain strings; enabled is a primitive and always written.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;
        public Dstset() {}
        public Dstset(boolean enabled, String type, String start, String end) {
            this.enabled = enabled; this.type = type; this.start = start; this.end = end;
        }
    }
}

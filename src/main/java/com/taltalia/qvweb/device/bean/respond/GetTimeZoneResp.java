/*
 * Parses the get.product.time reply, which carries the device's time zone and current date-time as
 * text under content and time. Both values are passed on without parsing, and any missing level
 * leaves a null.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.product.time. */
@Root(name = "envelope", strict = false)
public class GetTimeZoneResp {
    @Element(name = "body", required = false)
    private Body body;
    public GetTimeZoneResp() {}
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
        @Element(name = "time", required = false)
        private Time time;
        public Content() {}
        public Time getTime() { return time; }
    }
    @Root(name = "time", strict = false)
    public static class Time {
        /**
         * Raw time-zone text; no conversion to a Java zone is done here.
         */
        @Element(name = "timezone", required = false)
        private String timezone;
        /**
         * Raw date-time text in whatever format the device sends.
         */
        @Element(name = "datetime", required = false)
        private String datetime;
        public Time() {}
        public String getDatetime() { return datetime; }
        /**
         * Returns the timezone field, even though the getter's spelling differs from the field
         * name.
         */
        public String getTimeZone() { return timezone; }
    }
}

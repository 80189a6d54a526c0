/*
 * Maps a frame-rate reply envelope onto nested Body, Content and Channel objects, which Simple XML
 * fills through their no-argument constructors. Callers walk getBody, getContent and getChannels,
 * then call getFps on each channel to turn its comma-separated string into numbers. Every element
 * is optional and unknown ones are skipped (strict=false), so any level of that chain may be null.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Reply to get.encode.fps. */
@Root(name = "envelope", strict = false)
public class DeviceFpsResp {
    @Element(name = "body", required = false)
    private Body body;
    public DeviceFpsResp() {}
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
         * Inline list, so repeated channel elements sit directly under content with no wrapper;
         * when none are sent the field stays null rather than becoming an empty list.
         */
        @ElementList(name = "channel", entry = "channel", inline = true, required = false)
        private List<Channel> channel;
        public Content() {}
        public List<Channel> getChannels() { return channel; }
    }
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * A primitive int, so a missing id element leaves 0, which looks the same as a real
         * channel 0.
         */
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "fps", required = false)
        private String fps;
        public Channel() {}
        public int getId() { return id; }
        /** Frame rates per stream, sent as a comma list ("25,15"). */
        public int[] getFps() {
            // A null or empty string yields a new zero-length array, not null, so callers can loop
            // over the result without a check.
            if (fps == null || fps.isEmpty()) return new int[0];
            // split drops trailing empty pieces, so "25,15," gives [25, 15], but "25,,15" keeps an
            // empty middle piece that parseInt rejects with NumberFormatException; trim lets " 25,
            // 15" parse as 25 and 15.
            String[] s = fps.split(",");
            int[] r = new int[s.length];
            for (int i = 0; i < s.length; i++) r[i] = Integer.parseInt(s[i].trim());
            return r;
        }
    }
}

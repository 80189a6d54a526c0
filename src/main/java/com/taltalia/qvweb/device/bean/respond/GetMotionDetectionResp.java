/*
 * Parses the get.motiondetection.info reply for one channel, from envelope through body, content
 * and channel down to the motiondetection block with its switch, sensitivity and range. The
 * settings are kept close to the raw XML and are not converted. All elements are optional, so
 * callers must null-check each level from body down before reading a value.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.motiondetection.info. */
@Root(name = "envelope", strict = false)
public class GetMotionDetectionResp {
    @Element(name = "body", required = false)
    private Body body;
    public GetMotionDetectionResp() {}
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
        @Element(name = "channel", required = false)
        private Channel channel;
        public Content() {}
        public Channel getChannel() { return channel; }
    }
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * An int, so a reply without an id reads as channel 0.
         */
        @Element(name = "id", required = false)
        private int id;
        /**
         * Null when the channel carries no motiondetection block.
         */
        @Element(name = "motiondetection", required = false)
        private MotionDetection motiondetection;
        public Channel() {}
        public int getId() { return id; }
        public MotionDetection getMotionDetection() { return motiondetection; }
    }
    @Root(name = "motiondetection", strict = false)
    public static class MotionDetection {
        /**
         * Kept as raw text, unlike the boolean switches in the other detection replies, so
         * comparing it is left to the caller.
         */
        @Element(name = "enabled", required = false)
        private String enabled;
        /**
         * Defaults to 0 when absent; no range check is done here.
         */
        @Element(name = "sensitivity", required = false)
        private int sensitivity;
        /**
         * Raw text straight from the device; nothing here parses it.
         */
        @Element(name = "range", required = false)
        private String range;
        public MotionDetection() {}
        public String getEnabled() { return enabled; }
        public int getSensitivity() { return sensitivity; }
        public String getRange() { return range; }
    }
}

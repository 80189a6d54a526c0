/*
 * Maps a fisheye device's video-lost and video-shelter settings reply into objects through Simple
 * XML. The chain runs envelope, then body, then content, then an inline list of channels, each
 * with optional videolost and videoshelter sections. Unlike the deeper elements, body and content
 * are required, so a reply missing either one fails to parse instead of yielding null. Values are
 * read-only once parsed, except for the channel list, which has a setter.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 视频丢失/遮挡
 */
@Root(name = "envelope", strict = false)
public class GetFishEyeVideoLostOrShelterResp {

    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element
        private Content content;
        /**
         * Boxed, so a missing error tag leaves null. An expression such as getError() == 0 unboxes
         * the value and would throw NullPointerException in that case.
         */
        @Element(name = "error", required = false)
        private Integer error;

        public Integer getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Channel elements appear directly under content with no wrapper tag. If none are present,
         * the list may be null.
         */
        @ElementList(inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Defaults to 1 when the id tag is absent, because the parser leaves initialised values
         * unchanged for missing optional elements.
         */
        @Element(required = false, name = "id")
        private int id = 1;
        @Element(required = false, name = "videolost")
        private Videolost videolost;
        @Element(required = false, name = "videoshelter")
        private Videoshelter videoshelter;

        public int getId() {
            return id;
        }

        public Videolost getVideolost() {
            return videolost;
        }

        public Videoshelter getVideoshelter() {
            return videoshelter;
        }
    }

    @Root(name = "videolost", strict = false)
    public static class Videolost {
        @Element(required = false, name = "enabled")
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    @Root(name = "videoshelter", strict = false)
    public static class Videoshelter {
        @Element(required = false, name = "enabled")
        private boolean enabled;
        /**
         * Defaults to 1 when the sensitivity tag is absent, while a missing enabled tag reads as
         * false.
         */
        @Element(required = false, name = "sensitivity")
        private int sensitivity = 1;

        public int getSensitivity() {
            return sensitivity;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}

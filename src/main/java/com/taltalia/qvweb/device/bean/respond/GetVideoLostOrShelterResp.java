/*
 * Maps an envelope reply carrying one channel's videolost and videoshelter settings onto read-only
 * objects with Simple XML. Only getters are declared, and the reader fills the private fields
 * directly.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetVideoLostOrShelterResp {
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "videoshelter", strict = false)
    public static class Videoshelter {
        @Element(name = "enabled", required = false)
        private boolean enabled;

        /**
         * The initializer survives when the sensitivity element is missing, because the reader
         * builds the object first and then overwrites only the elements present. Absence therefore
         * reads as 1, not 0.
         */
        @Element(name = "sensitivity", required = false)
        private int sensitivity = 1;

        public int getSensitivity() {
            return sensitivity;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    @Root(name = "videolost", strict = false)
    public static class Videolost {
        @Element(name = "enabled",required = false)
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Same reasoning applies: a reply without id yields 1.
         */
        @Element(name = "id", required = false)
        private int id = 0x01;

        @Element(name = "videolost", required = false)
        private Videolost videolost;

        @Element(name = "videoshelter", required = false)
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

    @Root(name = "content", strict = false)
    public static class Content{
        /**
         * A single channel element, not a list as in GetVideoConfigResp.
         */
        @Element(name = "channel", required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required by default, so a body without content makes the read throw. error, by contrast,
         * is optional and null when absent.
         */
        @Element
        private Content content;

        @Element(name = "error", required = false)
        private Integer error;

        public Content getContent() {
            return content;
        }

        public Integer getError() {
            return error;
        }

    }
}

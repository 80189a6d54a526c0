/*
 * Parses a device's alarm-input configuration with Simple XML into an envelope, a body, a content
 * with a list of channels, and for each channel an alarmin block holding an enabled flag, a type
 * and a name. The beans expose getters and constructors but no setters, so values come either from
 * the parser or from the constructors.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmInputResp {
    @Element
    private Body body;


    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * content is mandatory, so its absence fails the parse. error is an optional Integer, so
         * an absent error gives null.
         */
        @Element
        private Content content;

        @Element(required = false, name = "error")
        private Integer error;

        public Content getContent(){
            return content;
        }

        public Integer getError(){
            return error;
        }

    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * The getter is getChannel although the field is channelList. Entries sit inline under
         * content, and with none present the list is null.
         */
        @ElementList(required = false, inline = true)
        private List<Channel> channelList;

        public Content() {
        }

        public List<Channel> getChannel() {
            return channelList;
        }

        public Content(List<Channel> channelList) {
            this.channelList = channelList;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * id defaults to 1 when the element is absent, and alarmin stays null.
         */
        @Element(required = false, name = "id")
        private int id = 1;

        @Element(required = false, name = "alarmin")
        private Alarmin alarmin;

        public Channel() {
        }

        public Alarmin getAlarmin() {
            return alarmin;
        }

        public int getId() {
            return id;
        }

        public Channel(int id, Alarmin alarmin) {
            this.id = id;
            this.alarmin = alarmin;
        }
    }

    @Root(name = "alarmin", strict = false)
    public static class Alarmin {

        /**
         * enabled is a Boolean wrapper, so an absent element leaves it null, and unboxing that
         * value to boolean throws NullPointerException.
         */
        @Element(required = false, name = "enabled")
        private Boolean enabled;

        @Element(required = false, name = "type")
        private String type;

        @Element(required = false, name = "name")
        private String name;

        public Boolean getEnabled() {
            return enabled;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public Alarmin(Boolean enabled, String type, String name) {
            this.enabled = enabled;
            this.type = type;
            this.name = name;
        }

        public Alarmin() {
        }
    }
}

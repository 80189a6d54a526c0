/*
 * Content element with one nested channel element giving a name and a colour string.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmChannelContent {
    @Element(name = "channel", required = false)
    private Channel channel;
    public SetAlarmChannelContent() {}
    public SetAlarmChannelContent(Channel channel) {
        this.channel = channel;
    }
    /**
     * The nested Channel is written inside content under the field's element name channel; a null
     * channel, or a null name or colour inside it, is simply omitted.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "name", required = false)
        private String name;
        @Element(name = "colour", required = false)
        private String colour;
        public Channel() {}
        public Channel(String name, String colour) {
            this.name = name; this.colour = colour;
        }
    }
}

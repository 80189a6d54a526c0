/*
 * Maps a one-channel video-lost alarm reply and flattens it through convertToQvAlarmVideoLostVInfo
 * into a QvAlarmVideoLostVInfo built from the channel id and the enabled flag. Channel and
 * Videolost expose no getters, so that method is the only way to read them from outside; it can
 * reach their private fields because Java gives nested classes shared private access with the
 * outer class.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.alarm.videolost for one channel. */
@Root(name = "envelope", strict = false)
public class GetAlarmVideoLostVResp {
    @Element(name = "body", required = false)
    private Body body;
    public Body getBody() { return body; }

    /** The channel's switch, or null when the reply has no video-lost block. */
    public QvAlarmVideoLostVInfo convertToQvAlarmVideoLostVInfo() {
        if (body == null || body.content == null || body.content.channel == null || body.content.channel.videolost == null) {
            return null;
        }
        Channel channel = body.content.channel;
        // Missing id or enabled elements leave the primitives at 0 and false, so a reply whose
        // channel holds only an empty videolost element converts to channel 0 with the flag off.
        return new QvAlarmVideoLostVInfo(channel.id, channel.videolost.enabled);
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;
        public Integer getError() { return error; }
        public Content getContent() { return content; }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "channel", required = false)
        private Channel channel;
        public Channel getChannel() { return channel; }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "videolost", required = false)
        private Videolost videolost;
    }

    @Root(name = "videolost", strict = false)
    public static class Videolost {
        /**
         * A primitive boolean, so an absent enabled element reads as false.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;
    }
}

/*
 * Reads a capability reply that gives, for one channel, the sirenlist and uploadsiren abilities as
 * integers. body, error, the channel id and ability are required, so a reply missing any of them
 * fails the read, while content and channel themselves may be absent.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="envelope",strict = false)
public class DeviceIsSupportAlarmVoiceResp {
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name="body",strict = false)
    public static class Body {
        /**
         * error must be present, but content can still be null when it is.
         */
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        public Body() {
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }
    }

    @Root(name="content",strict = false)
    public static class Content {
        @Element(required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }


    @Root(name="channel",strict = false)
    public static class Channel {
        /**
         * id and ability are both required, so a channel element lacking either makes the whole
         * read fail instead of leaving a null.
         */
        @Element
        private String   id;
        @Element
        private Ability   ability;

        public Ability getAbility() {
            return ability;
        }

        public String getId() {
            return id;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    @Root(name="ability",strict = false)
    public static class Ability {
        /**
         * Both flags are optional ints, so a missing flag reads as 0, the same as a reported 0.
         */
        @Element(required = false)
        private int     sirenlist;
        @Element(required = false)
        private int uploadsiren;

        public int getSirenlist() {
            return sirenlist;
        }

        public int getUploadsiren() {
            return uploadsiren;
        }

        public void setSirenlist(int sirenlist) {
            this.sirenlist = sirenlist;
        }

        public void setUploadsiren(int uploadsiren) {
            this.uploadsiren = uploadsiren;
        }

    }
}

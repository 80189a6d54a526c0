/*
 * Reads a fill light mode capability reply, nesting Content, Channel and Ability inside Body so
 * the path runs envelope, body, content, channel, ability, filllightmode. body, error, the channel
 * id and ability are required, and missing any of them aborts the read; content, channel and
 * filllightmode may be left out.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="envelope",strict = false)
public class DeviceIsSupportFillLightModeResp{
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name="body",strict = false)
    public static class Body {
        /**
         * error must be present; content may still be null even after error is read.
         */
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }


        @Root(name = "content",strict = false)
        public static class Content {
            @Element(required = false)
            private Channel channel;

            public Channel getChannel() {
                return channel;
            }

            public void setChannel(Channel channel) {
                this.channel = channel;
            }

            @Root(name = "channel",strict = false)
            public static class Channel {
                /**
                 * id is a string, and both id and ability must appear inside channel.
                 */
                @Element
                private String   id;
                @Element
                private Ability ability;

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
                @Root(name="ability",strict = false)
                public static class Ability {
                    /**
                     * An absent filllightmode reads as 0, the same as a reported 0.
                     */
                    @Element(required = false)
                    private int     filllightmode;

                    public int getFilllightmode() {
                        return filllightmode;
                    }

                    public void setFilllightmode(int filllightmode) {
                        this.filllightmode = filllightmode;
                    }

                }
            }
        }
    }

}

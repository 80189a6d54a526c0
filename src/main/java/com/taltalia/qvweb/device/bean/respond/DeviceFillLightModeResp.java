/*
 * Reads a fill light reply through the nested public classes envelope, body, content, channel and
 * ill, which end in four sibling blocks: smart, led, lightmode and ir. Each block carries a
 * support string and a mode string, kept as raw text. Every element is optional and strict is off,
 * so unknown tags are ignored and a missing level leaves a null field; callers walking
 * body.content.channel.ill must null-check each step.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="envelope",strict = false)
public class DeviceFillLightModeResp{
    @Element(name = "body",required = false)
    public Body body;

    @Root(name="body",strict = false)
    public static class Body{
        /**
         * A missing error element reads as 0, the same as an explicit 0.
         */
        @Element(name = "error",required = false)
        public int error;

        @Element(name = "content",required = false)
        public Content content;

        @Root(name="content",strict = false)
        public static class Content {
            @Element(name = "channel",required = false)
            public Channel channel;

            @Root(name="channel",strict = false)
            public static class Channel {
                /**
                 * id keeps its initializer 1 when the reply has no id element.
                 */
                @Element(name = "id",required = false)
                public int id = 1;

                @Element(name = "ill",required = false)
                public Ill ill;

                @Root(name="ill",strict = false)
                public static class Ill{
                    @Element(name = "smart",required = false)
                    public Smart smart;

                    @Element(name = "led",required = false)
                    public Led led;

                    @Element(name = "lightmode",required = false)
                    public LightMode lightmode;

                    @Element(name = "ir",required = false)
                    public Ir ir;

                    /**
                     * The four blocks have identical fields but separate types, so each one maps
                     * to its own tag name.
                     */
                    @Root(name="smart",strict = false)
                    public static class Smart{
                        @Element(name = "support",required = false)
                        public String support;

                        @Element(name = "mode",required = false)
                        public String mode;
                    }

                    @Root(name="led",strict = false)
                    public static class Led{
                        @Element(name = "support",required = false)
                        public String support;

                        @Element(name = "mode",required = false)
                        public String mode;
                    }

                    @Root(name="lightmode",strict = false)
                    public static class LightMode{
                        @Element(name = "support",required = false)
                        public String support;

                        @Element(name = "mode",required = false)
                        public String mode;
                    }

                    @Root(name="ir",strict = false)
                    public static class Ir{
                        @Element(name = "support",required = false)
                        public String support;

                        @Element(name = "mode",required = false)
                        public String mode;
                    }
                }
            }
        }
    }
}

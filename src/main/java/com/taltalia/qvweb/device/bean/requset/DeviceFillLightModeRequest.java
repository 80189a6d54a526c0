/*
 * Describes the XML body that sets a channel's fill-light modes. content holds a channel with an
 * id, which defaults to 1, and an ill element grouping smart, led, ir and lightmode, each wrapping
 * a single mode string. Every field is public and starts null except id, so the caller assigns
 * only the parts to send; null parts are left out of the written XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class DeviceFillLightModeRequest {

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Defaults to 1, and as an int it is always written.
         */
        @Element(name = "id", required = false)
        public int id = 1;

        @Root(name = "ill", strict = false)
        public static class Ill {
            @Root(name = "smart", strict = false)
            public static class Smart {
                @Element(name = "mode", required = false)
                public String mode;
            }

            @Root(name = "led", strict = false)
            public static class Led {
                @Element(name = "mode", required = false)
                public String mode;
            }

            @Root(name = "ir", strict = false)
            public static class Ir {
                @Element(name = "mode", required = false)
                public String mode;
            }

            @Root(name = "lightmode", strict = false)
            public static class LightMode {
                @Element(name = "mode", required = false)
                public String mode;
            }

            /**
             * Any of these four left null is omitted, so a request can carry just one of them.
             */
            @Element(name = "smart", required = false)
            public Smart smart;

            @Element(name = "led", required = false)
            public Led led;
            @Element(name = "ir", required = false)
            public Ir ir;
            @Element(name = "lightmode", required = false)
            public LightMode lightmode;
        }

        @Element(name = "ill", required = false)
        public Ill ill;

    }

    @Element(name = "channel", required = false)
    public Channel channel;
}

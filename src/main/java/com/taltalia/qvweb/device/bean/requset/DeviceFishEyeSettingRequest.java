/*
 * Describes the XML body for fish-eye settings. content holds a channel with an id defaulting to 1
 * and a FishEye element whose MountMode and FisheyeMode each wrap one value string. All fields are
 * public and start null apart from id; null ones are omitted when written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class DeviceFishEyeSettingRequest {

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        public int id = 1;

        /**
         * Element names here start with capitals and must be written exactly as the annotations
         * give them.
         */
        @Root(name = "FishEye", strict = false)
        public static class FishEye {
            @Root(name = "MountMode", strict = false)
            public static class MountMode {
                @Element(name = "value", required = false)
                public String value;
            }

            @Root(name = "FisheyeMode", strict = false)
            public static class FisheyeMode {
                @Element(name = "value", required = false)
                public String value;
            }

            @Element(name = "MountMode", required = false)
            public MountMode  mountMode;
            @Element(name = "FisheyeMode", required = false)
            public FisheyeMode fisheyeMode;

        }

        @Element(name = "FishEye", required = false)
        public FishEye fishEye;
    }

    @Element(name = "channel", required = false)
    public Channel channel;
}

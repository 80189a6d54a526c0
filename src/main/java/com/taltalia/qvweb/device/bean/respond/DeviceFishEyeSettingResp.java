/*
 * Reads a fisheye setting reply through the nested public classes envelope, body, content, channel
 * and FishEye, which holds the fisheye mode, the mount mode and the total channel count. All
 * elements are optional and strict is off, so absent nodes leave null references, or 0 for ints.
 * Tag names are matched case-sensitively as written, such as FishEye, FisheyeMode and TotalChn, so
 * a reply with other capitalization leaves those fields null.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="envelope",strict = false)
public class DeviceFishEyeSettingResp{
    @Element(name = "body",required = false)
    public Body body;

    @Root(name="body",strict = false)
    public static class Body{
        @Element(name = "error",required = false)
        public int error;

        @Element(name = "content",required = false)
        public Content content;

        @Root(name="content",strict = false)
        public static class Content{
            @Element(name = "channel",required = false)
            public Channel channel;

            @Root(name="channel",strict = false)
            public static class Channel{
                /**
                 * id keeps its initializer 1 when the reply leaves it out.
                 */
                @Element(name = "id",required = false)
                public int id = 1;

                @Element(name = "FishEye",required = false)
                public FishEye fishEye;

                @Root(name="FishEye",strict = false)
                public static class FishEye{
                    @Element(name = "FisheyeMode",required = false)
                    public FisheyeMode fisheyeMode;

                    @Element(name = "MountMode",required = false)
                    public MountMode mountMode;

                    @Element(name = "TotalChn",required = false)
                    public TotalChn totalChn;

                    @Root(name="FisheyeMode",strict = false)
                    public static class FisheyeMode{
                        @Element(name = "value",required = false)
                        public String value;

                        /**
                         * FEMReboot is read as an int, so a non-numeric value makes the read fail
                         * and an absent one gives 0.
                         */
                        @Element(name = "FEMReboot",required = false)
                        public int FEMReboot;

                        /**
                         * Six support slots, support0 to support5, are mapped; a support6 element
                         * would be skipped because strict is off.
                         */
                        @Element(name = "support0",required = false)
                        public String support0;

                        @Element(name = "support1",required = false)
                        public String support1;

                        @Element(name = "support2",required = false)
                        public String support2;

                        @Element(name = "support3",required = false)
                        public String support3;

                        @Element(name = "support4",required = false)
                        public String support4;

                        @Element(name = "support5",required = false)
                        public String support5;
                    }

                    @Root(name="MountMode",strict = false)
                    public static class MountMode{
                        /**
                         * Here value is an int, whereas FisheyeMode.value is a string, so the two
                         * are compared differently.
                         */
                        @Element(name = "value",required = false)
                        public int value;

                        @Element(name = "support",required = false)
                        public String support;
                    }

                    @Root(name="TotalChn",strict = false)
                    public static class TotalChn{
                        @Element(name = "value",required = false)
                        public int value;
                    }
                }
            }
        }
    }
}

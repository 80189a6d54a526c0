/*
 * Describes an XML content body holding one channel whose id defaults to 1. The channel field
 * starts null and must be assigned before serializing, or content is written empty.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class DeviceFillLightChannelIdContent {

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        public int id = 1;

    }

    @Element(name = "channel", required = false)
    public Channel channel;
}

/*
 * XML request content naming a channel by id and stream number, nested as content, then channel,
 * then id and stream.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class GetFpsContent {
    @Element(name = "channel", required = false)
    private Channel channel;
    public GetFpsContent() {}
    public GetFpsContent(Channel channel) {
        this.channel = channel;
    }
    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "stream", required = false)
        private int stream;
        /**
         * Both ints are primitives, so they are always written, and they stay 0 when this
         * no-argument constructor is used instead of the two-argument one.
         */
        public Channel() {}
        public Channel(int id, int stream) {
            this.id = id; this.stream = stream;
        }
    }
}

/*
 * Content element for a frame-rate change: a list of per-channel entries plus one type number,
 * which as a primitive int is always written.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetFpsContent {
    /**
     * Inline list: each Channel becomes a channel element directly under content with no wrapping
     * element; a null list writes no channel elements at all.
     */
    @ElementList(name = "channel", entry = "channel", inline = true, required = false)
    private List<Channel> channel;
    @Element(name = "type", required = false)
    private int type;
    public SetFpsContent() {}
    public SetFpsContent(List<Channel> channel, int type) {
        this.channel = channel; this.type = type;
    }
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * id, stream and fps are primitive ints, so every entry writes all three, with 0 for any
         * left unset.
         */
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "stream", required = false)
        private int stream;
        @Element(name = "fps", required = false)
        private int fps;
        public Channel() {}
        public Channel(int id, int stream, int fps) {
            this.id = id; this.stream = stream; this.fps = fps;
        }
    }
}

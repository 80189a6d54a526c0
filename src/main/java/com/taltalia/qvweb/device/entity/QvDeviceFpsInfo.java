/*
 * Holds frame rates as a list of Channel rows, each pairing a channel id and stream number with a
 * frame rate; the list stays null until set.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** Frame rates per channel and stream. */
public class QvDeviceFpsInfo {
    private List<Channel> channelList;
    public QvDeviceFpsInfo() {}
    public List<Channel> getChannelList() { return channelList; }
    public void setChannelList(List<Channel> channelList) { this.channelList = channelList; }
    /**
     * Rows (1, 0, 25) and (1, 1, 15) give channel 1 two rates, one per stream; nothing stops
     * duplicate rows.
     */
    public static class Channel {
        private int id;
        private int stream;
        private int fps;
        public Channel() {}
        public Channel(int id, int stream, int fps) {
            this.id = id; this.stream = stream; this.fps = fps;
        }
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getStream() { return stream; }
        public void setStream(int stream) { this.stream = stream; }
        public int getFps() { return fps; }
        public void setFps(int fps) { this.fps = fps; }
    }
}

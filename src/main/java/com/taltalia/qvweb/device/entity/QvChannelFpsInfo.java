/*
 * Holds a bit-rate list string for a channel beside a Content record of channel, stream,
 * resolution id and frame rate. The only constructor takes the bit-rate list.
 */
package com.taltalia.qvweb.device.entity;

public class QvChannelFpsInfo {

    private Content content;
    /**
     * Kept as one string; nothing here splits or parses it into separate rates.
     */
    private String bitratelist;

    public QvChannelFpsInfo(String bitratelist) {
        this.bitratelist = bitratelist;
    }

    public String getBitratelist() {
        return this.bitratelist;
    }

    public Content getContent() {
        return this.content;
    }

    public void setBitratelist(String bitratelist) {
        this.bitratelist = bitratelist;
    }

    public static class Content {

        /**
         * The fields are boxed Integers, so any of them can be null, and callers that unbox them
         * into int must check first.
         */
        private Integer channel;
        private Integer stream;
        private String resolutionid;
        private Integer fps;

        public Content(Integer channel, Integer stream, String resolutionid, Integer fps) {
            this.channel = channel;
            this.stream = stream;
            this.resolutionid = resolutionid;
            this.fps = fps;
        }

        public Integer getChannel() {
            return this.channel;
        }

        public Integer getFps() {
            return this.fps;
        }

        public String getResolutionid() {
            return this.resolutionid;
        }

        public Integer getStream() {
            return this.stream;
        }

        public void setChannel(Integer channel) {
            this.channel = channel;
        }

        public void setFps(Integer fps) {
            this.fps = fps;
        }

        public void setResolutionid(String resolutionid) {
            this.resolutionid = resolutionid;
        }

        public void setStream(Integer stream) {
            this.stream = stream;
        }
    }
}

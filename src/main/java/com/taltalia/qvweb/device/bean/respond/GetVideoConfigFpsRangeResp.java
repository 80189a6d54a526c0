/*
 * Reads a device's reply that lists, for one channel, the highest frame rate allowed for each
 * resolution. Simple XML fills the nested classes, and callers go from body through content,
 * channel and ExpFpslist to the list of resolutionId and MaxFps pairs. Fields are set only by
 * deserialization, since Body and the outer class have no setters.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetVideoConfigFpsRangeResp {
    /**
     * Required element: the read fails without a body.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }


    /**
     * One entry of the frame-rate list, taken from a data element. Both values stay strings, so no
     * numeric conversion happens here.
     */
    @Root(name = "data", strict = false)
    public static class DataInfo{
        @Element(name = "resolutionId", required = false)
        private String resolutionId;

        /**
         * The element name is case-sensitive and must match MaxFps exactly as the device sends it.
         */
        @Element(name = "MaxFps", required = false)
        private String MaxFps;

        public String getMaxFps() {
            return MaxFps;
        }

        public String getResolutionId() {
            return resolutionId;
        }

        public void setMaxFps(String maxFps) {
            MaxFps = maxFps;
        }

        public void setResolutionId(String resolutionId) {
            this.resolutionId = resolutionId;
        }
    }

    @Root(name = "ExpFpslist" ,strict = false)
    public static class ExpFpslistInfo{
        /**
         * inline means the data elements sit directly inside ExpFpslist with no extra wrapper. The
         * list stays null, not empty, when the device sends no data elements.
         */
        @ElementList(inline = true, required = false)
        private List<DataInfo> dataInfoList;

        public List<DataInfo> getDataInfoList() {
            return dataInfoList;
        }

        public void setDataInfoList(List<DataInfo> dataInfoList) {
            this.dataInfoList = dataInfoList;
        }
    }

    @Root(name = "channel", strict = false)
    public static class ChannelInfo{
        @Element(name = "ExpFpslist", required = false)
        private ExpFpslistInfo ExpFpslist;

        public ExpFpslistInfo getExpFpslist() {
            return ExpFpslist;
        }

        public void setExpFpslist(ExpFpslistInfo expFpslist) {
            ExpFpslist = expFpslist;
        }
    }


    @Root(name = "content", strict = false)
    public static class Content{
        @Element(name = "channel", required = false)
        private ChannelInfo channel;

        public ChannelInfo getChannel() {
            return channel;
        }

        public void setChannel(ChannelInfo channel) {
            this.channel = channel;
        }
    }

    @Root(name = "body", strict = false)
    public static class Body{
        /**
         * An Integer rather than an int, so a reply without an error element gives null instead of
         * 0.
         */
        @Element(name = "error", required = false)
        private Integer error;

        /**
         * Required, so a reply that has a body but no content fails to read.
         */
        @Element
        private Content content;

        public Content getContent() {
            return content;
        }

        public Integer getError() {
            return error;
        }
    }
}

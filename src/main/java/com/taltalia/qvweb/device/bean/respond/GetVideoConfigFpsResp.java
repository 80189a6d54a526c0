/*
 * Reads a device's video stream configuration reply, exposing the error code and the bitratelist
 * element of content through read-only getters that deserialization fills.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取视频流配置信息
 */
@Root(name = "envelope", strict = false)
public class GetVideoConfigFpsResp {
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

//------------------  body ---------------------
    @Root(name = "body", strict = false)
    public static class Body{
        /**
         * An Integer, so a missing error element reads as null, not 0.
         */
        @Element(name = "error", required = false)
        private Integer error;

        @Element
        private Content content;

        public Content getContent() {
            return content;
        }

        public Integer getError() {
            return error;
        }
    }

//------------------  content ---------------------
    @Root(name = "content", strict = false)
    public static class Content{
        /**
         * The whole element text is kept as one unparsed string. Content itself is a required
         * element.
         */
        @Element(name = "bitratelist", required = false)
        private String bitratelist;

        public String getBitratelist() {
            return bitratelist;
        }

    }
}

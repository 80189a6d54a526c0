/*
 * Maps a product-information reply onto nested Body, Content and Info objects, read as
 * getBody().getContent().getInfo(). Info holds the MAC address, version, model and release date as
 * raw strings. Every element is optional and unknown ones are ignored, so each step of that chain
 * may return null, and no string is validated or parsed here.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.product.info. */
@Root(name = "envelope", strict = false)
public class DeviceInfoResp {
    @Element(name = "body", required = false)
    private Body body;
    public DeviceInfoResp() {}
    public Body getBody() { return body; }
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Boxed Integer, so a missing error element stays null and is not confused with an
         * explicit code of 0.
         */
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;
        public Body() {}
        public Integer getError() { return error; }
        public Content getContent() { return content; }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "info", required = false)
        private Info info;
        public Content() {}
        public Info getInfo() { return info; }
    }
    @Root(name = "info", strict = false)
    public static class Info {
        @Element(name = "mac", required = false)
        private String mac;
        @Element(name = "version", required = false)
        private String version;
        /**
         * Binding follows the annotation name, so the field can be renamed freely as long as the
         * name string stays releasedate.
         */
        @Element(name = "releasedate", required = false)
        private String releasedate;
        @Element(name = "model", required = false)
        private String model;
        public Info() {}
        public String getMac() { return mac; }
        public String getVersion() { return version; }
        public String getModel() { return model; }
        public String getReleaseDate() { return releasedate; }
    }
}

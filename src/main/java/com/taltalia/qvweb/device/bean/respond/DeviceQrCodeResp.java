/*
 * Maps a QR-code reply onto Body and Content, where Content carries one optional qrcode string
 * read through getBody().getContent().getQrCode(); each level needs a null check, because every
 * element may be absent.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.device.qrcode. */
@Root(name = "envelope", strict = false)
public class DeviceQrCodeResp {
    @Element(name = "body", required = false)
    private Body body;
    public DeviceQrCodeResp() {}
    public Body getBody() { return body; }
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Null when the reply has no error element, which keeps it distinct from an explicit 0.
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
        /**
         * Returned exactly as sent, with no decoding or format check in this class.
         */
        @Element(name = "qrcode", required = false)
        private String qrcode;
        public Content() {}
        public String getQrCode() { return qrcode; }
    }
}

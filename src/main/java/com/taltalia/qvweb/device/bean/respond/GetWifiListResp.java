/*
 * Binds a reply made of a body with an error code and a wrapped list of Wi-Fi entries to objects
 * with Simple XML. The value constructors also let code build the same tree by hand. The reader
 * uses the no-argument constructors and then sets fields from whichever elements are present.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetWifiListResp {
    @Element
    private Body body;

    public GetWifiListResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }


    public GetWifiListResp(Body body) {
        this.body = body;
    }

    @Root(name = "wifi", strict = false)
    public static class Wifi {
        @Element(name = "id", required = false)
        private String id;

        @Element(name = "ssid", required = false)
        private String ssid;

        @Element(name = "rssi", required = false)
        private String rssi;

        /**
         * The Java field encrypt is bound from the XML tag encry. All four values, rssi included,
         * stay unparsed strings.
         */
        @Element(name = "encry", required = false)
        private String encrypt;

        public Wifi() {
        }

        public String getEncrypt() {
            return encrypt;
        }

        public String getId() {
            return id;
        }

        public String getRssi() {
            return rssi;
        }

        public String getSsid() {
            return ssid;
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public Wifi(String id, String ssid, String rssi, String encrypt) {
            this.id = id;
            this.ssid = ssid;
            this.rssi = rssi;
            this.encrypt = encrypt;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Not inline: the entries sit inside a wifilist wrapper element, and each is matched by
         * the Wifi root name wifi.
         */
        @ElementList(name = "wifilist", required = false)
        private List<Wifi> wifiList;

        /**
         * Starting with an empty list means a reply without wifilist yields an empty list rather
         * than null.
         */
        public Content() {
            this.wifiList = new ArrayList<>();
        }

        public List<Wifi> getWifiList() {
            return wifiList;
        }

        public void setWifiList(List<Wifi> wifiList) {
            this.wifiList = wifiList;
        }

        /**
         * Keeps the given list itself, not a copy, so later changes made by the caller show
         * through, and passing null gives a null list.
         */
        public Content(List<Wifi> wifiList) {
            this.wifiList = wifiList;
        }
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * A primitive, so a missing error element reads as 0, the same as an explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;

        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Body() {
        }
    }
}

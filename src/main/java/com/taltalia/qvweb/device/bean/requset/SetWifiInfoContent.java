/*
 * Content element wrapping an info element with a network name and a password.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetWifiInfoContent {
    @Element(name = "info", required = false)
    private Info info;
    public SetWifiInfoContent() {}
    public SetWifiInfoContent(Info info) {
        this.info = info;
    }
    /**
     * Both strings are written as given; either one, when null, is omitted, and a null Info leaves
     * content empty.
     */
    @Root(name = "info", strict = false)
    public static class Info {
        @Element(name = "ssid", required = false)
        private String ssid;
        @Element(name = "password", required = false)
        private String password;
        public Info() {}
        public Info(String ssid, String password) {
            this.ssid = ssid; this.password = password;
        }
    }
}

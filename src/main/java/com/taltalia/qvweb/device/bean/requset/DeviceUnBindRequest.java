/*
 * Describes the XML body of an unbind request. content holds one unbinding element with four
 * optional strings, username, password, ip and nc, set directly through public fields. Any field
 * left null is omitted from the written XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class DeviceUnBindRequest {

    @Root(name = "unbinding", strict = false)
    public static class Unbinding {
        @Element(name = "username", required = false)
        public String username;
        @Element(name = "password", required = false)
        public String password;
        @Element(name = "ip", required = false)
        public String ip;
        @Element(name = "nc", required = false)
        public String nc;
    }

    @Element(name = "unbinding", required = false)
    public Unbinding unbinding;
}

/*
 * Content element wrapping a network element with a dhcp flag and static address, subnet mask and
 * gateway strings.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetNetworkConfigContent {
    @Element(name = "network", required = false)
    private Network network;
    public SetNetworkConfigContent() {}
    public SetNetworkConfigContent(Network network) {
        this.network = network;
    }
    @Root(name = "network", strict = false)
    public static class Network {
        /**
         * dhcp is a primitive and always written; the three address strings are copied as given
         * with no format check, and any null one is omitted. The reply side,
         * DeviceAllInfoResp.NetWork, keeps dhcp as a string instead.
         */
        @Element(name = "dhcp", required = false)
        private boolean dhcp;
        @Element(name = "address", required = false)
        private String address;
        @Element(name = "submask", required = false)
        private String submask;
        @Element(name = "gateway", required = false)
        private String gateway;
        public Network() {}
        public Network(boolean dhcp, String address, String submask, String gateway) {
            this.dhcp = dhcp; this.address = address; this.submask = submask; this.gateway = gateway;
        }
    }
}

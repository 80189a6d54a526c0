/*
 * Maps a device's XML reply to a network configuration query onto nested Java objects for the
 * Simple XML framework. Parsing runs top-down: the envelope holds a required body, the body holds
 * an error number and optional content, the content holds the network, and the network holds a
 * base block whose lan list carries one entry per interface. Every class is non-strict, so unknown
 * elements in the reply are skipped instead of failing the parse. Apart from the envelope's body,
 * every element is optional, so a caller must check each nested object for null before walking
 * down the chain.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root element must be named envelope, and with strict set to false any children other than
 * body are ignored.
 */
@Root(name = "envelope", strict = false)
public class GetNetworkConfigResp {
    /**
     * This has no required=false, so a reply without a body element makes deserialization fail
     * instead of leaving this field null.
     */
    @Element
    private Body body;

    public GetNetworkConfigResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetNetworkConfigResp(Body body) {
        this.body = body;
    }

    /**
     * Holds the reply's status and payload, and both of its children are optional.
     */
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Primitive int, so a missing error element leaves 0, which a caller cannot tell apart
         * from an explicit 0 in the reply.
         */
        @Element(required = false, name = "error")
        private int error;

        /**
         * Stays null when the reply has no content element, so a caller must check it before
         * calling getNetwork.
         */
        @Element(required = false, name = "content")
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

    /**
     * Wraps only the network element, and any other children of content are dropped because strict
     * is false.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false, name = "network")
        private Network network;

        public Content() {
        }

        public Network getNetwork() {
            return network;
        }

        public void setNetwork(Network network) {
            this.network = network;
        }

        public Content(Network network) {
            this.network = network;
        }
    }

    /**
     * Addressing of the device: the DHCP flag and the address, mask and gateway as strings, plus
     * the more detailed base block.
     */
    @Root(name = "network", strict = false)
    public static class Network {
        @Element(required = false, name = "base")
        private Base base;

        /**
         * Primitive boolean, so a missing idhcp element reads as false, the same as an explicit
         * false.
         */
        @Element(required = false, name = "idhcp")
        private boolean idhcp;

        /**
         * The address, mask and gateway are kept as the raw text of the reply, and nothing here
         * checks their format.
         */
        @Element(required = false, name = "address")
        private String address;

        @Element(required = false, name = "submask")
        private String submask;

        @Element(required = false, name = "gateway")
        private String gateway;

        public Network() {

        }

        public String getAddress() {
            return address;
        }

        public Base getBase() {
            return base;
        }

        public String getGateway() {
            return gateway;
        }

        public String getSubmask() {
            return submask;
        }

        public boolean isIdhcp() {
            return idhcp;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBase(Base base) {
            this.base = base;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public void setIdhcp(boolean idhcp) {
            this.idhcp = idhcp;
        }

        public void setSubmask(String submask) {
            this.submask = submask;
        }

        /**
         * Sets only the four addressing fields, so base stays null until setBase is called.
         */
        public Network(boolean idhcp, String address, String submask, String gateway) {
            this.idhcp = idhcp;
            this.address = address;
            this.submask = submask;
            this.gateway = gateway;
        }
    }

    /**
     * Detailed settings block in which every plain value, including ports and counts such as
     * maxusers, is stored as a string, so a caller must parse the number itself and handle null
     * when the element is missing.
     */
    @Root(name = "base", strict = false)
    public static class Base {
        @Element(required = false, name = "ability")
        private Ability ability;

        @Element(required = false, name = "defaultroute")
        private Defaultroute defaultroute;

        @Element(required = false, name = "maxusers")
        private String maxusers;

        @Element(required = false, name = "transfermode")
        private String transfermode;

        @Element(required = false, name = "httpport")
        private String httpport;

        @Element(required = false, name = "mediaport")
        private String mediaport;

        @Element(required = false, name = "httpsport")
        private String httpsport;

        @Element(required = false, name = "autodns")
        private String autodns;

        /**
         * A nested object rather than a string, because the reply gives this setting as a
         * supported part and a value part.
         */
        @Element(required = false, name = "transferpolicy")
        private Transferpolicy transferpolicy;

        @Element(required = false, name = "hsdownload")
        private String hsdownload;

        @Element(required = false, name = "rtspport")
        private String rtspport;

        @Element(required = false, name = "innerip")
        private String innerip;

        @Element(required = false, name = "rtspurl")
        private String rtspurl;

        @Element(required = false, name = "dns")
        private String dns;

        @Element(required = false, name = "handsetport")
        private String handsetport;

        @Element(required = false, name = "secondarydns")
        private String secondarydns;

        /**
         * Stays null when the reply has no lanlist element, and otherwise holds the per-interface
         * entries.
         */
        @Element(required = false, name = "lanlist")
        private Lanlist lanlist;

        public Lanlist getLanlist() {
            return lanlist;
        }

        public void setLanlist(Lanlist lanlist) {
            this.lanlist = lanlist;
        }
    }

    /**
     * Capability flags kept as the raw text of the reply, with none of them converted to a
     * boolean.
     */
    @Root(name = "ability", strict = false)
    public static class Ability {

        @Element(required = false, name = "support_multi_eth")
        private String support_multi_eth;

        @Element(required = false, name = "support_dhcp")
        private String support_dhcp;

        @Element(required = false, name = "nr")
        private String nr;

        @Element(required = false, name = "valid")
        private String valid;

        @Element(required = false, name = "support_innerip")
        private String support_innerip;

        @Element(required = false, name = "hd")
        private String hd;
    }

    /**
     * Pairs a supported part with a value, both as raw strings, in the same shape that
     * Transferpolicy and Nctype use.
     */
    @Root(name = "defaultroute", strict = false)
    public static class Defaultroute {
        @Element(required = false, name = "supported")
        private String supported;

        @Element(required = false, name = "value")
        private String value;

    }

    @Root(name = "transferpolicy", strict = false)
    public static class Transferpolicy {
        @Element(required = false, name = "supported")
        private String supported;

        @Element(required = false, name = "value")
        private String value;
    }

    @Root(name = "lanlist", strict = false)
    public static class Lanlist {
        /**
         * Inline means each entry sits directly inside lanlist with no extra wrapper element
         * around the group. Nothing here initialises the list, so a caller should expect null as
         * well as an empty list.
         */
        @ElementList(required = false, inline = true)
        private List<Lan> lan;

        public List<Lan> getLan() {
            return lan;
        }

        public void setLan(List<Lan> lan) {
            this.lan = lan;
        }
    }

    /**
     * One network interface as reported inside the lan list.
     */
    @Root(name = "lan", strict = false)
    public static class Lan {
        /**
         * A boxed Boolean, unlike Network.idhcp, so a missing dhcp element yields null and a
         * caller can tell absent apart from false. Unboxing it without a check throws
         * NullPointerException.
         */
        @Element(required = false, name = "dhcp")
        private Boolean dhcp;

        /**
         * The interface type arrives as a supported/value pair rather than plain text.
         */
        @Element(required = false, name = "nctype")
        private Nctype nctype;

        @Element(required = false, name = "mac")
        private String mac;

        @Element(required = false, name = "subnetmask")
        private String subnetmask;

        @Element(required = false, name = "gateway")
        private String gateway;

        /**
         * Kept as text exactly as received, like mac, subnetmask and gateway beside it.
         */
        @Element(required = false, name = "ipaddress")
        private String ipaddress;

        @Element(required = false, name = "name")
        private String name;

        public Boolean getDhcp() {
            return dhcp;
        }

        public String getGateway() {
            return gateway;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public Nctype getNctype() {
            return nctype;
        }

        public String getSubnetmask() {
            return subnetmask;
        }

        public void setDhcp(Boolean dhcp) {
            this.dhcp = dhcp;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNctype(Nctype nctype) {
            this.nctype = nctype;
        }

        public void setSubnetmask(String subnetmask) {
            this.subnetmask = subnetmask;
        }
    }

    /**
     * Both parts are strings exactly as received, and either is null when its element is absent.
     */
    @Root(name = "nctype", strict = false)
    public static class Nctype {
        @Element(required = false, name = "supported")
        private String supported;

        @Element(required = false, name = "value")
        private String value;

        public String getSupported() {
            return supported;
        }

        public String getValue() {
            return value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

/*
 * Models a device's network configuration as nested holders: QvNetworkConfigurationInfo wraps a
 * Network, which wraps a Base, which keeps a list of Lan entries. Each Lan carries an interface
 * name, a DHCP flag, and IP, MAC, subnet mask and gateway strings. It may also carry an Nctype
 * that pairs a value with a supported string. The classes only store and return references;
 * nothing is checked or copied.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvNetworkConfigurationInfo {
    private Network network;

    public QvNetworkConfigurationInfo(Network network) {
        this.network = network;
    }

    /**
     * Pairs a current value with a supported string, both kept exactly as given.
     */
    public static class Nctype{
        private String value;
        private String supported;

        public Nctype(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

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

    public static class Lan{
        private String name;
        private Nctype nctype;
        private boolean dhcp;
        private String ipaddress;
        private String mac;
        private String subnetmask;
        private String gateway;

        /**
         * Leaves nctype null, so getNctype returns null until setNctype is called or the
         * seven-argument constructor is used instead.
         */
        public Lan(String name, boolean dhcp, String ipaddress, String mac,
                   String subnetmask, String gateway) {
            this.name = name;
            this.dhcp = dhcp;
            this.ipaddress = ipaddress;
            this.mac = mac;
            this.subnetmask = subnetmask;
            this.gateway = gateway;
        }
        public Lan(String name, Nctype nctype, boolean dhcp, String ipaddress, String mac,
                   String subnetmask, String gateway) {
            this.name = name;
            this.nctype = nctype;
            this.dhcp = dhcp;
            this.ipaddress = ipaddress;
            this.mac = mac;
            this.subnetmask = subnetmask;
            this.gateway = gateway;
        }
        /**
         * Returns the same field as isDhcp.
         */
        public boolean getDhcp() {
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
        public boolean isDhcp() {
            return dhcp;
        }
        public void setDhcp(boolean dhcp) {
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
     * The accessors are named getLan and setLan but work on the lanlist field. The list reference
     * is stored as given, so a null or shared list is kept as is.
     */
    public static class Base{
        private List<Lan> lanlist;

        public Base(List<Lan> lanlist) {
            this.lanlist = lanlist;
        }
        public List<Lan> getLan() {
            return lanlist;
        }
        public void setLan(List<Lan> lanlist) {
            this.lanlist = lanlist;
        }
    }
    /**
     * Holds only the Base, and a null Base is accepted.
     */
    public static class Network{
        private Base base;

        public Network(Base base) {
            this.base = base;
        }
        public Base getBase() {
            return base;
        }
        public void setBase(Base base) {
            this.base = base;
        }
    }
}

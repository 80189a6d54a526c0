/*
 * Reads a friends-get-shared-devices envelope with Simple XML: Content wraps Devices, which holds
 * the count and the repeated device elements, each read into an Item. The header comes from
 * UserAuthComResp; all elements are optional and unknown ones are ignored.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Reply to friends-get-shared-devices: the devices shared with one friend. */
@Root(name = "envelope", strict = false)
public class FriendsGetSharedDevicesResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() { return content; }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "devices", required = false)
        private Devices devices;

        public Devices getDevices() { return devices; }
    }

    @Root(name = "devices", strict = false)
    public static class Devices {
        /**
         * Read as sent; it is not compared with the size of deviceList.
         */
        @Element(name = "count", required = false)
        private int count;
        /**
         * The device elements sit directly under devices; without any, the list stays the empty
         * one made here rather than null.
         */
        @ElementList(entry = "device", inline = true, required = false)
        private List<Item> deviceList = new ArrayList<>();

        public int getCount() { return count; }
        public List<Item> getDeviceList() { return deviceList; }
    }

    @Root(name = "device", strict = false)
    public static class Item {
        @Element(name = "device-id", required = false)
        private String deviceId;
        @Element(name = "device-name", required = false)
        private String deviceName;
        /**
         * Boxed, so a missing is-hs-device stays null and is not mistaken for 0.
         */
        @Element(name = "is-hs-device", required = false)
        private Integer isHsDevice;
        /**
         * The permission and time strings are kept exactly as sent.
         */
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;

        public String getDeviceId() { return deviceId; }
        public String getDeviceName() { return deviceName; }
        public Integer getIsHsDevice() { return isHsDevice; }
        public String getPowers() { return powers; }
        public String getWeekdays() { return weekdays; }
        public String getPeriods() { return periods; }
    }
}

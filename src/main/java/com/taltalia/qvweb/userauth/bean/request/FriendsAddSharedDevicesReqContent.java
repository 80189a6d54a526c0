/*
 * Request body, written as XML by Simple XML, that shares a list of devices with one friend. The
 * account-id and friend-account-id elements name the two accounts, Devices holds a count plus one
 * item element per device, and each Item carries that device's access limits. strict = false on
 * each root lets reading skip unknown elements.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Content of friends-add-shared-devices: share these devices with one friend. */
@Root(name = "content", strict = false)
public class FriendsAddSharedDevicesReqContent {
    @Element(name = "account-id", required = false)
    private String accountId;
    @Element(name = "friend-account-id", required = false)
    private String friendsAccountId;
    @Element(name = "devices", required = false)
    private Devices devices;
    /**
     * A primitive int, so it is always written even though required is false; left unset, it goes
     * out as 0.
     */
    @Element(name = "type", required = false)
    private int type;

    public FriendsAddSharedDevicesReqContent() {
    }

    public FriendsAddSharedDevicesReqContent(String accountId, String friendsAccountId, Devices devices, int type) {
        this.accountId = accountId;
        this.friendsAccountId = friendsAccountId;
        this.devices = devices;
        this.type = type;
    }

    public String getAccountId() { return accountId; }
    public String getFriendsAccountId() { return friendsAccountId; }
    public Devices getDevices() { return devices; }
    public int getType() { return type; }

    @Root(name = "devices", strict = false)
    public static class Devices {
        /**
         * count is not derived from item: neither setter updates the other, so a caller must set
         * it to match, e.g. 2 for a two-entry list.
         */
        @Element(name = "count", required = false)
        private int count;
        /**
         * inline = true writes each entry directly as an item element under devices, with no
         * wrapper around the list; the list starts empty, not null.
         */
        @ElementList(entry = "item", inline = true, required = false)
        private List<Item> item = new ArrayList<>();

        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public List<Item> getItem() { return item; }
        public void setItem(List<Item> item) { this.item = item; }
    }

    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "device-id", required = false)
        private String deviceId;
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;
        /**
         * Integer so it can be null, in which case Simple XML leaves the is-hs-device element out.
         */
        @Element(name = "is-hs-device", required = false)
        private Integer isHsDevice;

        public Item() {
        }

        public Item(String deviceId, String powers, String weekdays, String periods, Integer isHsDevice) {
            this.deviceId = deviceId;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
            this.isHsDevice = isHsDevice;
        }

        public String getDeviceId() { return deviceId; }
        public String getPowers() { return powers; }
        public String getWeekdays() { return weekdays; }
        public String getPeriods() { return periods; }
        public Integer getIsHsDevice() { return isHsDevice; }
    }
}

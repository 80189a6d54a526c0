/*
 * Request body for Simple XML with the same account-id and friend-account-id as the plain cancel
 * request. Each device goes out as a device element holding its id and an is-hs-device value,
 * instead of a bare id.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** friends-cancel-shared-devices for compat clouds: each device with its cloud type. */
@Root(name = "content", strict = false)
public class FriendsCancelSharedDevicesNewContent {
    @Element(name = "account-id", required = false)
    private String accountId;
    @Element(name = "friend-account-id", required = false)
    private String friendsAccountId;
    @Element(name = "devices", required = false)
    private Devices devices;

    public FriendsCancelSharedDevicesNewContent() {
    }

    public FriendsCancelSharedDevicesNewContent(String accountId, String friendsAccountId, Devices devices) {
        this.accountId = accountId;
        this.friendsAccountId = friendsAccountId;
        this.devices = devices;
    }

    public String getAccountId() { return accountId; }
    public String getFriendsAccountId() { return friendsAccountId; }
    public Devices getDevices() { return devices; }

    @Root(name = "devices", strict = false)
    public static class Devices {
        /**
         * Independent of deviceList; setDeviceList does not change it, so set it to match, e.g. 3
         * for three devices.
         */
        @Element(name = "count", required = false)
        private int count;
        /**
         * Inline list with entry device: every Device is written straight under devices with no
         * wrapping element, and the list starts empty, not null.
         */
        @ElementList(entry = "device", inline = true, required = false)
        private List<Device> deviceList = new ArrayList<>();

        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public List<Device> getDeviceList() { return deviceList; }
        public void setDeviceList(List<Device> deviceList) { this.deviceList = deviceList; }
    }

    @Root(name = "device", strict = false)
    public static class Device {
        @Element(name = "device-id", required = false)
        private String deviceId;
        /**
         * Integer so it can be null; the element is then left out for that device.
         */
        @Element(name = "is-hs-device", required = false)
        private Integer isHsDevice;

        /**
         * Used by Simple XML to create a Device when reading.
         */
        public Device() {
        }

        public Device(String deviceId, Integer isHsDevice) {
            this.deviceId = deviceId;
            this.isHsDevice = isHsDevice;
        }

        public String getDeviceId() { return deviceId; }
        public Integer getIsHsDevice() { return isHsDevice; }
    }
}

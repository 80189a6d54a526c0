/*
 * Request body for Simple XML that stops sharing several devices with one friend; devices are
 * given only by id, so the list holds plain strings rather than item objects.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Content of friends-cancel-shared-devices: stop sharing these devices (by id) with one friend. */
@Root(name = "content", strict = false)
public class FriendsCancelSharedDevicesContent {
    @Element(name = "account-id", required = false)
    private String accountId;
    @Element(name = "friend-account-id", required = false)
    private String friendsAccountId;
    @Element(name = "devices", required = false)
    private Devices devices;

    /**
     * No-arg constructor for Simple XML when reading.
     */
    public FriendsCancelSharedDevicesContent() {
    }

    public FriendsCancelSharedDevicesContent(String accountId, String friendsAccountId, Devices devices) {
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
         * Not computed from item; setItem leaves it alone, so keep it equal to the list size, e.g.
         * 2 for two ids.
         */
        @Element(name = "count", required = false)
        private int count;
        /**
         * Inline with entry device-id: each string becomes its own device-id element directly
         * under devices, with no wrapper element.
         */
        @ElementList(entry = "device-id", inline = true, required = false)
        private List<String> item = new ArrayList<>();

        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public List<String> getItem() { return item; }
        public void setItem(List<String> item) { this.item = item; }
    }
}

/*
 * Request body for Simple XML that stops sharing one device with several friends. device-id and
 * is-hs-device name the device, and FriendsContent holds a count and one item element per friend,
 * each given by account id and account.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Content of device-cancel-share: stop sharing one device with these friends. */
@Root(name = "content", strict = false)
public class FriendsCancelDeviceShareReqContent {
    @Element(name = "device-id", required = false)
    private String deviceId;
    /**
     * Integer so it can be null and left out of the XML.
     */
    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;
    @Element(name = "friends", required = false)
    private FriendsContent friends;

    public FriendsCancelDeviceShareReqContent() {
    }

    public FriendsCancelDeviceShareReqContent(String deviceId, Integer isHsDevice, FriendsContent friends) {
        this.deviceId = deviceId;
        this.isHsDevice = isHsDevice;
        this.friends = friends;
    }

    public String getDeviceId() { return deviceId; }
    public Integer getIsHsDevice() { return isHsDevice; }
    public FriendsContent getFriends() { return friends; }

    @Root(name = "friends", strict = false)
    public static class FriendsContent {
        /**
         * Kept apart from items; setItems does not update it, so set it to the list size, e.g. 3
         * for three friends.
         */
        @Element(name = "count", required = false)
        private int count;
        /**
         * Inline list: each Item is written straight under friends as an item element, and the
         * list starts empty rather than null.
         */
        @ElementList(entry = "item", inline = true, required = false)
        private List<Item> items = new ArrayList<>();

        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public List<Item> getItems() { return items; }
        public void setItems(List<Item> items) { this.items = items; }
    }

    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;

        /**
         * Needed by Simple XML to build an Item when reading.
         */
        public Item() {
        }

        public Item(String accountId, String account) {
            this.accountId = accountId;
            this.account = account;
        }

        public String getAccountId() { return accountId; }
        public String getAccount() { return account; }
    }
}

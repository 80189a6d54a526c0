/*
 * Request body for Simple XML that shares one device with several friends at once. device-id and
 * is-hs-device name the device, a direct flag is sent alongside, and each Item gives one friend
 * with that friend's powers, weekdays and periods.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Content of device-add-share: share one device with these friends (direct 1: without their consent). */
@Root(name = "content", strict = false)
public class FriendsDeviceAddShareReqContent {
    @Element(name = "device-id", required = false)
    private String deviceId;
    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;
    /**
     * A primitive int, so it is always written; an object built with the no-arg constructor sends
     * 0.
     */
    @Element(name = "direct", required = false)
    private int direct;
    /**
     * Inline: items sit directly under content as item elements, with no count element, unlike the
     * other share requests. The constructor replaces the initial empty list with the one passed,
     * so passing null leaves no list and no item elements.
     */
    @ElementList(entry = "item", inline = true, required = false)
    private List<Item> items = new ArrayList<>();

    public FriendsDeviceAddShareReqContent() {
    }

    public FriendsDeviceAddShareReqContent(String deviceId, Integer isHsDevice, int direct, List<Item> items) {
        this.deviceId = deviceId;
        this.isHsDevice = isHsDevice;
        this.direct = direct;
        this.items = items;
    }

    public String getDeviceId() { return deviceId; }
    public Integer getIsHsDevice() { return isHsDevice; }
    public int getDirect() { return direct; }
    public List<Item> getItems() { return items; }

    @Root(name = "item", strict = false)
    public static class Item {
        /**
         * Both identifiers are optional Strings, and any left null is omitted from the item.
         */
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;

        public Item() {
        }

        public Item(String accountId, String account, String powers, String weekdays, String periods) {
            this.accountId = accountId;
            this.account = account;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
        }

        public String getAccountId() { return accountId; }
        public String getAccount() { return account; }
        public String getPowers() { return powers; }
        public String getWeekdays() { return weekdays; }
        public String getPeriods() { return periods; }
    }
}

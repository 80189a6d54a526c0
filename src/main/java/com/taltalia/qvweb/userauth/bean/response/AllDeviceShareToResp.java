/*
 * Maps the XML reply to a query of shared devices onto nested objects that Simple XML fills: the
 * envelope's content holds a devices list, each device holds the friends it is shared with, and
 * each friend may hold a share-subs list of sub-device grants. Simple XML builds each object
 * through its no-arg constructor and then assigns fields only for the elements it finds. Every
 * element here is optional and strict=false skips unknown ones, so an absent value keeps whatever
 * the constructor or field default set. The no-arg constructors create empty lists and the
 * ShareSubDev getters turn null strings into empty ones, so parsed replies give empty values
 * rather than null on those paths.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import lombok.Getter;
import lombok.Setter;

/**
 * 查询共享设备返回数据类
 */

@Root(name = "envelope", strict = false)
public class AllDeviceShareToResp extends UserAuthComResp {

    /**
     * Stays null when the reply has no content element, because the no-arg constructor never
     * creates one, so callers must check getContent() for null.
     */
    @Element(name = "content", required = false)
    private Content content;

    /**
     * Simple XML instantiates the reply through this constructor and then assigns header and
     * content from the elements present.
     */
    public AllDeviceShareToResp(){
        super();
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Builds a reply by hand and writes the header field inherited from UserAuthComResp directly;
     * neither argument is checked, so null passes through.
     */
    public AllDeviceShareToResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * “一级”设备信息列表
         */
        @ElementList(name = "devices", required = false)
        private List<Device> devices;

        /**
         * Starting with an empty list means a content element without devices yields no devices
         * instead of null.
         */
        public Content() {
            super();
            devices = new ArrayList<Device>();
        }

        public List<Device> getDevices() {
            return devices;
        }

        public void setDevices(List<Device> devices) {
            this.devices = devices;
        }

        /**
         * Stores the caller's list reference as given, so later changes to that list show through
         * getDevices().
         */
        public Content(List<Device> devices) {
            super();
            this.devices = devices;
        }

    }

    @Root(name = "device", strict = false)
    public static class Device {
        /**
         * -- GETTER --
         * 主设备id
         * -- SETTER --
         * 主设备id
         */
        @Getter
        @Setter
        @Element(name = "device-id", required = false)
        private String deviceId;
        /**
         * 是否上萤石
         */
        @Getter
        @Setter
        @Element(name = "is-hs-device", required = false)
        private Integer isHsDevice;
        /**
         * 分享给该主设备的用户列表
         */
        @Getter
        @Setter
        @ElementList(name = "friends", required = false)
        private List<Friend> friends;

        /**
         * The empty friends list covers a device element that has no friends child.
         */
        public Device() {
            super();
            friends = new ArrayList<Friend>();
        }


        /**
         * Takes friends as passed; unlike the no-arg path, it puts no empty list in place of null.
         */
        public Device(String deviceId, Integer isHsDevice, List<Friend> friends) {
            super();
            this.deviceId = deviceId;
            this.isHsDevice = isHsDevice;
            this.friends = friends;
        }
    }

    /**
     * Each field gets a Lombok getter, while the setters are written by hand. The exception is
     * shareSubDevs, which has a Lombok setter and a hand-written getter that guards against null.
     */
    @Root(name = "friend", strict = false)
    public static class Friend {
        /**
         * 好友账号
         */
        @Getter
        @Element(name = "account", required = false)
        private String account;
        /**
         * 好友accountId
         */
        @Getter
        @Element(name = "account-id", required = false)
        private String accountId;
        /**
         * 备注名称
         */
        @Getter
        @Element(name = "memo-name", required = false)
        private String memoName;
        /**
         * 权限(x04)
         */
        @Getter
        @Element(name = "powers", required = false)
        private String powers;
        /**
         * 星期(0-6)(0123456)
         */
        @Getter
        @Element(name = "weekdays", required = false)
        private String weekdays;
        /**
         * 时间段(24 时计 0-23:00)000-023
         */
        @Getter
        @Element(name = "periods", required = false)
        private String periods;
        /**
         * 0:接受  1:待接受
         */
        @Getter
        @Element(name = "share-state", required = false)
        private int shareState;
        /**
         * (full-child/sub)
         */
        @Getter
        @Element(name = "share-mode", required = false)
        private String shareMode;
        /**
         * 好友下多个子设备
         */
        @Setter
        @ElementList(name = "share-subs", required = false)
        private List<ShareSubDev> shareSubDevs;

        /**
         * Parsed friends start with an empty share-subs list, and that list stays in place when
         * the element is absent.
         */
        public Friend() {
            super();
            shareSubDevs = new ArrayList<ShareSubDev>();
        }

        /**
         * Replaces a null list, which the nine-argument constructor or setShareSubDevs(null) can
         * leave, with a new empty list stored in the field. Later calls therefore return that same
         * list, and additions made to it are kept.
         */
        public List<ShareSubDev> getShareSubDevs() {
            if (shareSubDevs == null) {
                shareSubDevs = new ArrayList<ShareSubDev>();
            }
            return shareSubDevs;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setMemoName(String memoName) {
            this.memoName = memoName;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        /**
         * shareState is a primitive int, so a friend element without share-state reads as 0, the
         * same value the field note gives for accepted.
         */
        public void setShareState(int shareState) {
            this.shareState = shareState;
        }

        public void setShareMode(String shareMode) {
            this.shareMode = shareMode;
        }

        /**
         * Seven-argument form for a share without sub-devices: shareSubDevs starts empty and
         * shareMode stays null.
         */
        public Friend(String account, String accountId, String memoName, String powers, String weekdays, String periods, int shareState) {
            super();
            shareSubDevs = new ArrayList<ShareSubDev>();
            this.account = account;
            this.accountId = accountId;
            this.memoName = memoName;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
            this.shareState = shareState;
        }

        /**
         * Takes shareSubDevs as given; a null here is replaced only on the first getShareSubDevs()
         * call.
         */
        public Friend(String account, String accountId, String memoName, String powers, String weekdays, String periods, int shareState, String shareMode, List<ShareSubDev> shareSubDevs) {
            super();
            this.account = account;
            this.accountId = accountId;
            this.memoName = memoName;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
            this.shareState = shareState;
            this.shareMode = shareMode;
            this.shareSubDevs = shareSubDevs;
        }
    }

    @Root(name = "item", strict = false)
    @Setter
    public static class ShareSubDev {
        /**
         * (门锁)子设备code
         */
        @Element(name = "subcode", required = false)
        private String subcode;
        /**
         * (门锁)好友动态密码
         */
        @Element(name = "dynamic-password", required = false)
        private String dynamicPassword;
        /**
         * (门锁)短信和授权的更新
         */
        @Getter
        @Element(name = "channel", required = false)
        private Integer channel;
        /**
         * 权限(16 进制)
         */
        @Element(name = "powers", required = false)
        private String powers;
        /**
         * 星期(0-6)(0123456)
         */
        @Element(name = "weekdays", required = false)
        private String weekdays;
        /**
         * 时间段(24 时计 0-23)000-023
         */
        @Element(name = "periods", required = false)
        private String periods;

        /**
         * Each getter here turns null into an empty string and writes it back, so a value missing
         * from the XML reads as "" and the field itself holds "" after the first read.
         */
        public String getSubcode() {
            if (subcode == null) {
                subcode = "";
            }
            return subcode;
        }

        public String getDynamicPassword() {
            if (dynamicPassword == null) {
                dynamicPassword = "";
            }
            return dynamicPassword;
        }

        public String getPowers() {
            if (powers == null) {
                powers = "";
            }
            return powers;
        }

        public String getWeekdays() {
            if (weekdays == null) {
                weekdays = "";
            }
            return weekdays;
        }

        /**
         * Same null-to-empty rule as the getters above; the periods text is returned as received,
         * with no parsing or range check.
         */
        public String getPeriods() {
            if (periods == null) {
                periods = "";
            }
            return periods;
        }
    }
}

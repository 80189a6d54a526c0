/*
 * Maps the XML reply to a dynamic password query for a device onto a response. Its content carries
 * the device id, the dynamic password with its remaining time, key and pass-through data, the
 * auto-fetch flag and authorization codes, and power, weekday and period settings. It also holds
 * device flags, sharing mode and a list of sub-device grants. Simple XML fills the objects through
 * their no-arg constructors and skips unknown elements. Missing lists start empty, the ShareSubDev
 * getters turn null strings into empty ones, and Content's toString prints every field for
 * logging.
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
 * 查询动态密码返回数据类
 */

@Root(name = "envelope", strict = false)
public class DevDynamicPwdResp extends UserAuthComResp {

    /**
     * Null when the reply has no content element, because the no-arg constructor does not create
     * one.
     */
    @Getter
    @Setter
    @Element(name = "content", required = false)
    private Content content;

    public DevDynamicPwdResp() {
        super();
    }

    /**
     * Assigns the inherited header field directly along with content; neither is checked for null.
     */
    public DevDynamicPwdResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }


    /**
     * device-id is the only element here without required=false, so Simple XML treats it as
     * mandatory and fails the parse when a content element lacks it. Every other field falls back
     * to null, except isDefaultOutAuthcode, which reads -1 (auto-fetch off) when absent.
     */
    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * The no-arg and thirteen-argument constructors both set this to an empty list, so parsed
         * content without share-subs gives an empty list. The sixteen-argument constructor stores
         * whatever list it receives, including null.
         */
        @Getter
        @Setter
        @ElementList(name = "share-subs", required = false)
        private List<ShareSubDev> shareSubDevs;

        /**
         * 设备id
         */
        @Getter
        @Setter
        @Element(name = "device-id")
        private String deviceid;
        /**
         * 6位动态密码
         */
        @Getter
        @Setter
        @Element(name = "dynamic-password", required = false)
        private String dynamicPwd;
        /**
         * 过期剩余时长
         */
        @Getter
        @Setter
        @Element(name = "password-expired", required = false)
        private String pwdExpired;
        /**
         * 秘钥编码
         */
        @Getter
        @Setter
        @Element(name = "data-encode-key", required = false)
        private String dataEncodeKey;
        /**
         * 透传数据（届时有用）
         */
        @Getter
        @Setter
        @Element(name = "transparent-basedata", required = false)
        private String transparentBasedata;

        /**
         * 门锁没有
         * -1=未开启自动获取
         * 0=已开启自动获取
         */
        @Getter
        @Setter
        @Element(name = "is-default-out-authcode", required = false)
        private int isDefaultOutAuthcode = -1;
        /**
         * 门锁没有
         * 由uid、userid、userPwd、devid）生成的6位最小数据混淆规则生成出6位授权码如果开启自动获取，则由6位最小数据混淆规则生成授权码）
         */
        @Getter
        @Setter
        @Element(name = "default-out-auth-code", required = false)
        private String defaultOutAuthCode;
        /**
         * 权限(16 进制)
         */
        @Getter
        @Setter
        @Element(name = "powers", required = false)
        private String powers;
        /**
         * 星期(0-6)(0123456)
         */
        @Getter
        @Setter
        @Element(name = "weekdays", required = false)
        private String weekdays;
        /**
         * 时间段(24 时计 0-23)000-023
         */
        @Getter
        @Setter
        @Element(name = "periods", required = false)
        private String periods;

        /**
         * authCode 返回授权码
         */
        @Getter
        @Setter
        @Element(name = "out-auth-code", required = false)
        private String authCode;
        /**
         * 是否上萤石
         */
        @Getter
        @Setter
        @Element(name = "is-hs-device", required = false)
        private Integer isHsDevice;
        /**
         * 摄像机数量，门锁没有
         */
        @Getter
        @Setter
        @Element(name = "channel-num", required = false)
        private Integer channelNum;

        /**
         * 0:分享
         * 1:主设备登录
         */
        @Getter
        @Setter
        @Element(name = "from-share", required = false)
        private Integer fromShare;
        /**
         * "full-child":分享整个门锁
         * "sub":分享门锁下某个子设备
         */
        @Getter
        @Setter
        @Element(name = "share-mode", required = false)
        private String shareMode;

        /**
         * Content. java 的构造方法
         */
        public Content() {
            // Simple XML creates parsed content through this constructor, so the share-subs list
            // already exists before any elements are assigned.
            super();
            shareSubDevs = new ArrayList<ShareSubDev>();
        }

        /**
         * Thirteen-argument form without sharing details: fromShare and shareMode stay null and
         * shareSubDevs starts empty. isDefaultOutAuthcode is overwritten by the argument, so
         * passing 0 marks auto-fetch as on instead of keeping -1.
         */
        public Content(String deviceid, String dynamicPwd, String pwdExpired, String dataEncodeKey, String transparentBasedata, int isDefaultOutAuthcode, String defaultOutAuthCode, String powers, String weekdays, String periods, String authCode, Integer isHsDevice, Integer channelNum) {
            super();
            shareSubDevs = new ArrayList<ShareSubDev>();
            this.deviceid = deviceid;
            this.dynamicPwd = dynamicPwd;
            this.pwdExpired = pwdExpired;
            this.dataEncodeKey = dataEncodeKey;
            this.transparentBasedata = transparentBasedata;
            this.isDefaultOutAuthcode = isDefaultOutAuthcode;
            this.defaultOutAuthCode = defaultOutAuthCode;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
            this.authCode = authCode;
            this.isHsDevice = isHsDevice;
            this.channelNum = channelNum;
        }


        /**
         * Full form for when sharing data is known. shareSubDevs is stored as passed, and this
         * class's Lombok getter has no null guard like Friend's in the share-to reply, so a null
         * list stays null.
         */
        public Content(String deviceid, String dynamicPwd, String pwdExpired, String dataEncodeKey, String transparentBasedata, int isDefaultOutAuthcode, String defaultOutAuthCode, String powers, String weekdays, String periods, String authCode, Integer isHsDevice, Integer channelNum, Integer fromShare, String shareMode, List<ShareSubDev> shareSubDevs) {
            super();
            this.deviceid = deviceid;
            this.dynamicPwd = dynamicPwd;
            this.pwdExpired = pwdExpired;
            this.dataEncodeKey = dataEncodeKey;
            this.transparentBasedata = transparentBasedata;
            this.isDefaultOutAuthcode = isDefaultOutAuthcode;
            this.defaultOutAuthCode = defaultOutAuthCode;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
            this.authCode = authCode;
            this.isHsDevice = isHsDevice;
            this.channelNum = channelNum;
            this.fromShare = fromShare;
            this.shareMode = shareMode;
            this.shareSubDevs = shareSubDevs;
        }

        /**
         * Prints all sixteen fields; shareMode is printed without quotes, unlike the other
         * strings. ShareSubDev defines no toString, so its entries print in Object's default
         * class-name-and-hash form.
         */
        @Override
        public String toString() {
            return "Content{" +
                    "deviceid='" + deviceid + '\'' +
                    ", dynamicPwd='" + dynamicPwd + '\'' +
                    ", pwdExpired='" + pwdExpired + '\'' +
                    ", dataEncodeKey='" + dataEncodeKey + '\'' +
                    ", transparentBasedata='" + transparentBasedata + '\'' +
                    ", isDefaultOutAuthcode=" + isDefaultOutAuthcode +
                    ", defaultOutAuthCode='" + defaultOutAuthCode + '\'' +
                    ", powers='" + powers + '\'' +
                    ", weekdays='" + weekdays + '\'' +
                    ", periods='" + periods + '\'' +
                    ", authCode='" + authCode + '\'' +
                    ", isHsDevice=" + isHsDevice +
                    ", channelNum=" + channelNum +
                    ", fromShare=" + fromShare +
                    ", shareMode=" + shareMode +
                    ", shareSubDevs=" + shareSubDevs +
                    '}';
        }
    }

    /**
     * Mirrors the share-to reply's ShareSubDev but has no channel field and uses hand-written
     * setters. Both map an item element, yet they are separate nested types and cannot be used in
     * place of each other.
     */
    @Root(name = "item", strict = false)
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
         * Null becomes an empty string and is stored, so after this call the field no longer reads
         * null; each getter in this class follows the same rule.
         */
        public String getSubcode() {
            if (subcode == null) {
                subcode = "";
            }
            return subcode;
        }

        /**
         * Accepts null; the next getSubcode() call turns it back into an empty string.
         */
        public void setSubcode(String subcode) {
            this.subcode = subcode;
        }

        public String getDynamicPassword() {
            if (dynamicPassword == null) {
                dynamicPassword = "";
            }
            return dynamicPassword;
        }

        public void setDynamicPassword(String dynamicPassword) {
            this.dynamicPassword = dynamicPassword;
        }

        /**
         * Returns the powers text exactly as received, without converting the hexadecimal notation
         * the field note describes.
         */
        public String getPowers() {
            if (powers == null) {
                powers = "";
            }
            return powers;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public String getWeekdays() {
            if (weekdays == null) {
                weekdays = "";
            }
            return weekdays;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }

        /**
         * An absent periods element reads as "" here, which callers cannot tell apart from an
         * empty element in the XML.
         */
        public String getPeriods() {
            if (periods == null) {
                periods = "";
            }
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }


    }

}

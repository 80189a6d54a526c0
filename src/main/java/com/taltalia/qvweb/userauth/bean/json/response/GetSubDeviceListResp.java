/*
 * Reply that Gson reads for a sub-device list query. content is a JSON array with one entry per
 * device, and each entry lists that device's sub-devices as ItemsBean objects; the status fields
 * come from UserAuthComResp.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.util.List;

/** Reply to get-subdev-list (JSON): per device (duid) its sub-devices. A device sends one ContentBean of its own on the video channel (command 18). */
public class GetSubDeviceListResp extends UserAuthComResp {
    /**
     * Null if the reply carries no content key, so check it before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        private String duid;
        private List<ItemsBean> items;

        public String getDuid() { return duid; }
        public List<ItemsBean> getItems() { return items; }
    }

    /** type: 0 channel, 1 lock, 2 elevator, 3 alarm input, 4 smart switch, 5 smart light (QvDeviceAttachmentInfo.SubDevice). */
    public static class ItemsBean {
        /**
         * The primitive ints type, subtype and chno fall back to 0 when absent, which reads the
         * same as type 0 (channel); visible and enable are Integer, so an absent value shows as
         * null.
         */
        private int type;
        private int subtype;
        private String subcode;
        private String parentsubcode;
        private String submemo;
        private int chno;
        private Integer visible;
        private Integer enable;
        /**
         * The JSON key differs from the field name, so keep the annotation if the field is
         * renamed.
         */
        @SerializedName("dynamic-password")
        private String password;
        private String powers;
        private String weekdays;
        private String periods;

        public int getType() { return type; }
        public int getSubtype() { return subtype; }
        public String getSubcode() { return subcode; }
        public String getParentsubcode() { return parentsubcode; }
        public String getSubmemo() { return submemo; }
        public int getChno() { return chno; }
        public Integer getVisible() { return visible; }
        public Integer getEnable() { return enable; }
        public String getPassword() { return password; }
        public String getPowers() { return powers; }
        public String getWeekdays() { return weekdays; }
        public String getPeriods() { return periods; }
    }
}

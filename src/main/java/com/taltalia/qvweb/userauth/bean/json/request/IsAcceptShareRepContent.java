/*
 * Defines the content bean for the share-audit command, which Gson serializes field by field.
 * Callers fill action, duid, from-uuid and memo. isApplyShare then attaches the list of ItemsBean
 * entries, each describing one sub-device's code, memo, weekdays, periods and powers as strings.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IsAcceptShareRepContent {
    private String action;
    private String duid;
    /**
     * Serialized under the hyphenated key "from-uuid"; being a primitive int, it is sent as 0 when
     * never set, not omitted.
     */
    @SerializedName("from-uuid")
    private int fromuuid;
    private String memo;
    /**
     * Gson omits this key by default while it is null, which is the case until setItems is called.
     */
    private List<ItemsBean> items;

    public String getAction() {
        return action;
    }

    public String getDuid() {
        return duid;
    }

    public int getFromuuid() {
        return fromuuid;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getMemo() {
        return memo;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setFromuuid(int fromuuid) {
        this.fromuuid = fromuuid;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * One entry per sub-device; the JSON keys equal these field names because no field renames
     * them.
     */
    public static class ItemsBean {
        private String subcode;
        private String periods;
        private String submemo;
        private String weekdays;
        private String powers;

        public String getPeriods() {
            return periods;
        }

        public String getPowers() {
            return powers;
        }

        public String getSubcode() {
            return subcode;
        }

        public String getSubmemo() {
            return submemo;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public void setSubcode(String subcode) {
            this.subcode = subcode;
        }

        public void setSubmemo(String submemo) {
            this.submemo = submemo;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }
    }
}

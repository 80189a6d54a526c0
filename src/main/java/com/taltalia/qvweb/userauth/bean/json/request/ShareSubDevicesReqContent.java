/*
 * Request body that shares chosen sub-devices of the device duid with one account, each sub-device
 * carrying its own memo and access limits. Gson serializes it with the field names as JSON keys
 * and writes items as an array.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import java.util.List;

/** Content of share-subdevs: share some sub-devices of one device with the account uuid. */
public class ShareSubDevicesReqContent {
    private String duid;
    private String memo;
    /**
     * A primitive int, so it is always written; left unset, it sends 0 rather than leaving the key
     * out.
     */
    private int uuid;
    private List<Items> items;

    public String getDuid() { return duid; }
    public void setDuid(String duid) { this.duid = duid; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public int getUuid() { return uuid; }
    public void setUuid(int uuid) { this.uuid = uuid; }
    public List<Items> getItems() { return items; }
    public void setItems(List<Items> items) { this.items = items; }

    /**
     * One shared sub-device: subcode selects it, submemo labels it, and powers, weekdays and
     * periods are passed through as strings that this class does not check.
     */
    public static class Items {
        private String subcode;
        private String submemo;
        private String powers;
        private String weekdays;
        private String periods;

        public String getSubcode() { return subcode; }
        public void setSubcode(String subcode) { this.subcode = subcode; }
        public String getSubmemo() { return submemo; }
        public void setSubmemo(String submemo) { this.submemo = submemo; }
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
    }
}

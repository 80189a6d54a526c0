/*
 * Request body for generating a share invitation that covers chosen sub-devices of the device
 * duid, each with its own access limits. Gson serializes it with the field names as keys and
 * writes items as a JSON array of objects.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import java.util.List;

/** Content of generate-subdevs-share-invitation: an invitation to some sub-devices of one device. */
public class GenerateSubDevsShareInviteReqContent {
    private String duid;
    private String memo;
    private List<Item> items;

    public String getDuid() { return duid; }
    public void setDuid(String duid) { this.duid = duid; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public List<Item> getItems() { return items; }
    public void setItems(List<Item> items) { this.items = items; }

    /**
     * One shared sub-device: subcode selects it, and powers, weekdays and periods are carried as
     * strings that this class neither parses nor checks.
     */
    public static class Item {
        private String subcode;
        private String powers;
        private String weekdays;
        private String periods;

        public String getSubcode() { return subcode; }
        public void setSubcode(String subcode) { this.subcode = subcode; }
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
    }
}

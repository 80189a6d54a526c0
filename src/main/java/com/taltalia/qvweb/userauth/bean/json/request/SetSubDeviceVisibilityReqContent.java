/*
 * Request body that changes which sub-devices of one device are shown. It holds one list entry per
 * sub-device, and Gson writes it with the field names as keys.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import java.util.List;

/** Content of set-subdev-visibility: show (1) or hide (0) sub-devices of one device. */
public class SetSubDeviceVisibilityReqContent {
    private String duid;
    private List<ItemsBean> items;

    public String getDuid() { return duid; }
    public void setDuid(String duid) { this.duid = duid; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }

    public static class ItemsBean {
        private String subcode;
        private String parentsubcode;
        /**
         * A primitive int, so it is always written; an item built without calling setVisible asks
         * for hidden (0).
         */
        private int visible;

        public String getSubcode() { return subcode; }
        public void setSubcode(String subcode) { this.subcode = subcode; }
        public String getParentsubcode() { return parentsubcode; }
        public void setParentsubcode(String parentsubcode) { this.parentsubcode = parentsubcode; }
        public int getVisible() { return visible; }
        public void setVisible(int visible) { this.visible = visible; }
    }
}

/*
 * Holds the request object that HsWebClient.deleteAlarmRecord fills and passes to Retrofit, which
 * turns it into JSON with Gson. The field names are snake case because Gson uses field names as
 * JSON keys by default, so renaming a field changes the key sent to the server.
 */
package com.taltalia.compaths.web.request;

import java.util.List;

public class HsDeleteAlarmRecordRequest {

    /**
     * b holds the BBean body, and h holds the HsRequestHeader that deleteAlarmRecord builds with
     * initHeader(262).
     */
    private BBean b;
    private HsRequestHeader h;

    public BBean getB() {
        return b;
    }

    public void setB(BBean b) {
        this.b = b;
    }

    public HsRequestHeader getH() {
        return h;
    }

    public void setH(HsRequestHeader h) {
        this.h = h;
    }

    /**
     * deleteAlarmRecord fills every field from the stored record settings, with no_login_mode
     * always set to 1.
     */
    public static class BBean {

        private String client_id;
        private int client_type;
        private String custom_flag;
        private int no_login_mode;
        /**
         * Stays null when deleteAlarmRecord gets null ids, and Gson's default settings then leave
         * the key out of the JSON.
         */
        private List<String> alarm_ids;

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public int getClient_type() {
            return client_type;
        }

        public void setClient_type(int client_type) {
            this.client_type = client_type;
        }

        public String getCustom_flag() {
            return custom_flag;
        }

        public void setCustom_flag(String custom_flag) {
            this.custom_flag = custom_flag;
        }

        public int getNo_login_mode() {
            return no_login_mode;
        }

        public void setNo_login_mode(int no_login_mode) {
            this.no_login_mode = no_login_mode;
        }

        public List<String> getAlarm_ids() {
            return alarm_ids;
        }

        public void setAlarm_ids(List<String> alarm_ids) {
            this.alarm_ids = alarm_ids;
        }
    }
}

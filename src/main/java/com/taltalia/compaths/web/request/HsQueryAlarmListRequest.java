/*
 * Holds the request object that HsWebClient.getAlarmList fills and passes to Retrofit, which turns
 * it into JSON with Gson. The field names are snake case because Gson uses field names as JSON
 * keys by default, so renaming a field changes the key sent. The optional filters stay null when
 * unused, and Gson's default settings leave null fields out of the JSON, so the server receives
 * only the filters that were set.
 */
package com.taltalia.compaths.web.request;

import java.util.List;

public class HsQueryAlarmListRequest {

    /**
     * b holds the BBean body, and h holds the HsRequestHeader that getAlarmList builds with
     * initHeader(261).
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
     * getAlarmList always fills the client fields from the stored record settings and sets
     * no_login_mode to 1; only the paging values and the filters depend on its arguments.
     */
    public static class BBean {

        private String client_id;
        private int client_type;
        private String custom_flag;
        private int no_login_mode;
        /**
         * The page index and page size are copied unchanged from the getAlarmList arguments, with
         * no range check here.
         */
        private int page_index;
        private int page_size;
        /**
         * getAlarmList always sets this to "alarm_time".
         */
        private String sort;
        /**
         * Set to three segments joined by underscores, such as "k_D1_3", or null when no device id
         * is given.
         */
        private String dev_id;
        /**
         * Start and end times are null when getAlarmList receives an empty or null string.
         */
        private String start_time;
        private String end_time;
        /**
         * Holds the event types after HsCompatHelper.AlarmTypeQvToHs conversion, or null when no
         * types were requested.
         */
        private List<Integer> alarm_events;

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

        public int getPage_index() {
            return page_index;
        }

        public void setPage_index(int page_index) {
            this.page_index = page_index;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getDev_id() {
            return dev_id;
        }

        public void setDev_id(String dev_id) {
            this.dev_id = dev_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public List<Integer> getAlarm_events() {
            return alarm_events;
        }

        public void setAlarm_events(List<Integer> alarm_events) {
            this.alarm_events = alarm_events;
        }

    }
}

/*
 * Reply that Gson reads, listing pending share applications; each entry holds the device, the
 * applying account and uuid, its way-from value, a memo and a time. The status fields come from
 * UserAuthComResp.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.util.List;

/** Reply to get-share-apply-list (JSON): who asked for a share of which device. Its empty Content is also the request content. */
public class GetShareApplyDeviceListResp extends UserAuthComResp {
    private Content content;

    public Content getContent() { return content; }

    /**
     * Has a setter as well as a getter, so a Content with data left null can be built and sent; a
     * reply without a data key also leaves data null.
     */
    public static class Content {
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }
        public void setData(List<DataBean> data) { this.data = data; }

        public static class DataBean {
            private String duid;
            private String devicename;
            /**
             * from-uuid is read as a number into an int, so a missing key yields 0.
             */
            @SerializedName("from-uuid")
            private int fromuuid;
            private String account;
            @SerializedName("way-from")
            private String wayfrom;
            private String memo;
            private String time;

            public String getDuid() { return duid; }
            public String getDevicename() { return devicename; }
            public int getFromuuid() { return fromuuid; }
            public String getAccount() { return account; }
            public String getWayfrom() { return wayfrom; }
            public String getMemo() { return memo; }
            public String getTime() { return time; }
        }
    }
}

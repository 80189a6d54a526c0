/*
 * Read-only reply bean for unlock QR codes, nested three deep: each code lists channels, and each
 * channel lists the locks it opens. The url appears once at the top, beside the list, not inside
 * each code.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/** Unlock QR codes: validity start, minutes (times) or remaining minutes, and the locks each opens. */
public class GetDeviceUnlockQrCodeInfoContent {
    private String url;
    private List<QrcodesBean> qrcodes;
    public GetDeviceUnlockQrCodeInfoContent() {}
    public String getUrl() { return url; }
    public List<QrcodesBean> getQrcodes() { return qrcodes; }
    public static class QrcodesBean {
        private String name;
        private String starttime;
        private int times;
        /**
         * remainperiod is a boxed Long, unlike the int times, so it can be null when the reply
         * leaves it out; unboxing it without a check throws NullPointerException.
         */
        private Long remainperiod;
        /**
         * qrcodeinfo is kept as an opaque string and passed through as received.
         */
        private String qrcodeinfo;
        private List<ChannelsBean> channels;
        public QrcodesBean() {}
        public String getName() { return name; }
        public String getStarttime() { return starttime; }
        public int getTimes() { return times; }
        public Long getRemainperiod() { return remainperiod; }
        public String getQrcodeinfo() { return qrcodeinfo; }
        public List<ChannelsBean> getChannels() { return channels; }
        public static class ChannelsBean {
            private int number;
            private String name;
            private List<LocksBean> locks;
            public ChannelsBean() {}
            public int getNumber() { return number; }
            public String getName() { return name; }
            public List<LocksBean> getLocks() { return locks; }
            public static class LocksBean {
                private int number;
                private String name;
                /**
                 * usenum is held per lock, not per code, so one code can report a different value
                 * for each lock it opens.
                 */
                private int usenum;
                public LocksBean() {}
                public int getNumber() { return number; }
                public String getName() { return name; }
                public int getUsenum() { return usenum; }
            }
        }
    }
}

/*
 * Simple XML writes this as a content element that holds one message element. Message carries the
 * test alarm's device, count, channel, event, alert type, push flag, time and device-kind flag.
 * Several element names differ from the field names, so the XML, not the Java names, fixes what
 * the server reads.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Content of dev-report-alarm-test: one test alarm for the push path. */
@Root(name = "content", strict = false)
public class AlarmTestSendMessageReqContent {
    @Element(name = "message", required = false)
    private Message message;

    public AlarmTestSendMessageReqContent() {
    }

    public AlarmTestSendMessageReqContent(Message message) {
        this.message = message;
    }

    public Message getMessage() { return message; }

    /**
     * Parsed and written as its own message element inside content.
     */
    @Root(name = "message", strict = false)
    public static class Message {
        /**
         * Written as devid, not under the field name ddns.
         */
        @Element(name = "devid", required = false)
        private String ddns;
        @Element(name = "count", required = false)
        private int count;
        @Element(name = "chno", required = false)
        private int chno;
        /**
         * The field eventStatus is sent as the event element, as a string rather than a number.
         */
        @Element(name = "event", required = false)
        private String eventStatus;
        @Element(name = "alerttype", required = false)
        private int alertType;
        /**
         * ifpush and ifhsdev are plain ints. This class does not restrict them to 0 and 1, and
         * being primitives they are always written.
         */
        @Element(name = "ifpush", required = false)
        private int ifpush;
        /**
         * The time is sent as given. No format is checked or applied here.
         */
        @Element(name = "time", required = false)
        private String time;
        @Element(name = "ifhsdev", required = false)
        private int ifhsdev;

        /**
         * No-argument constructor, used when Simple XML creates the object on parse.
         */
        public Message() {
        }

        public Message(String ddns, int count, int chno, String eventStatus, int alertType, int ifpush, String time, int ifhsdev) {
            this.ddns = ddns;
            this.count = count;
            this.chno = chno;
            this.eventStatus = eventStatus;
            this.alertType = alertType;
            this.ifpush = ifpush;
            this.time = time;
            this.ifhsdev = ifhsdev;
        }

        public String getDdns() { return ddns; }
        public int getCount() { return count; }
        public int getChno() { return chno; }
        public String getEventStatus() { return eventStatus; }
        public int getAlertType() { return alertType; }
        public int getIfpush() { return ifpush; }
        public String getTime() { return time; }
        public int getIfhsdev() { return ifhsdev; }
    }
}

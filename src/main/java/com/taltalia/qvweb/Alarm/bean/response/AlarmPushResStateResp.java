/*
 * Maps a response envelope with a required header and an optional content block, read with Simple
 * XML. The content carries a push resource status flag and an optional pushTime pair of start and
 * end strings. Missing elements leave pushTime null and pushResStatus 0, so callers check for null
 * before reading the start and end values.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope")
public class AlarmPushResStateResp {
    @Element(name = "header")
    private RespHeader header;

    @Element(name = "content", required = false)
    private Content content;

    public AlarmPushResStateResp() {
    }

    public Content getContent() {
        return content;
    }

    public RespHeader getHeader() {
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    public AlarmPushResStateResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }


    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * These element names are camelCase (pushTime, pushResStatus), unlike the lowercase names
         * in the other messages here, and must match the received XML exactly.
         */
        @Element(name = "pushTime", required = false)
        private PushTime pushTime;

        @Element(name = "pushResStatus", required = false)
        private int pushResStatus;


        public Content() {
        }

        public int getPushResStatus() {
            return pushResStatus;
        }

        public PushTime getPushTime() {
            return pushTime;
        }

        public void setPushResStatus(int pushResStatus) {
            this.pushResStatus = pushResStatus;
        }

        public void setPushTime(PushTime pushTime) {
            this.pushTime = pushTime;
        }

        /**
         * Leaves pushTime null, so an object built this way serializes without a pushTime element.
         */
        public Content(int pushResStatus) {
            this.pushResStatus = pushResStatus;
        }
    }


    @Root(name = "pushTime", strict = false)
    public static class PushTime {
        /**
         * Start and end are kept as the raw text received; no time parsing happens here.
         */
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        public PushTime() {
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public PushTime(String start, String end) {
            this.start = start;
            this.end = end;
        }
    }

}

/*
 * XML request content describing one record by channel, timestamp, stream, file type and alarm
 * fields, nested under a record element. The Record is filled through setters and passed to the
 * constructor, and any field never set stays null and is omitted from the XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class GetRecordAlarmContent {
    @Element(name = "record", required = false)
    private Record record;
    public GetRecordAlarmContent() {}
    public GetRecordAlarmContent(Record record) {
        this.record = record;
    }
    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * channel and alarmtype are boxed Integers, unlike the int fields in the other contents,
         * so an unset one is omitted instead of being written as 0.
         */
        @Element(name = "channel", required = false)
        private Integer channel;
        @Element(name = "timestamp", required = false)
        private String timestamp;
        @Element(name = "stream", required = false)
        private String stream;
        @Element(name = "filetype", required = false)
        private String filetype;
        @Element(name = "occurtype", required = false)
        private String occurtype;
        @Element(name = "alarmtype", required = false)
        private Integer alarmtype;
        @Element(name = "alarmid", required = false)
        private String alarmid;
        public Record() {}
        public void setChannel(Integer channel) { this.channel = channel; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
        public void setStream(String stream) { this.stream = stream; }
        public void setFiletype(String filetype) { this.filetype = filetype; }
        /**
         * Setter names use camel case while the fields and XML tags are lower case; the written
         * tag always comes from the annotation, so renaming a setter has no effect on the XML.
         */
        public void setOccurType(String occurType) { this.occurtype = occurType; }
        /**
         * Takes an int and boxes it, so once this setter is called, alarmtype cannot be set back
         * to null through it.
         */
        public void setAlarmType(int alarmType) { this.alarmtype = alarmType; }
        public void setAlarmId(String alarmId) { this.alarmid = alarmId; }
    }
}

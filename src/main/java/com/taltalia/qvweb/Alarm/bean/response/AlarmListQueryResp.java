/*
 * Maps the envelope of an alarm list query, read with Simple XML into nested types. The envelope
 * holds a header and an optional content block. Content holds the counters and one record, and the
 * record holds the alarm entries as repeated data elements, each of which may carry a sensor
 * block. Most entry fields are required, so one data element missing any of them makes the whole
 * read fail. Optional fields stay null or 0.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope")
public class AlarmListQueryResp {
    /**
     * Required; a response without a header fails to parse, while content may be absent and then
     * reads as null.
     */
    @Element(name = "header")
    private RespHeader respHeader;

    @Element(name = "content", required = false)
    private Content content;

    public AlarmListQueryResp() {
    }

    public Content getContent() {
        return content;
    }

    public RespHeader getRespHeader() {
        return respHeader;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setRespHeader(RespHeader respHeader) {
        this.respHeader = respHeader;
    }

    public AlarmListQueryResp(RespHeader respHeader, Content content) {
        this.respHeader = respHeader;
        this.content = content;
    }

    /**
     * All four children are required, so content must include a record element even when it lists
     * no alarms. strict=false only tolerates extra elements.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Required int; a missing or non-numeric unreadcnt fails the read.
         */
        @Element(name = "unreadcnt")
        private int unreadcnt;

        /**
         * Kept as a String under the element name totoalcnt, while unreadcnt is an int; callers
         * parse it themselves if they need a number.
         */
        @Element(name = "totoalcnt")
        private String totoalcnt;

        @Element(name = "maxid")
        private String maxid;

        @Element(name = "record")
        private Record record;

        public Content() {
        }

        public String getMaxid() {
            return maxid;
        }

        public Record getRecord() {
            return record;
        }

        public String getTotoalcnt() {
            return totoalcnt;
        }

        public int getUnreadcnt() {
            return unreadcnt;
        }

        public void setMaxid(String maxid) {
            this.maxid = maxid;
        }

        public void setRecord(Record record) {
            this.record = record;
        }

        public void setTotoalcnt(String totoalcnt) {
            this.totoalcnt = totoalcnt;
        }

        public void setUnreadcnt(int unreadcnt) {
            this.unreadcnt = unreadcnt;
        }

        public Content(int unreadcnt, String totoalcnt, String maxid, Record record) {
            this.unreadcnt = unreadcnt;
            this.totoalcnt = totoalcnt;
            this.maxid = maxid;
            this.record = record;
        }
    }

    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * Inline list: each data element directly under record becomes one AlarmItem, with no
         * wrapping list element. required=false allows a record with none.
         */
        @ElementList(inline = true, name = "data", required = false)
        private List<AlarmItem> alarmList;

        /**
         * Starts with an empty list, so a record with no data elements gives callers an empty list
         * to iterate rather than null.
         */
        public Record() {
            alarmList = new ArrayList<>();
        }

        public List<AlarmItem> getAlarmList() {
            return alarmList;
        }

        public void setAlarmList(List<AlarmItem> alarmList) {
            this.alarmList = alarmList;
        }

        /**
         * Ends up holding the given list as is, so a null argument leaves alarmList null, unlike
         * the no-argument constructor.
         */
        public Record(List<AlarmItem> alarmList) {
            this.alarmList = new ArrayList<>();
            this.alarmList = alarmList;
        }
    }

    /**
     * One alarm entry. The required elements are id, alarmid, devid, chno, event, time,
     * alarmstate, msgstate and msgsavetype. The other elements may be absent and then read as
     * null.
     */
    @Root(name = "data", strict = false)
    public static class AlarmItem {
        @Element(name = "id")
        private String id;

        @Element(name = "alarmid")
        private String alarmid;

        @Element(name = "devid")
        private String devid;

        /**
         * Parsed as an int, so non-numeric chno text makes the read fail. The same holds for
         * event, alarmstate, msgstate and msgsavetype.
         */
        @Element(name = "chno")
        private int chno;

        @Element(name = "chname", required = false)
        private String chname;

        @Element(name = "event")
        private int event;

        /**
         * Kept as raw text; no date parsing happens here.
         */
        @Element(name = "time")
        private String time;

        @Element(name = "alarmstate")
        private int alarmstate;

        @Element(name = "alarminfo", required = false)
        private String alarminfo;

        @Element(name = "msgstate")
        private int msgstate;

        @Element(name = "msgsavetype")
        private int msgsavetype;

        @Element(name = "sensor", required = false)
        private Sensor sensor;

        /**
         * Field names differ from the XML: alarmsource, alarmsourcename, recordresurl and
         * recordsubresurl map to source, sourceName, resUrl and subResUrl.
         */
        @Element(name = "alarmsource", required = false)
        private String source;

        @Element(name = "alarmsourcename", required = false)
        private String sourceName;

        @Element(name = "recordresurl", required = false)
        private String resUrl;

        @Element(name = "recordsubresurl", required = false)
        private String subResUrl;

        public AlarmItem() {
        }

        public String getAlarmid() {
            return alarmid;
        }

        public String getAlarminfo() {
            return alarminfo;
        }

        public int getAlarmstate() {
            return alarmstate;
        }

        public String getChname() {
            return chname;
        }

        public int getChno() {
            return chno;
        }

        public String getDevid() {
            return devid;
        }

        public int getEvent() {
            return event;
        }

        public String getId() {
            return id;
        }

        public int getMsgsavetype() {
            return msgsavetype;
        }

        public int getMsgstate() {
            return msgstate;
        }

        public String getResUrl() {
            return resUrl;
        }

        public Sensor getSensor() {
            return sensor;
        }

        public String getSource() {
            return source;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getSubResUrl() {
            return subResUrl;
        }

        public String getTime() {
            return time;
        }

        public void setAlarmid(String alarmid) {
            this.alarmid = alarmid;
        }

        public void setAlarminfo(String alarminfo) {
            this.alarminfo = alarminfo;
        }

        public void setAlarmstate(int alarmstate) {
            this.alarmstate = alarmstate;
        }

        public void setChname(String chname) {
            this.chname = chname;
        }

        public void setChno(int chno) {
            this.chno = chno;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMsgsavetype(int msgsavetype) {
            this.msgsavetype = msgsavetype;
        }

        public void setMsgstate(int msgstate) {
            this.msgstate = msgstate;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public void setSensor(Sensor sensor) {
            this.sensor = sensor;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setSubResUrl(String subResUrl) {
            this.subResUrl = subResUrl;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Sets all sixteen fields in field declaration order, for building entries directly rather
         * than parsing them.
         */
        public AlarmItem(String id, String alarmid, String devid, int chno, String chname, int event, String time, int alarmstate, String alarminfo, int msgstate, int msgsavetype, Sensor sensor, String source, String sourceName, String resUrl, String subResUrl) {
            this.id = id;
            this.alarmid = alarmid;
            this.devid = devid;
            this.chno = chno;
            this.chname = chname;
            this.event = event;
            this.time = time;
            this.alarmstate = alarmstate;
            this.alarminfo = alarminfo;
            this.msgstate = msgstate;
            this.msgsavetype = msgsavetype;
            this.sensor = sensor;
            this.source = source;
            this.sourceName = sourceName;
            this.resUrl = resUrl;
            this.subResUrl = subResUrl;
        }
    }

    /**
     * Nested inside an alarm entry. Every child is optional, so an empty sensor element yields
     * channel 0 and a null id and name.
     */
    @Root(name = "sensor", strict = false)
    public static class Sensor {
        /**
         * Read from the ch element; because it is an int, an absent ch and a ch of 0 both read as
         * 0.
         */
        @Element(name = "ch", required = false)
        private int channel;

        @Element(name = "id", required = false)
        private String id;

        @Element(name = "name", required = false)
        private String name;

        public Sensor() {
        }

        public int getChannel() {
            return channel;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Sensor(int channel, String id, String name) {
            this.channel = channel;
            this.id = id;
            this.name = name;
        }
    }

}

/*
 * Maps an XML envelope holding a channel's recording configuration onto nested objects using the
 * Simple XML framework. The tree runs from envelope to body, which holds an error number and
 * content. Content holds a channel with an id and a recordconfig, and the recordconfig holds the
 * record settings plus an optional weekly schedule. Each day element in that schedule holds one
 * time1 window made of type, start and end strings. Every class uses strict=false, so unknown
 * elements are skipped instead of failing the parse. Each class keeps a no-argument constructor
 * for the framework to create it before filling the fields it finds, so values the XML leaves out
 * keep whatever that constructor set.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false on the root lets the envelope carry other elements beside body, which the reader
 * skips.
 */
@Root(name = "envelope", strict = false)
public class VideoProgramResp {

    /**
     * This is the only element without required=false, so under Simple's default a reply lacking
     * body fails to deserialize instead of yielding a null body.
     */
    @Element
    private Body body;

    public VideoProgramResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return this.body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Used by the framework when reading; body stays null until the parsed element is stored.
     */
    public VideoProgramResp() {
    }

    /**
     * One time window: an absent child leaves its field null, and all three stay raw strings, so
     * no time format or start-before-end order is checked here.
     */
    @Root(name = "time1", strict = false)
    public static class VideoTime {

        /**
         * required=false lets a time1 element that has only some of its three children still
         * parse.
         */
        @Element(name = "type", required = false)
        private String type;

        @Element(name = "start", required = false)
        private String start;

        @Element(name = "end", required = false)
        private String end;

        public VideoTime(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public String getEnd() {
            return this.end;
        }

        public String getStart() {
            return this.start;
        }

        public String getType() {
            return this.type;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setType(String type) {
            this.type = type;
        }

        public VideoTime() {
        }
    }

    @Root(name = "sunday", strict = false)
    public static class Sunday {

        /**
         * The XML tag read is time1, whatever the Java field is called.
         */
        @Element(name = "time1", required = false)
        private VideoTime time;

        public Sunday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return this.time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Sunday() {
        }
    }

    @Root(name = "Saturday", strict = false)
    public static class Saturday {

        @Element(name = "time1", required = false)
        private VideoTime time;

        public Saturday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return this.time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Saturday() {
        }
    }

    @Root(name = "friday", strict = false)
    public static class Friday {

        @Element(name = "time1", required = false)
        private VideoTime time;

        public Friday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return this.time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Friday() {
        }
    }

    @Root(name = "thursday", strict = false)
    public static class Thursday {

        @Element(name = "time1", required = false)
        private VideoTime time;

        public Thursday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return this.time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Thursday() {
        }
    }

    @Root(name = "wednesday", strict = false)
    public static class Wednesday {

        @Element(name = "time1", required = false)
        private VideoTime time;

        public Wednesday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return this.time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Wednesday() {
        }
    }

    @Root(name = "tuesday", strict = false)
    public static class Tuesday {

        @Element(name = "time1", required = false)
        private VideoTime time;

        public Tuesday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return this.time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Tuesday() {
        }
    }

    @Root(name = "monday", strict = false)
    public static class Monday {

        @Element(name = "time1", required = false)
        private VideoTime time;

        public Monday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return this.time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Monday() {
        }
    }

    /**
     * Gathers the seven day wrappers; any day missing from the XML is left null, so readers must
     * null-check each day getter before calling getTime on it.
     */
    @Root(name = "schedule", strict = false)
    public static class Schedule {

        @Element(name = "monday", required = false)
        private Monday monday;

        @Element(name = "tuesday", required = false)
        private Tuesday tuesday;

        @Element(name = "wednesday", required = false)
        private Wednesday wednesday;

        @Element(name = "thursday", required = false)
        private Thursday thursday;

        @Element(name = "friday", required = false)
        private Friday friday;

        @Element(name = "saturday", required = false)
        private Saturday saturday;

        @Element(name = "sunday", required = false)
        private Sunday sunday;

        /**
         * Arguments run Monday to Sunday, in the same order as the fields.
         */
        public Schedule(Monday monday, Tuesday tuesday, Wednesday wednesday,
                Thursday thursday, Friday friday, Saturday saturday, Sunday sunday) {
            this.monday = monday;
            this.tuesday = tuesday;
            this.wednesday = wednesday;
            this.thursday = thursday;
            this.friday = friday;
            this.saturday = saturday;
            this.sunday = sunday;
        }

        public Friday getFriday() {
            return this.friday;
        }

        public Monday getMonday() {
            return this.monday;
        }

        public Saturday getSaturday() {
            return this.saturday;
        }

        public Sunday getSunday() {
            return this.sunday;
        }

        public Thursday getThursday() {
            return this.thursday;
        }

        public Tuesday getTuesday() {
            return this.tuesday;
        }

        public Wednesday getWednesday() {
            return this.wednesday;
        }

        public void setFriday(Friday friday) {
            this.friday = friday;
        }

        public void setMonday(Monday monday) {
            this.monday = monday;
        }

        public void setSaturday(Saturday saturday) {
            this.saturday = saturday;
        }

        public void setSunday(Sunday sunday) {
            this.sunday = sunday;
        }

        public void setThursday(Thursday thursday) {
            this.thursday = thursday;
        }

        public void setTuesday(Tuesday tuesday) {
            this.tuesday = tuesday;
        }

        public void setWednesday(Wednesday wednesday) {
            this.wednesday = wednesday;
        }

        public Schedule() {
        }
    }

    /**
     * The settings are kept as strings exactly as they appear in the XML, so values that look
     * numeric or boolean, such as prerecord or redundancy, are not parsed or range-checked here.
     */
    @Root(name = "recordconfig", strict = false)
    public static class Recordconfig {

        @Element(name = "recordstream", required = false)
        private String recordstream;

        @Element(name = "prerecord", required = false)
        private String prerecord;

        @Element(name = "redundancy", required = false)
        private String redundancy;

        @Element(name = "packetlength", required = false)
        private String packetlength;

        @Element(name = "recordcontrol", required = false)
        private String recordcontrol;

        /**
         * Null when the reply carries no schedule element, in which case no day wrappers exist at
         * all.
         */
        @Element(name = "schedule", required = false)
        private Schedule schedule;

        /**
         * Seeds defaults that the framework keeps when an element is absent: a reply holding only
         * recordcontrol yields recordstream main, prerecord 5, redundancy false and packetlength
         * 60, while recordcontrol and schedule have no default and stay null otherwise.
         */
        public Recordconfig() {
            this.recordstream = "main";
            this.prerecord = "5";
            this.redundancy = "false";
            this.packetlength = "60";
        }

        public String getPacketlength() {
            return this.packetlength;
        }

        public String getPrerecord() {
            return this.prerecord;
        }

        public String getRecordcontrol() {
            return this.recordcontrol;
        }

        public String getRecordstream() {
            return this.recordstream;
        }

        public String getRedundancy() {
            return this.redundancy;
        }

        public Schedule getSchedule() {
            return this.schedule;
        }

        public void setPacketlength(String packetlength) {
            this.packetlength = packetlength;
        }

        public void setPrerecord(String prerecord) {
            this.prerecord = prerecord;
        }

        public void setRecordcontrol(String recordcontrol) {
            this.recordcontrol = recordcontrol;
        }

        public void setRecordstream(String recordstream) {
            this.recordstream = recordstream;
        }

        public void setRedundancy(String redundancy) {
            this.redundancy = redundancy;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

        /**
         * Unlike the no-argument constructor, this one applies no defaults, so null arguments stay
         * null.
         */
        public Recordconfig(String recordstream, String prerecord, String redundancy,
                String packetlength, String recordcontrol, Schedule schedule) {
            this.recordstream = recordstream;
            this.prerecord = prerecord;
            this.redundancy = redundancy;
            this.packetlength = packetlength;
            this.recordcontrol = recordcontrol;
            this.schedule = schedule;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * Read as an int, so text that is not a whole number fails the read; when the element is
         * missing, the 1 set by the no-argument constructor remains.
         */
        @Element(name = "id", required = false)
        private int id;

        /**
         * Null when absent, so check getRecordconfig before reading any record setting.
         */
        @Element(name = "recordconfig", required = false)
        private Recordconfig recordconfig;

        public Channel() {
            this.id = 1;
        }

        public int getId() {
            return this.id;
        }

        public Recordconfig getRecordconfig() {
            return this.recordconfig;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRecordconfig(Recordconfig recordconfig) {
            this.recordconfig = recordconfig;
        }

        public Channel(int id, Recordconfig recordconfig) {
            this.id = id;
            this.recordconfig = recordconfig;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Only one channel element is modelled per content.
         */
        @Element(name = "channel", required = false)
        private Channel channel;

        public Content(Channel channel) {
            this.channel = channel;
        }

        public Channel getChannel() {
            return this.channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public Content() {
        }
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * A missing error element leaves the int default 0, so an absent code reads the same as an
         * explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;

        /**
         * Stays null when the reply has no content element; callers walking body, content, channel
         * and recordconfig must null-check each level.
         */
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return this.content;
        }

        public int getError() {
            return this.error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        /**
         * Leaves error at 0 and content null until the framework fills them.
         */
        public Body() {
        }
    }
}

/*
 * Models a recording configuration as a content, channel, recordconfig, schedule XML tree for the
 * Simple XML framework, with one nested class per element level. A caller builds the tree
 * bottom-up: VideoTime values go into the seven day classes, those into Schedule, Schedule into
 * Recordconfig, Recordconfig into Channel and Channel into VideoProgramContent. Every element is
 * optional, so a null reference leaves its element out when written, and an absent element leaves
 * the field at its Java default or initializer when read. Each day holds a single time1 slot, so a
 * day can carry only one recording window.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class VideoProgramContent {

    /**
     * Only channel is mapped under content; a null channel produces an empty content element.
     */
    @Element(name = "channel", required = false)
    private Channel channel;

    public VideoProgramContent(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * id starts at 1, so a Channel made with the no-arg constructor writes id 1, and reading
         * XML that has no id element keeps 1 rather than 0.
         */
        @Element(name = "id", required = false)
        private int id = 1;

        @Element(name = "recordconfig", required = false)
        private Recordconfig recordconfig;

        public Channel() {
        }

        /**
         * Both arguments overwrite the defaults; passing null for recordconfig drops that element
         * from the output.
         */
        public Channel(int id, Recordconfig recordconfig) {
            this.id = id;
            this.recordconfig = recordconfig;
        }


        public int getId() {
            return id;
        }

        public Recordconfig getRecordconfig() {
            return recordconfig;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRecordconfig(Recordconfig recordconfig) {
            this.recordconfig = recordconfig;
        }
    }

    @Root(name = "recordconfig", strict = false)
    public static class Recordconfig {
        /**
         * The initializers give the string defaults main, 5 and false. A Recordconfig from the
         * no-arg constructor with only setRecordcontrol called therefore still writes recordstream
         * main, prerecord 5, redundancy false and that recordcontrol, and leaves out schedule.
         */
        @Element(name = "recordstream", required = false)
        private String recordstream = "main"; // 录像码流
        @Element(name = "prerecord", required = false)
        private String prerecord = "5"; // 预录时间
        @Element(name = "redundancy", required = false)
        private String redundancy = "false"; // 是否冗余录像
        /**
         * recordcontrol and schedule have no defaults, so they are written only after a
         * constructor or setter supplies them.
         */
        @Element(name = "recordcontrol", required = false)
        private String recordcontrol; // 通道录像开关
        @Element(name = "schedule", required = false)
        private Schedule schedule; // 通道录像计划

        public Recordconfig() {
        }

        /**
         * Unlike the no-arg constructor, this one replaces every default. Passing null for
         * prerecord, for example, removes the prerecord element instead of keeping 5.
         */
        public Recordconfig(String recordstream, String prerecord, String redundancy, String recordcontrol, Schedule schedule) {
            this.recordstream = recordstream;
            this.prerecord = prerecord;
            this.redundancy = redundancy;
            this.recordcontrol = recordcontrol;
            this.schedule = schedule;
        }


        public String getPrerecord() {
            return prerecord;
        }

        public String getRecordcontrol() {
            return recordcontrol;
        }

        public String getRecordstream() {
            return recordstream;
        }

        public String getRedundancy() {
            return redundancy;
        }

        public Schedule getSchedule() {
            return schedule;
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
    }

    /**
     * Each day is a separate field and type, so days are set independently and any day left null
     * is omitted. A schedule with only monday and friday set writes just those two children.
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

        public Schedule() {
        }

        /**
         * Arguments run from Monday to Sunday; because each day has its own type, passing them in
         * the wrong order does not compile.
         */
        public Schedule(Monday monday, Tuesday tuesday, Wednesday wednesday, Thursday thursday, Friday friday, Saturday saturday, Sunday sunday) {
            this.monday = monday;
            this.tuesday = tuesday;
            this.wednesday = wednesday;
            this.thursday = thursday;
            this.friday = friday;
            this.saturday = saturday;
            this.sunday = sunday;
        }


        public Friday getFriday() {
            return friday;
        }

        public Monday getMonday() {
            return monday;
        }

        public Saturday getSaturday() {
            return saturday;
        }

        public Sunday getSunday() {
            return sunday;
        }

        public Thursday getThursday() {
            return thursday;
        }

        public Tuesday getTuesday() {
            return tuesday;
        }

        public Wednesday getWednesday() {
            return wednesday;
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
    }

    /**
     * The seven day classes share one shape: a single VideoTime stored under the element name
     * time1, a no-arg constructor for the framework to use when reading, and a one-argument
     * constructor for building.
     */
    @Root(name = "monday", strict = false)
    public static class Monday {
        @Element(name = "time1", required = false)
        private VideoTime time;//录像时间

        public Monday() {
        }

        public Monday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    @Root(name = "tuesday", strict = false)
    public static class Tuesday {
        @Element(name = "time1", required = false)
        private VideoTime time;//录像时间

        public Tuesday() {

        }

        public Tuesday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    @Root(name = "wednesday", strict = false)
    public static class Wednesday {
        @Element(name = "time1", required = false)
        private VideoTime time;//录像时间

        public Wednesday() {

        }

        public Wednesday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    @Root(name = "thursday", strict = false)
    public static class Thursday {
        @Element(name = "time1", required = false)
        private VideoTime time;//录像时间

        public Thursday() {

        }

        public Thursday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    @Root(name = "friday", strict = false)
    public static class Friday {
        @Element(name = "time1", required = false)
        private VideoTime time;//录像时间

        public Friday() {

        }

        public Friday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    @Root(name = "Saturday", strict = false)
    public static class Saturday {
        @Element(name = "time1", required = false)
        private VideoTime time;//录像时间

        public Saturday() {

        }

        public Saturday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    @Root(name = "sunday", strict = false)
    public static class Sunday {
        @Element(name = "time1", required = false)
        private VideoTime time;//录像时间

        public Sunday() {

        }

        public Sunday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    /**
     * type, start and end are stored and written as given; nothing here checks their format or
     * that start comes before end.
     */
    @Root(name = "time1", strict = false)
    public static class VideoTime {
        @Element(name = "type", required = false)
        private String type; //录像类型
        @Element(name = "start", required = false)
        private String start; //开始时间
        @Element(name = "end", required = false)
        private String end; //结束时间

        public VideoTime() {

        }

        public VideoTime(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public String getType() {
            return type;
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
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * The framework needs this no-arg constructor to create the root when reading; the
     * one-argument constructor is for building a tree in code.
     */
    public VideoProgramContent() {
    }
}

/*
 * Maps alarm schedule replies that list several channels: Content holds an inline list of Channel
 * objects, each with optional alarm input, motion detection, video lost and video shelter blocks.
 * Each block wraps a weekly Schedule of seven Days with six time slots apiece. Callers iterate
 * getChannel, then descend through the alarm kind, getSchedule, a weekday getter and a slot
 * getter, checking for null at each step because every element is optional and unknown ones are
 * skipped. Times and enabled values stay as strings.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Reply to the get.alarm.*.schedule commands of fisheye devices: one entry per channel. */
@Root(name = "envelope", strict = false)
public class GetFishEyeAlarmProgramResp {
    @Element(name = "body", required = false)
    private Body body;
    public GetFishEyeAlarmProgramResp() {}
    public Body getBody() { return body; }
    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;
        public Body() {}
        public Integer getError() { return error; }
        public Content getContent() { return content; }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Inline list, so repeated channel elements sit directly under content; when none are sent
         * the field stays null, so callers must check it before iterating.
         */
        @ElementList(name = "channel", entry = "channel", inline = true, required = false)
        private List<Channel> channel;
        public Content() {}
        public List<Channel> getChannel() { return channel; }
    }
    /**
     * Channel has no id field, so list order is the only thing that tells channels apart after
     * parsing; an id element in the reply is dropped by the non-strict mapping.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "alarmin", required = false)
        private Item alarmin;
        /**
         * A plain Item, where GetAlarmProgramResp uses its Motiondetection subclass; both bind the
         * same schedule child.
         */
        @Element(name = "motiondetection", required = false)
        private Item motiondetection;
        @Element(name = "videolost", required = false)
        private Item videolost;
        @Element(name = "videoshelter", required = false)
        private Item videoshelter;
        public Channel() {}
        public Item getAlarmin() { return alarmin; }
        public Item getMotiondetection() { return motiondetection; }
        public Item getVideolost() { return videolost; }
        public Item getVideoshelter() { return videoshelter; }
    }
    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "schedule", required = false)
        private Schedule schedule;
        public Item() {}
        public Schedule getSchedule() { return schedule; }
    }
    @Root(name = "schedule", strict = false)
    public static class Schedule {
        /**
         * A weekday element missing from the reply leaves its field null, so callers that walk all
         * seven days need a null check for each day.
         */
        @Element(name = "monday", required = false)
        private Day monday;
        @Element(name = "tuesday", required = false)
        private Day tuesday;
        @Element(name = "wednesday", required = false)
        private Day wednesday;
        @Element(name = "thursday", required = false)
        private Day thursday;
        @Element(name = "friday", required = false)
        private Day friday;
        @Element(name = "saturday", required = false)
        private Day saturday;
        @Element(name = "sunday", required = false)
        private Day sunday;
        public Schedule() {}
        public Day getMonday() { return monday; }
        public Day getTuesday() { return tuesday; }
        public Day getWednesday() { return wednesday; }
        public Day getThursday() { return thursday; }
        public Day getFriday() { return friday; }
        public Day getSaturday() { return saturday; }
        public Day getSunday() { return sunday; }
    }
    @Root(name = "day", strict = false)
    public static class Day {
        /**
         * Six fixed slot fields rather than a list; slot elements beyond time6 are ignored because
         * the class is non-strict.
         */
        @Element(name = "time1", required = false)
        private AlarmProgramTime time1;
        @Element(name = "time2", required = false)
        private AlarmProgramTime time2;
        @Element(name = "time3", required = false)
        private AlarmProgramTime time3;
        @Element(name = "time4", required = false)
        private AlarmProgramTime time4;
        @Element(name = "time5", required = false)
        private AlarmProgramTime time5;
        @Element(name = "time6", required = false)
        private AlarmProgramTime time6;
        public Day() {}
        public AlarmProgramTime getTime1() { return time1; }
        public AlarmProgramTime getTime2() { return time2; }
        public AlarmProgramTime getTime3() { return time3; }
        public AlarmProgramTime getTime4() { return time4; }
        public AlarmProgramTime getTime5() { return time5; }
        public AlarmProgramTime getTime6() { return time6; }
    }
    @Root(name = "time", strict = false)
    public static class AlarmProgramTime {
        /**
         * Kept as text, so callers decide how the device's enabled value maps to on or off.
         */
        @Element(name = "enabled", required = false)
        private String enabled;
        /**
         * Start and end are neither parsed nor compared; an end earlier than its start passes
         * through unchanged.
         */
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;
        public AlarmProgramTime() {}
        public String getEnabled() { return enabled; }
        public String getStart() { return start; }
        public String getEnd() { return end; }
    }
}

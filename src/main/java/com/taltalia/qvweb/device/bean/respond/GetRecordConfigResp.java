/*
 * Parses the device's get.record.config reply into nested Simple XML classes and converts it into
 * a QvDeviceRecordConfigInfo. The tree runs envelope, body, content, channel, recordconfig and
 * schedule, then a block for each weekday with up to six time slots, each holding type, start and
 * end. convertToQvDeviceRecordConfigInfo walks that tree from the top, and its helper day pads
 * every weekday to a fixed six-slot list. Callers therefore get the same shape whether the device
 * sent all slots, some or none.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import java.util.ArrayList;
import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.record.config (the layout set.record.config sends, see ChannelListRequest). */
@Root(name = "envelope", strict = false)
public class GetRecordConfigResp {
    @Element(name = "body", required = false)
    private Body body;
    public GetRecordConfigResp() {}
    public Body getBody() { return body; }
    /**
     * Copies the channel id and recording settings into the entity and turns the schedule into
     * seven six-slot day lists.
     */
    public QvDeviceRecordConfigInfo convertToQvDeviceRecordConfigInfo() {
        // Body, content, channel and recordconfig must all be present; if any of these levels is
        // missing, this line or the next throws a NullPointerException.
        Channel channel = body.getContent().getChannel();
        Recordconfig rc = channel.getRecordconfig();
        Schedule s = rc.getSchedule();
        // A reply without a schedule element gives a null schedule, not seven empty days; when it
        // is present, the days are passed Sunday through Saturday in that order.
        QvDeviceRecordConfigInfo.QvRecordSchedule schedule = s == null ? null : new QvDeviceRecordConfigInfo.QvRecordSchedule(
                day(s.getSunday()), day(s.getMonday()), day(s.getTuesday()), day(s.getWednesday()),
                day(s.getThursday()), day(s.getFriday()), day(s.getSaturday()));
        // Because the parsed fields are primitives, missing prerecord or packetlength values
        // arrive as 0 and a missing redundancy arrives as false.
        return new QvDeviceRecordConfigInfo(channel.getId(), rc.getRecordstream(), rc.getPrerecord(), rc.isRedundancy(),
                rc.getPacketlength(), rc.getRecordcontrol(), schedule);
    }
    /** Always six slots; a slot the device left out is an empty one. */
    private static List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> day(Day d) {
        // The capacity matches the fixed six slots added below.
        List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> list = new ArrayList<>(6);
        // A missing day becomes an array of six nulls, so the same loop turns it into six empty
        // slots. For example, a day with only time1 and time3 fills indexes 0 and 2 and leaves 1,
        // 3, 4 and 5 empty.
        Time[] times = d == null ? new Time[6] : new Time[]{d.getTime1(), d.getTime2(), d.getTime3(), d.getTime4(), d.getTime5(), d.getTime6()};
        for (Time t : times) {
            // The entity takes start, end, type, which is not the XML field order type, start,
            // end; keep this order if the constructor changes.
            list.add(t == null ? new QvDeviceRecordConfigInfo.QvScheduleTimeInfo()
                    : new QvDeviceRecordConfigInfo.QvScheduleTimeInfo(t.getStart(), t.getEnd(), t.getType()));
        }
        return list;
    }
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
        @Element(name = "channel", required = false)
        private Channel channel;
        public Content() {}
        public Channel getChannel() { return channel; }
    }
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * An int, so a reply without an id reads as channel 0.
         */
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "recordconfig", required = false)
        private Recordconfig recordconfig;
        public Channel() {}
        public int getId() { return id; }
        public Recordconfig getRecordconfig() { return recordconfig; }
    }
    @Root(name = "recordconfig", strict = false)
    public static class Recordconfig {
        /**
         * Raw text passed on unchanged to the entity.
         */
        @Element(name = "recordstream", required = false)
        private String recordstream;
        @Element(name = "prerecord", required = false)
        private int prerecord;
        /**
         * Reads as false when absent.
         */
        @Element(name = "redundancy", required = false)
        private boolean redundancy;
        @Element(name = "packetlength", required = false)
        private int packetlength;
        /**
         * Raw text passed on unchanged to the entity.
         */
        @Element(name = "recordcontrol", required = false)
        private String recordcontrol;
        /**
         * Null when the device sends no schedule, which convert turns into a null schedule.
         */
        @Element(name = "schedule", required = false)
        private Schedule schedule;
        public Recordconfig() {}
        public String getRecordstream() { return recordstream; }
        public int getPrerecord() { return prerecord; }
        public boolean isRedundancy() { return redundancy; }
        public int getPacketlength() { return packetlength; }
        public String getRecordcontrol() { return recordcontrol; }
        public Schedule getSchedule() { return schedule; }
    }
    @Root(name = "schedule", strict = false)
    public static class Schedule {
        /**
         * Each weekday is read from its own element into the shared Day type; a missing weekday
         * stays null and day() pads it to six empty slots.
         */
        @Element(name = "sunday", required = false)
        private Day sunday;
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
        public Schedule() {}
        public Day getSunday() { return sunday; }
        public Day getMonday() { return monday; }
        public Day getTuesday() { return tuesday; }
        public Day getWednesday() { return wednesday; }
        public Day getThursday() { return thursday; }
        public Day getFriday() { return friday; }
        public Day getSaturday() { return saturday; }
    }
    @Root(name = "day", strict = false)
    public static class Day {
        /**
         * Each slot is optional; day() reads them in order time1 to time6, so slot position is
         * kept even when slots in between are missing.
         */
        @Element(name = "time1", required = false)
        private Time time1;
        @Element(name = "time2", required = false)
        private Time time2;
        @Element(name = "time3", required = false)
        private Time time3;
        @Element(name = "time4", required = false)
        private Time time4;
        @Element(name = "time5", required = false)
        private Time time5;
        @Element(name = "time6", required = false)
        private Time time6;
        public Day() {}
        public Time getTime1() { return time1; }
        public Time getTime2() { return time2; }
        public Time getTime3() { return time3; }
        public Time getTime4() { return time4; }
        public Time getTime5() { return time5; }
        public Time getTime6() { return time6; }
    }
    @Root(name = "time", strict = false)
    public static class Time {
        /**
         * Type, start and end are all kept as raw text; the times are not parsed or checked for
         * order here.
         */
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;
        public Time() {}
        public String getType() { return type; }
        public String getStart() { return start; }
        public String getEnd() { return end; }
    }
}

/*
 * Models the XML body of a channel list request and builds record-configuration entries for it,
 * using Simple XML annotations to map each nested class to one element. A content root holds
 * channel elements; each channel carries an id and a recordconfig, whose schedule holds one
 * element per weekday, and each weekday has up to six numbered time slots of type, start and end.
 * setRecordConfigContent turns a QvDeviceRecordConfigInfo into a Channel by building the tree
 * bottom-up: the weekday slots, then the schedule, the recordconfig and finally the channel. The
 * returned Channel must be added to the list before serializing; the nested objects share no state
 * beyond the references they hold.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Written as the root element content. Unlike the nested classes, it keeps the default strict
 * mode, so on reading, any element not mapped here makes Simple reject the document.
 */
@Root(name = "content")
public class ChannelListRequest {

    /**
     * inline = true writes every Channel straight under content with no wrapping list element, so
     * the body reads content, channel, channel and so on.
     */
    @ElementList(inline = true, name = "channel")
    private List<Channel> channels;

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes to that list show
     * up in the serialized body.
     */
    public ChannelListRequest(List<Channel> channels){
        this.channels = channels;
    }

    public List<Channel> getChannels() {

        return channels;
    }

    public void setChannels(List<Channel> channels) {

        this.channels = channels;
    }

    /**
     * Prints the list through List.toString. Channel has no toString of its own, so entries appear
     * as class name and hash code, not as their ids or settings.
     */
    @Override
    public String toString() {
        return "ChannelList{" +
                "channels=" + channels +
                '}';
    }

    /**
     * Converts one QvDeviceRecordConfigInfo into a Channel and returns it. It neither adds the
     * result to channels nor changes this request, so a caller who wants the channel sent must add
     * it to the list. A null argument throws NullPointerException at the first getter call.
     */
    public Channel setRecordConfigContent(QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo) {
        // The schedule is built first because Recordconfig takes it as its last constructor
        // argument; the Schedule constructor explains how each weekday's slot list is mapped.
        Channel.Recordconfig.Schedule schedule = new Channel.Recordconfig.Schedule(qvDeviceRecordConfigInfo.getRecordSchedule());
        // Arguments go in the order the constructor declares: stream, prerecord, redundancy,
        // packet length, record control, schedule. Swapping two of the same type, such as the two
        // ints or the two strings, would still compile but send the wrong values.
        Channel.Recordconfig recordConfig = new Channel.Recordconfig(qvDeviceRecordConfigInfo.getRecordStream(),
                qvDeviceRecordConfigInfo.getPrerecord(),
                qvDeviceRecordConfigInfo.getRedundancy(),
                qvDeviceRecordConfigInfo.getPacketLength(),
                qvDeviceRecordConfigInfo.getRecordControl(),
                schedule);

        // The channel number becomes this channel's id element.
        Channel channelRecordConfig = new Channel(qvDeviceRecordConfigInfo.getChannelNo(), recordConfig);

        return channelRecordConfig;
    }

    /**
     * Used when Simple builds the object from XML and when callers add channels one at a time. The
     * list starts empty and mutable, so adding to it needs no null check.
     */
    public ChannelListRequest() {
        channels = new ArrayList<>();
    }

    @Root(name = "channel", strict = false)
    public static class Channel{
        /**
         * An int is never null, so id is always written, as 0 if never set, even though it is
         * marked optional.
         */
        @Element(required = false)
        private int id;
        /**
         * Left out of the written XML when null, like the other optional object fields below.
         */
        @Element(required = false)
        private Recordconfig recordconfig;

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

        /**
         * Used by setRecordConfigContent. The no-argument form below leaves id at 0 and
         * recordconfig null.
         */
        public Channel(int id, Recordconfig recordconfig) {
            this.id = id;
            this.recordconfig = recordconfig;
        }

        public Channel() {
        }

        /**
         * Holds one channel's recording settings. prerecord and packetlength are ints and
         * redundancy is a boolean, so those three are always written, as 0 or false when unset.
         * The two strings and the schedule are dropped when null.
         */
        @Root(name = "recordconfig", strict = false)
        public static class Recordconfig {
            public String getRecordstream() {
                return recordstream;
            }

            public int getPrerecord() {
                return prerecord;
            }

            public boolean isRedundancy() {
                return redundancy;
            }

            public int getPacketlength() {
                return packetlength;
            }

            public String getRecordcontrol() {
                return recordcontrol;
            }

            public Schedule getSchedule() {
                return schedule;
            }

            public void setRecordstream(String recordstream) {
                this.recordstream = recordstream;
            }

            public void setPrerecord(int prerecord) {
                this.prerecord = prerecord;
            }

            public void setRedundancy(boolean redundancy) {
                this.redundancy = redundancy;
            }

            public void setPacketlength(int packetlength) {
                this.packetlength = packetlength;
            }

            public void setRecordcontrol(String recordcontrol) {
                this.recordcontrol = recordcontrol;
            }

            public void setSchedule(Schedule schedule) {
                this.schedule = schedule;
            }

            /**
             * Stores each argument as given, with no range or null checks. A null schedule just
             * leaves the schedule element out.
             */
            public Recordconfig(String recordstream, int prerecord, boolean redundancy, int packetlength, String recordcontrol, Schedule schedule) {
                this.recordstream = recordstream;
                this.prerecord = prerecord;
                this.redundancy = redundancy;
                this.packetlength = packetlength;
                this.recordcontrol = recordcontrol;
                this.schedule = schedule;
            }

            /**
             * Element names come from the field names: recordstream, prerecord, redundancy,
             * packetlength, recordcontrol and schedule, all lower case. Renaming a field here
             * changes the XML that is sent.
             */
            @Element(required = false)
            private String recordstream;
            @Element(required = false)
            private int prerecord;
            @Element(required = false)
            private boolean redundancy;
            @Element(required = false)
            private int packetlength;
            @Element(required = false)
            private String recordcontrol;
            @Element(required = false)
            private Schedule schedule;

            /**
             * Holds one element per weekday, sunday through saturday. Each is named after its
             * field and holds up to six time slots.
             */
            @Root(name = "schedule", strict = false)
            public static class Schedule {
                public Sunday getSunday() {
                    return sunday;
                }

                public Monday getMonday() {
                    return monday;
                }

                public Tuesday getTuesday() {
                    return tuesday;
                }

                public Wednesday getWednesday() {
                    return wednesday;
                }

                public Thursday getThursday() {
                    return thursday;
                }

                public Friday getFriday() {
                    return friday;
                }

                public Saturday getSaturday() {
                    return saturday;
                }

                public void setSunday(Sunday sunday) {
                    this.sunday = sunday;
                }

                public void setMonday(Monday monday) {
                    this.monday = monday;
                }

                public void setTuesday(Tuesday tuesday) {
                    this.tuesday = tuesday;
                }

                public void setWednesday(Wednesday wednesday) {
                    this.wednesday = wednesday;
                }

                public void setThursday(Thursday thursday) {
                    this.thursday = thursday;
                }

                public void setFriday(Friday friday) {
                    this.friday = friday;
                }

                public void setSaturday(Saturday saturday) {
                    this.saturday = saturday;
                }

                /**
                 * Takes the seven days in order starting from Sunday. A null day is left out of
                 * the written schedule.
                 */
                public Schedule(Sunday sunday, Monday monday, Tuesday tuesday, Wednesday wednesday, Thursday thursday, Friday friday, Saturday saturday) {
                    this.sunday = sunday;
                    this.monday = monday;
                    this.tuesday = tuesday;
                    this.wednesday = wednesday;
                    this.thursday = thursday;
                    this.friday = friday;
                    this.saturday = saturday;
                }

                /**
                 * Leaves all seven days null, so an object built this way writes an empty schedule
                 * element.
                 */
                public Schedule() {
                }

                /**
                 * Requires a non-null qvRecordSchedule, since each day's list is read from it.
                 * Each list goes to that day's constructor, which fills the six slots only when
                 * the list has at least six entries. A day whose list is too short still gets an
                 * object, so it is written as an empty day element rather than left out.
                 */
                public Schedule(QvDeviceRecordConfigInfo.QvRecordSchedule qvRecordSchedule) {
                    this(new Sunday(qvRecordSchedule.getSundayScheduleList()),
                            new Monday(qvRecordSchedule.getMondayScheduleList()),
                            new Tuesday(qvRecordSchedule.getTuesdayScheduleList()),
                            new Wednesday(qvRecordSchedule.getWednesdayScheduleList()),
                            new Thursday(qvRecordSchedule.getThursdayScheduleList()),
                            new Friday(qvRecordSchedule.getFridayScheduleList()),
                            new Saturday(qvRecordSchedule.getSaturdayScheduleList()));
                }

                @Element(required = false)
                private Sunday sunday;
                @Element(required = false)
                private Monday monday;
                @Element(required = false)
                private Tuesday tuesday;
                @Element(required = false)
                private Wednesday wednesday;
                @Element(required = false)
                private Thursday thursday;
                @Element(required = false)
                private Friday friday;
                @Element(required = false)
                private Saturday saturday;

                public abstract static class Weekday {
                    public Time1 getTime1() {
                        return time1;
                    }

                    public Time2 getTime2() {
                        return time2;
                    }

                    public Time3 getTime3() {
                        return time3;
                    }

                    public Time4 getTime4() {
                        return time4;
                    }

                    public Time5 getTime5() {
                        return time5;
                    }

                    public Time6 getTime6() {
                        return time6;
                    }

                    public void setTime1(Time1 time1) {
                        this.time1 = time1;
                    }

                    public void setTime2(Time2 time2) {
                        this.time2 = time2;
                    }

                    public void setTime3(Time3 time3) {
                        this.time3 = time3;
                    }

                    public void setTime4(Time4 time4) {
                        this.time4 = time4;
                    }

                    public void setTime5(Time5 time5) {
                        this.time5 = time5;
                    }

                    public void setTime6(Time6 time6) {
                        this.time6 = time6;
                    }

                    /**
                     * Stores the six slots as given. Any of them may be null, and a null slot is
                     * left out of that day's element.
                     */
                    public Weekday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        this.time1 = time1;
                        this.time2 = time2;
                        this.time3 = time3;
                        this.time4 = time4;
                        this.time5 = time5;
                        this.time6 = time6;
                    }

                    public Weekday() {
                    }

                    /**
                     * Each slot is written under its field name, time1 to time6, inside the day
                     * element.
                     */
                    @Element(required = false)
                    private Time1 time1;
                    @Element(required = false)
                    private Time2 time2;
                    @Element(required = false)
                    private Time3 time3;
                    @Element(required = false)
                    private Time4 time4;
                    @Element(required = false)
                    private Time5 time5;
                    @Element(required = false)
                    private Time6 time6;

                    /**
                     * Maps a schedule list by position: entry 0 to time1, and so on up to entry 5
                     * to time6. When the list is null or has fewer than six entries, all six slots
                     * stay null, even those the list could fill; a list of four entries sets no
                     * slot at all. Entries past the sixth are ignored, so with eight entries,
                     * indices 6 and 7 are dropped.
                     */
                    public Weekday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        if (scheduleTimeList != null && scheduleTimeList.size() >= 6) {
                            // A null entry makes the Time constructor throw NullPointerException
                            // when it reads the type.
                            this.time1 = new Time1(scheduleTimeList.get(0));
                            this.time2 = new Time2(scheduleTimeList.get(1));
                            this.time3 = new Time3(scheduleTimeList.get(2));
                            this.time4 = new Time4(scheduleTimeList.get(3));
                            this.time5 = new Time5(scheduleTimeList.get(4));
                            this.time6 = new Time6(scheduleTimeList.get(5));
                        }
                    }
                }

                /**
                 * Each day subclass only fixes a root name and forwards all three constructors to
                 * Weekday, so Sunday through Saturday behave the same way.
                 */
                @Root(name = "sunday", strict = false)
                public static class Sunday extends Weekday{

                    public Sunday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Sunday() {
                    }

                    public Sunday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "monday", strict = false)
                public static class Monday extends Weekday {

                    public Monday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Monday() {
                    }

                    public Monday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "tuesday", strict = false)
                public static class Tuesday extends Weekday {

                    public Tuesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Tuesday() {
                    }

                    public Tuesday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "wednesday", strict = false)
                public static class Wednesday extends Weekday {

                    public Wednesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Wednesday() {
                    }

                    public Wednesday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "thursday", strict = false)
                public static class Thursday extends Weekday {
                    public Thursday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Thursday() {
                    }

                    public Thursday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "friday", strict = false)
                public static class Friday extends Weekday {

                    public Friday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Friday() {
                    }

                    public Friday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "saturday", strict = false)
                public static class Saturday extends Weekday {
                    public Saturday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Saturday() {
                    }

                    public Saturday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                /**
                 * Base for the six slot classes. A slot is three strings, type, start and end,
                 * stored as given with no parsing and no check that start comes before end.
                 */
                public abstract static class Time {
                    public String getType() {
                        return type;
                    }

                    public String getStart() {
                        return start;
                    }

                    public String getEnd() {
                        return end;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setStart(String start) {
                        this.start = start;
                    }

                    public void setEnd(String end) {
                        this.end = end;
                    }

                    /**
                     * Stores the three values directly. The constructor below copies them from a
                     * QvScheduleTimeInfo instead.
                     */
                    public Time(String type, String start, String end) {
                        this.type = type;
                        this.start = start;
                        this.end = end;
                    }

                    public Time() {
                    }

                    /**
                     * Copies the three values from a source slot; a null source throws
                     * NullPointerException.
                     */
                    public Time(QvDeviceRecordConfigInfo.QvScheduleTimeInfo qvScheduleTimeInfo) {
                        this.type = qvScheduleTimeInfo.getType();
                        this.start = qvScheduleTimeInfo.getStart();
                        this.end = qvScheduleTimeInfo.getEnd();
                    }

                    /**
                     * Each string is left out of the slot element when null.
                     */
                    @Element(required = false)
                    private String type;
                    @Element(required = false)
                    private String start;
                    @Element(required = false)
                    private String end;
                }

                @Root(name = "time1", strict = false)
                public static class Time1 extends Time {
                    public Time1(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time1() {
                    }

                    public Time1(QvDeviceRecordConfigInfo.QvScheduleTimeInfo qvScheduleTimeInfo) {
                        super(qvScheduleTimeInfo);
                    }
                }

                @Root(name = "time2", strict = false)
                public static class Time2 extends Time {
                    public Time2(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time2() {
                    }

                    public Time2(QvDeviceRecordConfigInfo.QvScheduleTimeInfo qvScheduleTimeInfo) {
                        super(qvScheduleTimeInfo);
                    }
                }

                @Root(name = "time3", strict = false)
                public static class Time3 extends Time {
                    public Time3(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time3() {
                    }

                    public Time3(QvDeviceRecordConfigInfo.QvScheduleTimeInfo qvScheduleTimeInfo) {
                        super(qvScheduleTimeInfo);
                    }
                }

                @Root(name = "time4", strict = false)
                public static class Time4 extends Time {
                    public Time4(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time4() {
                    }

                    public Time4(QvDeviceRecordConfigInfo.QvScheduleTimeInfo qvScheduleTimeInfo) {
                        super(qvScheduleTimeInfo);
                    }
                }

                public static class Time5 extends Time {
                    public Time5(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time5() {
                    }

                    public Time5(QvDeviceRecordConfigInfo.QvScheduleTimeInfo qvScheduleTimeInfo) {
                        super(qvScheduleTimeInfo);
                    }
                }

                /**
                 * Like Time5, it takes its element name, time6, from the Weekday field that holds
                 * it.
                 */
                public static class Time6 extends Time {
                    public Time6(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time6() {
                    }

                    public Time6(QvDeviceRecordConfigInfo.QvScheduleTimeInfo qvScheduleTimeInfo) {
                        super(qvScheduleTimeInfo);
                    }
                }
            }
        }
    }

}

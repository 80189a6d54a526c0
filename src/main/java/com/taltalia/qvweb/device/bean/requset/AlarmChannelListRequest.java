/*
 * Builds the XML content for alarm schedule requests with the Simple XML framework: a content root
 * holding one channel element per channel, each carrying a weekly schedule under one alarm kind.
 * ConvertTime.mTimer first turns six date-time entries from QvDeviceVSUAlarmProgramInfo into six
 * time slots. convertInfo then hangs those slots on one day of a Schedule, and
 * setRecordConfigContent wraps the finished Schedule in a Channel under the alarm kind picked by a
 * numeric type. The returned Channel is not added to the list here, so the caller must add it. Run
 * mTimer before each convertInfo call, because convertInfo reads whatever slots the timer holds at
 * that moment.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmChannelListRequest {
    /**
     * With inline = true, each Channel is written as its own channel element directly under
     * content, with no wrapping list element.
     */
    @ElementList(inline = true, name = "channel")
    private List<Channel> channels = new ArrayList<>();

    /**
     * nDay 0 is Sunday and 6 is Saturday, so nDay 3 calls setWednesday; any value outside 0 to 6
     * leaves the schedule untouched. The timer's Time objects are passed by reference, not copied.
     * A later mTimer call replaces the timer's references, so days already set keep their own
     * slots. Calling this again for the same day replaces that day.
     */
    public void convertInfo(int nDay, Channel.Schedule schedule, ConvertTime timer) {
        switch (nDay) {
            case 0:
                schedule.setSunday(new Channel.Schedule.Sunday(timer.time1, timer.time2, timer.time3, timer.time4, timer.time5, timer.time6));
                break;
            case 1:
                schedule.setMonday(new Channel.Schedule.Monday(timer.time1, timer.time2, timer.time3, timer.time4, timer.time5, timer.time6));
                break;
            case 2:
                schedule.setTuesday(new Channel.Schedule.Tuesday(timer.time1, timer.time2, timer.time3, timer.time4, timer.time5, timer.time6));
                break;
            case 3:
                schedule.setWednesday(new Channel.Schedule.Wednesday(timer.time1, timer.time2, timer.time3, timer.time4, timer.time5, timer.time6));
                break;
            case 4:
                schedule.setThursday(new Channel.Schedule.Thursday(timer.time1, timer.time2, timer.time3, timer.time4, timer.time5, timer.time6));
                break;
            case 5:
                schedule.setFriday(new Channel.Schedule.Friday(timer.time1, timer.time2, timer.time3, timer.time4, timer.time5, timer.time6));
                break;
            case 6:
                schedule.setSaturday(new Channel.Schedule.Saturday(timer.time1, timer.time2, timer.time3, timer.time4, timer.time5, timer.time6));
                break;
        }
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    /**
     * type 1 is videolost, 2 videoshelter, 3 motiondetection and 4 alarmin. Any other type returns
     * a Channel holding only the id, so only the id element is written. The channel is returned
     * but not added to channels.
     */
    public Channel setRecordConfigContent(int channelId, Channel.Schedule schedule, int type) {
        Channel channel = new Channel();
        channel.setId(channelId);
        switch (type) {
            case 1: {
                channel.setVideolost(new Channel.VideoLost(schedule));
                break;
            }
            case 2: {
                channel.setVideoshelter(new Channel.VideoShelter(schedule));
                break;
            }
            case 3: {
                channel.setMotiondetection(new Channel.Motiondetection(schedule));
                break;
            }
            case 4: {
                channel.setAlarmin(new Channel.Alarmin(schedule));
                break;
            }
        }
        return channel;
    }

    /**
     * With strict = false, reading ignores elements not mapped here. Alarm kinds left null are
     * omitted when written, because each is optional.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * A primitive int is never null, so id is always written, and it is 0 when never set.
         */
        @Element(required = false)
        private int id;
        @Element(required = false)
        private Motiondetection motiondetection;
        @Element(required = false)
        private VideoLost videolost;
        @Element(required = false)
        private VideoShelter videoshelter;
        @Element(required = false)
        private Alarmin alarmin;

        public Alarmin getAlarmin() {
            return alarmin;
        }

        public int getId() {
            return id;
        }

        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        /**
         * getRecordconfig and setRecordconfig read and write the same motiondetection field, so a
         * write through either accessor replaces what the other sees.
         */
        public Motiondetection getRecordconfig() {
            return motiondetection;
        }

        public VideoLost getVideolost() {
            return videolost;
        }

        public VideoShelter getVideoshelter() {
            return videoshelter;
        }

        public void setAlarmin(Alarmin alarmin) {
            this.alarmin = alarmin;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

        public void setRecordconfig(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

        public void setVideolost(VideoLost videolost) {
            this.videolost = videolost;
        }

        public void setVideoshelter(VideoShelter videoshelter) {
            this.videoshelter = videoshelter;
        }

        public Channel() {
        }

        /**
         * Builds a channel with only the motion-detection kind set; the other three kinds stay
         * null and are not written.
         */
        public Channel(int id, Motiondetection motiondetection) {
            this.id = id;
            this.motiondetection = motiondetection;
        }

        public Channel(int id, VideoLost videolost, VideoShelter videoshelter, Motiondetection motiondetection, Alarmin alarmin) {
            this.id = id;
            this.videolost = videolost;
            this.videoshelter = videoshelter;
            this.motiondetection = motiondetection;
            this.alarmin = alarmin;
        }


        /**
         * Holds seven optional day slots; a day left null produces no element, so a schedule can
         * carry any subset of days.
         */
        @Root(name = "schedule", strict = false)
        public static class Schedule {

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

            public Schedule() {
            }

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
             * The seven day classes differ only in their root name. As Schedule fields they are
             * written under the field names sunday through saturday.
             */
            @Root(name = "saturday", strict = false)
            public static class Saturday extends Weekday {
                public Saturday() {
                }

                public Saturday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "friday", strict = false)
            public static class Friday extends Weekday {
                public Friday() {
                }

                public Friday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "thursday", strict = false)
            public static class Thursday extends Weekday {
                public Thursday() {
                }

                public Thursday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "wednesday", strict = false)
            public static class Wednesday extends Weekday {
                public Wednesday() {
                }

                public Wednesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "tuesday", strict = false)
            public static class Tuesday extends Weekday {
                public Tuesday() {
                }

                public Tuesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "monday", strict = false)
            public static class Monday extends Weekday {
                public Monday() {
                }

                public Monday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "sunday", strict = false)
            public static class Sunday extends Weekday {
                public Sunday() {
                }

                public Sunday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }

            }

            /**
             * Six optional time slots shared by every day class; the constructor stores the given
             * references as they are, and null slots are not written.
             */
            public static abstract class Weekday {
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

                public Weekday() {
                }

                public Weekday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    this.time1 = time1;
                    this.time2 = time2;
                    this.time3 = time3;
                    this.time4 = time4;
                    this.time5 = time5;
                    this.time6 = time6;
                }
            }

            /**
             * Written under the time6 field of Weekday, which supplies its element name.
             */
            public static class Time6 extends Time {
                public Time6() {
                }

                public Time6(Boolean enabled, String startTime, String endTime) {
                    super(enabled, startTime, endTime);
                }
            }

            public static class Time5 extends Time {
                public Time5() {
                }

                public Time5(Boolean enabled, String startTime, String endTime) {
                    super(enabled, startTime, endTime);
                }
            }

            @Root(name = "time4", strict = false)
            public static class Time4 extends Time {
                public Time4() {
                }

                public Time4(Boolean enabled, String startTime, String endTime) {
                    super(enabled, startTime, endTime);
                }
            }

            @Root(name = "time3", strict = false)
            public static class Time3 extends Time {
                public Time3() {

                }

                public Time3(Boolean enabled, String startTime, String endTime) {
                    super(enabled, startTime, endTime);
                }
            }

            @Root(name = "time2", strict = false)
            public static class Time2 extends Time {
                public Time2() {
                }

                public Time2(Boolean enabled, String startTime, String endTime) {
                    super(enabled, startTime, endTime);
                }
            }

            @Root(name = "time1", strict = false)
            public static class Time1 extends Time {
                public Time1() {
                }

                /**
                 * Copies through the setters, so start and end keep their text exactly, without
                 * the ":0" suffix the three-argument constructor can add.
                 */
                public Time1(Time time) {
                    setEnabled(time.getEnabled());
                    setStart(time.getStart());
                    setEnd(time.getEnd());
                }

                public Time1(Boolean enabled, String startTime, String endTime) {
                    super(enabled, startTime, endTime);
                }
            }

            /**
             * A Boolean rather than boolean lets enabled be absent, in which case no enabled
             * element is written.
             */
            public static class Time {
                @Element(required = false)
                private Boolean enabled;
                @Element(required = false)
                private String start;
                @Element(required = false)
                private String end;

                public Boolean getEnabled() {
                    return enabled;
                }

                public String getEnd() {
                    return end;
                }

                public String getStart() {
                    return start;
                }

                public void setEnabled(Boolean enabled) {
                    this.enabled = enabled;
                }

                public void setEnd(String end) {
                    this.end = end;
                }

                public void setStart(String start) {
                    this.start = start;
                }

                public Time() {

                }

                /**
                 * start and end must be non-null, since contains on null throws a
                 * NullPointerException. For example, "08:30" splits into two parts and becomes
                 * "08:30:0", "08:30:00" splits into three and is kept, and "0830" has no colon and
                 * is kept. "8:" splits into one part, because String.split drops trailing empty
                 * strings, so it is kept too.
                 */
                public Time(Boolean enabled, String start, String end) {
                    this.enabled = enabled;
                    // "HH:mm" values get a seconds part appended
                    if (start.contains(":") && start.split(":").length == 2) {
                        start += ":0";
                    }
                    this.start = start;
                    // end follows the same rule as start, so "17:45" becomes "17:45:0".
                    if (end.contains(":") && end.split(":").length == 2) {
                        end += ":0";
                    }
                    this.end = end;
                }

            }

        }

        /**
         * Wraps one schedule under the motiondetection element. Alarmin, VideoShelter and
         * VideoLost have the same shape under their own element names.
         */
        @Root(name = "motiondetection", strict = false)
        public static class Motiondetection {
            @Element(required = false)
            private Schedule schedule;

            public Schedule getSchedule() {
                return schedule;
            }

            public void setSchedule(Schedule schedule) {
                this.schedule = schedule;
            }

            public Motiondetection() {
            }

            public Motiondetection(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "alarmin", strict = false)
        public static class Alarmin {
            @Element(required = false)
            private Schedule schedule;

            public Alarmin() {
            }

            public Alarmin(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "videoshelter", strict = false)
        public static class VideoShelter {
            @Element(required = false)
            private Schedule schedule;

            public VideoShelter() {
            }

            public VideoShelter(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "videolost", strict = false)
        public static class VideoLost {
            @Element(required = false)
            private Schedule schedule;

            public VideoLost() {
            }

            public VideoLost(Schedule schedule) {
                this.schedule = schedule;
            }
        }

    }

    /**
     * Holds the six slots built by mTimer for convertInfo to read. The fields are public, so
     * callers can also set them directly.
     */
    public static class ConvertTime {
        public Channel.Schedule.Time1 time1;
        public Channel.Schedule.Time2 time2;
        public Channel.Schedule.Time3 time3;
        public Channel.Schedule.Time4 time4;
        public Channel.Schedule.Time5 time5;
        public Channel.Schedule.Time6 time6;

        /**
         * All slots start null, so a convertInfo call made before mTimer yields a day with no time
         * elements.
         */
        public ConvertTime() {
            time1 = null;
            time2 = null;
            time3 = null;
            time4 = null;
            time5 = null;
            time6 = null;
        }

        /**
         * Reads indexes 0 to 5 only. A list with fewer than six entries makes List.get throw
         * IndexOutOfBoundsException, and any entries past the sixth are ignored. Each start and
         * end goes through the Time constructor, so "HH:mm" values gain ":0" and null values
         * throw. Each call builds new slot objects and leaves the ones already handed to earlier
         * days untouched.
         */
        public void mTimer(List<QvDeviceVSUAlarmProgramInfo.DateTime> dateTimes) {
            time1 = new Channel.Schedule.Time1(dateTimes.get(0).isEnabled(), dateTimes.get(0).getStartTime(), dateTimes.get(0).getEndTime());
            time2 = new Channel.Schedule.Time2(dateTimes.get(1).isEnabled(), dateTimes.get(1).getStartTime(), dateTimes.get(1).getEndTime());
            time3 = new Channel.Schedule.Time3(dateTimes.get(2).isEnabled(), dateTimes.get(2).getStartTime(), dateTimes.get(2).getEndTime());
            time4 = new Channel.Schedule.Time4(dateTimes.get(3).isEnabled(), dateTimes.get(3).getStartTime(), dateTimes.get(3).getEndTime());
            time5 = new Channel.Schedule.Time5(dateTimes.get(4).isEnabled(), dateTimes.get(4).getStartTime(), dateTimes.get(4).getEndTime());
            time6 = new Channel.Schedule.Time6(dateTimes.get(5).isEnabled(), dateTimes.get(5).getStartTime(), dateTimes.get(5).getEndTime());
        }
    }

}

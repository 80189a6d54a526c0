/*
 * Models one alarm configuration as a top-level record of nullable switches and levels, plus
 * nested Record, Region, Schedule, Day, Interval and SmartFilter holders, all plain mutable
 * objects. Schedules appear in two places: a flat weekly list, and grouped under each Day.
 * getTargetDay and Day.getTargetSchedule find entries by their week number. Each nested holder has
 * its own newInstance, and QvAlarmConfig.newInstance calls them in turn, so edits to a copy's
 * nested objects, lists and arrays do not reach the original. The exception is Level entries,
 * which copied Records share.
 */
package com.taltalia.publico.entity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QvAlarmConfig {

    /**
     * SCHEDULE_MODE_NULL is the only negative mode. A freshly built config has scheduleMode 0,
     * which equals SCHEDULE_MODE_ALL_DAY, not SCHEDULE_MODE_NULL.
     */
    public static final int SCHEDULE_MODE_NULL = -1;
    public static final int SCHEDULE_MODE_ALL_DAY = 0;
    public static final int SCHEDULE_MODE_DAYTIME = 1;
    public static final int SCHEDULE_MODE_NIGHT = 2;
    public static final int SCHEDULE_MODE_CUSTOM = 3;

    private int id;
    private int scheduleMode;
    private int type; // 警报类型
    /**
     * The Boolean and Integer fields stay null until they are set. Unboxing any of them into
     * boolean or int while null throws NullPointerException.
     */
    private Boolean enable; // 是否启用
    private Integer sensitivity; // 灵敏度
    private Integer maxSensitivity; // 一级灵敏度
    private Boolean track; // 布防撤防
    private Boolean onlyTrack; // 是否仅仅是布防撤防
    private Boolean siren; // 声光报警
    private Boolean alarmLight; // 声光报警
    private Record record; // 联动录像通道
    private Region region; // 检测区域
    private List<Schedule> scheduleList; // 每周计划表
    private List<Day> dayList; // 每天计划表
    private Interval interval; // 报警间隔时长
    private SmartFilter smartFilter; // 目标类型

    public QvAlarmConfig() {
    }

    /**
     * Sets only these four switches. type, scheduleMode and id stay 0, and every other reference
     * field stays null.
     */
    public QvAlarmConfig(Boolean enable, Integer sensitivity, Boolean siren, Boolean alarmLight) {
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.siren = siren;
        this.alarmLight = alarmLight;
    }

    public Boolean getAlarmLight() {
        return alarmLight;
    }

    public List<Day> getDayList() {
        return dayList;
    }

    public Boolean getEnable() {
        return enable;
    }

    public int getId() {
        return id;
    }

    public Interval getInterval() {
        return interval;
    }

    public Integer getMaxSensitivity() {
        return maxSensitivity;
    }

    public Boolean getOnlyTrack() {
        return onlyTrack;
    }

    public Record getRecord() {
        return record;
    }

    public Region getRegion() {
        return region;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    public int getScheduleMode() {
        return scheduleMode;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public Boolean getSiren() {
        return siren;
    }

    public SmartFilter getSmartFilter() {
        return smartFilter;
    }

    /**
     * Scans dayList in order and returns the first Day whose week equals the argument, for example
     * 0 for Day.MONDAY, or null if none matches. dayList must be non-null, or the loop throws
     * NullPointerException.
     */
    public Day getTargetDay(int day){
        for (Day day1 : dayList) {
            if (day1.getWeek() == day){
                return day1;
            }
        }
        return null;
    }

    public Boolean getTrack() {
        return track;
    }

    public int getType() {
        return type;
    }

    /**
     * Primitives and wrapper values are carried over as they are. Each non-null nested holder is
     * replaced by its own newInstance result, and a null one stays null in the copy. Each list is
     * rebuilt element by element, so neither the copy nor the original holds the other's list
     * objects.
     */
    public QvAlarmConfig newInstance() {
        QvAlarmConfig qvAlarmConfig = new QvAlarmConfig(enable, sensitivity, siren, alarmLight);
        qvAlarmConfig.setMaxSensitivity(maxSensitivity);
        qvAlarmConfig.setOnlyTrack(onlyTrack);
        qvAlarmConfig.setType(type);
        qvAlarmConfig.setScheduleMode(scheduleMode);
        if (record != null){
            qvAlarmConfig.setRecord(record.newInstance());
        }
        if (region != null){
            qvAlarmConfig.setRegion(region.newInstance());
        }
        qvAlarmConfig.setTrack(track);

        // Copies each Schedule into a new ArrayList. This keeps an add or remove on the copy's
        // list out of the original's list.
        if (scheduleList != null){
            List<Schedule> newList = new ArrayList<>();
            for (Schedule schedule : scheduleList) {
                newList.add(schedule.newInstance());
            }
            qvAlarmConfig.setScheduleList(newList);
        }

        // Each Day.newInstance also copies that Day's inner Schedule list, so the per-day grouping
        // is copied in full as well.
        if (dayList != null){
            List<Day> newList = new ArrayList<>();
            for (Day schedule : dayList) {
                newList.add(schedule.newInstance());
            }
            qvAlarmConfig.setDayList(newList);
        }

        if (interval != null){
            qvAlarmConfig.setInterval(interval.newInstance());
        }
        if (smartFilter != null){
            qvAlarmConfig.setSmartFilter(smartFilter.newInstance());
        }
        return qvAlarmConfig;
    }

    public void setAlarmLight(Boolean alarmLight) {
        this.alarmLight = alarmLight;
    }

    public void setDayList(List<Day> dayList) {
        this.dayList = dayList;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public void setMaxSensitivity(Integer maxSensitivity) {
        this.maxSensitivity = maxSensitivity;
    }

    public void setOnlyTrack(Boolean onlyTrack) {
        this.onlyTrack = onlyTrack;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setScheduleMode(int scheduleMode) {
        this.scheduleMode = scheduleMode;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setSiren(Boolean siren) {
        this.siren = siren;
    }

    public void setSmartFilter(SmartFilter smartFilter) {
        this.smartFilter = smartFilter;
    }

    public void setTrack(Boolean track) {
        this.track = track;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "QvAlarmConfig{" +
                "type=" + type +
                ", enable=" + enable +
                ", sensitivity=" + sensitivity +
                ", track=" + track +
                ", onlyTrack=" + onlyTrack +
                ", siren=" + siren +
                ", alarmLight=" + alarmLight +
                ", record=" + record +
                ", region=" + region +
                '}';
    }

    /**
     * Holds an id and value pair. It has no newInstance, so copies of a Record refer to the same
     * Level objects.
     */
    public static class Level {
        private int id;
        private int value;

        public Level(int id, int value) {
            this.id = id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public int getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return "Level{" +
                    "id=" + id +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Holds an enable flag, an int latch value and a list of Level entries, all replaceable
     * through setters.
     */
    public static class Record {
        private boolean enable;
        private int recordLatch;
        private List<Level> levelList;

        public Record(boolean enable, int recordLatch, List<Level> levelList) {
            this.enable = enable;
            this.recordLatch = recordLatch;
            this.levelList = levelList;
        }

        public List<Level> getLevelList() {
            return levelList;
        }

        public int getRecordLatch() {
            return recordLatch;
        }

        public boolean isEnable() {
            return enable;
        }

        /**
         * Builds a new list holding the same Level objects. levelList must be non-null, since new
         * ArrayList<>(null) throws NullPointerException.
         */
        public Record newInstance() {
            return new Record(enable, recordLatch, new ArrayList<>(levelList));
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setLevelList(List<Level> levelList) {
            this.levelList = levelList;
        }

        public void setRecordLatch(int recordLatch) {
            this.recordLatch = recordLatch;
        }

        @NonNull
        @Override
        public String toString() {
            return "Record{" +
                    "enable=" + enable +
                    ", recordLatch=" + recordLatch +
                    ", levelList=" + levelList +
                    '}';
        }
    }

    /**
     * Holds a grid as a two-dimensional int array. The code never checks rowNum and colNum against
     * the array's actual dimensions.
     */
    public static class Region {
        private int rowNum;
        private int colNum;
        private int[][] data;

        public Region(int rowNum, int colNum, int[][] data) {
            this.rowNum = rowNum;
            this.colNum = colNum;
            this.data = data;
        }

        public int getColNum() {
            return colNum;
        }

        public int[][] getData() {
            return data;
        }

        public int getRowNum() {
            return rowNum;
        }

        /**
         * Clones each row so that the copy's cells can change on their own. Null rows stay null.
         * For example, data {{1,0},null} gives a copy {{1,0},null} whose first row is a new array.
         * data itself must be non-null.
         */
        public Region newInstance(){
            int[][] copy = new int[data.length][];
            for (int i = 0; i < data.length; i++) {
                copy[i] = data[i] == null ? null : data[i].clone();
            }
            return new Region(rowNum, colNum, copy);
        }

        public void setColNum(int colNum) {
            this.colNum = colNum;
        }

        public void setData(int[][] data) {
            this.data = data;
        }

        public void setRowNum(int rowNum) {
            this.rowNum = rowNum;
        }

        @NonNull
        @Override
        public String toString() {
            // Arrays.deepToString prints the cell values row by row rather than the array
            // identities.
            return "Region{" +
                    "rowNum=" + rowNum +
                    ", colNum=" + colNum +
                    ", data=" + Arrays.deepToString(data) +
                    '}';
        }
    }

    /**
     * One time window for one weekday, where MONDAY is 0 and SUNDAY is 6. The code stores start
     * and end as strings and never checks their format.
     */
    public static class Schedule {
        public static final int MONDAY = 0;
        public static final int TUESDAY = 1;
        public static final int WEDNESDAY = 2;
        public static final int THURSDAY = 3;
        public static final int FRIDAY = 4;
        public static final int SATURDAY = 5;
        public static final int SUNDAY = 6;

        private boolean enable;
        private int week;
        private String start;
        private String end;

        public Schedule() {
        }

        public Schedule(boolean enable, int week, String start, String end) {
            this.enable = enable;
            this.week = week;
            this.start = start;
            this.end = end;
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public int getWeek() {
            return week;
        }

        public boolean isEnable() {
            return enable;
        }

        /**
         * Every field is a primitive or an immutable String, so passing the fields to the
         * constructor gives a full, independent copy.
         */
        public Schedule newInstance() {
            return new Schedule(enable, week, start, end);
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        @NonNull
        @Override
        public String toString() {
            return "Schedule{" +
                    "enable=" + enable +
                    ", week=" + week +
                    ", start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    '}';
        }
    }

    /**
     * Groups one weekday's Schedule entries. Both Day() and Day(int) leave scheduleList null until
     * setScheduleList is called.
     */
    public static class Day {
        public static final int MONDAY = 0;
        public static final int TUESDAY = 1;
        public static final int WEDNESDAY = 2;
        public static final int THURSDAY = 3;
        public static final int FRIDAY = 4;
        public static final int SATURDAY = 5;
        public static final int SUNDAY = 6;

        private int week;
        private List<Schedule> scheduleList;

        public Day() {
        }

        public Day(int week) {
            this.week = week;
        }

        public Day(int week, List<Schedule> scheduleList) {
            this.week = week;
            this.scheduleList = scheduleList;
        }

        public List<Schedule> getScheduleList() {
            return scheduleList;
        }

        /**
         * Searches only this Day's own list and returns the first Schedule whose week equals the
         * argument, or null if none matches. scheduleList must be non-null, or the loop throws
         * NullPointerException.
         */
        public Schedule getTargetSchedule(int day){
            for (Schedule schedule : scheduleList) {
                if (schedule.getWeek() == day){
                    return schedule;
                }
            }
            return null;
        }

        public int getWeek() {
            return week;
        }

        /**
         * Unlike getTargetSchedule, this copy allows a null scheduleList: the copy then also keeps
         * a null list.
         */
        public Day newInstance() {
            Day day = new Day();
            day.setWeek(week);
            if (scheduleList != null){
                List<Schedule> newList = new ArrayList<>();
                for (Schedule schedule : scheduleList) {
                    newList.add(schedule.newInstance());
                }
                day.setScheduleList(newList);
            }
            return day;
        }

        public void setScheduleList(List<Schedule> scheduleList) {
            this.scheduleList = scheduleList;
        }

        public void setWeek(int week) {
            this.week = week;
        }

    }

    /**
     * Pairs a list of Integer range values with a current int value. It has no constructor that
     * sets range, so range starts out null.
     */
    public static class Interval {
        private List<Integer> range;
        private int value;

        public List<Integer> getRange() {
            return range;
        }

        public int getValue() {
            return value;
        }

        /**
         * range must be non-null, since new ArrayList<>(null) throws NullPointerException. The
         * Integer elements are immutable, so sharing them between the lists is enough.
         */
        public Interval newInstance() {
            Interval interval = new Interval();
            interval.setRange(new ArrayList<>(this.range));
            interval.setValue(value);
            return interval;
        }

        public void setRange(List<Integer> range) {
            this.range = range;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Interval{" +
                    "range=" + range +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Holds two nullable Integer settings. newInstance copies both references, which gives an
     * independent copy because Integer is immutable.
     */
    public static class SmartFilter {
        private Integer peds;
        private Integer vehc;

        public Integer getPeds() {
            return peds;
        }

        public Integer getVehc() {
            return vehc;
        }

        public SmartFilter newInstance() {
            SmartFilter smartFilter = new SmartFilter();
            smartFilter.setPeds(peds);
            smartFilter.setVehc(vehc);
            return smartFilter;
        }

        public void setPeds(Integer peds) {
            this.peds = peds;
        }

        public void setVehc(Integer vehc) {
            this.vehc = vehc;
        }

        @Override
        public String toString() {
            return "SmartFilter{" +
                    "peds=" + peds +
                    ", vehc=" + vehc +
                    '}';
        }
    }

}

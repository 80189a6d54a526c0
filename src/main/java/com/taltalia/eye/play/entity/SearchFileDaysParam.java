/*
 * Holds the parameters of a search for the days of a month that have recordings: device id,
 * channel bitmask, date and time parts, file, record and stream types, and the number of days in
 * the month. setCurrentDate and updateCurrentDate fill the date fields and derive dayNum from year
 * and month. SearchFileDaysResult later reads year, month, startDay and dayNum when it parses the
 * answer. Implementing Serializable lets an instance be passed through standard Java
 * serialization.
 */
package com.taltalia.eye.play.entity;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.util.CalendarUtils;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchFileDaysParam implements Serializable {

    private String devUid;
    //设备能力状态
    @Deprecated
    private int lastAbilityState;
    @Deprecated
    private Channel channel;
    @Deprecated
    private long[] chanMask = new long[2];//通道掩码
    /**
     * Bit n-1 is set for channel n. The channel-number overloads of setChannelMask only OR bits in
     * and never clear any.
     */
    private long channelMask = 0;//通道掩码

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int fileType;
    private int recordType;
    private int streamType;
    /**
     * Set from CalendarUtils.getMonthDaysCount. The deprecated bitmask parser in
     * SearchFileDaysResult reads this many bits.
     */
    private int dayNum;//当前月份的天数
    private boolean isUsePersianCalendar = false;
    private List<String> yearMonthDates = new ArrayList<>();
    /**
     * There is no setter, so this stays 1 and day numbering in the bitmask parser starts at the
     * first of the month.
     */
    private int startDay = 1;

    public long[] getChanMask() {
        return chanMask;
    }

    public Channel getChannel() {
        return channel;
    }

    public long getChannelMask() {
        return channelMask;
    }

    public int getDay() {
        return day;
    }

    public int getDayNum() {
        return dayNum;
    }

    public String getDevUid() {
        return devUid;
    }

    public int getFileType() {
        return fileType;
    }

    public int getHour() {
        return hour;
    }

    public int getLastAbilityState() {
        return lastAbilityState;
    }

    public int getMinute() {
        return minute;
    }

    public int getMonth() {
        return month;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getYear() {
        return year;
    }

    /**
     * Recreated if setYearMonthDates was given null.
     */
    public List<String> getYearMonthDates() {
        if (yearMonthDates == null) {
            yearMonthDates = new ArrayList<>();
        }
        return yearMonthDates;
    }

    public boolean isUsePersianCalendar() {
        return isUsePersianCalendar;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setChannelMask(long channelMask) {
        this.channelMask = channelMask;
    }

    /**
     * 根据日期字符串更新年、月、日、时、分以及当前月份的天数
     * @param monthString 日期字符串
     * @param format 日期格式
     */
    public void setCurrentDate(String monthString, String format) {
        Date date = QvTimeUtils.string2Date(monthString, format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        this.year = calendar.get(Calendar.YEAR);
        // March reads as 2 and is stored as 3, the 1-based form that getMonthDaysCount receives
        // below.
        this.month = calendar.get(Calendar.MONTH) + 1;//月份从下标"0"开始
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        // Computed only after year and month are assigned, since it depends on both.
        this.dayNum = CalendarUtils.getMonthDaysCount(year, month);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLastAbilityState(int lastAbilityState) {
        this.lastAbilityState = lastAbilityState;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setUsePersianCalendar(boolean usePersianCalendar) {
        isUsePersianCalendar = usePersianCalendar;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setYearMonthDates(List<String> yearMonthDates) {
        this.yearMonthDates = yearMonthDates;
    }

    /**
     * Only year, month and dayNum change; day, hour and minute keep their earlier values. month
     * must be 1-based, as setCurrentDate stores it.
     */
    public void updateCurrentDate(int year, int month) {
        this.year = year;
        this.month = month;
        this.dayNum = CalendarUtils.getMonthDaysCount(year, month);
    }

    /**
     * 设置由通道号组成的通道掩码
     * @param chanNOs 通道号列表(从1开始)
     */
    public void setChannelMask(int... chanNOs) {
        // Bits are ORed into the existing mask: channels 1 and 3 set bits 0 and 2, giving 5. Java
        // uses only the low six bits of a long shift count, so channel 65 lands on bit 0, the same
        // as channel 1. Call setChannelMask(0L) first to start from an empty mask.
        for (int chaNO : chanNOs) {
            channelMask |= 1L << (chaNO - 1);
        }
    }

    public void setChannelMask(List<Integer> channelList) {
        // Follows the same rule as the varargs form. A null element throws when it is unboxed.
        for(int chanNO : channelList) {
            channelMask |= 1L << (chanNO - 1);
        }
    }
}

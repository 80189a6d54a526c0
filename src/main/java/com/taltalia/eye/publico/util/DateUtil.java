/*
 * Static date helpers that turn a Date into display or XML-style strings, move a date by one
 * calendar day, and build zero-padded date strings from numeric parts. The Calendar-based methods
 * use the JVM default time zone and locale. The formatting methods all go through parseDateToStr.
 * No state is shared between calls.
 */
package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.util.QvTimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * @class describe 日期工具类
 */
public class DateUtil {

    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

    /**
     * 获取日期的年月日 eg:2015 - 1 - 13
     */
    public static String converToYearMonthAndDay(Date date) {
        Calendar calendar = getCalendarByDate(date);
        // Calendar.MONTH is zero-based, hence the +1; parts are not zero-padded, so 13 January
        // 2015 gives "2015 - 1 - 13".
        return calendar.get(Calendar.YEAR) + " - " +
                (calendar.get(Calendar.MONTH) + 1) + " - " +
                calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 把日期转换成xml的结束时间
     */
    public static String convertToXmlEndTime(Date date) {
        StringBuilder builder = new StringBuilder();
        // Only the day comes from the date; the clock part is fixed at 23:59:55 whatever time the
        // date holds, joined by lowercase "t" and "z".
        builder.append(parseDateToStr(date, DATE_FORMAT_YYYY_MM_DD)).append("t").append("23:59:55").append("z");
        return builder.toString();
    }

    /**
     * 把日期转换成xml的起始时间
     */
    public static String convertToXmlStartTime(Date date) {
        StringBuilder builder = new StringBuilder();
        // Same shape as the end time, but fixed five seconds after midnight.
        builder.append(parseDateToStr(date, DATE_FORMAT_YYYY_MM_DD)).append("t").append("00:00:05").append("z");
        return builder.toString();
    }

    public static String convertToXmlTime(Date date) {
        // The quoted 't' and 'z' are pattern literals, so unlike the start and end variants this
        // keeps the date's real time.
        return parseDateToStr(date, "yyyy-MM-dd't'HH:mm:ss'z'");
    }

    /**
     * 根据日期获取Calendar对象
     */
    public static Calendar getCalendarByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 获取当前时区
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Passing false asks for the standard-time name even while daylight saving is in effect.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取指定日期的下一天
     */
    public static Date getSpecifiedDayAfter(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // A lenient Calendar normalizes day + 1 past the month's end, so 31 January becomes 1
        // February; time of day is kept.
        c.set(Calendar.DATE, day + 1);
        return c.getTime();
    }

    /**
     * 获取指定日期的上一天
     */
    public static Date getSpecifiedDayBefore(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // On the 1st this sets day 0, which normalizes to the previous month's last day, e.g. 1
        // March becomes 28 or 29 February.
        c.set(Calendar.DATE, day - 1);
        return c.getTime();
    }

    /**
     * 根据格式返回日期字符串
     */
    public static String parseDateToStr(Date date, String format) {
        return QvTimeUtils.date2String(date, format);
    }

    /**
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 按照 yyyy-MM-dd 的格式输出结果, 月和日不足两位前面加0
     */
    public static String toStandFormat(int year, int month, int day) {
        return toStandFormat(year, month, day, 0, 0, "yyyy-MM-dd");
    }

    public static String toStandFormat(int year, int month, int day, int hour, int minute) {
        return toStandFormat(year, month, day, hour, minute, "yyyy-MM-dd HH:mm");

    }

    public static String toStandFormat(int year, int month, int day,
                                       int hour, int minute, String format) {
        String sYear = "" + year;
        // Only values below 10 get the leading zero, which includes negatives; the year is never
        // padded.
        String sMonth = month < 10 ? "0" + month : "" + month;
        String sDay = day < 10 ? "0" + day : "" + day;
        String sHour = hour < 10 ? "0" + hour : "" + hour;
        String sMinute = minute < 10 ? "0" + minute : "" + minute;
        // A format other than these two exact patterns returns null, and a null format throws
        // NullPointerException in the string switch.
        switch (format) {
            case "yyyy-MM-dd HH:mm":
                return sYear + "-" + sMonth + "-" + sDay + " " + sHour + ":" + sMinute;
            case "yyyy-MM-dd":
                return sYear + "-" + sMonth + "-" + sDay;
            default:
                return null;
        }
    }
}

/*
 * Converts between QvDateTime values, epoch milliseconds and "yyyy-MM-dd HH:mm" or "yyyy-MM-dd
 * HH:mm:ss" strings, and shifts wall-clock times by fixed offsets written like "+08:00". All
 * methods are static and build a fresh formatter or calendar on each call, so they share no state.
 * calculateIntervalTime goes through convertCalendar. The offset overloads of convertTimeZone move
 * the time by hand on a GregorianCalendar rather than through TimeZone.
 */
package com.taltalia.eye.sdk.qv.util;

import android.text.TextUtils;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class QvDateTimeUtil {
    public static final String FULL_TIME_SPLIT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Both values are read as device-local times and subtracted, so the result is negative when
     * end is earlier; 10:00:00.000 to 10:00:01.500 gives 1500. A null argument makes
     * convertCalendar return null, and getTimeInMillis then throws NullPointerException.
     */
    public static long calculateIntervalTime(QvDateTime start, QvDateTime end) {
        long startTimeMillis = convertCalendar(start).getTimeInMillis();
        long endTimeMillis = convertCalendar(end).getTimeInMillis();
        return endTimeMillis - startTimeMillis;
    }

    /**
     * 获取当前时间UTC时间字符串
     */
    public static String calendarForUtc() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        TimeZone timeZone = cal.getTimeZone();
        //转化为UTC时间
        int offset = timeZone.getRawOffset() + timeZone.getDSTSavings();
        cal.add(Calendar.MILLISECOND, -offset);
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone tz = TimeZone.getTimeZone("UTC");
        formatDate.setTimeZone(tz);
        String localTimeZone = formatDate.format(cal.getTime());
        // The UTC string is also printed to standard output before it is returned.
        System.out.println("UTC时间：" + localTimeZone);
        return localTimeZone;
    }

    public static String stringToDate(String dateString) throws ParseException {

        // Parses in the device default zone and lets ParseException reach the caller; the result
        // is Date.toString() text with weekday and zone name, not the input pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(dateString);
        return date.toString();
    }


    /**
     * Reads the string as device-local time, so the same text gives different epoch milliseconds
     * on devices in different zones.
     */
    public static long stringToTimestamp(String dateString) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(dateString);
        return date.getTime();
    }

    public static String gmtForUtc(long time) {
        Date currentTime = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 获取当前时间GMT时间字符串
     */
    public static String gmtForUtc() {
        //CurrentTimeMillis是utc时间
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String dateString = formatter.format(currentTime);
        return dateString;
    }


    public static Calendar convertCalendar(QvDateTime dateTime) {
        if (dateTime == null) return null;
        // Every field from year to millisecond is overwritten, so nothing of the current time
        // remains. The lenient Calendar rolls over out-of-range values, so month 13 becomes
        // January of the following year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, dateTime.getYear());
        // Calender month start from 0
        calendar.set(Calendar.MONTH, dateTime.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, dateTime.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, dateTime.getHour());
        calendar.set(Calendar.MINUTE, dateTime.getMinute());
        calendar.set(Calendar.SECOND, dateTime.getSecond());
        calendar.set(Calendar.MILLISECOND, dateTime.getMillisecond());
        return calendar;
    }

    /**
     * 时区转化
     * @param timeZoneId 时区
     * @return 转化后的时间
     */
    public static String convertTimeZone(String timeZoneId) {
        String newTime = "";

        //得到当前时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        df.setTimeZone(timeZone);
        try {
            // Formatting now in the target zone and parsing it back with the same formatter gives
            // an instant that re-formats to the current wall-clock time there, to the minute; an
            // unknown id falls back to GMT.
            Date date = df.parse(df.format(new Date()));

            Calendar gc = new GregorianCalendar();

            gc.setTime(date);

            newTime = df.format(gc.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    public static String convertToFormatTimeString(String dateTime) {
        // Null and empty input return an empty string without building a QvDateTime.
        if (TextUtils.isEmpty(dateTime)) return "";
        QvDateTime qvDateTime = new QvDateTime(dateTime);
        return qvDateTime.toStandardFormat();
    }

    /**
     * 两个时区的时间转化
     * @param value 需要转化的时间，格式为yyyy-MM-dd HH:mm
     * @param srcTimeZone  原时区，格式如+08:00
     * @param desTimeZone  转化后的时区，格式如-06:00
     */
    public static String convertTimeZone(String value, String srcTimeZone, String desTimeZone) {
        try {
            // Parse and format share the device default zone, so it cancels out and only the
            // manual offset arithmetic below moves the time.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = df.parse(value);
            Calendar gc = new GregorianCalendar();
            gc.setTime(date);
            // If either offset lacks a colon the result is an empty string. Only ParseException is
            // caught, so an offset such as "+08:" with nothing after the colon throws out of the
            // method.
            if (srcTimeZone.contains(":") && desTimeZone.contains(":")){
                // The source hours lose their sign here, and the sign then picks subtraction or
                // addition; minutes are applied only when their first digit is nonzero.
                String srcTimeZoneStr = srcTimeZone.substring(1);//删除正负符号
                String[] srcTempStr = srcTimeZoneStr.split(":");
                String srcMinStr = srcTempStr[1].substring(0, 1);
                String srcMinStr2 = srcTempStr[1].substring(1);
                String[] desTempStr = desTimeZone.split(":");
                String desMinStr = desTempStr[1].substring(0, 1);
                String desMinStr2 = desTempStr[1].substring(1);
                if (srcTimeZone.startsWith("+")) {
                    gc.add(Calendar.HOUR_OF_DAY, -Integer.parseInt(srcTempStr[0]));//小时
                    if (Integer.parseInt(srcMinStr) != 0) {
                        gc.add(Calendar.MINUTE, -Integer.parseInt(srcMinStr + srcMinStr2));//分钟
                    }
                } else {
                    gc.add(Calendar.HOUR_OF_DAY, Integer.parseInt(srcTempStr[0]));//小时
                    if (Integer.parseInt(srcMinStr) != 0) {
                        gc.add(Calendar.MINUTE, Integer.parseInt(srcMinStr + srcMinStr2));//分钟
                    }
                }
                // Destination hours keep their sign through parseInt, so "-06" adds -6. Moving
                // 10:00 from "+08:00" to "-06:00" gives 02:00 after the source step and 20:00 of
                // the previous day here.
                gc.add(Calendar.HOUR_OF_DAY, Integer.parseInt(desTempStr[0]));//小时

                if (desTimeZone.startsWith("+")) {
                    if (Integer.parseInt(desMinStr) != 0) {
                        gc.add(Calendar.MINUTE, Integer.parseInt(desMinStr + desMinStr2));//分钟
                    }
                } else {
                    if (Integer.parseInt(desMinStr) != 0) {
                        gc.add(Calendar.MINUTE, -Integer.parseInt(desMinStr + desMinStr2));//分钟
                    }
                }
                return df.format(gc.getTime());
            }
            return "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 时区转化
     * @param value 需要转化的时间，格式为yyyy-MM-dd HH:mm:ss
     * @param destTimeZone  转化后的时区，格式如+08:00
     */
    public static String convertTimeZone(String value, String destTimeZone) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A value not matching the seconds pattern is caught and yields an empty string before
            // the offset is checked.
            Date date = df.parse(value);
            Calendar gc = new GregorianCalendar();
            gc.setTime(date);
            if (!destTimeZone.contains(":")) {
                return "";
            }

            String[] tempStr = destTimeZone.split(":");//0小时，1分钟
            String minStr = tempStr[1].substring(0, 1);
            String minStr2 = tempStr[1].substring(1);
            // The value is shifted as if it were UTC, with the signed hours added directly. For
            // "+05:30", 10:00:00 becomes 15:00:00 here and 15:30:00 after the minutes.
            gc.add(Calendar.HOUR_OF_DAY, Integer.parseInt(tempStr[0]));//小时

            if (destTimeZone.startsWith("+")) {
                if (Integer.parseInt(minStr) != 0) {
                    gc.add(Calendar.MINUTE, Integer.parseInt(minStr + minStr2));//分钟
                }
            } else {
                if (Integer.parseInt(minStr) != 0) {
                    gc.add(Calendar.MINUTE, -Integer.parseInt(minStr + minStr2));//分钟
                }
            }
            return df.format(gc.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

}

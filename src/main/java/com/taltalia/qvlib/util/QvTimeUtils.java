/*
 * Converts between Date, epoch milliseconds and formatted text, using DEFAULT_FORMAT unless a
 * format is given, and formats second counts as clock durations. Each conversion builds its own
 * formatter through getSimpleDateFormat, with the English locale and the default time zone. A
 * failed parse returns null or -1 instead of throwing.
 */
package com.taltalia.qvlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text in the app's default format "yyyy-MM-dd HH:mm:ss" (or a given one).
 */
public class QvTimeUtils {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static SimpleDateFormat getSimpleDateFormat(String format) {
        // Each call makes a new instance because SimpleDateFormat is not thread-safe; the English
        // locale keeps digits and month names independent of the device language.
        return new SimpleDateFormat(format, Locale.ENGLISH);
    }

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_FORMAT);
    }

    public static String date2String(Date date, String format) {
        return date == null ? "" : getSimpleDateFormat(format).format(date);
    }

    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_FORMAT);
    }

    public static Date string2Date(String time, String format) {
        try {
            return getSimpleDateFormat(format).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String milliseconds2String(long millis) {
        return milliseconds2String(millis, DEFAULT_FORMAT);
    }

    public static String milliseconds2String(long millis, String format) {
        return getSimpleDateFormat(format).format(new Date(millis));
    }

    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, DEFAULT_FORMAT);
    }

    public static long string2Milliseconds(String time, String format) {
        return string2Milliseconds(time, getSimpleDateFormat(format));
    }

    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            // -1 marks any parse failure or null text.
            return -1;
        }
    }

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String secondDuration2time(long seconds) {
        // 3725 seconds gives h 1, m 125/60 = 2 and s 5, shown as "01:02:05"; 125 seconds gives
        // "02:05". Hours above 99 print with more digits.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.ENGLISH, "%02d:%02d", m, s);
    }

    public static Calendar getCalendarByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time.
        if (date != null) calendar.setTime(date);
        return calendar;
    }
}

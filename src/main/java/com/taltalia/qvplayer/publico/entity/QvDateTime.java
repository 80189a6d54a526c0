package com.taltalia.qvplayer.publico.entity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A wall-clock date and time in fields, read in the default time zone. The player also uses it for
 * a position in a local file (hour, minute and second of the offset, the date left at 0).
 */
public class QvDateTime {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int millisecond;

    public QvDateTime() {
    }

    /**
     * Takes the numbers of the text in order: "yyyy-MM-dd HH:mm:ss", the XML form
     * "yyyy-MM-ddtHH:mm:ssz" and compact "yyyyMMdd[HHmmss]" all work. Missing parts stay 0.
     */
    public QvDateTime(String time) {
        if (time == null) return;
        List<Integer> parts = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(time);
        while (m.find()) {
            String digits = m.group();
            if (parts.isEmpty() && digits.length() >= 8) {
                for (int i = 0; i + 2 <= digits.length(); i += (i == 0 ? 4 : 2)) {
                    parts.add(Integer.parseInt(digits.substring(i, i == 0 ? 4 : i + 2)));
                }
            } else {
                parts.add(Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits));
            }
        }
        int[] f = new int[7];
        for (int i = 0; i < f.length && i < parts.size(); i++) f[i] = parts.get(i);
        year = f[0];
        month = f[1];
        day = f[2];
        hour = f[3];
        minute = f[4];
        second = f[5];
        millisecond = f[6];
    }

    public QvDateTime(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        millisecond = calendar.get(Calendar.MILLISECOND);
    }

    /** Epoch milliseconds (the player library builds play times this way). */
    public QvDateTime(long millis) {
        this(calendarOf(millis));
    }

    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public int getHour() { return hour; }
    public int getMinute() { return minute; }
    public int getSecond() { return second; }
    public int getMillisecond() { return millisecond; }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar;
    }

    /** Epoch milliseconds. */
    public long parseTime() {
        return toCalendar().getTimeInMillis();
    }

    /** The device XML form, "yyyy-MM-ddtHH:mm:ssz" (as DateUtil.convertToXmlTime writes it). */
    public String parseXml() {
        return String.format(Locale.US, "%04d-%02d-%02dt%02d:%02d:%02dz", year, month, day, hour, minute, second);
    }

    public String toStandardFormat() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    /** Negative, 0 or positive as this time is before, equal to or after the other. */
    public int compare(QvDateTime other) {
        int[] a = {year, month, day, hour, minute, second, millisecond};
        int[] b = {other.year, other.month, other.day, other.hour, other.minute, other.second, other.millisecond};
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) return Integer.compare(a[i], b[i]);
        }
        return 0;
    }
}

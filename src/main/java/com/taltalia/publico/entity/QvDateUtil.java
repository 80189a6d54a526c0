/*
 * Converts between epoch-millisecond timestamps and text, by default in the pattern yyyy-MM-dd
 * HH:mm:ss with English symbols, in either the device's default time zone or UTC. Every method
 * creates its own SimpleDateFormat, so no formatter instance is shared between calls or threads.
 * getDateToString and getUtcDateToString turn a null or zero timestamp into "", and both parsers
 * return 0 for empty or unparseable text.
 */
package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class QvDateUtil {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The pattern is checked when the formatter is built, outside the try, so an invalid pattern
     * throws to the caller; only a failure during format is logged and yields "".
     */
    public static String dateToStr(long time, String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        String dateString = "";
        try {
            dateString = sdf.format(new Date(time));
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return dateString;
    }

    public static String date2Str(Date date) {
        return date2Str(date, DATE_FORMAT);
    }

    public static String date2Str(Date date, String format) {
        // A null date gives "" without reaching dateToStr.
        return date == null ? "" : dateToStr(date.getTime(), format);
    }

    public static String getCurrentDate() {
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = getSimpleDateFormat();
        return simpleDateFormat.format(currentDate);
    }

    public static String getCurrentUtcDate() {
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = getSimpleUtcDateFormat();
        return simpleDateFormat.format(currentDate);
    }

    public static String getDateToString(Long date) {
        // Zero counts as no value, so the epoch instant itself is never formatted and also returns
        // "".
        if (date == null || date == 0) return "";
        Date mDate = new Date(date);
        SimpleDateFormat simpleDateFormat = getSimpleDateFormat();
        return simpleDateFormat.format(mDate);
    }

    private static SimpleDateFormat getSimpleDateFormat() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
    }

    private static SimpleDateFormat getSimpleUtcDateFormat() {
        // Reuses the local pattern and locale and changes only the zone, so local and UTC strings
        // share one layout.
        SimpleDateFormat simpleDateFormat =  getSimpleDateFormat();
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat;
    }

    public static long getStringToDate(String strDate) {
        if (TextUtils.isEmpty(strDate)) return 0;
        SimpleDateFormat simpleDateFormat = getSimpleDateFormat();
        Date mDate = null;
        // Parsing is lenient by default, so out-of-range fields roll over instead of failing; a
        // ParseException is logged and leaves mDate null, making the result 0.
        try {
            mDate = simpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            LogUtil.printStackTrace(e);
        }
        return mDate != null ? mDate.getTime() : 0;
    }

    public static long getStringToUtcDate(String strDate) {
        // Reads the text as UTC wall-clock time, so wherever the default zone is not UTC the same
        // string gives a different millisecond value than getStringToDate.
        if (TextUtils.isEmpty(strDate)) return 0;
        SimpleDateFormat simpleDateFormat = getSimpleUtcDateFormat();
        Date mDate = null;
        try {
            mDate = simpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            LogUtil.printStackTrace(e);
        }
        return mDate != null ? mDate.getTime() : 0;
    }

    public static String getUtcDateToString(Long date) {
        if (date == null || date == 0) return "";
        Date mDate = new Date(date);
        SimpleDateFormat simpleDateFormat = getSimpleUtcDateFormat();
        return simpleDateFormat.format(mDate);
    }

    public static String getUtcDateToString(Long date, String format) {
        if (date == null || date == 0) return "";
        Date mDate = new Date(date);
        // Unlike the other formatters, this one uses the device's default locale, so month or day
        // names in the pattern follow the system language.
        SimpleDateFormat utcSdf = new SimpleDateFormat(format);
        utcSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcSdf.format(mDate);
    }
}

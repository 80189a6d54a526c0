package com.taltalia.publico.utils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The phone's time zone as the servers want it ("gmt+08:00").
 */
public class QvTimeZone {
    public static String getCurrentTimeZone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        int abs = Math.abs(minutes);
        return String.format(Locale.ENGLISH, "gmt%s%02d:%02d", minutes < 0 ? "-" : "+", abs / 60, abs % 60);
    }
}

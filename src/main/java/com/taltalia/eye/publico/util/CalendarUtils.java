package com.taltalia.eye.publico.util;

import java.util.Calendar;

public class CalendarUtils {
    /** Days in a Gregorian month; month is 1 to 12. */
    public static int getMonthDaysCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

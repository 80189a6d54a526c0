// Stand-in for the day class of Haibin CalendarView (com.haibin.calendarview, not served here),
// under the short name b_2 its callers use: a Gregorian year/month/day whose toString() is
// "yyyyMMdd", the key of the scheme (marked-day) maps.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

public class b_2 implements Serializable {
    private int year, month, day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    static b_2 of(int year, int month, int day) {
        b_2 c = new b_2();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).year == year && ((b_2) o).month == month && ((b_2) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return year + String.format(Locale.ENGLISH, "%02d%02d", month, day);
    }
}

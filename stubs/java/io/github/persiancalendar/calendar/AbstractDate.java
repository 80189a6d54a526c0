// Stand-in for io.github.persiancalendar.calendar.AbstractDate (persiancalendar library, not served
// here): a year/month/day of some calendar that converts to and from a Julian day number.
package io.github.persiancalendar.calendar;

public abstract class AbstractDate {
    private final int year, month, dayOfMonth;

    protected AbstractDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    /** Builds the date from {year, month, day}. */
    protected AbstractDate(int[] ymd) {
        this(ymd[0], ymd[1], ymd[2]);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public abstract long toJdn();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((AbstractDate) o).toJdn() == toJdn();
    }

    @Override
    public int hashCode() {
        return (int) toJdn();
    }

    /** Proleptic Gregorian date to Julian day number. */
    static long gregorianToJdn(long y, long m, long d) {
        long a = (14 - m) / 12;
        long yy = y + 4800 - a;
        long mm = m + 12 * a - 3;
        return d + (153 * mm + 2) / 5 + 365 * yy + Math.floorDiv(yy, 4) - Math.floorDiv(yy, 100)
                + Math.floorDiv(yy, 400) - 32045;
    }

    /** Julian day number to proleptic Gregorian {year, month, day}. */
    static int[] jdnToGregorian(long jdn) {
        long a = jdn + 32044;
        long b = Math.floorDiv(4 * a + 3, 146097);
        long c = a - Math.floorDiv(146097 * b, 4);
        long d = Math.floorDiv(4 * c + 3, 1461);
        long e = c - Math.floorDiv(1461 * d, 4);
        long m = Math.floorDiv(5 * e + 2, 153);
        int day = (int) (e - Math.floorDiv(153 * m + 2, 5) + 1);
        int month = (int) (m + 3 - 12 * Math.floorDiv(m, 10));
        int year = (int) (100 * b + d - 4800 + Math.floorDiv(m, 10));
        return new int[]{year, month, day};
    }
}

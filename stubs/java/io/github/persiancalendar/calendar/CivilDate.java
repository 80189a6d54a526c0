// Stand-in for io.github.persiancalendar.calendar.CivilDate (persiancalendar library, not served
// here): a Gregorian date, converted through Julian day numbers.
package io.github.persiancalendar.calendar;

public class CivilDate extends AbstractDate {
    public CivilDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public CivilDate(long jdn) {
        super(jdnToGregorian(jdn));
    }

    @Override
    public long toJdn() {
        return gregorianToJdn(getYear(), getMonth(), getDayOfMonth());
    }
}

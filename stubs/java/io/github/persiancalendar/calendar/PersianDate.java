// Stand-in for io.github.persiancalendar.calendar.PersianDate (persiancalendar library, not served
// here): a Solar Hijri (Jalali) date, converted through Julian day numbers. The first six months
// have 31 days, the next five 30, Esfand 29 (30 in a leap year); leap years and the Gregorian day
// of Nowruz follow Borkowski's arithmetic of the 33-year cycles with its break years, valid for
// years -61 to 3177.
package io.github.persiancalendar.calendar;

public class PersianDate extends AbstractDate {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public PersianDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public PersianDate(long jdn) {
        super(fromJdn(jdn));
    }

    @Override
    public long toJdn() {
        int month = getMonth();
        return nowruzJdn(getYear()) + (month - 1) * 31 - (month / 7) * (month - 7) + getDayOfMonth() - 1;
    }

    /** {leap (0 = leap year, 1..4 years since the last leap), day of March of Nowruz}. */
    private static int[] yearInfo(int year) {
        int gy = year + 621;
        int leapJ = -14, jp = BREAKS[0], jump = 0;
        if (year < jp || year >= BREAKS[BREAKS.length - 1])
            throw new IllegalArgumentException("Persian year out of range: " + year);
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (year < jm) break;
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = year - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ++;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{leap, march};
    }

    private static long nowruzJdn(int year) {
        return gregorianToJdn(year + 621, 3, yearInfo(year)[1]);
    }

    private static int[] fromJdn(long jdn) {
        int year = jdnToGregorian(jdn)[0] - 621;
        int[] info = yearInfo(year);
        long k = jdn - gregorianToJdn(year + 621, 3, info[1]);
        if (k >= 0) {
            if (k <= 185) return new int[]{year, (int) (1 + k / 31), (int) (k % 31 + 1)};
            k -= 186;
        } else {
            year--;
            k += 179;
            if (yearInfo(year)[0] == 0) k++;
        }
        return new int[]{year, (int) (7 + k / 30), (int) (k % 30 + 1)};
    }
}

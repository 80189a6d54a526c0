package com.taltalia.eye.publico.util

import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.widget.persiancalendar.utils.CalendarType
import com.taltalia.eye.publico.widget.persiancalendar.utils.getMonthLength
import io.github.persiancalendar.calendar.CivilDate
import io.github.persiancalendar.calendar.PersianDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows dates in the Persian (Solar Hijri) calendar while AppConfig.IS_USE_PERSIAN_CALENDAR is
 * on; dates are "yyyy-MM-dd" text, optionally followed by a time.
 */
object PersianCalendarUtil {

    private fun format(year: Int, month: Int, day: Int) =
        String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day)

    /** "yyyy-MM-dd[ rest]" in Gregorian turned Persian when that calendar is on; other text as is. */
    fun toMatchDateStr(dateStr: String?): String {
        if (dateStr == null) return ""
        if (!AppConfig.IS_USE_PERSIAN_CALENDAR) return dateStr
        val match = Regex("^(\\d{4})-(\\d{1,2})-(\\d{1,2})(.*)$").find(dateStr) ?: return dateStr
        val (y, m, d, rest) = match.destructured
        val persian = PersianDate(CivilDate(y.toInt(), m.toInt(), d.toInt()).toJdn())
        return format(persian.year, persian.month, persian.dayOfMonth) + rest
    }

    fun toMatchDateStr(date: Date): String =
        toMatchDateStr(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date))

    /** The Persian year that covers most of Gregorian year (from 21 March on). */
    fun gregorianToPersianYear(year: Int): Int = PersianDate(CivilDate(year, 7, 1).toJdn()).year

    /** The Gregorian "yyyy-MM-dd" of a Julian day number. */
    fun toGregorianDateStr(jdn: Long): String {
        val civil = CivilDate(jdn)
        return format(civil.year, civil.month, civil.dayOfMonth)
    }

    /** The Gregorian dates ("yyyy-MM-dd") that Persian month (year, month) spans, in order. */
    fun toGregorianMonthRange(year: Int, month: Int): List<String> {
        val first = PersianDate(year, month, 1).toJdn()
        return (0 until getMonthLength(CalendarType.SHAMSI, year, month)).map { toGregorianDateStr(first + it) }
    }
}

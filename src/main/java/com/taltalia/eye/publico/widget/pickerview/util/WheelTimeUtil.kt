package com.taltalia.eye.publico.widget.pickerview.util

import com.taltalia.eye.publico.util.PersianCalendarUtil
import com.taltalia.eye.publico.widget.persiancalendar.utils.CalendarType
import com.taltalia.eye.publico.widget.persiancalendar.utils.getMonthLength
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode

object WheelTimeUtil {
    // Converts a Gregorian year to the year of the given calendar mode
    fun getMatchYear(calendarMode: CalendarMode, year: Int): Int {
        return when (calendarMode) {
            // Only Persian mode converts the year; every other mode returns the Gregorian year
            // unchanged.
            CalendarMode.PERSIAN -> PersianCalendarUtil.gregorianToPersianYear(year)
            else -> year
        }
    }
    // Number of days in the month for the given calendar mode
    fun getMonthDaysCount(calendarMode: CalendarMode, year: Int, month: Int): Int {
        // Any mode other than Persian falls back to Gregorian month lengths.
        val calendarType = when (calendarMode) {
            CalendarMode.PERSIAN -> CalendarType.SHAMSI
            else -> CalendarType.GREGORIAN
        }
        // Year and month are passed as given, so in Persian mode they must already be Persian
        // values.
        return getMonthLength(calendarType, year, month)
    }
}

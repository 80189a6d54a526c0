package com.taltalia.eye.publico.widget.persiancalendar.utils

import io.github.persiancalendar.calendar.CivilDate
import io.github.persiancalendar.calendar.PersianDate

enum class CalendarType { SHAMSI, GREGORIAN }

/** Days in month (1-12) of year in the given calendar. */
fun getMonthLength(calendarType: CalendarType, year: Int, month: Int): Int {
    val nextYear = if (month == 12) year + 1 else year
    val nextMonth = if (month == 12) 1 else month + 1
    return when (calendarType) {
        CalendarType.SHAMSI -> (PersianDate(nextYear, nextMonth, 1).toJdn() - PersianDate(year, month, 1).toJdn()).toInt()
        CalendarType.GREGORIAN -> (CivilDate(nextYear, nextMonth, 1).toJdn() - CivilDate(year, month, 1).toJdn()).toInt()
    }
}

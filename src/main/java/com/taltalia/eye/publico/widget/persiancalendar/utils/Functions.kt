package com.taltalia.eye.publico.widget.persiancalendar.utils

import android.content.Context
import com.taltalia.core.R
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

/** Persian month names and week-day initials (from Saturday), read by initUtils. */
var persianMonthNames: List<String> = emptyList()
    private set
var weekDayInitials: List<String> = emptyList()
    private set

/** Loads the calendar's texts from the app resources; call before showing a CalendarPager. */
fun initUtils(context: Context) {
    persianMonthNames = context.resources.getStringArray(R.array.persian_month_names).toList()
    weekDayInitials = context.resources.getStringArray(R.array.persian_week_day_initials).toList()
}

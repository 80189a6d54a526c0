/*
 * Fills the base dialog's year, month, day, hour, minute and optional second wheels and maps them
 * to and from a Calendar. Wheel indexes stand for values: the year wheel starts at startYear, the
 * month and day wheels start at 1, and the time wheels start at 0. updateDays rebuilds the day
 * wheel whenever the year or month changes, so its length matches that month. setDate converts to
 * Persian first when needed, and returnData converts back before building the Date.
 */
package com.taltalia.eye.publico.widget.pickerview.view

import android.content.Context
import android.view.View
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.listener.OnTimeSelectListener
import com.taltalia.eye.publico.widget.pickerview.util.WheelTimeUtil
import io.github.persiancalendar.calendar.CivilDate
import io.github.persiancalendar.calendar.PersianDate
import java.util.Calendar
import java.util.Date

/**
 * Date and time wheels: year, month, day, hour, minute and, with [withSeconds], second. In the
 * Persian calendar mode the year, month and day are Persian ones; the listener always gets the
 * (Gregorian) Date.
 */
class CustomTimePickerView(
    context: Context,
    private val calendarMode: CalendarMode,
    private val withSeconds: Boolean,
    private val listener: OnTimeSelectListener
) : BasePickerView(context) {
    private val persian = calendarMode == CalendarMode.PERSIAN
    /**
     * Both bounds go through WheelTimeUtil.getMatchYear for the calendar mode, so in Persian mode
     * the wheel's years are whatever that method maps 1970 and 2100 to.
     */
    private val startYear = WheelTimeUtil.getMatchYear(calendarMode, START_YEAR)
    private val endYear = WheelTimeUtil.getMatchYear(calendarMode, END_YEAR)

    init {
        with(wheels) {
            // The year wheel is not cyclic, so scrolling cannot wrap from the last year back to
            // the first.
            year.showItems((startYear..endYear).map { it.toString() }, false)
            month.showItems(range(1, 12))
            hour.showItems(range(0, 23))
            min.showItems(range(0, 59))
            if (withSeconds) second.showItems(range(0, 59)) else second.visibility = View.GONE
            year.setOnItemSelectedListener { updateDays() }
            month.setOnItemSelectedListener { updateDays() }
        }
        setDate(Calendar.getInstance())
    }

    private fun updateDays() {
        val day = wheels.day.currentItem
        // Year index 0 means startYear and month index 0 means month 1; for example, month index 5
        // asks for the day count of month 6.
        val count = WheelTimeUtil.getMonthDaysCount(calendarMode, startYear + wheels.year.currentItem, wheels.month.currentItem + 1)
        wheels.day.showItems(range(1, count))
        // Keeps the chosen day but clamps it into the new month: day index 30 (the 31st) becomes
        // 29 when a 30-day month is picked.
        wheels.day.currentItem = minOf(day, count - 1)
    }

    fun setDate(date: Date) = setDate(Calendar.getInstance().apply { time = date })

    /** Turns the wheels to [calendar]'s date and time (clamped into the years shown). */
    fun setDate(calendar: Calendar) {
        var y = calendar.get(Calendar.YEAR)
        var m = calendar.get(Calendar.MONTH) + 1
        var d = calendar.get(Calendar.DAY_OF_MONTH)
        if (persian) {
            // The Gregorian date goes through its Julian day number to reach the Persian date.
            val p = PersianDate(CivilDate(y, m, d).toJdn())
            y = p.year; m = p.month; d = p.dayOfMonth
        }
        with(wheels) {
            // A year outside the wheel is clamped to the first or last index; for example, a year
            // before startYear selects index 0.
            year.currentItem = (y - startYear).coerceIn(0, endYear - startYear)
            month.currentItem = m - 1
            // updateDays must run after year and month are set and before day, so that the day
            // wheel already has the right length for d.
            updateDays()
            day.currentItem = d - 1
            hour.currentItem = calendar.get(Calendar.HOUR_OF_DAY)
            min.currentItem = calendar.get(Calendar.MINUTE)
            // Without seconds, the hidden second wheel is left at index 0.
            second.currentItem = if (withSeconds) calendar.get(Calendar.SECOND) else 0
        }
    }

    override fun returnData() {
        var y = startYear + wheels.year.currentItem
        var m = wheels.month.currentItem + 1
        var d = wheels.day.currentItem + 1
        if (persian) {
            val c = CivilDate(PersianDate(y, m, d).toJdn())
            y = c.year; m = c.month; d = c.dayOfMonth
        }
        val calendar = Calendar.getInstance()
        // clear() drops every field of the current time, including milliseconds, so only the
        // fields set on the next line count.
        calendar.clear()
        // Calendar months are 0-based, hence m - 1. Seconds are 0 when the second wheel is not
        // used.
        calendar.set(y, m - 1, d, wheels.hour.currentItem, wheels.min.currentItem, if (withSeconds) wheels.second.currentItem else 0)
        listener.onTimeSelect(calendar.time, confirmView)
    }

    private companion object {
        const val START_YEAR = 1970
        const val END_YEAR = 2100
    }
}
